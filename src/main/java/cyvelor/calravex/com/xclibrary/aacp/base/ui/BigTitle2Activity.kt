/*
 * Gives subclasses a base screen with a collapsing toolbar whose title is bold both expanded and
 * collapsed. initData sets the toolbar as the action bar with no up arrow and wires the
 * fl_common_back button to onBackPressedSupport. It configures ImmersionBar with a dark status bar
 * font itself, and useImmersionBar returns false so JActivity's own ImmersionBar hook is turned
 * off.
 */
package cyvelor.calravex.com.xclibrary.aacp.base.ui

import android.graphics.Typeface
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_big_title2.*

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R

abstract class BigTitle2Activity<P : IPresenter> : JActivity<P>() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_big_title2
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ImmersionBar.with(this).titleBar(detail_toolbar).statusBarDarkFont(true).init()
        setSupportActionBar(detail_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbar_layout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        toolbar_layout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        fl_common_back.setOnClickListener({ onBackPressedSupport() })
    }

    override fun useImmersionBar(): Boolean {
        return false
    }
}
