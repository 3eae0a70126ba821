/*
 * Declares the Retrofit endpoints for special-practice questions and reports. Every call returns
 * an Observable of BaseResponse, which XCSpecialRepository unwraps to its result. Submission uses
 * POST and PUT on the same path, and the two differ only in verb and result type.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.model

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

interface XCSpecialService{

    @GET( "/practice/api/xc/exam/special/{typeId}/questions" )
    fun getSpecialDetail( @Path("typeId") typeId : Long) : Observable<BaseResponse<EAIBrushBean>>

    @POST( "/practice/api/xc/exam/special/questions" )
    fun saveSpecial( @Body data: SaveEaiBean ) : Observable<BaseResponse<String>>

    @PUT( "/practice/api/xc/exam/special/questions" )
    fun putExam( @Body data: SaveEaiBean ) : Observable<BaseResponse<Long>>

    @GET( "/practice/api/xc/exam/special/report/{recordId}")
    fun getReport( @Path("recordId") reportId : Long) : Observable<BaseResponse<XCEaiReportEntity>>

    @GET( "/practice/api/xc/exam/special/stageReport/{stageReportId}" )
    fun getStageReport( @Path("stageReportId") stageReportId : Long) : Observable<BaseResponse<XCSpecialStageEntity>>

}
