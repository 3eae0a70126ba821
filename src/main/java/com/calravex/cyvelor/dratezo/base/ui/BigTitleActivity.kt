/*
 * Base screen with a collapsing big-title toolbar. It uses a fixed layout and inflates each
 * subclass's layout from setViewID into the bigLlContent frame. initData passes that inflated view
 * to getContentView before the inherited initData runs init and getData, then sets up the status
 * bar, toolbar and back button.
 */
package com.calravex.cyvelor.dratezo.base.ui

import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R

abstract class BigTitleActivity<P : IPresenter> : JActivity<P>(){

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xc_big_title
    }

    override fun initData(savedInstanceState: Bundle?) {
        var view = View.inflate(this,setViewID(),null)
        findViewById<FrameLayout>(R.id.bigLlContent).addView(view)
        getContentView(view)
        // Runs after getContentView, so the subclass's init and getData already have its content
        // view.
        super.initData(savedInstanceState)

        ImmersionBar.with(this)
                .titleBar(findViewById<Toolbar>(R.id.detail_toolbar))
                .statusBarDarkFont(true)
                .init()
        setSupportActionBar(findViewById<Toolbar>(R.id.detail_toolbar))
        if(supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        // The up arrow is disabled above, so this frame is the only back control.
        findViewById<FrameLayout>(R.id.fl_common_back).setOnClickListener {
            onBackPressedSupport()
        }
    }

    abstract fun setViewID() : Int

    abstract fun getContentView(content:View)

    override fun useImmersionBar(): Boolean {
        return false
    }
}
