/*
 * Shows one user's follow or fans list, paged, with follow and unfollow buttons on each row.
 * newInstance stores the user id and the mode ("01" follow, "02" fans) in the arguments, and every
 * later read of them depends on that. init wires refresh, load-more and row clicks, and each of
 * these ends in onLazyInitView, which asks the presenter for a page. lastId is shared paging
 * state: null means the first page, otherwise it is the followId of the last loaded row. The
 * presenter answers through getListSuccess/onError and addFollowSuccess/deleteFollowSuccess, which
 * update the adapter in place.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.app.Activity
import android.os.Bundle

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ImageBase
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.LoginEvent
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_son_friend_type.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.FansFollowAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendFollowEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.SonFriendTypePresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.FansFollowView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

class FansFollowFragment : JFragment<SonFriendTypePresenter>(), FansFollowView, SonFriendTypeView.Follow {

    var mFansFollowAdapter: FansFollowAdapter = FansFollowAdapter()

    @CheckLogin
    fun addFollow(position: Int, data: FriendFollowEntity) {
        // A wherFollow of 0 follows at once; any other value opens a confirm dialog before
        // unfollowing.
        if (data.wherFollow == 0) {
            mPresenter?.addFollow(position, data.fansUserId, this)
        } else {
            XCTowBtnDialog.Builder(_mActivity)
                .setRightText_2("确定取消")
                .setLeftText_2("不取消")
                .setTitleText_2("是否取消对\"${data.userName}\"的关注?")
                .setJCallBack(object : JCallBack {
                    override fun baseCall(obj: Any?) {
                        // Only the right ("确定取消") button unfollows. The row position goes along so
                        // deleteFollowSuccess can update that same row.
                        if (obj == XCTowBtnDialog.CHECK_RIGHT) {
                            mPresenter.deleteFollow(position, data.fansUserId, this@FansFollowFragment)
                        }
                    }
                }).create().show()
        }
    }


    companion object {
        /**
         * Other ways of creating the fragment leave arguments null, and the arguments!! reads
         * below would then throw.
         */
        fun newInstance(userId: String, mode: String): FansFollowFragment {
            val bundle = Bundle()
            val fansFollowFragment = FansFollowFragment()
            bundle.putSerializable("xc_value", userId)
            bundle.putSerializable("xc_mode", mode)
            fansFollowFragment.arguments = bundle
            return fansFollowFragment
        }
    }

    override fun getListSuccess(data: List<FriendFollowEntity>) {
        ViewUtil.setSmartFinish(srlFriend, true)
        // With lastId null (first load, refresh, login change) the page replaces the list;
        // otherwise it is appended.
        if (lastId == null) {
            mFansFollowAdapter?.setNewData(data)
        } else {
            mFansFollowAdapter.addData(data)
        }
        when {
            // The empty view depends on mode and on whether the listed user is the current one.
            // For example, "02" for oneself gives FdFansType1. Any other mode sets no empty view.
            mFansFollowAdapter.data.size == 0 -> {
                // 空列表时按模式（01 关注 / 02 粉丝）及是否本人选择缺省图
                val base: ImageBase? = when {
                    arguments!!.getString("xc_mode") == "01" -> {
                        if (BaseApplication.getOneself(getUserId())) DefaultGraphUtil.FdFollowType1() else DefaultGraphUtil.FdFollowType2()
                    }
                    arguments!!.getString("xc_mode") == "02" -> {
                        if (BaseApplication.getOneself(getUserId())) DefaultGraphUtil.FdFansType1() else DefaultGraphUtil.FdFansType2()
                    }
                    else -> null
                }
                if (base != null) {
                    mFansFollowAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, base))
                }
            }
            // A page of fewer than 20 rows ends load-more: 7 rows finish with no more data, while
            // 20 rows allow another request. An empty list matches the first branch, so this
            // branch is not checked then.
            data.size < 20 -> srlFriend.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A missing id becomes the empty string.
     */
    private fun getUserId(): String = arguments!!.getString("xc_value") ?: ""

    override fun initView(): Int = R.layout.fragment_son_friend_type

    override fun getData() {

    }

    override fun useEventBus(): Boolean = true

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.getUserFansFollow(getUserId(), arguments!!.getString("xc_mode") ?: "", lastId, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Retry from the status layout keeps the current lastId, so it repeats the request that
        // failed.
        initStatusLayout(srlFriend, JCallBack { onLazyInitView(null) })
        srlFriend.setOnRefreshListener {
            lastId = null
            onLazyInitView(null)
        }.setEnableLoadMore(true).setOnLoadMoreListener {
            if (mFansFollowAdapter.data.size != 0) {
                // The cursor is the last row's followId. When the list is empty, load-more sends
                // no request.
                lastId = mFansFollowAdapter.data[mFansFollowAdapter.data.size - 1].followId
                onLazyInitView(null)
            }
        }
        ViewUtil.setRecycler(_mActivity, rvFriend)
        mFansFollowAdapter.setOnItemChildClickListener { _, view, pos ->
            if (mFansFollowAdapter.data.size > pos) {
                val data = mFansFollowAdapter.data[pos]
                when {
                    view.id == R.id.tvAddFollow -> addFollow(pos, data)
                    view.id == R.id.ivUserHead -> FriendCentreActivity.launch(_mActivity as Activity, data.fansUserId)
                }
            }
        }
        rvFriend.adapter = mFansFollowAdapter
    }

    @Subscribe
    fun mLoginEvent(loginEvent: LoginEvent) {//登录状态变化后重新加载列表
        // A login change reloads from the first page.
        lastId = null
        onLazyInitView(null)
    }


    var lastId: Long? = null

    override fun onError() {
        ViewUtil.setSmartFinish(srlFriend, false)
        // A first-page failure shows the base error state. A failed later page only marks
        // load-more as failed and keeps the rows.
        if (lastId == null) super.onError() else mFansFollowAdapter.loadMoreFail()
    }

    override fun addFollowSuccess(position: Int) {
        // The position comes from when the request was made. The size check skips it if the list
        // has since shrunk, then the flag is set and the whole list redrawn.
        if (mFansFollowAdapter.data.size > position) {
            val data = mFansFollowAdapter.data[position]
            data.wherFollow = 1
            mFansFollowAdapter.notifyDataSetChanged()
        }
    }

    override fun deleteFollowSuccess(position: Int) {
        if (mFansFollowAdapter.data.size > position) {
            val data = mFansFollowAdapter.data[position]
            data.wherFollow = 0
            mFansFollowAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The presenter is built from the app component of the hosting activity.
     */
    override fun obtainPresenter(): SonFriendTypePresenter? = SonFriendTypePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
}
