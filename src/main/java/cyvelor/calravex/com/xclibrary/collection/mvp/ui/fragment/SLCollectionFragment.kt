/*
 * Shows the user's collected subjects in a pull-to-refresh list, where tapping an item opens it
 * and a two-step callback deletes it. Refresh and load-more both set paging state and then call
 * onLazyInitView, which asks the presenter for subjects filtered by area and year and starting
 * after lastId. The presenter answers through subjectSuccess, onError and deleteSuccess. To
 * delete, baseCall must first get an Int position and then the string "delete", which sends the
 * request for the item at that position.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JFragment
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.adapter.SLSubjectCollectionAdapter
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.XCCollectionView
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import dratezo.com.jlibrary.call.JCallBack

class SLCollectionFragment : JFragment<XCCollectionPresenter>(), JCallBack, XCCollectionView.SL {

    override fun initView(): Int {

        return R.layout.fragment_xccollection

    }

    override fun obtainPresenter(): XCCollectionPresenter? {

        val component = ArtUtils.obtainAppComponentFromContext(_mActivity)

        return XCCollectionPresenter(component)

    }

    /**
     * When true, the next subjectSuccess appends the page; when false, it replaces the whole list.
     */
    var isLoad = false//判断在加载还是刷新

    /**
     * Null asks for the first page; otherwise it holds the id of the last shown item, which marks
     * where the next page starts.
     */
    var lastId: Long? = null

    var area = ""

    var year = ""

    override fun init(savedInstanceState: Bundle?) {

        view!!.findViewById<SmartRefreshLayout>(R.id.srLayout).setEnableLoadMore(true).setOnLoadMoreListener { _ ->
            isLoad = true

            // Load-more continues from the id of the item now at the end of the adapter's list.
            lastId = mSLSubjectCollectionAdapter.data[mSLSubjectCollectionAdapter.data.size - 1].id

            onLazyInitView(null)

        }.setOnRefreshListener { _ ->
            isLoad = false

            // Refresh drops the cursor so the request starts again from the first page.
            lastId = null

            onLazyInitView(null)

        }

        // The status layout's retry callback repeats the request with the current paging and
        // filter state.
        initStatusLayout(view!!.findViewById<SmartRefreshLayout>(R.id.srLayout), object : JCallBack {
            override fun baseCall(value: Any?) {

                onLazyInitView(null)

            }
        })

        ViewUtil.setRecycler(_mActivity, view!!.findViewById<RecyclerView>(R.id.rvCollection))

        view!!.findViewById<RecyclerView>(R.id.rvCollection).adapter = mSLSubjectCollectionAdapter

        mSLSubjectCollectionAdapter.setOnItemClickListener { _, _, i ->

            if (mSLSubjectCollectionAdapter.data.size > i) {

                val bean = mSLSubjectCollectionAdapter.data[i]

                // Type "01" opens the ZhenTi screen with mode 1, and any other type opens the
                // special screen, both with the item's essayQuestionId.
                if (bean.type == "01") {
                    StartUtil.goSLZhenTi(_mActivity, bean.essayQuestionId, 1)
                } else {
                    StartUtil.goSLSpecial(_mActivity, bean.essayQuestionId)
                }
            }

        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun getXCZhenTiP2AEvent(event: XCZhenTiP2AEvent) {

        isLoad = false

        lastId = null

        // An event area of "全部" is stored as "", and any other value is kept as given; year is
        // handled the same way below.
        area = if ("全部" == event.area) {
            ""
        } else {
            event.area
        }

        year = if ("全部" == event.year) {
            ""
        } else {
            event.year
        }

        // the list loads in onLazyInitView, as on refresh and retry; getData does nothing here
        onLazyInitView(null)

    }

    override fun getData() {}

    override fun onLazyInitView(savedInstanceState: Bundle?) {

        super.onLazyInitView(savedInstanceState)

        mPresenter.getSLCollection(area, year, lastId, this)

    }

    var mSLSubjectCollectionAdapter = SLSubjectCollectionAdapter(this)

    override fun onError() {

        super.onError()

        ViewUtil.setSmartFinish(view!!.findViewById<SmartRefreshLayout>(R.id.srLayout))

    }

    override fun subjectSuccess(data: List<SLSubjectEntity>) {

        ViewUtil.setSmartFinish(view!!.findViewById<SmartRefreshLayout>(R.id.srLayout))

        if (isLoad) {
            mSLSubjectCollectionAdapter.addData(data)
        } else {
            mSLSubjectCollectionAdapter.setNewData(data)
        }

        // A page shorter than 20 items is treated as the last page, so 12 results turn off further
        // load-more.
        if (data.size < 20) {
            view!!.findViewById<SmartRefreshLayout>(R.id.srLayout).finishLoadMoreWithNoMoreData()
        }

        // The check runs on the adapter's whole list after the merge, so the empty view shows only
        // when nothing is listed at all.
        if (mSLSubjectCollectionAdapter.data.size == 0) {

            mSLSubjectCollectionAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))

        }


    }

    /**
     * -1 means no item has been selected yet, and deleteSuccess removes nothing while it holds
     * that value.
     */
    var lastPosition = -1

    // "delete" removes the item at lastPosition; any other value is the newly selected position
    override fun baseCall(value: Any?) {

        if ("delete" == value) {
            val list = mSLSubjectCollectionAdapter.data

            if (list.size > lastPosition) {
                mPresenter.deleteSubject(list[lastPosition].essayQuestionId, this)
            }

        } else {
            // Any value other than "delete" is cast to Int and kept as the position that a later
            // "delete" will act on.
            lastPosition = value as Int
        }

    }

    override fun deleteSuccess() {

        // The bounds check keeps the removal inside the current list, which may have shrunk since
        // the position was chosen.
        if (lastPosition != -1 && mSLSubjectCollectionAdapter.data.size > lastPosition) {

            mSLSubjectCollectionAdapter.data.remove(mSLSubjectCollectionAdapter.data[lastPosition])

            mSLSubjectCollectionAdapter.notifyDataSetChanged()

        }

        if (mSLSubjectCollectionAdapter.data.size == 0) {

            mSLSubjectCollectionAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))

        }


    }

}
