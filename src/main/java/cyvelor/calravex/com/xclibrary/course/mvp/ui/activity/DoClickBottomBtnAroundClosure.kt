/*
 * Lets an AspectJ around advice proceed into SLCourseActivity.doClickBottomBtn_aroundBody2, using
 * the arguments captured in its state.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseInfoEntity

/**
 * AspectJ around-closure that runs the original doClickBottomBtn body.
 */
class DoClickBottomBtnAroundClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any?>?): Any? {
        val state = state
        // The state is expected as activity, course info, then join point; the closure always
        // returns null.
        SLCourseActivity.doClickBottomBtn_aroundBody2(state.get(0) as SLCourseActivity?, state.get(1) as SLCourseInfoEntity?, state.get(2) as JoinPoint)
        return null
    }
}
