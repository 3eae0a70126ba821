/*
 * Presenter for the collection screens: it turns view requests into repository calls and sends the
 * results to a view, a JCallBack, or a newly launched exam activity. Each method builds its
 * request, gets an observable from the XCCollectionRepository model, composes
 * RxUtils.applySchedulers with this presenter, and subscribes with an ErrorHandleSubscriber that
 * uses one shared RxErrorHandler. Article requests are turned into JSON, Base64-encoded and sent
 * as a single "encryptJson" map entry. Subject requests send their post bean as it is. Views are
 * passed into each call and are never stored, so the error handler is the only state shared
 * between calls.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.presenter

import android.app.Activity

import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.security.Base64

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectPostBean
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectionPostBean
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectionRepository
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.XCCollectionView
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.SsCollectionExamActivity
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.XCCollectionExamActivity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean

import dratezo.com.jlibrary.call.JCallBack

/**
 * The repository is created once through the AppComponent's repository manager and handed to
 * BasePresenter, which exposes it as mModel to every method below.
 */
class XCCollectionPresenter(appComponent: AppComponent) : BasePresenter<XCCollectionRepository>(
    appComponent.repositoryManager().createRepository(
        XCCollectionRepository::class.java)) {

    /**
     * Lazy, so the handler is fetched from the AppComponent on the first subscription; every
     * subscriber in this class then reuses the same instance.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    //get article collection
    fun getArticleCollect(nextPage:String?,
                          mRootView: XCCollectionView) {
        // Each page asks for 20 items; nextPage is copied through unchanged, null included, so the
        // caller decides which page comes next.
        val bean = XCCollectionPostBean()
        bean.pageSize = 20
        bean.nextPage = nextPage
        val map = HashMap<String, String>()
        val str = JsonMananger.beanToJson(bean)
        // The !! throws a NullPointerException if beanToJson returns null. Kotlin's toByteArray()
        // uses UTF-8, so the Base64 text encodes the UTF-8 bytes of the JSON.
        val encodeStr = Base64.encode(str!!.toByteArray())
        map.put("encryptJson", encodeStr)
        mModel.getArticleCollect(map)
            .compose(RxUtils.applySchedulers(this,mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLArticleListEntity>>(mErrorHandler) {
                override fun onNext(t:List<SLArticleListEntity>) {
                    mRootView.ArticleSuccess(t)
                }
                override fun onError(t: Throwable) {
                    // Calling super first still hands the error to the shared RxErrorHandler; only
                    // after that is the view told to leave its loading state.
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    //delete
    fun deleteArticle(relationalType:String?,relationId:String?,packageId:String?,mRootView: XCCollectionView?) {
        val bean = XCCollectionPostBean()
        bean.relationalType = relationalType
        bean.relationId = relationId
        bean.packageId = packageId
        val map = HashMap<String, String>()
        val str = JsonMananger.beanToJson(bean)
        val encodeStr = Base64.encode(str!!.toByteArray())
        map.put("encryptJson", encodeStr)

        // Here applySchedulers gets only the presenter and not the view. With a null mRootView the
        // success callbacks are skipped, and with no onError override a failure reaches only the
        // shared handler.
        mModel.deleteArticle(map)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t:String) {
                    mRootView?.deleteSuccess()
                    mRootView?.showMessage("取消收藏")
                }
            })
    }

    //行测收藏列表
    fun getXCCollect(mRootView: XCCollectionView) {
        mModel.getXCCollect()
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<XCCollectListEntity>>(mErrorHandler) {
                override fun onNext(t: List<XCCollectListEntity>) {
                    mRootView.XcSuccess(t)
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    //申论收藏
    fun getSSCollect(mRootView: XCCollectionView) {
        // This has no onError override, unlike the other list loads, so on failure the view gets
        // no onError callback.
        mModel.getSSCollect()
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<SSCollectListEntity>(mErrorHandler) {
                override fun onNext(t: SSCollectListEntity) {
                    mRootView.SsSuccess(t)
                }
            })
    }

    //行测收藏
    fun goToExam(typeId:Long,activity: Activity) {
        // This overload is chosen by typeId. Its question list goes straight into
        // XCCollectionExamActivity.launch, so the subscriber holds the activity until a result
        // arrives.
        mModel.goToExam(typeId)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object:ErrorHandleSubscriber<ArrayList<EAIBrushBean.QuestionListBean>>(mErrorHandler) {
                override fun onNext(t: ArrayList<EAIBrushBean.QuestionListBean>) {
                    XCCollectionExamActivity.launch(activity,t)
                }
            })
    }

    //申论收藏
    fun goToExam(activity: Activity) {
        // This is the no-argument overload; it opens SsCollectionExamActivity with a single
        // QuestionsEntity instead of a list.
        mModel.goToExam()
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object:ErrorHandleSubscriber<QuestionsEntity>(mErrorHandler) {
                override fun onNext(t: QuestionsEntity) {
                    SsCollectionExamActivity.launch(activity,t)
                }
            })
    }

    //申论
    fun getAreas(call: JCallBack) {
        // getAreas and getYears call the same repository method and differ only in the key string,
        // "areas" here and "years" below. The raw list goes to baseCall.
        mModel.getAreas("areas")
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                override fun onNext(t: List<String>) {
                    call.baseCall(t)
                }
            })
    }

    fun getYears(call: JCallBack) {
        mModel.getAreas("years")
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                override fun onNext(t: List<String>) {
                    call.baseCall(t)
                }
            })

    }

    fun getSLCollection(area:String?
                        ,year:String?
                        ,lastId:Long?
                        ,mRootView: XCCollectionView.SL) {
        // Unlike the article calls, this bean is passed to the model directly without JSON or
        // Base64 encoding. lastId is copied as given, null included, and the page size is 20.
        val bean = SLSubjectPostBean()
        bean.area = area
        bean.year = year
        bean.lastId = lastId
        bean.pageSize = 20
        mModel.getSLCollection(bean)
            .compose(RxUtils.applySchedulers(this,mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLSubjectEntity>>(mErrorHandler) {
                override fun onNext(t: List<SLSubjectEntity>) {
                    mRootView.subjectSuccess(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun deleteSubject(questionId: Long,mRootView: XCCollectionView.SL) {
        // The delete is keyed only by questionId. Success tells the view through deleteSuccess
        // alone, with no showMessage, unlike deleteArticle.
        mModel.deleteSubject(questionId)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.deleteSuccess()
                }
            })
    }

    /**
     * This only delegates to BasePresenter; the class adds no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
