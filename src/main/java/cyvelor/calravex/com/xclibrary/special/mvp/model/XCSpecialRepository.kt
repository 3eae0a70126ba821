/*
 * Fetches and submits special-practice data by building Retrofit services through the injected
 * repository manager and unwrapping each BaseResponse to its result field. Each method asks the
 * manager for a service on every call and returns the Observable without subscribing, so no
 * request is sent until the caller subscribes. Collection calls go through XCEaiBrushService, and
 * the rest go through XCSpecialService.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity

class XCSpecialRepository(private val mManager: IRepositoryManager) : IModel {


    /**
     * Puts typeId into the URL path, and the caller receives only the payload rather than the
     * response wrapper.
     */
    fun getSpecialDetail(typeId : Long): Observable<EAIBrushBean> {
        val pn = mManager.createRetrofitService(
                XCSpecialService::class.java)
        return pn.getSpecialDetail(typeId)
                .map  { it.result}
    }
    fun saveSpecial(data: SaveEaiBean): Observable<String> {
        val pn = mManager.createRetrofitService(
                XCSpecialService::class.java)
        return pn.saveSpecial(data)
                .map  { it.result}
    }
    /**
     * Sends the same body type as saveSpecial but with PUT, and yields a Long result instead of a
     * String.
     */
    fun putExam(data: SaveEaiBean): Observable<Long> {
        val pn = mManager.createRetrofitService(
                XCSpecialService::class.java)
        return pn.putExam(data)
                .map  { it.result}
    }

    /**
     * Uses XCEaiBrushService instead of XCSpecialService, so these endpoints come from the EAI
     * brush API definition.
     */
    fun addCollection(questionId: Long): Observable<String> {
        val pn = mManager.createRetrofitService(
                XCEaiBrushService::class.java)
        return pn.addCollection(questionId)
                .map  { it.result}
    }

    fun deleteCollection(questionId: Long): Observable<String> {
        val pn = mManager.createRetrofitService(
                XCEaiBrushService::class.java)
        return pn.deleteCollection(questionId)
                .map  { it.result}
    }

    fun getReport(reportId: Long): Observable<XCEaiReportEntity> {
        val pn = mManager.createRetrofitService(
                XCSpecialService::class.java)
        return pn.getReport(reportId)
                .map  { it.result}
    }

    fun getStageReport(stageReportId: Long):Observable<XCSpecialStageEntity> {
        val pn = mManager.createRetrofitService(
                XCSpecialService::class.java)
        return pn.getStageReport(stageReportId)
                .map{ it.result}
    }

    /**
     * Left empty because the repository keeps no state of its own besides the manager.
     */
    override fun onDestroy() {

    }
}
