/*
 * Wraps the home screen's remote endpoints for the presenter layer. Each method asks the injected
 * IRepositoryManager for an XCHomeService proxy and calls one endpoint. It then maps the
 * BaseResponse envelope down to its result list, so callers get plain entity lists while request
 * failures still arrive as Observable errors. Nothing is subscribed here: the caller decides
 * threading and when the request runs.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity

class XCHomeRepository(manager : IRepositoryManager) : IModel {

    private val mManager: IRepositoryManager


    init {
        this.mManager = manager
    }

    fun getSpecial(): Observable<List<XCKnowAllBean>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .special
                .map { it.result }
    }

    /**
     * type and lastId go straight into the query string, and Retrofit drops a null lastId from the
     * URL.
     */
    fun getUserPlans(type: Int, lastId: Long?): Observable<List<SLPlanItemEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .getUserPlans(type, lastId)
                .map { it.result }
    }

    fun getChoicePlans(type: Int, lastId: Long?): Observable<List<SLPlanItemEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .getChoicePlans(type, lastId)
                .map { it.result }
    }

    fun getAllPlans(type: Int, lastId: Long?): Observable<List<SLPlanItemEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .getAllPlans(type, lastId)
                .map { it.result }
    }

    fun getBanner(): Observable<List<XCBannerEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .banner
                .map { it.result }
    }

    fun getSlBanner(): Observable<List<XCBannerEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .slBanner
                .map { it.result }
    }

    /**
     * Both arguments are nullable, so either one can be left out of the request.
     */
    fun getArticle(lastId: Long?, sort: Int?): Observable<List<NewArticleEntity>> {
        return mManager.createRetrofitService(XCHomeService::class.java)
                .getArticle(lastId, sort)
                .map { it.result }
    }

    override fun onDestroy() {
    }

}
