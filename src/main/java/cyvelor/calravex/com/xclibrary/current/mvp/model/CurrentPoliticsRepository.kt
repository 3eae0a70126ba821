/*
 * Each method wraps one CommonApi endpoint in an Observable that emits only the result field of
 * the server's response envelope. The Retrofit service is fetched from mManager on every call, and
 * this class keeps no state between calls. Errors from the network call pass through map unchanged
 * to the subscriber.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model

import io.reactivex.Observable
import io.reactivex.functions.Function
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

class CurrentPoliticsRepository(private var mManager: IRepositoryManager) : IModel {

    fun getShiZheng(data: CurrentPoliticsPostBean): Observable<List<XCZhenTiEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getShiZheng(data)
                .map(Function {
                    // If the envelope's result is null, RxJava 2's map emits a
                    // NullPointerException error instead of a value, and the same holds for every
                    // method here.
                    it.result
                })
    }

    fun getArea(): Observable<MutableList<CPAreaEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getArea()
                .map(Function {
                    it.result
                })
    }

    fun getAreas(type: String): Observable<List<String>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getAreas(type)
                .map(Function {
                    it.result
                })
    }

    fun getShiZhengDetail(paperId: Long): Observable<QuestionsEntity> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getShiZhengDetail(paperId)
                .map(Function {
                    it.result
                })
    }

    /**
     * This and submitSaveShiZheng send the same QuestionsSyncEntity and yield a result string, but
     * they call two different endpoints.
     */
    fun setSaveShiZheng(questionsSyncEntity: QuestionsSyncEntity): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .setSaveShiZheng(questionsSyncEntity)
                .map(Function {
                    it.result
                })
    }

    fun submitSaveShiZheng(questionsSyncEntity: QuestionsSyncEntity): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .submitSaveShiZheng(questionsSyncEntity)
                .map(Function {
                    it.result
                })
    }

    /**
     * The QuestionsBean entries of this report are the item type that CurrentPoliticsReportAdapter
     * colours.
     */
    fun getSZReport(recordId: Long): Observable<CurrentPoliticsReportEntity> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getSZReport(recordId)
                .map(Function { it.result })
    }

    /**
     * This and deleteSZ take a question id, not the paper id that getShiZhengDetail uses.
     */
    fun collectionSZ(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .collectionSZ(questionId)
                .map(Function { it.result })
    }

    fun deleteSZ(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .deleteSZ(questionId)
                .map(Function { it.result })
    }

    /**
     * Left empty because the class holds nothing but mManager.
     */
    override fun onDestroy() {

    }

}
