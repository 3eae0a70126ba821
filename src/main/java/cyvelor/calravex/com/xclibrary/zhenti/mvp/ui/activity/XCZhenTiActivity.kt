/*
 * Shows a paged list of papers that can be filtered by area and year, where both filters default
 * to "全部". XCZhenTiPresenter fills XCZhenTiAdapter and drives the refresh layout. The title
 * button, pull-to-refresh, load-more and a filter event all end in getData, which requests a page
 * using area, year, lastId and isLoad. Any call that should start again from the first page must
 * run initPost before getData. EventBus events feed results back into the list: a filter choice
 * reloads it, and an answer-state change updates the row that was last opened.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xczhen_ti.*

import razerdp.basepopup.BasePopupWindow

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiPresenter
import cyvelor.calravex.com.xclibrary.zhenti.pop.XCZhenTiPop

import dratezo.com.jlibrary.call.JCallBack

class XCZhenTiActivity:JActivity<XCZhenTiPresenter>(){
    /**
     * Both lists stay empty until the presenter callbacks in getData fill them, and an empty
     * list makes the title button fetch data instead of opening the popup.
     */
    var areaList:MutableList<String> = mutableListOf()
    var yearList:MutableList<String> = mutableListOf()
    var area = "全部"
    var year = "全部"
    /**
     * Cursor for load-more, holding the paperId of the last loaded row; null after initPost.
     */
    var lastId:Long?=null
    /**
     * Set to true by load-more and to false by initPost, then passed to zhenTiList together with
     * lastId.
     */
    var isLoad = false
    /**
     * Created with the activity so that obtainPresenter can hand this same adapter to the
     * presenter.
     */
    var mXCZhenTiAdapter=XCZhenTiAdapter()
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCZhenTiActivity::class.java))
        }
    }

    override fun obtainPresenter(): XCZhenTiPresenter? {
        return XCZhenTiPresenter(ArtUtils.obtainAppComponentFromContext(this),mXCZhenTiAdapter,this@XCZhenTiActivity)
    }

    override fun initView(savedInstanceState: Bundle?):Int=R.layout.activity_xczhen_ti

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The popup opens only once areaList and yearList have entries, and otherwise the
                // tap falls through to getData, which asks for the option lists again.
                if(areaList.size>0&&yearList.size>0) {
                    // The arrow points up while the popup is shown, and the dismiss listener turns
                    // it back down.
                    setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_up_black)
                    val mXCZhenTiPop = XCZhenTiPop(this@XCZhenTiActivity,areaList,yearList,area,year)
                    mXCZhenTiPop.showPopupWindow(findViewById(R.id.viewTitle))
                    mXCZhenTiPop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_down_black)
                        }
                    })
                }else{
                    initPost()
                    getData()
                }
            }

        },"历年真题","筛选",R.mipmap.xc_icon_arrow_down_black)
        mXCZhenTiAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Ignores a tap on an index the current data no longer holds.
                if(mXCZhenTiAdapter.data.size>i) {
                    // Remembered so that getXCAnswerStateEvent can update this row later.
                    lastPosition = i
                    goDetail(i)
                }
            }

        })
        ViewUtil.setRecycler(this@XCZhenTiActivity,rvZhenTi)
        rvZhenTi.adapter = mXCZhenTiAdapter
        srlZhenTi.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(p0: RefreshLayout) {
                // Resets the cursor first, so the refresh loads the first page again.
                initPost()
                getData()
            }

        })
        srlZhenTi.setEnableLoadMore(true)
        srlZhenTi.setOnLoadMoreListener(object:OnLoadMoreListener{
            override fun onLoadMore(p0: RefreshLayout) {
                isLoad = true
                // With an empty list, lastId keeps its value, which is null after a refresh.
                if(mXCZhenTiAdapter.data.size>0) {
                    lastId = (mXCZhenTiAdapter.data.get(mXCZhenTiAdapter.data.size - 1) as XCZhenTiEntity).paperId
                }
                getData()
            }

        })
        initStatusLayout(srlZhenTi)
    }

    @CheckLogin
    fun goDetail(position: Int){
        // Casts the tapped row, so position must lie within the adapter data.
        val xczhentientity = (mXCZhenTiAdapter.data.get(position) as XCZhenTiEntity)
        // Papers with status 3 open their report, all others open the detail page
        if(xczhentientity.status==3) {
            XCZhenTiReportActivity.launch(this@XCZhenTiActivity, xczhentientity.paperId, xczhentientity.recordId)
        }else{
            XCZhenTiDetailActivity.launch(this@XCZhenTiActivity, xczhentientity.paperId)
        }
    }

    override fun getData() {
        mPresenter.zhenTiList(area,year,lastId,isLoad,srlZhenTi,this@XCZhenTiActivity)
        // The page request always fires, but each option list is fetched only while it is still
        // empty.
        if(areaList.size<=0){
            mPresenter.getAreas(object:JCallBack{
                override fun baseCall(result: Any?) {
                    areaList.clear()
                    areaList.addAll(result as MutableList<String>)
                }

            })
        }
        if(yearList.size<=0){
            mPresenter.getYears(object:JCallBack{
                override fun baseCall(result: Any?) {
                    yearList.clear()
                    yearList.addAll(result as MutableList<String>)
                }

            })
        }
    }

    fun initPost(){
        isLoad = false
        lastId = null
    }

    /**
     * Applies the area and year chosen in the filter popup, then reloads from the first page.
     */
    @Subscribe
    fun getXCZhenTiP2AEvent(event:XCZhenTiP2AEvent){
        area = event.area
        year = event.year
        initPost()
        getData()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    var lastPosition = -1
    @Subscribe
    fun getXCAnswerStateEvent(event: XCAnswerStateEvent){
        // A value of -1 means no row has been opened yet. Otherwise the row gets the new recordId
        // and status, so a row that now has status 3 opens its report on the next tap.
        if(lastPosition!=-1) {
            var entity = (mXCZhenTiAdapter.data.get(lastPosition) as XCZhenTiEntity)
            entity.recordId = event.record
            entity.status = event.state
            mXCZhenTiAdapter.data.set(lastPosition, entity)
            mXCZhenTiAdapter.notifyDataSetChanged()
        }
    }
}
