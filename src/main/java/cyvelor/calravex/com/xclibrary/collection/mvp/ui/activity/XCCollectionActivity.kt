/*
 * Shows a three-tab favourites screen, a ViewPager holding two XCCollectionFragment pages and one
 * SLCollectionFragment, and runs a shared edit bar over whichever page is visible. The activity
 * and its pages talk over EventBus. It posts XCEditA2FEvent with the current page index and an
 * action code, and receives XCEditF2AEvent with that page's total and selected counts, which drive
 * the edit, delete and select-all controls. Whether edit mode is on is kept only in the tvEdit
 * label text, which touchEdit flips between "编辑" and "取消" and the back handler reads. Area and
 * year lists come from the presenter and feed XCZhenTiPop, whose choice comes back as
 * XCZhenTiP2AEvent.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.qualatec.commonlibrary.widget.TextBoldView
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.BigTitleActivity

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.XCEditA2FEvent
import cyvelor.calravex.com.xclibrary.collection.XCEditF2AEvent
import cyvelor.calravex.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment.SLCollectionFragment
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment.XCCollectionFragment
import cyvelor.calravex.com.xclibrary.widget.radar.ShadowLayout
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import cyvelor.calravex.com.xclibrary.zhenti.pop.XCZhenTiPop

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCCollectionActivity : BigTitleActivity<XCCollectionPresenter>() {
    /**
     * Null until getContentView assigns it; the click handlers and the XCEditF2AEvent handler
     * dereference it with !!, so they depend on it having been set.
     */
    var vpCollection: ViewPager? = null

    //========================试题=====================
    var areaList: MutableList<String> = mutableListOf()
    /**
     * Filled once by the presenter callback below and handed with areaList to XCZhenTiPop; the
     * popup opens only when areaList is non-empty.
     */
    var yearList: MutableList<String> = mutableListOf()
    /**
     * 地区
     */
    var area: String = ""
    /**
     * 年份
     */
    var year: String = ""
    /**
     * 三个tab全部数量：文章、行测、申论
     */
    var allSize: Array<Int> = arrayOf(0, 0, 0)
    override fun setViewID(): Int {
        return R.layout.activity_xccollection
    }

    override fun getContentView(view: View) {
        var tabCollection: QMUITabSegment = view.findViewById(R.id.tabCollection)
        vpCollection = view.findViewById(R.id.vpCollection)


        tabCollection.mode = 0
        tabCollection.addTab(QMUITabSegment.Tab("文章", true, true))
        tabCollection.addTab(QMUITabSegment.Tab("行测题目", true, true))
        tabCollection.addTab(QMUITabSegment.Tab("申论题目", true, true))
        tabCollection.setDefaultNormalColor(Color.parseColor("#666666"))
        tabCollection.setDefaultSelectedColor(Color.parseColor("#262626"))
        tabCollection.setIndicatorDrawable(resources.getDrawable(com.qualatec.commonlibrary.R.drawable.tab_common_red_indicator))
        // List order fixes the page index used everywhere else: 0 and 1 are XCCollectionFragment
        // built with that index, 2 is SLCollectionFragment; allSize and the event's current field
        // use the same indices.
        val fragments: MutableList<Fragment> = ArrayList()

        //显示相应数量的tab
        for (i in 0..1) {
            fragments.add(XCCollectionFragment.newInstance(i))
        }
        fragments.add(SLCollectionFragment())
        var vpAdapter = VPAdapter(supportFragmentManager, fragments)
        vpCollection?.adapter = vpAdapter
        // A limit equal to the page count (3) keeps every page created while tabs are switched.
        vpCollection?.offscreenPageLimit = fragments.size
        tabCollection.setupWithViewPager(vpCollection, false)
        vpCollection?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Any page change leaves edit mode: it hides the edit bar and posts code 3 for the
            // newly current page. The tvEdit label is "编辑" on page 0 and "筛选" on page 2, whose
            // essay subjects the area and year filter applies to; on page 1 the button is hidden.
            override fun onPageSelected(position: Int) {
                findViewById<ShadowLayout>(R.id.llEdit).visibility = View.GONE
                EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 3))
                if (position == 0) {
                    // Uses the cached total for page 0, which only XCEditF2AEvent writes; it
                    // starts at 0, so the button stays disabled until page 0 reports a non-zero
                    // total.
                    findViewById<TextView>(R.id.tvEdit).isEnabled = allSize[position] != 0
                    findViewById<TextView>(R.id.tvEdit).text = "编辑"
                    findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
                } else if (position == 2) {
                    findViewById<TextView>(R.id.tvEdit).isEnabled = true
                    findViewById<TextView>(R.id.tvEdit).text = "筛选"
                    findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Fetched only while the list is empty. The callback replaces the contents and assumes the
        // result is a List<String>.
        if (areaList.size <= 0) {
            mPresenter.getAreas(object : JCallBack {
                override fun baseCall(any: Any?) {
                    areaList.clear()
                    areaList.addAll(any as List<String>)
                }
            })
        }
        if (yearList.size <= 0) {
            mPresenter.getYears(object : JCallBack {
                override fun baseCall(any: Any?) {
                    yearList.clear()
                    yearList.addAll(any as List<String>)
                }
            })
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        var toolbar = findViewById<Toolbar>(R.id.detail_toolbar)
        toolbar.setTitle("我的收藏")
        findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvEdit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // On page 0 the button toggles edit mode; on any other page it opens the area and
                // year filter instead.
                if (vpCollection != null && vpCollection!!.currentItem == 0) {
                    touchEdit()
                } else {
                    //弹出选择地区和年份的条件框
                    if (areaList.size > 0) {
                        // Passes the current area and year so the popup starts from the last
                        // choice, which getXCZhenTiP2AEvent stores.
                        XCZhenTiPop(this@XCCollectionActivity, areaList, yearList, area, year)
                                .showPopupWindow(findViewById<Toolbar>(R.id.detail_toolbar))
                    }
                }

            }
        })
        //编辑中的删除项
        findViewById<TextBoldView>(R.id.tvDeleteCheck).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The delete button is reachable only while editing, so touchEdit here leaves edit
                // mode and posts code 3 before code 4 is posted for the same page.
                touchEdit()
                EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 4))


            }
        })
        //全选-反选
        findViewById<TextBoldView>(R.id.tvAllCheck).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The button's own label is the state: "全选" posts code 1 and switches to "取消全选",
                // and anything else posts code 2 and switches back.
                if (findViewById<TextBoldView>(R.id.tvAllCheck).text.toString() == "全选") {
                    EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 1))
                    findViewById<TextBoldView>(R.id.tvAllCheck).text = "取消全选"
                } else {
                    EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 2))
                    findViewById<TextBoldView>(R.id.tvAllCheck).text = "全选"
                }
            }
        })
    }

    override fun getData() {
    }

    override fun onBackPressedSupport() {
        // While editing, back leaves edit mode instead of closing the screen.
        if ("取消" == findViewById<TextView>(R.id.tvEdit).text.toString()) {
            touchEdit()
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Toggles on the tvEdit label. "编辑" turns it into "取消", shows the bar and posts code 0; any
     * other text restores "编辑", hides the bar and posts code 3.
     */
    fun touchEdit() {
        if (findViewById<TextView>(R.id.tvEdit).text.toString() == "编辑") {
            findViewById<TextView>(R.id.tvEdit).text = "取消"
            findViewById<ShadowLayout>(R.id.llEdit).visibility = View.VISIBLE
            EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 0))
        } else {
            findViewById<TextView>(R.id.tvEdit).text = "编辑"
            findViewById<ShadowLayout>(R.id.llEdit).visibility = View.GONE
            EventBus.getDefault().post(XCEditA2FEvent(vpCollection!!.currentItem, 3))
        }
    }

    @Subscribe
    fun getXCZhenTiP2AEvent(e: XCZhenTiP2AEvent) {
        // A choice of "全部" is stored as an empty string, the same as the initial value; any other
        // value is kept as given.
        area = if ("全部" == e.area) "" else e.area
        year = if ("全部" == e.year) "" else e.year
    }

    @Subscribe
    fun XCEditF2AEvent(e: XCEditF2AEvent) {
        // Only reports from the visible page are used, so a background page can't overwrite the
        // shared controls or another page's total.
        if (vpCollection!!.currentItem != e.current) {
            return
        }
        if (vpCollection!!.currentItem == e.current) {
            allSize[e.current] = e.allSize
            findViewById<TextView>(R.id.tvEdit).isEnabled = e.allSize != 0
        }
        // A number of -1 updates only the total and leaves the delete and select-all controls
        // alone. For example, with allSize 3: number 0 gives a disabled "删除", 2 gives an enabled
        // "删除 (2)" with "全选", and 3 gives "删除 (3)" with "取消全选".
        if (e.number != -1) {
            if (e.number == 0) {
                findViewById<TextBoldView>(R.id.tvDeleteCheck).text = "删除"
                findViewById<TextBoldView>(R.id.tvDeleteCheck).isEnabled = false
                findViewById<TextBoldView>(R.id.tvDeleteCheck).setTextColor(Color.parseColor("#FFB0AC"))

            } else {
                findViewById<TextBoldView>(R.id.tvDeleteCheck).text = "删除 (" + e.number + ")"
                findViewById<TextBoldView>(R.id.tvDeleteCheck).isEnabled = true
                findViewById<TextBoldView>(R.id.tvDeleteCheck).setTextColor(Color.parseColor("#F15048"))
            }
            if (e.number == e.allSize) {
                findViewById<TextBoldView>(R.id.tvAllCheck).text = "取消全选"
            } else findViewById<TextBoldView>(R.id.tvAllCheck).text = "全选"
        }
    }

    /**
     * Builds the presenter from the app component found in this context.
     */
    override fun obtainPresenter(): XCCollectionPresenter? {
        return XCCollectionPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Starts the screen with no extras; all of its state is built inside the activity.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCCollectionActivity::class.java))
        }
    }
}
