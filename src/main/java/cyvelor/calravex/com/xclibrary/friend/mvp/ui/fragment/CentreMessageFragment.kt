/*
 * Shows a user's centre messages as a refreshable, paginated list, with the user id passed in
 * through the fragment arguments. Each refresh, retry or load-more goes through onLazyInitView,
 * which asks CentrePresenter for the page after lastId. The presenter answers with messageSuccess
 * or onError. The shared lastId field decides in both callbacks whether the result is a first page
 * or an appended one. Tapping an item opens a dynamic or comment screen, chosen by its newsType.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.os.Bundle

import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_son_friend_type.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.CentreMessageAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CentreMessageEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.CentrePresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCommentActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreMessageView

import dratezo.com.jlibrary.call.JCallBack

class CentreMessageFragment: JFragment<CentrePresenter>(), CentreMessageView {

    companion object {
        fun newInstance(userId: String): CentreMessageFragment {
            val bundle = Bundle()
            val centreMessageFragment= CentreMessageFragment()
            // The same "xc_value" key is read back in onLazyInitView.
            bundle.putSerializable("xc_value",userId)
            centreMessageFragment.arguments = bundle
            return centreMessageFragment
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(srlFriend,object :JCallBack{
            override fun baseCall(any: Any?) {
                onLazyInitView(null)
            }
        })

        srlFriend.setOnRefreshListener {
            // Clearing lastId makes messageSuccess replace the list, and makes onError show the
            // full-page error state.
            lastId = null
            onLazyInitView(null)
        }.apply {
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                ///当没有数据的时候 设置更新无效----》否则会outOfBounds
                if (mCentreMessageAdapter.data.size!=0){
                    ///加载更多 获取最后一条数据的id
                    lastId = mCentreMessageAdapter.data[mCentreMessageAdapter.data.size - 1].id
                    onLazyInitView(null)
                }
            }
        }


        ViewUtil.setRecycler(_mActivity, rvFriend)

        mCentreMessageAdapter.setOnItemClickListener { adapter, view, position ->
            if (mCentreMessageAdapter.data.size > position) {
                val entity = mCentreMessageAdapter.data[position]

                when (entity.newsType) {
                    1, 2,3 -> {
                        FriendDynamicActivity.launch(_mActivity, entity.dynamicId,entity.commentMatchingId)
                    }
                    4 -> {
                        FriendCommentActivity.launch(_mActivity, entity.dynamicId, 0L)
                    }
                }
            }
        }
        rvFriend.adapter = mCentreMessageAdapter
    }


    override fun getData() {

    }

    override fun onError() {
        ViewUtil.setSmartFinish(srlFriend, false)
        // A null lastId means the first page failed, so the base status layout shows the error.
        // Otherwise only the load-more footer fails.
        if (lastId == null){
            super.onError()
        } else {
            mCentreMessageAdapter.loadMoreFail()
        }
    }

    override fun messageSuccess(data: List<CentreMessageEntity>) {
        ViewUtil.setSmartFinish(srlFriend, true)
        if (lastId == null){
            mCentreMessageAdapter.setNewData(data)
        } else {
            mCentreMessageAdapter.addData(data)
        }

        // The empty view appears only when the whole list is empty. If the list has items and this
        // page holds fewer than 20, for example 7, load-more is turned off.
        if (mCentreMessageAdapter.data.size ==0){
            mCentreMessageAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.FdMessage()))
        } else if ( data.size < 20 )   { srlFriend.finishLoadMoreWithNoMoreData() }
    }

    private val mCentreMessageAdapter = CentreMessageAdapter()
    /**
     * A null value means the first page; otherwise it holds the id to continue after.
     */
    private var lastId : Long? = null

    override fun initView(): Int  = R.layout.fragment_son_friend_type

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
       // Needs arguments set by newInstance; a missing id becomes an empty string.
       mPresenter?.centreMes(arguments!!.getString("xc_value")?:"", lastId,this)
    }

    override fun obtainPresenter(): CentrePresenter? = CentrePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
}
