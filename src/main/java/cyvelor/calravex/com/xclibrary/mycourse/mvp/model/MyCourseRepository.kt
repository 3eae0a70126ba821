/*
 * Fetches the course list through a Retrofit CommonApi service created by the repository manager.
 * It then maps each response down to its result list, so the presenter works only with entities.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

/**
 *      文 件 名:   MyCourseRepository
 *      描    述：   课程 REPOSITORY
 */
class MyCourseRepository(manager: IRepositoryManager)
    : IModel {

    private var mManager: IRepositoryManager = manager

    //获取我的课程
    fun getMyCourse(params: Map<String, String>): Observable<List<MyCourseEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java!!)
                .getMyCourse(params)
                .map{ t -> t.result }
    }

    override fun onDestroy() {
    }

}
