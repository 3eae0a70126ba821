/*
 * An AspectJ AroundClosure whose state holds the activity, the FriendSayRvEntity and the
 * JoinPoint, in that order; run passes them to goShare_aroundBody0, ignores args and returns null.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity

class GoShareClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendDynamicActivity.goShare_aroundBody0(state[0] as FriendDynamicActivity, state[1] as FriendSayRvEntity, state[2] as JoinPoint)
        return null
    }
}
