/*
 * Lists exam skill articles for a category id, with pull-to-refresh and load-more. Refresh sets
 * lastId to null and load-more sets it to the last item's articleId, then both call
 * onLazyInitView. That method passes typeId, the cursor, the refresh layout and the adapter to the
 * presenter. The fragment itself has no result callback, so whatever updates the list and the
 * refresh state happens on the presenter's side.
 */
package cyvelor.calravex.com.xclibrary.skill.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JFragment
import com.calravex.cyvelor.dratezo.skill.adapter.ExamSkillsAdapter
import com.calravex.cyvelor.dratezo.skill.mvp.presenter.ExamSkillsPresenter

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

class XCExamSkillsFragment : JFragment<ExamSkillsPresenter>(){

    companion object {
        /**
         * typeId may be null and is stored under "xc_type". The typeId getter requires these
         * arguments to exist.
         */
        fun newInstance(typeId: String?): XCExamSkillsFragment {
            val args: Bundle = Bundle()
            val fragment: XCExamSkillsFragment = XCExamSkillsFragment()
            args.putString("xc_type", typeId)
            fragment.setArguments(args)
            return fragment
        }
    }

    private val typeId:String?
        get() {
           val bundle:Bundle = arguments!!
            return  bundle.getString("xc_type")
        }

    var mExamSkillsAdapter:ExamSkillsAdapter = ExamSkillsAdapter()
    /**
     * Paging cursor as an articleId string, where null asks for the first page.
     */
    var lastId:String? =null

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    override fun obtainPresenter(): ExamSkillsPresenter? {
        return ExamSkillsPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun init(savedInstanceState: Bundle?) {
        //嵌入载图
        initStatusLayout(view!!.findViewById(R.id.smRL), object : JCallBack {
            override fun baseCall(t: Any?) {
                onLazyInitView(null)
            }
        })
        //刷新设置
        view!!.findViewById<SmartRefreshLayout>(R.id.smRL)
                .setEnableLoadMore(true)
                .setOnRefreshListener {
                    lastId =null
                    onLazyInitView(null)
                }
                .setOnLoadMoreListener {
                    // The cursor for the next page is the articleId of the last item currently in
                    // the adapter.
                    lastId =  mExamSkillsAdapter.data[mExamSkillsAdapter.data.size-1].articleId
                    onLazyInitView(null)
                }

        //列表
        view!!.findViewById<RecyclerView>(R.id.rvCommon).isNestedScrollingEnabled = true

        ViewUtil.setRecycler(_mActivity, view!!.findViewById(R.id.rvCommon))
        view!!.findViewById<RecyclerView>(R.id.rvCommon).adapter = mExamSkillsAdapter

    }

    override fun getData() {
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // Besides the query values, the presenter receives the refresh layout and the adapter,
        // because this fragment implements no view callback through which results could reach
        // them.
        mPresenter.getXCArticleList(typeId, lastId ,view!!.findViewById<SmartRefreshLayout>(R.id.smRL),mExamSkillsAdapter,this)

    }
}
