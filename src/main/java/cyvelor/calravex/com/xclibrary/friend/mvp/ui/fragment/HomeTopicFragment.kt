/*
 * Runs a pull-to-refresh screen with two lists: topic choices in rvTopic and posts in rvFriend.
 * HomeTopicPresenter fills both through the HomeTopicView callbacks. A refresh and the status
 * layout's retry both go through onLazyInitView, which asks the presenter for topics and for
 * posts. Each success callback replaces its adapter's data and ends the refresh. Taps on a post
 * either open other screens or reach goFollow, which calls the presenter by list position. The
 * matching success callback then patches the adapter items in place. EventBus messages reload the
 * screen after publishing and copy like changes from the detail screen onto the item at
 * lastPosition.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_home_topic.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.FriendRVAdapter
import cyvelor.calravex.com.xclibrary.friend.base.adapter.TopicChoiceAdapter
import cyvelor.calravex.com.xclibrary.friend.base.event.FDPushSaySuccessEvent
import cyvelor.calravex.com.xclibrary.friend.base.widget.CustomLoadingUIProvider
import cyvelor.calravex.com.xclibrary.friend.base.widget.GlideSimpleLoader
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.LikesEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicCheckEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.HomeTopicPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.ForwardSayActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekExamActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicChoiceActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicDetailActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.HomeTopicView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

/**
 * Implements the Follow and Likes callback interfaces itself, so goFollow passes this fragment to
 * the presenter and the results come back to the add/delete success methods at the end.
 */
