/*
 * Common base for MVP screens: a loading dialog, a status layout for content and error states, the
 * shared title bar, AutoSize density conversion and a guard against double launches. initData
 * fixes the order subclasses rely on: enter animation, then the loading dialog (only when a
 * presenter exists), then init, getData, and registration with the activity manager, which
 * onDestroy undoes. Every view-facing method tolerates a missing dialog or status layout, so
 * screens without a presenter or without initStatusLayout skip those effects. A failed load shows
 * the error layout, and tapping it restores content and retries.
 */
package com.calravex.cyvelor.dratezo.base.ui

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.f1reking.library.statuslayout.StatusClickListener
import com.f1reking.library.statuslayout.StatusLayout
import com.qualatec.commonlibrary.base.ActivityManager
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.widget.TextBoldView
import com.qualatec.commonlibrary.widget.dialog.LoadingDialog

import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.Message
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.aacp.base.ui.BaseMVPActivity

import dratezo.com.jlibrary.call.JCallBack

/**
 * Implements CustomAdapt so AutoSize takes this screen's adaptation values from isBaseOnWidth and
 * getSizeInDp.
 */
abstract class JActivity<P : IPresenter> : BaseMVPActivity<P>(), CustomAdapt {
    /**
     * Created in initData only when mPresenter is non-null, so it stays null for presenter-less
     * screens and every dialog call becomes a no-op.
     */
    var mLoadingDialog: LoadingDialog? = null
    private var mStatusLayout: StatusLayout? = null
    val statusLayout: StatusLayout?
        get() = mStatusLayout

