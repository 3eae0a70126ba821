/*
 * Sends a user's post to the repository to be published, saved or kept as a draft, and reports
 * each outcome to the caller as a short status string through a JCallBack. Every method takes the
 * observable from mModel, applies RxUtils.applySchedulers with this presenter, and subscribes with
 * an ErrorHandleSubscriber that uses one shared error handler. On failure, that handler runs
 * before the caller gets the error string.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PublishRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import dratezo.com.jlibrary.call.JCallBack

class PublishPresenter(appComponent: AppComponent)
    : BasePresenter<PublishRepository>(appComponent.repositoryManager().createRepository(PublishRepository::class.java)) {

    /**
     * The handler is built the first time a request subscribes, and all three request methods then
     * reuse that one instance.
     */
    private val mErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun putMySay(data: PutMySayBean, callBack: JCallBack) {
        mModel.putMySay(data)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    // The emitted String is ignored, so any emission counts as success and
                    // triggers a "pushSuccess" callback.
                    override fun onNext(t: String) {
                        callBack.baseCall("pushSuccess")
                    }

                    override fun onError(t: Throwable) {
                        // The call to super comes first so the shared rxErrorHandler handles the
                        // failure before the caller is told "pushError".
                        super.onError(t)
                        callBack.baseCall("pushError")
                    }
                })
    }

    fun saveMySay(data: PutMySayBean, callBack: JCallBack) {
        mModel.saveMySay(data)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        callBack.baseCall("saveSuccess")
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        callBack.baseCall("saveError")
                    }
                })
    }

    /**
     * This method picks its status strings from data.draftIssueOrUpdate. Any value other than
     * "02", including null, is reported as a save.
     */
    fun saveDraftSay(data: PutMySayBean, callBack: JCallBack) {
        mModel.saveDraftSay(data)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        // "02" marks a draft that is being published rather than only saved
                        if (data.draftIssueOrUpdate == "02"){
                            callBack.baseCall("pushSuccess")
                        }else{
                            callBack.baseCall("saveSuccess")
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (data.draftIssueOrUpdate == "02"){
                            callBack.baseCall("pushError")
                        }else{
                            callBack.baseCall("saveError")
                        }
                    }
                })
    }

    /**
     * This only delegates to BasePresenter.onDestroy and adds no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
