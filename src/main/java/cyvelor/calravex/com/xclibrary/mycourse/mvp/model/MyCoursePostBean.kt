/*
 * Request body for the course list query, which the presenter turns into JSON before sending.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.model

/**
 *      文 件 名:   MyCoursePostBean
 *      描    述：   课程 POST BEAN
 */
class MyCoursePostBean(type: Int,
                       nextPage: String?,
                       sort: Int?){
    var type: Int = type
    var nextPage: String? = nextPage
    /**
     * Fixed at 20; the presenter's end-of-list check in onNext relies on this same number.
     */
    var pageSize: Int = 20
    var sort: Int? = sort
}
