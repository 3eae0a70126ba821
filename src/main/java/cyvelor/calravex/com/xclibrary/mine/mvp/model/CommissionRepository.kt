/*
 * Network model for the commission and referral screens: each method builds the CommonApi Retrofit
 * service through the repository manager and maps the response wrapper down to its result field.
 * No request is sent until the returned Observable is subscribed, and no scheduler is set here, so
 * threading is left to the caller.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class CommissionRepository(manager: IRepositoryManager) : IModel {
    /**
     * Set once from the constructor and used by every request method.
     */
    private val mManager: IRepositoryManager

    init {
        this.mManager = manager
    }

    fun getShareMoneyDetail(): Observable<ShareMoneyEntity> {
        return mManager.createRetrofitService(CommonApi::class.java!!).getShareMoneyDetail().map { it.result }
    }

    fun myApprentice(code: String): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java!!).myApprentice(code).map { it.result }
    }

    fun shareMoney(code: String): Observable<ShareMoneyEntity2> {
        return mManager.createRetrofitService(CommonApi::class.java!!).shareMoney(code).map { it.result }
    }

    /**
     * page goes straight to the API, and the repository keeps no paging state, so the caller
     * tracks which page comes next.
     */
    fun myCommissionRecord(page: Int): Observable<List<MyCommissionEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java!!).myCommissionRecord(page).map { it.result }
    }

    fun myWithdrawalsRecord(page: Int): Observable<List<MyCommissionEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java!!).myWithdrawalsRecord(page).map { it.result }
    }

    fun getApprentice(): Observable<ApprenticeEntity> {
        return mManager.createRetrofitService(CommonApi::class.java!!).getApprentice().map { it.result }
    }

    fun getMyCommission(): Observable<CommissionEntity> {
        return mManager.createRetrofitService(CommonApi::class.java!!).getMyCommission().map { it.result }
    }

    fun getCash(data: CashPutBean): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java!!).getCash(data).map { it.result }
    }


    override fun onDestroy() {

    }
}
