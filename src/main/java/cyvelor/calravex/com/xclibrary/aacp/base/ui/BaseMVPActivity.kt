/*
 * MVP base screen on Fragmentation's swipe-back activity. onCreate sets the layout initView
 * returns, sets up the status bar when useImmersionBar says so, takes the presenter from
 * obtainPresenter, registers with EventBus when useEventBus says so, and then runs initData.
 * onDestroy unregisters and destroys the presenter.
 */
package cyvelor.calravex.com.xclibrary.aacp.base.ui

import android.os.Bundle

import com.calravex.cyvelor.dratezo.base.ui.MyView
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.mvp.IPresenter
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseMVPActivity<P : IPresenter?> : SwipeBackActivity(), MyView {

    /**
     * The screen's presenter, or null for screens whose obtainPresenter returns none (the type
     * stays non-null for subclasses, so they check it against null where it may be absent).
     */
    @Suppress("UNCHECKED_CAST")
    var mPresenter: P = null as P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = initView(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
            butterknife.ButterKnife.bind(this)
        }
        if (useImmersionBar()) {
            // White status bar with dark icons above the content.
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init()
        }
        @Suppress("UNCHECKED_CAST")
        mPresenter = obtainPresenter() as P
        if (useEventBus() && hasSubscribeMethods()) {
            EventBus.getDefault().register(this)
        }
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mPresenter?.onDestroy()
    }

    /**
     * The layout to show, or 0 when the subclass sets its content itself.
     */
    abstract fun initView(savedInstanceState: Bundle?): Int

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun obtainPresenter(): P?

    abstract fun useEventBus(): Boolean

    abstract fun useImmersionBar(): Boolean
}

/**
 * EventBus refuses to register a class without @Subscribe methods, so a screen that asks for
 * EventBus but subscribes to nothing is not registered.
 */
internal fun Any.hasSubscribeMethods(): Boolean {
    var type: Class<*>? = javaClass
    while (type != null && !type.name.startsWith("android")) {
        if (type.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            return true
        }
        type = type.superclass
    }
    return false
}
