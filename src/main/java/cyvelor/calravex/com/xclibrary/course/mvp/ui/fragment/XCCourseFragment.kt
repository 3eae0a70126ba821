/*
 * Builds a tabbed course screen for one mode. On lazy initialisation it requests the title list
 * for that mode, and success turns each title into a tab plus an XCCourseListFragment page. The
 * mode travels from newInstance through the arguments, and the mode getter passes it on to every
 * child page. Tabs and pages come from the same loop, so tab i always matches page i. A status
 * layout retry reruns onLazyInitView to fetch the titles again.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_xccourse.*

import me.jessyan.art.utils.ArtUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.XCCourse
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseTitleEntity
import cyvelor.calravex.com.xclibrary.course.mvp.presenter.XCCoursePresenter
import cyvelor.calravex.com.xclibrary.friend.base.FriendTitleView2

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCCourseFragment:JFragment<XCCoursePresenter>() ,XCCourse.Title{

    override fun getData() {

    }

    /**
     * Each reply rebuilds the pager adapter and the navigator from scratch, so a second reply
     * replaces the tabs instead of adding to them. For example, titles A, B and C give three pages
     * in that order.
     */
    override fun success(data: List<XCCourseTitleEntity>) {
        val fragmentList= arrayListOf<Fragment>()
        val titleList=arrayListOf<String>()

        for (title in data){
            titleList.add(title.classify_name)
            // Each child page gets this fragment's mode as its type and the title's sysId as its
            // id.
            fragmentList.add(XCCourseListFragment.newInstance(mode,title.sysId))
        }
        // childFragmentManager nests the pages inside this fragment rather than the activity.
        vpCourse.adapter=VPAdapter(childFragmentManager,fragmentList)
        // The limit equals the page count, so every page already built stays alive while switching
        // tabs. With five titles, all five pages are kept.
        vpCourse.offscreenPageLimit=fragmentList.size

        val commonNavigator = CommonNavigator(_mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = FriendTitleView2(context, 15f, 15f)
                titleView.let {
                    it.text = titleList[index]
                    it.selectedColor = Color.parseColor("#F15048")
                    it.normalColor = Color.parseColor("#999999")
                    // Clicking the title at index 2 moves the pager to page 2.
                    it.setOnClickListener(View.OnClickListener { vpCourse.setCurrentItem(index) })
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator, so only the selected and normal title colours
                // show the current tab.
                return null
            }

        }
        tabCourse.setNavigator(commonNavigator)
        // The binding forwards the pager's scroll and selection events to the strip, so a swipe
        // updates the highlighted title.
        ViewPagerHelper.bind(tabCourse, vpCourse)

    }

    /**
     * The value is re-read from the arguments on every access. A missing "xc_mode" yields an empty
     * string, which goes both to the title request and to each child page.
     */
    private val mode:String
        get() = arguments!!.getString("xc_mode")?:""

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The titles are requested here rather than in init, so they load only when lazy
        // initialisation runs.
        mPresenter.getCourseTitleList(mode,this)
    }

    override fun obtainPresenter(): XCCoursePresenter? {
        return XCCoursePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun initView(): Int {
        return R.layout.fragment_xccourse
    }

    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(flContent,object :JCallBack{
            override fun baseCall(t: Any?) {
                onLazyInitView(null)
            }
        })
    }

    companion object {
        fun newInstance(mode:String):XCCourseFragment{
            val courseFragment = XCCourseFragment()
            val mBundle=Bundle().apply {
                putString("xc_mode",mode)
            }
            courseFragment.arguments=mBundle
            return courseFragment
        }
    }
}
