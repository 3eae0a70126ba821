/*
 * An AspectJ AroundClosure whose run takes the activity and the JoinPoint from state, in that
 * order, and calls goToPublish_aroundBody8, ignoring args and returning null.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GoToPublishClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendDynamicActivity.goToPublish_aroundBody8(state[0] as FriendDynamicActivity, state[1] as JoinPoint)
        return null
    }
}
