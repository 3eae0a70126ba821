/*
 * Shows one page at a time of the user's courses in a pull-to-refresh list, with the course type
 * taken from the fragment arguments. A paging cursor made of nextPage and sort is kept in the
 * fragment. Refresh clears the cursor and load-more sets it from the last loaded row. Both then
 * call onLazyInitView, which passes the type, cursor, refresh layout and fragment to the
 * presenter's getMyCourse. The presenter is built in obtainPresenter with the same adapter that
 * the RecyclerView shows.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mycourse.adapter.MyCourseAdapter
import cyvelor.calravex.com.xclibrary.mycourse.mvp.presenter.MyCoursePresenter

class MyCourseFragment : JFragment<MyCoursePresenter>() {

    companion object {

        /**
         * Stores the type under "xc_type", the key that onLazyInitView reads back, so the fragment
         * should be created through this method.
         */
        fun newInstance(type: Int): MyCourseFragment {
            return MyCourseFragment().apply {
                arguments = Bundle().apply {
                    putInt("xc_type", type)
                }
            }
        }

    }

    /**
     * The cursor sent with each request; null together with sort 0 asks for the first page.
     */
    var nextPage: String? = null
    var sort = 0

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    override fun init(savedInstanceState: Bundle?) {
        // The status layout's retry action reloads with whatever cursor is currently set.
        initStatusLayout(requireView().findViewById(R.id.smRL)) {
            onLazyInitView(null)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smRL).setEnableLoadMore(true)
                .setOnRefreshListener {
                    // Clearing the cursor makes the reload start again from the first page.
                    nextPage = null
                    sort = 0
                    onLazyInitView(null)
                }
                .setOnLoadMoreListener {
                    // Continue paging from the last loaded course
                    mMyCourseAdapter.data[mMyCourseAdapter.data.size - 1].run {
                        // The last row's packageId and sort become the cursor, so the next request
                        // continues after that row.
                        this@MyCourseFragment.nextPage = this.packageId
                        this@MyCourseFragment.sort = this.sort
                    }
                    onLazyInitView(null)
                }
        requireView().findViewById<RecyclerView>(R.id.rvCommon).run {
            isNestedScrollingEnabled = true
        }
        ViewUtil.setRecycler(_mActivity as Context, requireView().findViewById(R.id.rvCommon))
        requireView().findViewById<RecyclerView>(R.id.rvCommon).adapter = mMyCourseAdapter

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Throws if the fragment was created without arguments, as happens when newInstance is not
        // used.
        mPresenter.getMyCourse((arguments ?: throw NullPointerException())
                .getInt("xc_type"), nextPage, sort, requireView().findViewById(R.id.smRL), this@MyCourseFragment)
    }

    override fun getData() {

    }


    override fun obtainPresenter() = MyCoursePresenter(
            ArtUtils.obtainAppComponentFromContext(activity as Context),
            mMyCourseAdapter
    )

    /**
     * Set up when the fragment is constructed, so it already exists when obtainPresenter hands it
     * to the presenter.
     */
    var mMyCourseAdapter: MyCourseAdapter = MyCourseAdapter()

}
