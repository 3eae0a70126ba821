/*
 * Shows a refreshable, pageable course list for one type and sysId set by newInstance. Every load
 * goes through onLazyInitView: the first lazy init, pull-to-refresh, load-more and status retry.
 * onLazyInitView sends the current nextPage and sort cursor, the adapter and the refresh layout to
 * XCCoursePresenter. Refresh and load-more set the cursor before calling it.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.fragment

import android.os.Bundle

import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.common_smartrefreshlayout.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.adapter.SLCourseAdapter
import cyvelor.calravex.com.xclibrary.course.mvp.presenter.XCCoursePresenter

import dratezo.com.jlibrary.call.JCallBack

/**
 * 视频列表
 */
class XCCourseListFragment:JFragment<XCCoursePresenter>(){

    /**
     * This may be null and is passed on as is, unlike the type, which falls back to an empty
     * string.
     */
    private val sysId:String?
        get() = arguments!!.getString("xc_id")

    var mSLCourseAdapter:SLCourseAdapter= SLCourseAdapter()
    /**
     * Together with sort, this is the cursor sent with each request. An empty string with sort 0
     * asks for the start of the list.
     */
    private var nextPage:String=""
    private var sort:Int=0

    override fun getData() {

    }

    override fun obtainPresenter(): XCCoursePresenter? {
        return XCCoursePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The adapter and smRL are handed over, so filling the list and ending the refresh state
        // are left to the presenter.
        mPresenter.getCourseList(arguments!!.getString("xc_type")?:"",sysId,nextPage,sort,mSLCourseAdapter,smRL,this)
    }

    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(smRL,object : JCallBack {
            override fun baseCall(t: Any?) {
                onLazyInitView(null)
            }
        })
        smRL.setEnableLoadMore(true)
            .setOnRefreshListener {
                // Both cursor fields are reset first. Otherwise the refresh would ask for the page
                // after the last loaded item.
                nextPage=""
                sort=0
                onLazyInitView(null)
            }.setOnLoadMoreListener {
                // next page continues after the last loaded item
                nextPage=mSLCourseAdapter.data[mSLCourseAdapter.data.size-1].packageId
                // For example, if the last item has packageId "p9" and sort 30, the next request
                // sends "p9" and 30.
                sort=mSLCourseAdapter.data[mSLCourseAdapter.data.size-1].sort
                onLazyInitView(null)
            }
        rvCommon.isNestedScrollingEnabled=true
        ViewUtil.setRecycler(_mActivity,rvCommon)
        rvCommon.adapter=mSLCourseAdapter

    }

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    companion object {
        fun newInstance(type:String,sysId:String?):XCCourseListFragment=
            XCCourseListFragment().apply {
                this.arguments=Bundle().apply {
                    putString("xc_type",type)
                    // A null sysId is stored as null and read back as null by the sysId getter.
                    putString("xc_id",sysId)
                }
            }

    }

}
