/*
 * Hosts two tabs linked to a ViewPager of two MyCourseFragment pages, one per course category.
 * Tabs and fragments pair up by position, so the first tab shows newInstance(1) and the second
 * shows newInstance(0). Opening the screen goes through launch. It has no presenter of its own;
 * each fragment loads its own data.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mycourse.mvp.ui.fragment.MyCourseFragment

import dratezo.com.jlibrary.adapter.VPAdapter

/**
 *      文 件 名:   MyCourseActivity
 *      描    述：   我的课程
 */
class MyCourseActivity : JActivity<IPresenter>()  {
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("我的课程", "")
        var tabCourse = findViewById<QMUITabSegment>(R.id.tabCourse);
        //配置前的初始化操作
        tabCourse.setHasIndicator(true)
        tabCourse.setIndicatorPosition(false)
        tabCourse.setIndicatorWidthAdjustContent(false)
        //配置属性
        tabCourse.mode = 1
        //设置主题颜色
        ViewUtil.setCommonTab(this, tabCourse)
        // Tab order must stay in step with the fragment list below, because setupWithViewPager
        // pairs them by index.
        tabCourse.addTab(QMUITabSegment.Tab("申论", true))
        tabCourse.addTab(QMUITabSegment.Tab("行测", true))
        //设置VP
        val vpCourse = findViewById<ViewPager>(R.id.vpCourse)
        // Fragment order fixes which type value each tab shows: index 0 gets 1 and index 1 gets 0.
        val vpAdapter = VPAdapter(
                supportFragmentManager,
                arrayListOf(MyCourseFragment.newInstance(1), MyCourseFragment.newInstance(0)))
        vpCourse.adapter = vpAdapter
        // Keeps both pages alive, so switching tabs does not rebuild a fragment and lose its
        // loaded list.
        vpCourse.offscreenPageLimit = 2
        // Linked only after the adapter is set, so the tab segment sees both pages.
        findViewById<QMUITabSegment>(R.id.tabCourse).setupWithViewPager(vpCourse,false)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_course
    }

    override fun getData() {

    }

    companion object {
        /**
         * Starts the screen from any Activity with a plain explicit Intent and no extras.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MyCourseActivity::class.java))
        }
    }

    override fun obtainPresenter(): IPresenter? {
        // Null because the screen has no presenter.
        return null
    }

}
