/*
 * Shows a paged list of XCZhenTiEntity items, filtered by area and year-month, on a refreshable
 * RecyclerView. getData asks the presenter for the area and year filter lists and for the current
 * page. The filter popup opens only after the area names have loaded. A chosen filter comes back
 * as an XCZhenTiP2AEvent, which resets paging and fetches again. Tapping an item opens its report
 * or detail page. The XCAnswerStateEvent from those pages then updates the tapped row in place.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xczhen_ti.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import razerdp.basepopup.BasePopupWindow

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.CPAreaEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsPostBean
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsPresenter
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import cyvelor.calravex.com.xclibrary.zhenti.pop.XCZhenTiPop

import dratezo.com.jlibrary.call.JCallBack

/**
 * 各地时政列表
 */
class CurrentPoliticsActivity : JActivity<CurrentPoliticsPresenter>() {
    /**
     * Passed to getShiZheng with lastId. Load-more sets it to true and initPost clears it.
     */
    var isLoad = false
    /**
     * Holds the paperId of the last listed item for load-more; null asks for the first page.
     */
    private var lastId: Long? = null
    /**
     * Holds the selected area's dictValue, not its display name; an empty string means no area
     * filter.
     */
    private var area: String = ""
    private var belongYearMonth: String = ""
    /**
     * Index of the item last opened, or -1 before any tap; getXCAnswerStateEvent uses it to find
     * the row to update.
     */
    var lastPosition: Int = -1
    /**
     * Area dictionary entries behind getArea2Value and getValue2Area, which map between dictName
     * and dictValue.
     */
    var mData: MutableList<CPAreaEntity> = ArrayList()
    /**
     * Display names for the popup: "全部" first, then each dictName in mData order.
     */
    var areaList: MutableList<String> = ArrayList()
    var yearList: MutableList<String> = ArrayList()
    var mXCZhenTiAdapter = XCZhenTiAdapter()

    companion object {
        fun launch(activity: Activity) {
            var intent = Intent(activity, CurrentPoliticsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xczhen_ti
    }

    override fun obtainPresenter(): CurrentPoliticsPresenter? {
        // The presenter gets the same adapter instance the RecyclerView shows.
        return CurrentPoliticsPresenter(ArtUtils.obtainAppComponentFromContext(this), mXCZhenTiAdapter)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle(View.OnClickListener {
            // Until the area names have arrived, a title click calls getData again, which
            // re-requests the filter lists.
            if (areaList.size > 0 && yearList.size >= 0) {
                setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_up_black)
                // The popup is preselected with the current area's display name, so an empty area
                // value gives an empty name.
                var pop = XCZhenTiPop(this, areaList, yearList, getValue2Area(area), belongYearMonth)
                pop!!.showPopupWindow(viewTitle)
                pop!!.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
                    override fun onDismiss() {
                        setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_down_black)
                    }
                })
            } else {
                getData()
            }
        }, "各省时政", "筛选", R.mipmap.xc_icon_arrow_down_black)

        mXCZhenTiAdapter!!.setOnItemClickListener { adapter, view, i ->
            if(mXCZhenTiAdapter!!.data.size>i) {
                lastPosition = i
                goDetail(i)
            }
        }
        ViewUtil.setRecycler(this, rvZhenTi)
        rvZhenTi!!.adapter = mXCZhenTiAdapter//配置适配器
        srlZhenTi!!.setOnRefreshListener {
            // Refresh clears paging first, so the request is for the first page.
            initPost()
            getData()
        }
        srlZhenTi!!.setEnableLoadMore(true)
        srlZhenTi!!.setOnLoadMoreListener {
            isLoad = true
            // If the list is empty, lastId keeps its previous value.
            if (mXCZhenTiAdapter!!.data.size > 0) {
                lastId = (mXCZhenTiAdapter!!.data[mXCZhenTiAdapter!!.data.size - 1] as XCZhenTiEntity).paperId
            }
            getData()
        }
        initStatusLayout(srlZhenTi);
    }

    @CheckLogin()
    fun goDetail(position: Int) {
        // Reads the "xc_vip" flag from SPUtil, defaulting to false; when the flag is false, the
        // VipDialog opens instead of any page.
        var vip = SPUtil.get(this, "xc_vip", false) as Boolean
        if (vip) {
            // Status 3 opens the report by recordId; any other status opens the detail by paperId.
            if((mXCZhenTiAdapter!!.data[position] as XCZhenTiEntity).status==3){
                CurrentPoliticsReportActivity.launch(this, (mXCZhenTiAdapter!!.data[position] as XCZhenTiEntity).recordId)
            }else{
                CurrentPoliticsDetailActivity.launch(this, (mXCZhenTiAdapter!!.data[position] as XCZhenTiEntity).paperId)
            }
        } else {
            var mXCZhenTiP2AVipDialog = VipDialog(this, 2)
            mXCZhenTiP2AVipDialog.show()
        }
    }

    @Subscribe
    fun getXCAnswerStateEvent(event: XCAnswerStateEvent) {
        if (lastPosition != -1) {
            // Writes the event's state and record onto the last tapped entity and redraws the
            // list, so its next tap follows the new status.
            var entity = mXCZhenTiAdapter!!.data[lastPosition] as XCZhenTiEntity
            entity.status = event.state
            entity.recordId = event.record
            mXCZhenTiAdapter!!.data.set(lastPosition, entity)
            mXCZhenTiAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getData() {
        // Each filter list is requested only while it is empty; the page request below is sent on
        // every call.
        if (areaList.size <= 0) {
            mPresenter!!.getArea(object : JCallBack {
                override fun baseCall(obj: Any?) {
                    // mData is replaced by the response, and areaList is rebuilt from all of mData.
                    mData.clear()
                    mData.addAll(obj as List<CPAreaEntity>)
                    areaList.clear()
                    areaList.add("全部")
                    for (entity in mData) areaList.add(entity.dictName)
                }
            })
        }

        if (yearList.size <= 0) {
            mPresenter!!.getYears(object : JCallBack {
                override fun baseCall(obj: Any?) {
                    yearList.clear()
                    yearList.addAll(obj as List<String>)
                }
            })
        }
        var bean = CurrentPoliticsPostBean()
        bean.area = area
        bean.belongYearMonth = belongYearMonth
        bean.lastId = lastId
        mPresenter!!.getShiZheng(bean, isLoad, srlZhenTi, this)
    }

    fun initPost() {
        isLoad = false
        lastId = null
    }

    @Subscribe
    fun getXCZhenTiP2AEvent(event: XCZhenTiP2AEvent) {
        // "全部" clears the filter to an empty string; any other name goes through getArea2Value,
        // which gives an empty string when no dictName matches.
        area = if ("全部" == event.area) "" else getArea2Value(event.area)
        belongYearMonth =if ("全部" == event.year)  "" else event.year
        // A new filter resets paging so the first page of filtered results replaces the list.
        initPost()
        getData()
    }

    /**
     * Linear search over mData; the first matching dictName wins.
     */
    fun getArea2Value(city: String): String {
        for (entity in mData) {
            if (city == entity.dictName) return entity.dictValue
        }
        return ""
    }

    fun getValue2Area(value: String): String {
        for (entity in mData) {
            if (value == entity.dictValue) return entity.dictName
        }
        return ""
    }
}
