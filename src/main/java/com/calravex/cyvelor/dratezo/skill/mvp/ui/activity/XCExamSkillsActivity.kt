/*
 * Shows exam-skill articles as a row of tabs over a pager, with one fragment per tab. The setup
 * step adds a fixed "全部" tab with a fragment that has no column id. The data step asks the
 * presenter for column titles. When they arrive, success adds a tab and a fragment for each
 * column, then builds the pager and links the tabs to it.
 */
package com.calravex.cyvelor.dratezo.skill.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment

import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.calravex.cyvelor.dratezo.skill.mvp.presenter.ExamSkillsPresenter

import kotlinx.android.synthetic.main.activity_xc_exam_skills.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.skill.mvp.XCArticleTitleView
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsTitleEntity
import cyvelor.calravex.com.xclibrary.skill.mvp.ui.fragment.XCExamSkillsFragment

import dratezo.com.jlibrary.adapter.VPAdapter

/**
 * 考试技巧
 *
 */
class XCExamSkillsActivity : JActivity<ExamSkillsPresenter>(), XCArticleTitleView {
    /**
     * Kept in the same order as the tabs, so tab i shows fragment i; success only appends, so each
     * call adds more pages.
     */
    var mFragmentS: MutableList<Fragment> = mutableListOf()
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("考试技巧", "")
        initStatusLayout(vpSkills)
        tabSkills.mode = 0
        tabSkills.setDefaultNormalColor(Color.parseColor("#262626"))
        tabSkills.setDefaultSelectedColor(Color.parseColor("#F15048"))
        tabSkills.setHasIndicator(false)
        tabSkills.addTab(QMUITabSegment.Tab("全部"))
        // The null column id pairs this fragment with the fixed first tab.
        mFragmentS.add(XCExamSkillsFragment.newInstance(null))

    }

    override fun success(data: List<ExamSkillsTitleEntity>) {
        data.forEach { item ->
            tabSkills.addTab(QMUITabSegment.Tab(item.columnName))
            mFragmentS.add(XCExamSkillsFragment.newInstance(item.sysId))
        }
        vpSkills.adapter = VPAdapter(supportFragmentManager, mFragmentS)
        // Keeps every page alive; for example, 1 fixed tab plus 3 columns gives a limit of 4.
        vpSkills.offscreenPageLimit = mFragmentS.size
        // Passing false keeps the hand-added tab titles instead of taking titles from the adapter.
        tabSkills.setupWithViewPager(vpSkills, false)
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCExamSkillsActivity::class.java))
        }
    }

    override fun getData() {
        // The presenter reports back to this view, whose success method then builds the tabs.
        mPresenter.getXCArticleTitle(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xc_exam_skills
    }

    override fun obtainPresenter(): ExamSkillsPresenter? {
        return ExamSkillsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
