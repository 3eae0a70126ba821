/*
 * Wraps the mock-exam endpoints of CommonApi as RxJava Observables. Each method asks the injected
 * repository manager for a CommonApi service and maps the response envelope down to its result
 * field. The manager is the only state, so the methods are independent and can be called in any
 * order.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean

class XCMockInfoRepository
constructor(manager: IRepositoryManager) : IModel {

    private val mManager: IRepositoryManager = manager

    // Subscribers receive only the result field. Any other field of the envelope is discarded
    // here, so none of them is checked before emitting.
    fun getMockInfo(year:String):Observable<XCMockInfoEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getMockInfo(year).map { it.result }
    }

    fun getMockList():Observable<List<XCMockListEntity>>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getMockList().map { it.result }
    }

    // The emitted Int is the envelope's result, passed through unchanged.
    fun joinMock(simulationId:Long):Observable<Int> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .joinMock(simulationId).map { it.result }
    }

    /**
     * 提交考卷
     */
    fun submitMock(simulationId: Long, data:SaveEaiBean): Observable<Long> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .submitMock(simulationId, data).map { it.result }
    }

    /**
     * 获取报告
     */
    fun getMockReport(simulationRecordId:Long,isShare:Int):Observable<XCMockReportEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getMockReport(simulationRecordId,isShare).map { it.result }
    }

    // The class owns nothing beyond the manager reference, so there is nothing to release here.
    override fun onDestroy() {

    }

}
