/*
 * Gives presenters typed access to remote endpoints, with each method resolving a Retrofit service
 * interface through the shared IRepositoryManager, calling one endpoint and unwrapping the
 * response to its result field. No data is cached or held between calls, so calls may come in any
 * order and each returned Observable sends its request only when subscribed. Most calls go through
 * CommonApi, while the collection calls go through XCEaiBrushService.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockTimeEntity

/**
 * Implements IModel so the MVP framework can own its lifecycle, and takes the manager through the
 * constructor instead of creating network clients itself.
 */
class XCZhenTiRepository (manager: IRepositoryManager): IModel {

    /**
     * The only state, set once in init and used by every method to resolve service interfaces.
     */
    private var mManager: IRepositoryManager

    init
    {
        this.mManager = manager
    }

    /**
     * Left empty because the class holds no subscriptions or resources of its own to release.
     */
    override fun onDestroy() {

    }

    fun zhenTiList(bean: XCPostZTListBean): Observable<List<XCZhenTiEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .zhenTiList(bean).map { response -> response.result }
    }

    /**
     * lastId is nullable and is passed through unchanged, so callers can send null when they have
     * no previous id.
     */
    fun slZhenTiList(area: String, year: String, lastId: Long?): Observable<List<XCZhenTiEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .slZhenTiList(area, year, lastId).map { response -> response.result }
    }

    /**
     * Returns the endpoint's String result, whereas putExam, which takes the same arguments,
     * returns a Long.
     */
    fun setSave(paperId: Long, data:SaveEaiBean): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .setSave(paperId, data).map { response -> response.result }
    }

    fun zhentiDetail(paperId: Long): Observable<XCZhenTiDetailEntity> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .zhentiDetail(paperId).map { response -> response.result }
    }

    fun getAreas(type:String):Observable<List<String>>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getAreas(type).map { response ->response.result }
    }

    /**
     * Resolves XCEaiBrushService rather than CommonApi, as deleteCollection also does.
     */
    fun addCollection(questionId: Long):Observable<String>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .addCollection(questionId).map { response -> response.result }
    }

    fun deleteCollection(questionId: Long):Observable<String>{
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .deleteCollection(questionId).map { response -> response.result }
    }

    fun putExam(paperId: Long, data:SaveEaiBean):Observable<Long>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .putExam(paperId, data).map { response -> response.result }
    }

    fun getReport(paperId: Long):Observable<XCZTReportEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getReport(paperId).map { response -> response.result }
    }

    /**
     * Keyed by simulationId instead of paperId, yet yields the same detail type as zhentiDetail.
     */
    fun getMockExam(simulationId: Long):Observable<XCZhenTiDetailEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getMockExam(simulationId).map { response -> response.result }
    }

    fun saveMock(simulationId: Long, data:SaveEaiBean):Observable<String>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .saveMock(simulationId, data).map { response -> response.result }
    }

    fun getMockTime(simulationId: Long):Observable<XCMockTimeEntity>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .getMockTime(simulationId).map { response -> response.result }
    }

    fun submitMock(simulationId: Long, data:SaveEaiBean):Observable<Long>{
        return mManager.createRetrofitService(CommonApi::class.java)
                .submitMock(simulationId, data).map { response -> response.result }
    }
}
