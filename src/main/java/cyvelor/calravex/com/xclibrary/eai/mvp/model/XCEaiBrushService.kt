/*
 * Declares the Retrofit endpoints that the practice repository calls, each wrapping its payload in
 * BaseResponse and emitting it through an RxJava Observable. One questions path carries three
 * verbs: GET returns the question set, POST sends a SaveEaiBean, and PUT sends the same body and
 * returns a Long. The review endpoints put the record id and lookType into the URL. Paths start
 * with a slash, so Retrofit resolves them against the host and drops any path in the base URL.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse

interface XCEaiBrushService {
    @GET("/practice/api/xc/exam/eai/questions")
    fun getEaiBrush(): Observable<BaseResponse<EAIBrushBean>>
    @POST("/practice/api/xc/exam/eai/questions")
    fun setSave(@Body data: SaveEaiBean): Observable<BaseResponse<String>>
    @PUT("/practice/api/xc/exam/eai/questions")
    fun putExam(@Body data: SaveEaiBean): Observable<BaseResponse<Long>>
    @GET("/practice/api/xc/exam/eai/report/{recordId}")
    fun getReport(@Path("recordId") recordId: Long): Observable<BaseResponse<XCEaiReportEntity>>
    @GET("/practice/api/xc/exam/{type}/stageReport/{stageReportId}")
    fun getStageReport(@Path("stageReportId") stageReportId: Long, @Path("type") type: String): Observable<BaseResponse<XCEaiStageReportEntity>>
    @GET("/practice/api/xc/exam/{examType}/question/record/{reportId}/{lookType}")
    fun getEaiBackLook(@Path("reportId") reportId: Long, @Path("lookType") lookType: Int, @Path("examType") examType: String): Observable<BaseResponse<List<EAIBackBean>>>
    @GET("/practice/api/xc/exam/pastPaper/paper/{reportId}/{lookType}")
    fun getZTBackLook(@Path("reportId") reportId: Long, @Path("lookType") lookType: Int): Observable<BaseResponse<List<EAIBackBean>>>
    @GET("/practice/api/xc/exam/simulation/paper/{simulationRecordId}/{lookType}")
    fun getMKBackLook(@Path("simulationRecordId") reportId: Long, @Path("lookType") lookType: Int): Observable<BaseResponse<List<EAIBackBean>>>
    @GET("/practice/api/xc/exam/special/question/record/{reportId}/{lookType}")
    fun getSpecialBackLook(@Path("reportId") reportId: Long, @Path("lookType") lookType: Int): Observable<BaseResponse<List<EAIBackBean>>>
    /**
     * Neither collection call sends a body; the question id in the path is the only input.
     */
    @PUT("/practice/api/xc/exam/eai/eai/collection/{questionId}")
    fun addCollection(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>
    @DELETE("/practice/api/xc/exam/eai/eai/collection/{questionId}")
    fun deleteCollection(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>
}
