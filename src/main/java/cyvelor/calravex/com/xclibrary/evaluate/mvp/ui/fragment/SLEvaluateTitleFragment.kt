/*
 * Hosts the learning report screen and picks its layout from the integer xc_mode. Modes 0 and 1
 * show one SLEvaluateDetailFragment for that mode in flContent under a matching title. Mode 2
 * shows a tab bar over a pager holding both reports, and any other value leaves the content empty.
 * The back button finishes the host activity.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JFragment
import kotlinx.android.synthetic.main.activity_slevaluate_detail.*
import me.jessyan.art.mvp.IPresenter
import cyvelor.calravex.com.xclibrary.R
import dratezo.com.jlibrary.adapter.VPAdapter

class SLEvaluateTitleFragment: JFragment<IPresenter>() {

    companion object {
        fun newInstance(mode: Int) = SLEvaluateTitleFragment().apply {
            arguments = Bundle().apply {
                putInt("xc_mode", mode)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        fl_common_back.setOnClickListener {
            _mActivity.finish()
        }
        var mode = arguments!!.getInt("xc_mode")

        when(mode){
            0->{
                tv_common_context.text ="行测学习报告"
                initSingle(mode)}
            1->{
                tv_common_context.text = "申论学习报告"
                 initSingle(mode)}
            2->{initAllMode()}
        }
    }


    private fun initSingle(mode: Int){
        flContent.visibility = View.VISIBLE
        // Skips adding when a detail fragment already exists among the children, so running init
        // again does not stack a second copy.
        if(findChildFragment(SLEvaluateDetailFragment::class.java) == null){
            loadRootFragment(R.id.flContent, SLEvaluateDetailFragment.newInstance(mode))
        }
    }
    /**
     * Tabs are added as 申论 then 行测, and the pager pages are modes 1 then 0. Both lists must keep
     * the same order so each tab shows its own report.
     */
    fun initAllMode(){
        tv_common_context.text = "学习报告"
        llSlXc.visibility = View.VISIBLE
        tabEvaluate.setHasIndicator(true)
        tabEvaluate.setIndicatorPosition(false)
        tabEvaluate.setIndicatorWidthAdjustContent(false)
        // fixed tab mode
        tabEvaluate.setMode(1)
        ViewUtil.setCommonTab(_mActivity,tabEvaluate)
        tabEvaluate.addTab(QMUITabSegment.Tab("申论", true))
        tabEvaluate.addTab(QMUITabSegment.Tab("行测", true))
        //初始化ViewPager的内容
        vpEvaluate.adapter = VPAdapter(childFragmentManager, arrayListOf(
                SLEvaluateDetailFragment.newInstance(1),
                SLEvaluateDetailFragment.newInstance(0)
        ))
        //将ViewPager关联到TabSegment
        tabEvaluate.setupWithViewPager(vpEvaluate, false)
    }

    override fun initView(): Int = R.layout.activity_slevaluate_detail

    /**
     * Nothing is loaded here, because the content lives in the child fragments.
     */
    override fun getData() {

    }

    /**
     * No presenter, as this fragment only arranges child fragments.
     */
    override fun obtainPresenter(): IPresenter? = null
}
