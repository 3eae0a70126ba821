/*
 * Wraps the speed-practice endpoints so presenters receive plain payloads instead of response
 * envelopes. Each method asks the repository manager for a Retrofit service, calls one endpoint
 * and maps the BaseResponse down to its result field, so the returned Observable emits only that
 * value. The collection calls use the brush module's service, while the rest use the speed
 * service. Nothing is cached between calls, so callers may invoke them in any order.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity

class XCSpeedTrainRepository(manager: IRepositoryManager) : IModel {

    /**
     * Supplied by the framework when the repository is created; every call goes through it to
     * obtain service instances.
     */
    var mManager: IRepositoryManager = manager

    fun setSave(data: SaveEaiBean): Observable<String> {
        return mManager.createRetrofitService(XCSpeedTrainService::class.java)
                .setSave(data)
                .map { it.result }
    }
    // 限定-获取题目
    fun getSpeed(): Observable<EAIBrushBean> {
        return mManager.createRetrofitService(XCSpeedTrainService::class.java)
                .getSpeed()
                .map { it.result }
    }
    // 限定-获取答案报告
    fun getReport(recordId: Long): Observable<XCEaiReportEntity> {
        return mManager.createRetrofitService(XCSpeedTrainService::class.java)
                .getReport(recordId)
                .map { it.result }
    }
    // 添加收藏
    fun addCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .addCollection(questionId)
                .map { it.result }
    }
    // 取消收藏
    fun deleteCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .deleteCollection(questionId)
                .map { it.result }
    }
    // 提交答案
    fun putExam(data: SaveEaiBean): Observable<Long> {
        // Emits the Long that the server returns in result once the answers have been put.
        return mManager.createRetrofitService(XCSpeedTrainService::class.java)
                .putExam(data)
                .map { it.result }
    }

    override fun onDestroy() {
    }
}
