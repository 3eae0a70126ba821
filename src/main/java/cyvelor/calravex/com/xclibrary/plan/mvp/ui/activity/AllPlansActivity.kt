/*
 * Shows a two-tab pager of plan lists, choosing the fragment kind and title from the integer extra
 * passed through launch. init reads that extra, builds the pager adapter for it, then configures
 * the tab bar and binds it to the pager. The layout comes from initView, and no presenter is
 * supplied.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_my_course.*

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.fragment.AllPlansFragment
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.fragment.ChoicePlansFragment
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.fragment.MyPlansFragment

import dratezo.com.jlibrary.adapter.VPAdapter

class AllPlansActivity : JActivity<IPresenter>() {
    companion object{
        /**
         * The type is stored under "xc_type", and getType reads it back with a default of 0, so an
         * intent without the extra takes the type 0 branch.
         */
        fun launch(activity: Activity,type:Int){
            val intent=Intent(activity, AllPlansActivity::class.java)
            intent.putExtra("xc_type",type)
            activity.startActivity(intent)
        }
    }

    private fun getType():Int{
        return intent.getIntExtra("xc_type",0)
    }
    override fun init(savedInstanceState: Bundle?) {
        // A type outside 0 to 2 matches no branch, which leaves the title unset and the pager with
        // no adapter.
        if(getType()==0) {
            setCommonTitle("全部计划", "")
            vpCourse.adapter=VPAdapter(supportFragmentManager, arrayListOf(AllPlansFragment.newInstance(1),AllPlansFragment.newInstance(0)))
        }else if(getType()==1){
            setCommonTitle("精选计划", "")
            vpCourse.adapter=VPAdapter(supportFragmentManager, arrayListOf(ChoicePlansFragment.newInstance(1),ChoicePlansFragment.newInstance(0)))
        }else if(getType()==2){
            // For type 2, the title-bar action opens another instance of this activity with type
            // 0.
            setCommonTitle({
                launch(this,0)
            },"我的计划", "", R.mipmap.sl_icon_add_plan)
            vpCourse.adapter=VPAdapter(supportFragmentManager, arrayListOf(MyPlansFragment.newInstance(1), MyPlansFragment.newInstance(0)))
        }

        tabCourse.setHasIndicator(true)
        tabCourse.setIndicatorPosition(false)
        tabCourse.setIndicatorWidthAdjustContent(false)
        tabCourse.mode=1
        ViewUtil.setCommonTab(this,tabCourse)
        tabCourse.addTab(QMUITabSegment.Tab("申论",true))
        tabCourse.addTab(QMUITabSegment.Tab("行测",true))
        // With only two pages, a limit of 2 keeps both fragments alive when they are off screen.
        vpCourse.offscreenPageLimit=2
        // The two tabs are added before binding, so the first tab drives the fragment built with 1
        // and the second drives the one built with 0.
        tabCourse.setupWithViewPager(vpCourse,false)
    }

    override fun initView(savedInstanceState: Bundle?):Int {
        return R.layout.activity_my_course
    }

    override fun getData() {
    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

}
