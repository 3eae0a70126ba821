/*
 * Shows drafts in a paged pull-to-refresh list, lets the user open a draft by tapping it, and
 * deletes a draft after a confirm dialog. init builds the image viewer and the adapter from the
 * fragment arguments, then wires the refresh, load-more and click listeners. Every load goes
 * through onLazyInitView, which asks the presenter for the page after lastId. Results come back
 * through getFriendSaySuccess, onError and deleteSuccess, and lastId tells a fresh load (null)
 * from a follow-up page. init must run before any callback, because they all use the lateinit
 * adapter.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_son_friend_type.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.CentreDraftAdapter
import cyvelor.calravex.com.xclibrary.friend.base.widget.CustomLoadingUIProvider
import cyvelor.calravex.com.xclibrary.friend.base.widget.GlideSimpleLoader
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.SonFriendTypePresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.DraftPublishActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreDraftView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

class CentreDraftFragment : JFragment<SonFriendTypePresenter>(), SonFriendTypeView, CentreDraftView {
    override fun getFriendSayfial() {
    }

    //上次请求最后一条数据的Id
    var lastId: Long? = null
    /**
     * A null lastId means the list was refreshed, so the page replaces the adapter data; otherwise
     * it is appended after the rows already shown.
     */
    override fun getFriendSaySuccess(data: List<FriendSayRvEntity>) {
        ViewUtil.setSmartFinish(srlFriend, true)
        if (lastId == null) {
            mCentreDraftAdapter.setNewData(data)
        } else {
            mCentreDraftAdapter.addData(data)
            mCentreDraftAdapter.loadMoreComplete()
        }
        // A page shorter than 20 rows is taken as the last one. For example, 12 rows stops further
        // loading on both the refresh layout and the adapter, while exactly 20 still allows
        // another request.
        if (data.size < 20) {
            srlFriend.finishLoadMoreWithNoMoreData()
            mCentreDraftAdapter.loadMoreEnd()

        }
        //初始化是为空  设置空布局
        if (mCentreDraftAdapter.data.size == 0) {
            mCentreDraftAdapter.setEmptyView(
                    ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.FdDraft())
            )
        }
    }


    override fun getData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_son_friend_type
    }

    lateinit var mCentreDraftAdapter: CentreDraftAdapter

    private lateinit var mImageWatcherHelper: ImageWatcherHelper
    override fun init(savedInstanceState: Bundle?) {
        // mContext is cast to Activity, so the fragment must be attached to an Activity when init
        // runs, or the cast throws.
        mImageWatcherHelper = ImageWatcherHelper.with(mContext as Activity, GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.fd_icon_rv_say_error)
        mImageWatcherHelper.setLoadingUIProvider(CustomLoadingUIProvider())
        // The arguments bundle must exist, as newInstance guarantees. A fragment built any other
        // way fails here on the non-null assertion.
        mCentreDraftAdapter = CentreDraftAdapter(_mActivity as Context,
                arguments!!.getString("xc_name"),
                arguments!!.getString("xc_value"),
                mImageWatcherHelper
        )
        // The retry from the status layout reloads with whatever lastId currently holds.
        initStatusLayout(srlFriend, object : JCallBack {
            override fun baseCall(obj: Any?) {
                onLazyInitView(null)
            }
        })

        srlFriend.setOnRefreshListener {
            // Clearing lastId before the request makes the response replace the list instead of
            // appending to it.
            lastId = null
            onLazyInitView(null)
        }
        mCentreDraftAdapter.setOnLoadMoreListener({
            // The dynamicId of the last shown row becomes the cursor. If the last row's dynamicId
            // is 345, the next request asks for rows after 345. An empty list sends no request.
            if (mCentreDraftAdapter.data.size > 0) {
                lastId = mCentreDraftAdapter.data[mCentreDraftAdapter.data.size - 1].dynamicId
                onLazyInitView(null)
            }
        }, rvFriend)
        mCentreDraftAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The bounds check skips clicks on positions the data no longer holds.
                if (adapter!!.data.size > position) {
                    DraftPublishActivity.launch(_mActivity!!, mCentreDraftAdapter.data[position])
                }
            }
        }
        mCentreDraftAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if (adapter!!.data.size > position) {
                    val data = mCentreDraftAdapter.data[position]
                    if (view!!.id == R.id.ivDelete) {
                        XCTowBtnDialog.Builder(_mActivity!!)
                                .setJCallBack(object : JCallBack {
                                    override fun baseCall(obj: Any?) {
                                        // Only the right-hand delete button deletes. The position
                                        // is passed along so deleteSuccess can remove that row,
                                        // and the id tells the presenter which draft to delete.
                                        if (obj == XCTowBtnDialog.CHECK_RIGHT) {
                                            mPresenter.deleteDraft(position, data!!.dynamicId, this@CentreDraftFragment)
                                        }
                                    }

                                })
                                .setLeftText_2("取消")
                                .setRightText_2("删除")
                                .setTitleText_2("是否删除该条草稿?")
                                .create()
                                .show()
                    }
                }
            }
        }

        rvFriend.layoutManager = LinearLayoutManager(_mActivity as Context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvFriend.adapter = mCentreDraftAdapter
    }

    override fun onError() {
        ViewUtil.setSmartFinish(srlFriend, false)
        //首次加载失败交给状态布局处理，加载更多失败则通知适配器
        if (lastId == null) {
            super.onError()
        } else {
            mCentreDraftAdapter.loadMoreFail()
        }
    }

    /**
     * An open image viewer takes the back press first, so back closes the viewer before it leaves
     * the fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mImageWatcherHelper.handleBackPressed()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun obtainPresenter(): SonFriendTypePresenter? {
        val appComponent = ArtUtils.obtainAppComponentFromContext(_mActivity as Context)
        return SonFriendTypePresenter(appComponent)
    }

    companion object {
        /**
         * The values are stored under the keys that init reads back; null values are allowed in
         * the bundle.
         */
        fun newInstance(
                userName: String?,
                imageUrl: String?
        ) =
                CentreDraftFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("xc_name", userName)
                        putSerializable("xc_value", imageUrl)
                    }
                }
    }

    /**
     * The position is checked again before removal. notifyDataSetChanged redraws every row, and
     * removing the last draft brings back the same empty view as the loader uses.
     */
    override fun deleteSuccess(position: Int) {
        if (mCentreDraftAdapter.data.size > position) {
            mCentreDraftAdapter.data.removeAt(position)
            mCentreDraftAdapter.notifyDataSetChanged()
        }
        if (mCentreDraftAdapter.data.size == 0) {
            mCentreDraftAdapter.setEmptyView(
                    ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.FdDraft())
            )
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // lastId is the paging cursor here; null requests the first page.
        mPresenter.getFirendSay("05", lastId, null, this)
    }


}
