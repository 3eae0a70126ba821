/*
 * An AspectJ AroundClosure whose run reads state as the activity, a boolean and the JoinPoint and
 * passes them to addLikes_aroundBody2; the state order must match these casts, and it returns
 * null.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class AddLikesClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendDynamicActivity.addLikes_aroundBody2(state[0] as FriendDynamicActivity, Conversions.booleanValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
