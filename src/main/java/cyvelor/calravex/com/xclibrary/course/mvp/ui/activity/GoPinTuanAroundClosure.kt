/*
 * Runs SLCourseActivity.goPinTuan_aroundBody0 when an AspectJ around advice proceeds, unpacking
 * the arguments from the stored state array.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * AspectJ around-closure that runs the original goPinTuan body.
 */
class GoPinTuanAroundClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any?>?): Any? {
        val state = state
        // The state order is fixed as activity, three strings, then the join point; any other
        // order makes the casts fail.
        SLCourseActivity.goPinTuan_aroundBody0(state.get(0) as SLCourseActivity?, state.get(1) as String, state.get(2)as String, state.get(3)as String, state.get(4) as JoinPoint)
        return null
    }
}
