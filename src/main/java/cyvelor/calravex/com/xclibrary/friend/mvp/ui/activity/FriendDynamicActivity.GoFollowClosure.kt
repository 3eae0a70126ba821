/*
 * An AspectJ AroundClosure for goFollow_aroundBody6: state holds the activity, two ints, two
 * nullable strings and the JoinPoint, in that order; run unboxes and forwards them, ignores args
 * and returns null.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class GoFollowClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendDynamicActivity.goFollow_aroundBody6(state[0] as FriendDynamicActivity, Conversions.intValue(state[1]), Conversions.intValue(state[2]), state[3] as String?, state[4] as String?, state[5] as JoinPoint)
        return null
    }
}
