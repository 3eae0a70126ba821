/*
 * Shows the answer-record screen: a tab strip of six practice categories bound to a ViewPager that
 * holds one record-list fragment per category. Fragment modes run from 1 to 6 in the same order as
 * the tabs, so tab index i shows mode i+1. The screen has no presenter and loads no data itself.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xcanswer_record.*

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.fragment.XCAnswerRecordPracticeFragment

import dratezo.com.jlibrary.adapter.VPAdapter

/**
 * @Description: 作答记录
 */
class XCAnswerRecordActivity : JActivity<IPresenter>() {

    /**
     * Opens the screen with no extras, because each page gets its category from the mode it is
     * given when it is created.
     */
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCAnswerRecordActivity::class.java))
        }
    }

    var mFragments: MutableList<Fragment> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xcanswer_record

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("作答记录", "")
        qmTab.run {
            setHasIndicator(true)
            setIndicatorPosition(false)
            setIndicatorWidthAdjustContent(false)
            mode = 0
            addTab(QMUITabSegment.Tab("E-AI刷题", true, true))
            addTab(QMUITabSegment.Tab("专项提升", true, true))
            addTab(QMUITabSegment.Tab("提速训练", true, true))
            addTab(QMUITabSegment.Tab("历年真题", true, true))
            addTab(QMUITabSegment.Tab("模拟考试", true, true))
            addTab(QMUITabSegment.Tab("各省时政", true, true))
        }

        ViewUtil.setCommonTab(this, qmTab)


        // Creates modes 1 to 6, so the second tab (专项提升) gets mode 2, which the fragment routes to
        // the special-practice screens.
        for (i in 1..6) {
            mFragments.add(XCAnswerRecordPracticeFragment.newInstance(i))
        }

        vp_answer_record.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps all six pages alive, so switching tabs does not destroy a list or its paging
        // position.
        vp_answer_record.offscreenPageLimit = mFragments.size
        qmTab.setupWithViewPager(vp_answer_record, false)
    }

    override fun getData() {
    }

    override fun obtainPresenter(): IPresenter? = null
}