class HomeTopicFragment : JFragment<HomeTopicPresenter>(), HomeTopicView, SonFriendTypeView.Follow,
        SonFriendTypeView.Likes {

    override fun obtainPresenter(): HomeTopicPresenter? {
        // The fragment is handed over as the view, so the presenter's results arrive in the
        // overrides below.
        return HomeTopicPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity), this as HomeTopicView)
    }

    override fun onBackPressedSupport(): Boolean {
        // An open image viewer takes the back press first, so back closes the enlarged image
        // before leaving the screen.
        if (mImageWatcherHelper.handleBackPressed()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * Left empty; requests are made from onLazyInitView instead.
     */
    override fun getData() {}
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(): Int {
        return R.layout.fragment_home_topic
    }

    /**
     * Built at construction. The post adapter below is lateinit because it needs
     * mImageWatcherHelper first.
     */
    var mTopicChoiceAdapter: TopicChoiceAdapter = TopicChoiceAdapter()
    private lateinit var mFriendRVAdapter: FriendRVAdapter
    private lateinit var mImageWatcherHelper: ImageWatcherHelper
    /**
     * Index of the post last opened from the list. It starts at 0 and is used only by
     * getLikesEvent.
     */
    var lastPosition: Int = 0
    /**
     * Order matters: the image helper must exist before FriendRVAdapter is built with it, and the
     * adapters must be attached before the click listeners use their data.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Retry from the status layout reloads through the same path as pull-to-refresh.
        initStatusLayout(srlTopic, JCallBack { onLazyInitView(null) })
        srlTopic.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onLazyInitView(null)
            }
        }).setEnableLoadMore(true)
        llCheckAll.setOnClickListener {
            TopicChoiceActivity.launch(_mActivity,false)
        }
        mImageWatcherHelper = ImageWatcherHelper.with(_mActivity, GlideSimpleLoader()).also {
            it.setLoadingUIProvider(CustomLoadingUIProvider())
            it.setErrorImageRes(R.mipmap.fd_icon_rv_say_error)
        }
        // The same helper instance is shared by the adapter and onBackPressedSupport.
        mFriendRVAdapter = FriendRVAdapter(mImageWatcherHelper)
        ViewUtil.setRecycler(_mActivity, rvTopic, false)
        ViewUtil.setRecycler(_mActivity, rvFriend, false)
        rvTopic.adapter = mTopicChoiceAdapter
        rvFriend.adapter = mFriendRVAdapter
        mTopicChoiceAdapter.setOnItemClickListener { _, _, position ->
            if (mTopicChoiceAdapter.data.size > position) {
                val entity = mTopicChoiceAdapter.data[position] as TopicChoiceEntity
                TopicDetailActivity.launch(_mActivity, entity.id.toString())
            }
        }

        mFriendRVAdapter.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    if (mFriendRVAdapter.data.size > position) {
                        val entity = mFriendRVAdapter.data[position]
                        when (view!!.id) {
                            R.id.flForward, R.id.tvForward -> {
                                // When dyOrAn is 0, the source post is opened by foDynamicId. A
                                // zero or negative id counts as deleted, so only a toast appears.
                                if (entity.dyOrAn == 0) {
                                    if (entity.foDynamicId <= 0) {
                                        ToastUtil.showLongToast(mContext, "该动态已被删除!")
                                    } else {
                                        FriendDynamicActivity.launch(_mActivity, entity.foDynamicId, 0)
                                    }
                                } else {
                                    // For other dyOrAn values, the post is deleted if dynamicId is
                                    // not positive. It is also deleted if it is a forward
                                    // (whetherToForward 1) whose foDynamicId is not positive. For
                                    // example, dynamicId 8 with whetherToForward 1 and foDynamicId
                                    // 0 shows the toast.
                                    if (entity.dynamicId <= 0 ||
                                            (entity.whetherToForward == 1 && entity.foDynamicId <= 0)) {
                                        ToastUtil.showLongToast(mContext, "该动态已被删除!")
                                    } else {
                                        // modularType 0 opens the special page with no login
                                        // check. Any other type requires login and otherwise sends
                                        // the user to the login screen and stops.
                                        if (entity.modularType == 0) {
                                            StartUtil.goSLSpecial(_mActivity, entity.questionId)
                                        } else {
                                            if (!BaseApplication.isLogin()) {
                                                ToastUtil.showShortToast(_mActivity, "请先登录!")
                                                StartUtil.goLogin(_mActivity)
                                                return@OnItemChildClickListener
                                            }
                                            SeekExamActivity.launch(_mActivity, entity.questionId)
                                        }
                                    }
                                }


                            }
                            R.id.llFdMsg -> {
                                FriendDynamicActivity.launch(_mActivity, mFriendRVAdapter.data[position], true)
                            }
                            else -> {
                                // All remaining child views reach goFollow, which branches on the
                                // view id itself.
                                goFollow(view, entity, position)
                            }
                        }
                    }
                }
        mFriendRVAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.data.size > position) {
                // Remembered so getLikesEvent can update this item when the detail screen, opened
                // with the "topic" tag, reports a like change.
                lastPosition = position
                FriendDynamicActivity.launch(_mActivity, "topic", mFriendRVAdapter.data[position])
            }
        }
    }

    /**
     * Each branch passes the list position along, so the presenter's success callback updates the
     * same item.
     */
    @CheckLogin
    fun goFollow(view: View, data: FriendSayRvEntity, position: Int) {
        if (view.id == R.id.tvAddFollow) {
            // A wherFollow of 0 follows directly. Otherwise a two-button dialog asks first, and
            // only the right button (CHECK_RIGHT) calls deleteFollow.
            if (data.wherFollow == 0) {
                mPresenter?.addFollow(position, data.userId,this)
            } else {
                XCTowBtnDialog.Builder(_mActivity)
                        .setRightText_2("确定取消").setLeftText_2("不取消")
                        .setTitleText_2("是否取消对\"" + data.userName + "\"的关注?")
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(o: Any?) {
                                if (o == XCTowBtnDialog.CHECK_RIGHT) {
                                    mPresenter.deleteFollow(position, data.userId,this@HomeTopicFragment)
                                }
                            }
                        }).create().show()
            }
        } else if (view.id == R.id.llFdLikes) {
            // Toggles on the current isLike value. The count changes only when addLikesSuccess or
            // deleteLikesSuccess runs.
            if (data.isLike) {
                mPresenter?.deleteLikes(position, data.dynamicId,this)
            } else {
                mPresenter?.addLikes(position, data.dynamicId,this)
            }
        } else if (view.id == R.id.llFdShare) {
            var userImg = ""
            var userName = ""
            var printText = ""
            var forwardText = ""
            // A plain post (whetherToForward 0) shares its own author and text. A forward shares
            // the source author and textTwo and appends the forwarder's text. For example, user A
            // forwarding with "nice" gives "//@A:nice".
            if (data.whetherToForward == 0) {
                userImg = data.userImg
                userName = data.userName
                printText = data.text
                forwardText = ""
            } else {
                userImg = data.foUserImg
                userName = data.foUserName
                printText = data.textTwo
                forwardText = "//@" + data.userName + ":" + data.text
            }
            // When the post has images, the first image replaces the avatar as the preview.
            if (data.imageList != null && data.imageList.size > 0) {
                userImg = data.imageList[0]
            }
            ForwardSayActivity.launch(_mActivity, data.dynamicId, data.dyOrAn, userImg, userName, printText, forwardText)
        }
    }


    companion object {
        /**
         * Attaches an empty Bundle; this class reads no arguments.
         */
        fun newInstance(): HomeTopicFragment {
            val args = Bundle()
            val fragment = HomeTopicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTopicChoiceSuccess(data: List<TopicChoiceEntity>) {
        // Ends the refresh animation before the topic list is replaced.
        ViewUtil.setSmartFinish(srlTopic)
        mTopicChoiceAdapter.setNewData(data)
    }

    override fun getFriendSaySuccess(data: List<FriendSayRvEntity>) {
        ViewUtil.setSmartFinish(srlTopic)
        // Replaces the whole post list instead of appending to it.
        mFriendRVAdapter.setNewData(data)
        // Marks load-more as exhausted after every load, so only pull-to-refresh fetches posts
        // again.
        srlTopic.finishLoadMoreWithNoMoreData()
    }

    override fun getTopicCheckSuccess(data: TopicCheckEntity) {}
    @Subscribe
    fun getFDPushSaySuccessEvent(eventBus: FDPushSaySuccessEvent) {
        // Only mode "auto" reloads. autoRefresh fires the refresh listener, which reruns
        // onLazyInitView, and the scroll view returns to the top.
        if (eventBus.mode == "auto") {
            srlTopic.autoRefresh()
            mScrollShop.smoothScrollTo(0,0)
        }
    }

    /**
     * Stops the spinner, but shows the base error state only when no posts are loaded, so a failed
     * refresh leaves the old list on screen.
     */
    override fun onError() {
        ViewUtil.setSmartFinish(srlTopic)
        if (mFriendRVAdapter.data.size <= 0){
            super.onError()
        }
    }

    @Subscribe
    fun getLikesEvent(event: LikesEvent) {
        // Only events tagged "topic", the tag passed when a post is opened from this list, apply
        // here. state 1 means unliked and any other value means liked. For example, likeNum 5 with
        // state 1 becomes 4.
        if (event.value == "topic") {
            if (mFriendRVAdapter.data.size > lastPosition) {
                if (event.state == 1) {
                    mFriendRVAdapter.data[lastPosition].isLike = false
                    mFriendRVAdapter.data[lastPosition].likeNum = mFriendRVAdapter.data[lastPosition].likeNum - 1
                    mFriendRVAdapter.notifyDataSetChanged()
                } else {
                    mFriendRVAdapter.data[lastPosition].isLike = true
                    mFriendRVAdapter.data[lastPosition].likeNum = mFriendRVAdapter.data[lastPosition].likeNum + 1
                    mFriendRVAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Passes whether the post list is empty: true on first load or after an empty result,
        // false once posts are shown.
        mPresenter?.getTopic()
        mPresenter?.getChoiceTopic(mFriendRVAdapter.data.size<=0)
    }

    /**
     * Follow state belongs to the user, so every post with the same userId is marked followed. For
     * example, if items 1 and 4 share an author, following from item 1 sets wherFollow to 1 on
     * both.
     */
    override fun addFollowSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position) {
            mFriendRVAdapter.data.withIndex().forEach {
                if (it.value.userId == mFriendRVAdapter.data[position].userId) {
                    mFriendRVAdapter.data[it.index].wherFollow = 1
                }
            }
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Mirrors addFollowSuccess: every post by that user gets wherFollow 0.
     */
    override fun deleteFollowSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position) {
            mFriendRVAdapter.data.withIndex().forEach {
                if (it.value.userId == mFriendRVAdapter.data[position].userId) {
                    mFriendRVAdapter.data[it.index].wherFollow = 0
                }
            }
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Likes belong to one post, so only the item at position changes. For example, likeNum 3
     * becomes 4.
     */
    override fun addLikesSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position) {
            mFriendRVAdapter.data[position].isLike = true
            mFriendRVAdapter.data[position].likeNum = mFriendRVAdapter.data[position].likeNum + 1
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reverses addLikesSuccess on the same single item, lowering likeNum by one.
     */
    override fun deleteLikesSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position) {
            mFriendRVAdapter.data[position].isLike = false
            mFriendRVAdapter.data[position].likeNum = mFriendRVAdapter.data[position].likeNum - 1
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }
}
