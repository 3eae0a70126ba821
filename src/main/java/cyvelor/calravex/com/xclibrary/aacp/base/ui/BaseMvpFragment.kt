/*
 * MVP base fragment on Fragmentation's SupportFragment. onCreate takes the presenter from
 * obtainPresenter and registers with EventBus when useEventBus says so; the view is the layout
 * initView returns, and initData runs once it exists (before the first onLazyInitView). onDestroy
 * unregisters and destroys the presenter.
 */
package cyvelor.calravex.com.xclibrary.aacp.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calravex.cyvelor.dratezo.base.ui.MyView

import me.jessyan.art.mvp.IPresenter
import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus

abstract class BaseMvpFragment<P : IPresenter?> : SupportFragment(), MyView {

    /**
     * The fragment's presenter, or null when obtainPresenter returns none.
     */
    @Suppress("UNCHECKED_CAST")
    var mPresenter: P = null as P

    /**
     * The context the fragment is attached to; null before onAttach.
     */
    protected var mContext: Context? = null

    private var mUnbinder: butterknife.Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mPresenter = obtainPresenter() as P
        if (useEventBus() && hasSubscribeMethods()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(initView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUnbinder = butterknife.ButterKnife.bind(this, view)
        initData(savedInstanceState)
    }

    override fun onDestroyView() {
        mUnbinder?.unbind()
        mUnbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mPresenter?.onDestroy()
    }

    abstract fun initView(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun obtainPresenter(): P?

    abstract fun useEventBus(): Boolean

    /**
     * Data handed to the fragment from outside.
     */
    abstract fun setData(data: Any?)
}
