/*
 * The threading every presenter puts on its requests: the request runs on the io scheduler and its
 * results arrive on the main thread. With a view, the view shows its loading state when the request
 * starts (with a message, or not at all when needDialog is false) and hides it when the request
 * ends, fails or is disposed. The presenter argument names the caller; requests are not tied to it.
 */
package cyvelor.calravex.com.xclibrary.aacp.utils

import com.calravex.cyvelor.dratezo.base.ui.MyView

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.IView

object RxUtils {

    @JvmStatic
    fun <T> applySchedulers(presenter: IPresenter): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun <T> applySchedulers(presenter: IPresenter, view: IView?): ObservableTransformer<T, T> {
        return applySchedulers(presenter, view, true)
    }

    @JvmStatic
    fun <T> applySchedulers(presenter: IPresenter, view: IView?, needDialog: Boolean): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    // Called on the subscribing (main) thread, before the request goes out.
                    .doOnSubscribe { if (needDialog) view?.showLoading() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { if (needDialog) view?.hideLoading() }
        }
    }

    @JvmStatic
    fun <T> applySchedulers(presenter: IPresenter, view: MyView?, msg: String): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe { view?.showLoading(msg) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { view?.hideLoading() }
        }
    }
}
