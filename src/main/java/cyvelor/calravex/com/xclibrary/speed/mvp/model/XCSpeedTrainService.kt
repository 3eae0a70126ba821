/*
 * Declares the Retrofit endpoints for speed practice, each returning an Observable of the shared
 * BaseResponse envelope, which the repository unwraps.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.model

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity

/**
 * setSave and putExam hit the same questions path with the same body and differ only in HTTP
 * method (POST versus PUT) and result type; getSpeed reads that path with GET, and getReport fills
 * recordId into the URL.
 */
interface XCSpeedTrainService {

    /**
     * 提交答案
     */
    @POST("/practice/api/xc/exam/speed/questions")
    fun setSave(@Body data: SaveEaiBean): Observable<BaseResponse<String>>

    /**
     * 获取题目
     */
    @GET("/practice/api/xc/exam/speed/questions")
    fun getSpeed(): Observable<BaseResponse<EAIBrushBean>>

    /**
     * 获取答案报告
     */
    @GET("/practice/api/xc/exam/speed/report/{recordId}")
    fun getReport(@Path("recordId") recordId: Long): Observable<BaseResponse<XCEaiReportEntity>>

    /**
     * 提交答案
     */
    @PUT("/practice/api/xc/exam/speed/questions")
    fun putExam(@Body data: SaveEaiBean): Observable<BaseResponse<Long>>

}
