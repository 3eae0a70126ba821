/*
 * Fragment counterpart of the activity base, with the same loading-dialog, status-layout and
 * error-retry handling; the dialog is shown on _mActivity. initData creates the dialog only when a
 * presenter exists, then calls init and getData in that order. It adds no transitions, title bar,
 * screen adaptation, launch guard or activity-manager registration, and setData is ignored.
 */
package com.calravex.cyvelor.dratezo.base.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.f1reking.library.statuslayout.StatusClickListener
import com.f1reking.library.statuslayout.StatusLayout
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.widget.dialog.LoadingDialog

import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.Message

import cyvelor.calravex.com.xclibrary.aacp.base.ui.BaseMvpFragment

import dratezo.com.jlibrary.call.JCallBack

abstract class JFragment<P : IPresenter> : BaseMvpFragment<P>() {
    /**
     * Non-null only when a presenter existed at initData, so dialog calls are no-ops otherwise.
     */
    var mLoadingDialog: LoadingDialog? = null
    private var mStatusLayout: StatusLayout? = null
    val statusLayout: StatusLayout?
        get() = mStatusLayout

    /**
     * Also returns the status layout to content, hiding any earlier error view while loading.
     */
    override fun showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show(_mActivity)
        }
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showContentLayout()
            }
        }
    }

    override fun showLoading(msg: String) {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show(_mActivity, msg)
        }
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showContentLayout()
            }
        }
    }

    override fun hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.cancel()
        }
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun setData(data: Any?) {}
    override fun initData(savedInstanceState: Bundle?) {
        if (mPresenter != null) {
            mLoadingDialog = LoadingDialog()
        }
        init(savedInstanceState)
        getData()
    }

    override fun showMessage(message: String) {
        ToastUtil.showLongToast(BaseApplication.getContext(), message)
    }

    override fun onError() {
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showErrorLayout()
            }
        }
    }

    fun initStatusLayout(mView: View) {
        initStatusLayout(mView, null)
    }

    /**
     * Only the first call builds the status layout; later calls keep the original view and
     * callback.
     */
    fun initStatusLayout(mView: View, jCallBack: JCallBack?) {
        if (mStatusLayout == null) {
            mStatusLayout = StatusLayout.Builder(mView)
                    .setOnErrorTextColor(Color.parseColor("#CCCCCC"))
                    .setOnErrorClickTextColor(Color.parseColor("#262626"))
                    .setOnStatusClickListener(object : StatusClickListener {
                        override fun onEmptyClick(view: View) {}
                        // Restores content, then retries through the callback with "errorClick"
                        // or, without one, by calling getData again.
                        override fun onErrorClick(view: View) {
                            if (mStatusLayout != null) {
                                if (mStatusLayout != null) {
                                    mStatusLayout!!.showContentLayout()
                                }
                            }
                            if (jCallBack != null) {
                                jCallBack.baseCall("errorClick")
                            } else {
                                getData()
                            }
                        }
                    }).build()
        }
    }

    override fun handleMessage(message: Message) {}

    abstract fun getData()

    abstract fun init(savedInstanceState: Bundle?)



    /**
     * Cancels any open dialog before the base fragment is torn down.
     */
    override fun onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.cancel()
        }
        super.onDestroy()
    }

}
