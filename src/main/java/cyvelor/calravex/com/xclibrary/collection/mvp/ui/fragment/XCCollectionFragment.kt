/*
 * Shows one tab of the user's collections, chosen by the "xc_type" argument: tab 0 lists collected
 * articles with paging, selection and deletion, and tab 1 lists collected exam-question categories
 * built from two presenter replies. Refresh, load-more and status-layout retry all go through
 * onLazyInitView, which calls the presenter, and the replies arrive in ArticleSuccess, XcSuccess
 * and SsSuccess. Edit mode runs over EventBus: the host posts XCEditA2FEvent, and the fragment
 * answers with XCEditF2AEvent carrying the tab, the item count and the selected count. Single
 * deletion is two-step: baseCall first records a position, and a later "delete" call asks the
 * presenter, whose deleteSuccess removes that row.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment
import kotlinx.android.synthetic.main.fragment_xccollection.*
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.XCEditA2FEvent
import cyvelor.calravex.com.xclibrary.collection.XCEditF2AEvent
import cyvelor.calravex.com.xclibrary.collection.adapter.XCCollectionArticleAdapter
import cyvelor.calravex.com.xclibrary.collection.adapter.XCCollectionCxAdapter
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCExamFatherEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCExamSonEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.XCCollectionView
import dratezo.com.jlibrary.call.JCallBack

class XCCollectionFragment : JFragment<XCCollectionPresenter>(), XCCollectionView, JCallBack {
    /**
     * When true, the next ArticleSuccess appends to the list instead of replacing it; load-more
     * sets it and refresh on tab 0 clears it.
     */
    var isLoad = false
    var mXCCollectionCxAdapter: XCCollectionCxAdapter? = null
    val mXCCollectionArticleAdapter = XCCollectionArticleAdapter(this)
    /**
     * Paging cursor passed to getArticleCollect; load-more sets it to the last loaded article's
     * sysId and refresh on tab 0 clears it.
     */
    var nextPage: String? = null

    /**
     * Article index recorded by baseCall with an Int value; it stays -1 until then and is read by
     * the "delete" branch and deleteSuccess.
     */
    var lastPosition = -1
    override fun obtainPresenter(): XCCollectionPresenter? {
        val component: AppComponent = ArtUtils.obtainAppComponentFromContext(activity)
        return XCCollectionPresenter(component)
    }

    companion object {
        /**
         * Stores the tab type under the same "xc_type" key that current reads back.
         */
        fun newInstance(current: Int): XCCollectionFragment {
            val fragment = XCCollectionFragment()
            val args = Bundle()
            args.putInt("xc_type", current)
            fragment.arguments = args
            return fragment
        }


    }

    /**
     * Backing list for the exam adapter, holding father categories that carry their son sub-items.
     */
    var mList: MutableList<MultiItemEntity> = ArrayList()
    /**
     * Counts how many of the two exam replies (XcSuccess, SsSuccess) have arrived; the empty view
     * is shown only when this is 2 and no category was added.
     */
    var number = 0

    // Tab type from the arguments: 0 = collected articles, 1 = collected exam questions
    private val current: Int?
        get() = arguments?.getInt("xc_type")

    /**
     * Intentionally empty; loading is driven by onLazyInitView.
     */
    override fun getData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_xccollection
    }

    override fun init(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(_mActivity, rvCollection)
        srLayout.setOnRefreshListener {
            // Clearing isLoad makes the refreshed reply replace the list rather than append to it.
            if (current == 0) {
                isLoad = false
                nextPage = null
            }
            onLazyInitView(null)
        }
        if (current == 0) {
            srLayout.setEnableLoadMore(true)
            srLayout.setOnLoadMoreListener {
                isLoad = true
                // The cursor for the next page is the sysId of the last article already shown.
                nextPage = mXCCollectionArticleAdapter.data[mXCCollectionArticleAdapter.data.size - 1].sysId
                onLazyInitView(null)
            }
            // Toggles the tapped item, recounts every selection and reports it, e.g. five items
            // with two selected posts (0, 5, 2) so the host can update its edit bar.
            mXCCollectionArticleAdapter.setOnItemChildClickListener { _, _, position ->
                mXCCollectionArticleAdapter.data[position].isSelected = !mXCCollectionArticleAdapter.data[position].isSelected
                var number = 0
                mXCCollectionArticleAdapter.data.forEach {
                    if (it.isSelected) number++
                }
                EventBus.getDefault().post(XCEditF2AEvent(current!!, mXCCollectionArticleAdapter.data.size, number))
                mXCCollectionArticleAdapter.notifyDataSetChanged()

            }
            rvCollection.adapter = mXCCollectionArticleAdapter
        }else{
            // Any tab other than 0 uses the exam adapter over mList and restarts the reply count.
            mXCCollectionCxAdapter = XCCollectionCxAdapter(mList, this)
            number = 0
            rvCollection.adapter = mXCCollectionCxAdapter
        }
        // Retry from the status layout reloads through the same path as refresh.
        initStatusLayout(srLayout, object : JCallBack {
            override fun baseCall(baseA: Any?) {
                onLazyInitView(null)
            }
        })

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        current?.let {
            if (it == 0) {
                mPresenter.getArticleCollect(nextPage, this)
            } else if (it == 1){
                // The list is cleared before both requests so a refresh does not duplicate
                // categories, since both replies only append.
                mXCCollectionCxAdapter?.data?.clear()
                number = 0
                mPresenter.getXCCollect(this)
                mPresenter.getSSCollect(this)
            }
        }

    }

    override fun onError() {
        super.onError()
        ViewUtil.setSmartFinish(srLayout)
    }

    /**
     * Adds one summary category with typeId -1 only when questionNum is positive. If XcSuccess
     * already returned an empty list and this reply has questionNum 0, number reaches 2 with no
     * data and the empty view is shown.
     */
    override fun SsSuccess(data: SSCollectListEntity) {
        ViewUtil.setSmartFinish(srLayout)
        number++
        if (data.questionNum <= 0){
            if (number == 2 && mXCCollectionCxAdapter?.data?.size == 0){
                mXCCollectionCxAdapter?.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))
            }
            return
        }
        val floor: XCExamFatherEntity = XCExamFatherEntity(data.title, -1, data.questionNum)
        mList.add(floor)
        mXCCollectionCxAdapter?.notifyDataSetChanged()
    }

    override fun XcSuccess(data: List<XCCollectListEntity>) {
        number++
        for (entity in data) {
            // One father entry per category, with son entries taken from typeDTOList; a null
            // typeDTOList gives a father with no children.
            val floor: XCExamFatherEntity = XCExamFatherEntity(entity.typeName, entity.typeId, entity.questionIdNum)
            if (entity.typeDTOList != null) {
                for (dtoEntity in entity.typeDTOList) {
                    floor.addSubItem(XCExamSonEntity(dtoEntity.typeName, dtoEntity.typeId, dtoEntity.questionIdNum))
                }
            }
            mList.add(floor)
        }
        mXCCollectionCxAdapter?.notifyDataSetChanged()
        if (number == 2 && mXCCollectionCxAdapter?.data?.size == 0){
            mXCCollectionCxAdapter?.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))
        }
        ViewUtil.setSmartFinish(srLayout)
    }


    /**
     * A shared callback: the string "delete" deletes the article at lastPosition, an Int on tab 0
     * records a position, and a Long on tab 1 is a typeId. A non-negative id opens that exam,
     * while a negative one such as the summary's -1 opens the general exam.
     */
    override fun baseCall(value: Any?) {
        if ("delete" == value) {
            // The bounds check keeps a stale lastPosition from indexing past a list that has since
            // shrunk.
            if (mXCCollectionArticleAdapter.data.size > lastPosition) {
                val relationalType = mXCCollectionArticleAdapter.data[lastPosition].relationalType
                val relationId = mXCCollectionArticleAdapter.data[lastPosition].relationId
                mPresenter.deleteArticle(relationalType, relationId, mXCCollectionArticleAdapter.data[lastPosition].packageId, this)
            }
        } else {
            current?.let {
                if (it == 0) lastPosition = value as Int
                else if (it == 1) {
                    if (value as Long >= 0) mPresenter.goToExam(value as Long, _mActivity)
                    else mPresenter.goToExam(_mActivity)
                }
            }

        }
    }

    override fun ArticleSuccess(data: List<SLArticleListEntity>) {
        ViewUtil.setSmartFinish(srLayout)
        // A page shorter than 20 items means there is nothing more to load, so load-more is
        // switched off.
        if (data.size < 20) srLayout.finishLoadMoreWithNoMoreData()
        if (isLoad) mXCCollectionArticleAdapter.addData(data)
        else mXCCollectionArticleAdapter.setNewData(data)
        if (mXCCollectionArticleAdapter.data.size == 0) mXCCollectionArticleAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))
        // Reports the new item count with -1 in the selected-count slot.
        EventBus.getDefault().post(XCEditF2AEvent(current!!, mXCCollectionArticleAdapter.data.size, -1))

    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Handles only events for this tab: mode 0 opens edit with a 60f footer, 3 closes it, 1
     * selects all and counts them, 2 clears all with count 0, and 4 deletes the selected items.
     */
    @Subscribe
    fun XCEditEvent(event: XCEditA2FEvent) {
        val isChecked = event.current == current
        if (isChecked) {
            var number = 0
            when (event.mode) {
                0 -> {
                    mXCCollectionArticleAdapter.openEdit = true
                    mXCCollectionArticleAdapter.addFooterView(ViewUtil.getFooterView(_mActivity, 60f))
                }
                3 -> {
                    mXCCollectionArticleAdapter.openEdit = false
                    mXCCollectionArticleAdapter.removeAllFooterView()

                }
                1, 2 -> {
                    mXCCollectionArticleAdapter.data.forEach {
                        if (event.mode == 1) {
                            number++
                            it.isSelected = true
                        } else if (event.mode == 2) {
                            it.isSelected = false
                            number = 0
                        }
                    }
                }
                4 -> {
                   // Selected items are gathered during the loop and removed afterwards, so the
                   // list is not changed while it is being iterated.
                   val deleteList:MutableList<SLArticleListEntity> = ArrayList()
                    mXCCollectionArticleAdapter.data.forEach {
                        if (it.isSelected){
                            // Each selected item gets its own delete request with no callback, and
                            // the rows are removed locally without waiting for the replies.
                            mPresenter.deleteArticle(it.relationalType,it.relationId,it.packageId,null)
                            deleteList.add(it)
                        }
                    }
                    mXCCollectionArticleAdapter.data.removeAll(deleteList)
                    mXCCollectionArticleAdapter.openEdit = false
                    mXCCollectionArticleAdapter.removeAllFooterView()
                    if (mXCCollectionArticleAdapter.data.size == 0) mXCCollectionArticleAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))
                }
            }
            // For modes 0, 3 and 4, number stays 0 in the reply.
            mXCCollectionArticleAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(XCEditF2AEvent(current!!, mXCCollectionArticleAdapter.data.size, number))

        }
    }

    override fun deleteSuccess() {
        // Removes the row recorded by baseCall if that index still exists; lastPosition itself is
        // left unchanged afterwards.
        if (lastPosition != -1 && mXCCollectionArticleAdapter.data.size > lastPosition) {
            mXCCollectionArticleAdapter.data.remove(mXCCollectionArticleAdapter.data[lastPosition])
            mXCCollectionArticleAdapter.notifyDataSetChanged()
        }
        if (mXCCollectionArticleAdapter.data.size == 0) mXCCollectionArticleAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))
    }
}
