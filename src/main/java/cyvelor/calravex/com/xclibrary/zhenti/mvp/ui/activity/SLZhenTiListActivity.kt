/*
 * Shows a paged list of past exam papers that can be filtered by area and year. A pull-to-refresh
 * or a filter event resets the paging state through initPost and then calls getData. A load-more
 * keeps paging from the last loaded paperId. getData also fetches the area and year choices once,
 * and XCZhenTiPop needs them before it can open. The choice made in that popup comes back as an
 * XCZhenTiP2AEvent.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import razerdp.basepopup.BasePopupWindow

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiPresenter
import cyvelor.calravex.com.xclibrary.zhenti.pop.XCZhenTiPop

import dratezo.com.jlibrary.call.JCallBack

class SLZhenTiListActivity : JActivity<XCZhenTiPresenter>() {

    var isLoad: Boolean = false
    var lastId: Long? = null

    var areaList: MutableList<String>  = mutableListOf()
    var yearList: MutableList<String>  = mutableListOf()

    var area = ""
    var year = ""

    var mXCZhenTiAdapter = XCZhenTiAdapter()


    override fun init(savedInstanceState: Bundle?) {


        setCommonTitle(View.OnClickListener {
            var pop:XCZhenTiPop? = null
            // If no areas or no years have been loaded yet, the tap reloads the first page with
            // getData, which also retries the area and year requests, instead of opening the popup.
            if(areaList?.size ?: 0 <= 0 || yearList?.size ?: 0 <= 0){
                initPost()
                getData()
            }else{
                // The title arrow points up while the popup is shown, and the dismiss listener
                // turns it back down.
                setCommonTitle (null, "", "",  R.mipmap.xc_icon_arrow_up_black)

                pop = XCZhenTiPop(this, areaList,yearList, area,year)
                pop.showPopupWindow(findViewById(R.id.viewTitle))
                pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        setCommonTitle (null, "", "",  R.mipmap.xc_icon_arrow_down_black)

                    }
                })
            }


        }, "历年真题","筛选",  R.mipmap.xc_icon_arrow_down_black)

        mXCZhenTiAdapter.setOnItemClickListener { adapter, view, i ->
            if((mXCZhenTiAdapter?.data?.size ?: 0)> i){
                goDetail(i)
            }
        }

        ViewUtil.setRecycler(this, findViewById(R.id.rvZhenTi))

        with(findViewById<RecyclerView>(R.id.rvZhenTi)){
            adapter = mXCZhenTiAdapter
        }


        // A refresh starts again from the first page with the current filters.
        findViewById<SmartRefreshLayout>(R.id.srlZhenTi).setOnRefreshListener {
            initPost()
            getData()
        }

        findViewById<SmartRefreshLayout>(R.id.srlZhenTi).setEnableLoadMore(true)

        findViewById<SmartRefreshLayout>(R.id.srlZhenTi).setOnLoadMoreListener {
            isLoad = true
            // The last item's paperId becomes the cursor: with 20 papers shown, the 20th paperId
            // is sent as lastId. If the list is empty, lastId keeps its previous value.
            if((mXCZhenTiAdapter?.data?.size ?: 0) > 0){
                lastId = mXCZhenTiAdapter?.data?.get((mXCZhenTiAdapter?.data?.size ?: 0) -1)?.paperId
            }
            getData()
        }

        initStatusLayout(findViewById(R.id.srlZhenTi))
    }

    @CheckLogin
    fun goDetail(position:Int){
        // Opens the paper at this position by its paperId, with the mode argument 1.
        StartUtil.goSLZhenTi(this, mXCZhenTiAdapter.data[position].paperId, 1)
    }

    @Subscribe
    fun getXCZhenTiP2AEvent(event: XCZhenTiP2AEvent){
        // Both a 全部 choice and a null value are stored as an empty string. The list then restarts
        // from the first page.
        this.area = if("全部" == event?.area) "" else event.area ?: ""
        this.year = if("全部" == event?.year) "" else event.year ?: ""
        initPost()
        getData()
    }

    override fun getData() {
        mPresenter.slZhenTi(
            area,
            year,
            lastId, isLoad, findViewById(R.id.srlZhenTi), this);
        // The area and year lists are requested only while they are empty, so later refreshes
        // reuse them. Each callback replaces the list contents with the result, which it casts to
        // List<String>.
        if(areaList?.size ?: 0 <= 0){
            mPresenter.getAreas (object : JCallBack {
                override fun baseCall(o: Any?) {
                    areaList?.clear()
                    areaList?.addAll((o as List<String>))
                }
            })
        }
        if(yearList?.size ?: 0 <= 0){
            mPresenter.getYears (object : JCallBack {
                override fun baseCall(o: Any?) {
                    yearList?.clear()
                    yearList?.addAll((o as List<String>))
                }
            })
        }
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return  R.layout.activity_xczhen_ti
    }



    override fun obtainPresenter(): XCZhenTiPresenter? {
        // The presenter gets this activity's adapter instance, which is the same one that the
        // load-more handler reads paperIds from.
        var presenter = XCZhenTiPresenter(
            ArtUtils.obtainAppComponentFromContext(this),
            mXCZhenTiAdapter, this)
        return presenter
    }

    fun initPost(){
        // This must run before each fresh load, or a lastId left over from load-more would skip
        // the first page.
        isLoad = false
        lastId = null
    }

    override fun useEventBus(): Boolean {
        // The getXCZhenTiP2AEvent subscriber depends on this returning true.
        return true
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, SLZhenTiListActivity::class.java))
        }

    }
}
