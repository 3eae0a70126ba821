/*
 * Fetches answer records through the CommonApi Retrofit service taken from the repository manager.
 * Each response is mapped down to its result list. The two overloads differ only in what they
 * send.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class XCAnswerRecordRepository(manager: IRepositoryManager) : IModel {
    private var mManager: IRepositoryManager
    init {
        mManager = manager
    }
    override fun onDestroy() {

    }
    /**
     * Sends both the exam type and the cursor in one bean.
     */
    fun getAnswerRecord(bean : XCAnswerPostBean) : Observable<List<XCAnswerRecordEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).getAnswerRecord(bean)
            .map {it.result}
    }
    /**
     * Sends only the cursor, with no exam type.
     */
    fun getAnswerRecord(lastId:Long?) : Observable<List<XCAnswerRecordEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).getAnswerRecord(lastId)
            .map {it.result}
    }

}