    /**
     * Showing the loading state also switches the status layout back to content, clearing any
     * error view left from an earlier failure.
     */
    override fun showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show(this)
        }
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showContentLayout()
            }
        }
    }

    override fun showLoading(msg: String) {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show(this, msg)
        }
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showContentLayout()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //设置当前界面的切换动画
        overridePendingTransition(R.anim.out_to_right, 0)
        if (mPresenter != null) {
            mLoadingDialog = LoadingDialog()
        }
        // init runs before getData so views exist when loading starts; getData is also the default
        // retry used by initStatusLayout.
        init(savedInstanceState)
        getData()
        // Registered last; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this)
    }

    /**
     * The exit animation is set after super.finish() so it replaces the default closing
     * transition.
     */
    override fun finish() {
        super.finish()
        //设置当前界面的切换动画
        overridePendingTransition(0, R.anim.out_to_left)
    }

    //设置标题栏
    fun setCommonTitle(title: String, right: String) {
        setCommonTitle(null, title, right)
    }

    //设置界面标题
    fun setCommonTitle(listener: View.OnClickListener?, title: String, right: String, vararg x: Int) {
        val flBack = findViewById<FrameLayout>(R.id.fl_common_back)
        // Views are looked up with safe calls, so layouts without these ids are left untouched.
        flBack?.setOnClickListener { onBackPressedSupport() }

        //设置标题
        if (!TextUtils.isEmpty(title)) {
            val tvTitle = findViewById<TextBoldView>(R.id.tv_common_context)
            tvTitle?.setText(title)
        }
        //设置右侧
        if (!TextUtils.isEmpty(right)) {
            val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
            tvRight?.setText(right)
        }
        //设置有侧监听
        if (listener != null) {
            val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
            tvRight?.setOnClickListener(listener)

        }
        //设置右侧图标
        if (x.size == 2 && x[1] != -1) {
            if (x[1] == 0) {
                val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
                tvRight?.setCompoundDrawablesWithIntrinsicBounds(0, 0, x[0], 0)
            } else if (x[1] == 1) { //上
                val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
                tvRight?.setCompoundDrawablesWithIntrinsicBounds(0, x[0], 0, 0)
            } else if (x[1] == 2) { //下
                val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
                tvRight?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, x[0])
            }
        } else if (x.size == 1 && x[0] != -1) {
            val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
            tvRight?.setCompoundDrawablesWithIntrinsicBounds(0, 0, x[0], 0)
        } else if (x.size == 3) {
            if (x[2] == 1) {
                val ivBack = findViewById<ImageView>(R.id.iv_common_back)
                ivBack?.setImageResource(R.mipmap.xc_icon_common_back_white)
                val tvTitle = findViewById<TextBoldView>(R.id.tv_common_context)
                tvTitle?.setTextColor(resources.getColor(R.color.white))
                val tvRight = findViewById<TextBoldView>(R.id.tv_common_right)
                tvRight?.setTextColor(resources.getColor(R.color.white))
            } else {
                val ivBack = findViewById<ImageView>(R.id.iv_common_back)
                ivBack?.setImageResource(x[2])
            }
        }
    }

    /**
     * Only the dialog is cancelled; the status layout keeps whatever state it was in.
     */
    override fun hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog!!.cancel()
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.showLongToast(BaseApplication.getContext(), message)
    }

    /**
     * Has an effect only after initStatusLayout has created the status layout.
     */
    override fun onError() {
        if (mStatusLayout != null) {
            if (mStatusLayout != null) {
                mStatusLayout!!.showErrorLayout()
            }
        }
    }

    override fun handleMessage(message: Message) {}

    /**
     * 初始化控件
     */
     abstract fun init(savedInstanceState: Bundle?)

     abstract fun getData()

    /**
     * Unregisters from the activity manager and cancels the dialog before the base teardown.
     */
    override fun onDestroy() {
        ActivityManager.getInstance().removeActivity(this)
        if (mLoadingDialog != null) {
            mLoadingDialog!!.cancel()
        }
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun useImmersionBar(): Boolean {
        return true//不使用时必须重写
    }

    /**
     * 屏幕适配方案autosize
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity(super.getResources(), getSizeInDp(), isBaseOnWidth())
        return super.getResources()
    }

    override fun isBaseOnWidth(): Boolean {
        return false//返回 false
    }

    /**
     * Reference size in dp given to AutoSize; because isBaseOnWidth returns false, it applies to
     * the screen height.
     */
    override fun getSizeInDp(): Float {
        return 667f//返回参考尺寸
    }

    /**
     * 加载视图
     */
    fun initStatusLayout(mView: View) {
        initStatusLayout(mView, null)
    }

    /**
     * Builds the status layout once per activity. Later calls, even with a different callback,
     * keep the first one.
     */
    fun initStatusLayout(mView: View, jCallBack: JCallBack?) {
        if (mStatusLayout == null) {
            mStatusLayout = StatusLayout.Builder(mView)
                    .setOnErrorTextColor(Color.parseColor("#CCCCCC"))
                    .setOnErrorClickTextColor(Color.parseColor("#262626"))
                    .setOnStatusClickListener(object : StatusClickListener {
                        override fun onEmptyClick(view: View) {}
                        // A tap on the error view returns to content and retries. The callback
                        // receives "errorClick" when one was given; otherwise getData runs again.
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

    /**
     * Activity's startActivity also routes through this method, so the double-launch check covers
     * those launches too.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if(startActivitySelfCheck(intent)){
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * Key and uptime of the last launch attempt, read and written only by startActivitySelfCheck.
     */
    private var mActivityJumpTag: String? = null
    private var mActivityJumpTime : Long =0L
    /**
     * 校验是否允许跳转
     * @param intent
     * @return  true:允许启动 false:不允许
     */
    protected fun startActivitySelfCheck(intent: Intent):Boolean{
        // The key is the target class name, or else the intent action. An intent with neither is
        // always allowed and leaves the record unchanged.
        val tag: String = intent.component?.className ?: intent.action ?: return true
        var result = true
        // A repeat of the same key within 500 ms of uptime is refused. Example: launching X at
        // 1000 ms blocks X again at 1400 ms (1000 >= 900) but allows it at 1600 ms (1000 < 1100).
        if (tag == mActivityJumpTag && mActivityJumpTime >= SystemClock.uptimeMillis() - 500){
            result = false
        }
        // The record is updated even when a launch is refused, so taps on the same target every
        // 300 ms keep being blocked.
        mActivityJumpTag = tag
        mActivityJumpTime = SystemClock.uptimeMillis()
        return result
    }

}
