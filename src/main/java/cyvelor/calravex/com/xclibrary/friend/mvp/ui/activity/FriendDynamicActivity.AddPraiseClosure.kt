/*
 * An AspectJ AroundClosure for addPraise_aroundBody4: run reads state as the activity, an int, a
 * boolean, a long and the JoinPoint, unboxing the primitives through Conversions, so the array
 * must be built in exactly that order.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class AddPraiseClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendDynamicActivity.addPraise_aroundBody4(state[0] as FriendDynamicActivity, Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), Conversions.longValue(state[3]), state[4] as JoinPoint)
        return null
    }
}
