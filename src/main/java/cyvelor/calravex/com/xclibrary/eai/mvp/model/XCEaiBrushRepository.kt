/*
 * Gives presenters one entry point for the practice-question network calls, each returning an
 * Observable. Every method builds a Retrofit service through the shared IRepositoryManager and,
 * except setSave, maps the BaseResponse envelope down to its result field. Nothing is cached or
 * shared between calls, so any order of calls is allowed, and subscription and threading are left
 * to the caller.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.friend.mvp.model.SeekExamEntity

class XCEaiBrushRepository( manager: IRepositoryManager) : IModel {
    private val mManager:IRepositoryManager= manager

    /**
     * Mapping to result drops the envelope's other fields; under RxJava 2, a null result makes the
     * stream fail with a NullPointerException instead of emitting a value.
     */
    fun getEaiBrush(): Observable<EAIBrushBean>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getEaiBrush().map { it.result }
    }
    /**
     * Unlike its neighbours, this returns the whole BaseResponse, so the caller reads the result
     * and any other envelope fields itself.
     */
    fun setSave(data: SaveEaiBean): Observable<BaseResponse<String>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .setSave(data)
    }
    /**
     * Sends the same body type as setSave but with PUT, and emits only the Long carried in the
     * response's result.
     */
    fun putExam(data: SaveEaiBean): Observable<Long>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .putExam(data).map { it.result }
    }
    fun getReport(recordId: Long): Observable<XCEaiReportEntity>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getReport(recordId).map{it.result}
    }
    /**
     * The type string becomes a URL path segment, so getStageReport(12, "eai") requests
     * /practice/api/xc/exam/eai/stageReport/12.
     */
    fun getStageReport(stageReportId: Long, type: String): Observable<XCEaiStageReportEntity>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getStageReport(stageReportId, type).map{it.result}
    }
    /**
     * The examType selects the path segment, while the other review methods below each call an
     * endpoint with a fixed segment.
     */
    fun getEaiBackLook(reportId: Long, lookType: Int, examType: String): Observable<List<EAIBackBean>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getEaiBackLook(reportId, lookType, examType).map{it.result}
    }
    fun getZTBackLook(reportId: Long, lookType: Int): Observable<List<EAIBackBean>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getZTBackLook(reportId, lookType).map{it.result}
    }
    fun getMKBackLook(reportId: Long, lookType: Int): Observable<List<EAIBackBean>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getMKBackLook(reportId, lookType).map{it.result}
    }
    fun getSpecialBackLook(reportId: Long, lookType: Int): Observable<List<EAIBackBean>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getSpecialBackLook(reportId, lookType).map{it.result}
    }
    // Uses the special-practice review endpoint.
    fun getSpeedBackLook(reportId: Long, lookType: Int): Observable<List<EAIBackBean>>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .getSpecialBackLook(reportId, lookType).map{it.result}
    }
    /**
     * Adding and removing a collection hit the same path and differ only in HTTP method, PUT here
     * and DELETE below.
     */
    fun addCollection(questionId: Long): Observable<String>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .addCollection(questionId).map{it.result}
    }
    fun deleteCollection(questionId: Long): Observable<String>
    {
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .deleteCollection(questionId).map{it.result}
    }
    /**
     * Goes through CommonApi rather than XCEaiBrushService, so it shares that interface's endpoint
     * and response type.
     */
    fun getExamQuestion(questionId: Long): Observable<SeekExamEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getExamQuestion(questionId).map{it.result}
    }

    /**
     * Left empty because the repository keeps no subscriptions or resources of its own to release.
     */
    override fun onDestroy() {
    }
}
