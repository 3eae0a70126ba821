/*
 * Runs the exam-skill requests on the schedulers from RxUtils.applySchedulers, bound to this
 * presenter and the given view. Titles go straight to an XCArticleTitleView, while article pages
 * are written into a caller-owned adapter and refresh layout, so paging, end of data and the empty
 * view are decided here. Failures pass through the shared rxErrorHandler before the view's onError
 * runs.
 */
package com.calravex.cyvelor.dratezo.skill.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import com.calravex.cyvelor.dratezo.skill.adapter.ExamSkillsAdapter
import com.calravex.cyvelor.dratezo.skill.mvp.model.ExamSkillsRepository
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.skill.mvp.XCArticleTitleView
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsEntity
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsTitleEntity

/**
 * 考试技巧的P层
 */
class ExamSkillsPresenter(appComponent: AppComponent)
    : BasePresenter<ExamSkillsRepository>(appComponent.repositoryManager().createRepository(ExamSkillsRepository::class.java)) {

    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 获取行测文章标题
     */
    fun getXCArticleTitle(mRootView: XCArticleTitleView) {
        mModel.getXCArticleTitle()
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<ExamSkillsTitleEntity>>(mErrorHandler) {
                    override fun onNext(examSkillsTitleEntitys: List<ExamSkillsTitleEntity>) {
                        mRootView.success(examSkillsTitleEntitys)
                    }

                    override fun onError(t: Throwable) {
                        // super.onError hands the failure to the shared error handler before the
                        // view is told.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * 获取行测文章列表信息
     */
    fun getXCArticleList(typeId: String?, lastId: String?, smRL: SmartRefreshLayout, mExamSkillsAdapter: ExamSkillsAdapter, mRootView: MyView) {

        mModel.getXCArticleList(typeId, lastId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<ExamSkillsEntity>>(mErrorHandler) {

                    override fun onNext(t: List<ExamSkillsEntity>) {

                        // A page shorter than 20 items is taken as the last: 20 rows keep
                        // load-more open, while 7 rows close it with no more data.
                        if (t.size < 20) {
                            smRL?.finishLoadMoreWithNoMoreData()
                        }

                        // A lastId with a value means load-more, so rows are appended; otherwise
                        // this is a first load or refresh and the list is replaced.
                        if (TUtils.isValue(lastId)) {
                            mExamSkillsAdapter?.addData(t)
                        } else {
                            mExamSkillsAdapter?.setNewData(t)
                        }

                        // Checked after the update, so the placeholder appears only when the whole
                        // list is empty, not when a later page comes back empty.
                        if (mExamSkillsAdapter?.data!!.size == 0) {
                            mExamSkillsAdapter?.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.ArticleList())
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        // The refresh or load-more animation must also stop here, because
                        // onComplete never follows onError.
                        ViewUtil.setSmartFinish(smRL)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL)
                    }
                })
    }

}
