/*
 * Declares the Retrofit endpoints for the evaluation report feature, all sent as POST with the
 * payload wrapped in BaseResponse, which SLEvaluateRepository unwraps. The paths start with a
 * slash, so they replace any path in the base URL.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse

interface SLEvaluateService {

    /**
     * This call sends no body, so only the path identifies the request.
     */
    @POST("/practice/api/report/isExistLearningRepor")
    fun getReporState(): Observable<BaseResponse<Int>>

    @POST("/practice/api/report/getUserLearningReportTopic")
    fun getUserLearningReportTopic(): Observable<BaseResponse<List<SLEvaluateEntity>>>

    /**
     * type goes into the URL query string even though the method is POST.
     */
    @POST("/practice/api/report/getUserLearningReporEssayQuestiontTopic")
    fun getUserLearningReporEssayQuestiontTopic(@Query("type") type:Int): Observable<BaseResponse<List<SLEvaluateBean.list>>>

    @POST("/practice/api/report/userMessage")
    fun userMessage(@Body data:SLEvaluateBean): Observable<BaseResponse<String>>

    @POST("/practice/api/report/updateLearningRepor")
    fun updateMessage(@Body data:SLEvaluateBean): Observable<BaseResponse<String>>

    /**
     * The Sl and Xc calls share response types and differ only in path.
     */
    @POST("/practice/api/report/getSLEssayQuestionScoreByUser")
    fun getSlDetail(): Observable<BaseResponse<List<SLEvaluateRadarEntity>>>

    @POST("/practice/api/report/getXCEssayQuestionScoreByUser")
    fun getXcDetail(): Observable<BaseResponse<List<SLEvaluateRadarEntity>>>

    @POST("/practice/api/report/getSLReportByUser")
    fun getSlReport(): Observable<BaseResponse<SLEvaluateReportEntity>>

    @POST("/practice/api/report/getXCReportByUser")
    fun getXcReport(): Observable<BaseResponse<SLEvaluateReportEntity>>
}
