/*
 * Gives the collection screens their data from the CommonApi Retrofit service: article,
 * exam-question and essay favourites, areas, subject lists, and deletions. Every method asks the
 * injected IRepositoryManager for a CommonApi service on each call. It then maps the response
 * envelope down to its result field, so callers receive only the payload as an Observable. The
 * repository keeps no state besides the manager.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model

import io.reactivex.Observable

import java.util.ArrayList

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean

class XCCollectionRepository : IModel {

    /**
     * Set only in the constructor and never reassigned.
     */
    private var mManager: IRepositoryManager

    constructor(manager: IRepositoryManager) {
        mManager = manager
    }

    /**********************时政文章 ************************/
    fun getArticleCollect(params: Map<String, String>): Observable<List<SLArticleListEntity>> {
        return this.mManager.createRetrofitService(CommonApi::class.java).getArticleCollect(params).map { v -> v.result }
    }

    fun deleteArticle(params: Map<String, String>): Observable<String> {
        return this.mManager.createRetrofitService(CommonApi::class.java).deleteArticle(params).map { v -> v.result }
    }

    /**************************** 行测 *************************/
    fun getXCCollect(): Observable<List<XCCollectListEntity>> {
        // getXCCollect and getSSCollect take no parameters on CommonApi, so these two requests
        // send no arguments.
        return this.mManager.createRetrofitService(CommonApi::class.java).getXCCollect().map { v -> v.result }
    }

    /**************************** 申论 *************************/
    fun getSSCollect(): Observable<SSCollectListEntity> {
        return this.mManager.createRetrofitService(CommonApi::class.java).getSSCollect().map { v -> v.result }
    }

    /**
     * There are two overloads: with a typeId the result is a list of question beans, and without
     * one it is a single QuestionsEntity.
     */
    fun goToExam(typeId: Long): Observable<ArrayList<EAIBrushBean.QuestionListBean>> {
        return this.mManager.createRetrofitService(CommonApi::class.java).goToExam(typeId).map { v -> v.result }
    }

    fun goToExam(): Observable<QuestionsEntity> {
        return this.mManager.createRetrofitService(CommonApi::class.java).goToExam().map { v -> v.result }
    }


    /**************************** 时政集合 *************************/
    fun getAreas(type: String): Observable<List<String>> {
        return this.mManager.createRetrofitService(CommonApi::class.java).getAreas(type).map { v -> v.result }
    }

    /**
     * Unlike the map-based calls, this one sends a whole SLSubjectPostBean as its request data.
     */
    fun getSLCollection(data: SLSubjectPostBean): Observable<List<SLSubjectEntity>> {
        return this.mManager.createRetrofitService(CommonApi::class.java).getSLCollection(data)
            .map { v -> v.result }
    }

    fun deleteSubject(questionId: Long): Observable<String> {
        return this.mManager.createRetrofitService(CommonApi::class.java).deleteSubject(questionId).map { v -> v.result }
    }

    override fun onDestroy() {

    }
}
