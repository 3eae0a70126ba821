/*
 * Fetches exam-skill article categories and article pages through CommonApi, created per call by
 * the repository manager, and unwraps each response to its result list for the presenter.
 */
package com.calravex.cyvelor.dratezo.skill.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsEntity
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsTitleEntity

/**
 * 考试技巧数据仓库
 */
class ExamSkillsRepository(private var mManager: IRepositoryManager) : IModel {

    override fun onDestroy() {

    }

    /**
     * 获取行测文章标题
     */
    fun getXCArticleTitle(): Observable<List<ExamSkillsTitleEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getXCArticleTitle()
                .map({ response -> response.result })
    }

    /**
     * 获取行测文章列表
     */
    fun getXCArticleList(typeId: String?, lastId: String?): Observable<List<ExamSkillsEntity>> {
        // Either id may be null; the presenter appends the returned page when lastId holds a value
        // and replaces the list otherwise.
        return mManager.createRetrofitService(CommonApi::class.java)
                .getXCArticleList(typeId, lastId)
                .map({ response -> response.result })
    }

}
