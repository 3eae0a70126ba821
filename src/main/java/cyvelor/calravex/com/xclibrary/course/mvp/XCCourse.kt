/*
 * Groups the view callbacks for the course screens. Each screen type gets its own MyView subtype:
 * a title list, course info, a chapter catalog with guessed courses and a coupon, and a bargain
 * status.
 */
package cyvelor.calravex.com.xclibrary.course.mvp

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseTitleEntity

interface XCCourse {
    interface Title : MyView {
        fun success(data: List<XCCourseTitleEntity>)
    }

    interface SL:MyView {
        fun detailSuccess(data: SLCourseInfoEntity,isOnlyFreshBottom:Boolean)
    }

    interface Chapter:MyView {
        fun detailSuccess(data: List<SLChapterDirectorEntity>,isOnlyFreshBottom:Boolean)
        /**
         * guessCourse and couponFree are separate from detailSuccess, so the chapter view can
         * receive recommendations and a coupon independently of the catalog.
         */
        fun guessCourse(data: List<SLCourseListEntity>)
        fun couponFree(data: SLCouponEntity)
    }

    interface Bargain: MyView{
        fun bargainSuccess(data: SLBargainEntity)
    }
}
