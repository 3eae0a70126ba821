/*
 * Shows a feed of posts in a RecyclerView and loads it through the presenter, paging either by
 * page number or by the id of the last loaded post, depending on the mode string in the arguments.
 * Pull-to-refresh resets the paging cursors, and load-more moves them forward. The presenter
 * answers through getFriendSaySuccess or getFriendSayfial, and isRefresh decides whether the new
 * rows replace the adapter data or are appended to it. Follow, like and share clicks go to the
 * presenter, whose success callbacks patch adapter rows in place. EventBus handlers keep follow
 * state, like state and refreshes in step with other screens.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.LoginEvent
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_son_friend_type.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.FriendRVAdapter
import cyvelor.calravex.com.xclibrary.friend.base.event.FDPushSaySuccessEvent
import cyvelor.calravex.com.xclibrary.friend.base.widget.CustomLoadingUIProvider
import cyvelor.calravex.com.xclibrary.friend.base.widget.GlideSimpleLoader
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FollowEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.LikesEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.SonFriendTypePresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.ForwardSayActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.PublishActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekExamActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

class SonFriendTypeFragment : JFragment<SonFriendTypePresenter>(), SonFriendTypeView, SonFriendTypeView.Follow, SonFriendTypeView.Likes {
    /**
     * Decides whether the next successful load replaces the list (true) or appends to it (false);
     * every load path sets it before calling onLazyInitView.
     */
    var isRefresh = true
    private lateinit var mImageWatcherHelper: ImageWatcherHelper
    private lateinit var mFriendRVAdapter: FriendRVAdapter
    private var mNetErrorView: View? = null
    /**
     * Page cursor for modes "01", "02", "03" and "07". It is reset to 1 on refresh and incremented
     * after every successful load, whether that load replaced or appended.
     */
    private var lastPage = 1 // 默认1页
    /**
     * Next page for the rows currently shown, recorded on every successful load so that a failed
     * refresh can put lastPage back.
     */
    private var loadedPage = 1
    /**
     * Cursor for the other modes: null asks for the first page, otherwise it holds the dynamicId
     * of the last row in the adapter.
     */
    private var lastId: Long? = null // 最后一条的id
    /**
     * Set when load-more was refused for lack of login, so that the next LoginEvent continues
     * paging instead of refreshing.
     */
    private var isLoadMore = false
    /**
     * Index of the row last opened by an item click; getLikesEvent applies like changes to this
     * row rather than looking it up by id.
     */
    var lastPosition = 0

    // feed type passed in the arguments
    private val mMode: String
        get() = arguments!!.getString("xc_mode") ?: ""

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * "xc_mode" is read back by mMode, and "xc_value" is passed unchanged to the presenter on
         * every load; userId may be null.
         */
        fun newInstance(mode: String, userId: String?): SonFriendTypeFragment {
            val arguments = Bundle()
            val sonFriendTypeFragment = SonFriendTypeFragment()
            arguments.putSerializable("xc_mode", mode)
            arguments.putSerializable("xc_value", userId)
            sonFriendTypeFragment.arguments = arguments
            return sonFriendTypeFragment
        }
    }

    @CheckLogin
    fun goFollow(view: View, data: FriendSayRvEntity, position: Int) {
        if (view.id == R.id.tvAddFollow) {
            // wherFollow 0 calls addFollow at once; any other value asks for confirmation before
            // deleteFollow.
            if (data.wherFollow == 0) {// 0 没有关注  1 关注
                mPresenter?.addFollow(position, data.userId, this@SonFriendTypeFragment)
            } else {
                XCTowBtnDialog.Builder(_mActivity)
                        .setRightText_2("确定取消")
                        .setLeftText_2("不取消")
                        .setTitleText_2("是否取消对\"" + data.userName + "\"的关注?")
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(value: Any?) {
                                // Only the right button confirms; the left button leaves the
                                // follow unchanged.
                                if (value == XCTowBtnDialog.CHECK_RIGHT) {
                                    mPresenter!!.deleteFollow(position, data.userId, this@SonFriendTypeFragment)
                                }
                            }
                        })
                        .create()
                        .show()
            }
        } else if (view.id == R.id.llFdLikes) //点赞
        {
            // Toggles by the current isLike; the row itself is only changed when the presenter
            // reports success.
            if (data.isLike) { // true 是 false 否
                mPresenter?.deleteLikes(position, data.dynamicId, this@SonFriendTypeFragment)
            } else {
                mPresenter?.addLikes(position, data.dynamicId, this@SonFriendTypeFragment)
            }
        } else if (view.id == R.id.llFdShare) {
            val img: String
            val content: String
            val userName: String
            val forward: String
            // whetherToForward 0 shares the poster's own avatar, text and name; any other value
            // shares the forwarded author's fields and builds a chain such as "//@name:comment"
            // from the forwarder's name and text.
            if (data.whetherToForward == 0) {//非转发
                img = data.userImg
                content = data.text
                userName = data.userName
                forward = ""
            } else {
                img = data.foUserImg
                content = data.textTwo
                userName = data.foUserName
                forward = "//@" + data.userName + ":" + data.text
            }
            var coverImg = img
            // The first image in imageList becomes the cover; a null or empty list keeps the
            // avatar.
            if (data.imageList != null && data.imageList.size > 0) {
                coverImg = data.imageList[0] as String
            }
            ForwardSayActivity.launch(_mActivity, data.dynamicId, data.dyOrAn, coverImg, userName, content, forward)
        }
    }

    /**
     * Marks every row by the same userId as not followed, since one user can have several posts in
     * the list. The size check skips the update if the position is no longer in the data.
     */
    override fun deleteFollowSuccess(position: Int) {//取消关注
        // In mode "06" the change is also posted as a FollowEvent, which getFollowEvent applies to
        // every row.
        if (mMode == "06") EventBus.getDefault().post(FollowEvent(0))
        if (mFriendRVAdapter!!.data.size > position) {
            for ((index, item) in mFriendRVAdapter!!.data.withIndex()) {
                if (item.userId == mFriendRVAdapter!!.data[position].userId) {
                    mFriendRVAdapter!!.data[index].wherFollow = 0
                }
            }
            mFriendRVAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Mirrors deleteFollowSuccess, setting wherFollow to 1 on all rows of that user and posting
     * FollowEvent(1) in mode "06".
     */
    override fun addFollowSuccess(position: Int) {//添加关注
        if (mMode == "06") EventBus.getDefault().post(FollowEvent(1))
        if (mFriendRVAdapter!!.data.size > position) {
            for ((index, item) in mFriendRVAdapter!!.data.withIndex()) {
                if (item.userId == mFriendRVAdapter!!.data[position].userId) {
                    mFriendRVAdapter!!.data[index].wherFollow = 1
                }
            }
            mFriendRVAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Runs only after the presenter succeeds: it sets isLike and raises likeNum by one, so 4
     * becomes 5.
     */
    override fun addLikesSuccess(position: Int) {
        if (mFriendRVAdapter!!.data.size > position) {
            mFriendRVAdapter!!.data[position].isLike = true
            mFriendRVAdapter!!.data[position].likeNum = mFriendRVAdapter!!.data[position].likeNum + 1
            mFriendRVAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Clears isLike and lowers likeNum by one, so 5 becomes 4.
     */
    override fun deleteLikesSuccess(position: Int) {
        if (mFriendRVAdapter!!.data.size > position) {
            mFriendRVAdapter!!.data[position].isLike = false
            mFriendRVAdapter!!.data[position].likeNum = mFriendRVAdapter!!.data[position].likeNum - 1
            mFriendRVAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The image helper is built first because the adapter takes it in its constructor. Refresh,
     * load-more, the click listeners and the list are wired after that.
     */
    override fun init(savedInstanceState: Bundle?) {
        mImageWatcherHelper = ImageWatcherHelper.with(_mActivity, GlideSimpleLoader())
        mImageWatcherHelper!!.setLoadingUIProvider(CustomLoadingUIProvider())
        mImageWatcherHelper!!.errorImageRes = R.mipmap.fd_icon_rv_say_error
        mFriendRVAdapter = FriendRVAdapter(mImageWatcherHelper)

        // The status layout's retry reloads using whatever paging state is current.
        initStatusLayout(srlFriend, object : JCallBack {
            override fun baseCall(value: Any?) {
                onLazyInitView(null)
            }
        })
        // 下拉刷新
        srlFriend.setOnRefreshListener { refreshLayout ->
            isRefresh = true
            // Both cursors are cleared so that either paging style starts again from the first
            // page.
            lastId = null
            lastPage =  1
            onLazyInitView(null)
        }.setEnableLoadMore(true).setEnableAutoLoadMore(true).setOnLoadMoreListener { refreshLayout ->
            // modes "01" and "03" need a login to load more
            if ((mMode == "01" || mMode == "03") && !BaseApplication.isLogin()) {
                mFriendRVAdapter
                // A refused load-more finishes the spinner, and isLoadMore records the attempt so
                // get(LoginEvent) resumes paging after login.
                ToastUtil.showShortToast(_mActivity, "请先登录!")
                StartUtil.goLogin(_mActivity)
                ViewUtil.setSmartFinish(srlFriend)
                isLoadMore = true
            } else {
                // The id cursor needs a last row, so nothing is requested when the list is empty.
                // lastPage is left alone because the previous success already advanced it.
                if (mFriendRVAdapter.data.size > 0) {
                    isRefresh = false
                    lastId = mFriendRVAdapter.data[mFriendRVAdapter.data.size - 1].dynamicId
                    onLazyInitView(null)
                }
            }
        }
        mFriendRVAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (mFriendRVAdapter.data.size>position){
                val data = mFriendRVAdapter.data[position]
                if(view.id== R.id.flForward||view.id== R.id.tvForward){
                    // dyOrAn 0 opens the forwarded post by foDynamicId, and an id of 0 or less
                    // shows the deleted toast.
                    if (data.dyOrAn == 0) {
                        if (data.foDynamicId <= 0L) {
                            ToastUtil.showLongToast(mContext, "该动态已被删除!")
                        } else {
                            FriendDynamicActivity.launch(_mActivity, data.foDynamicId, 0L)
                        }
                    } else {
                        // Otherwise dynamicId must be positive and, for a forward
                        // (whetherToForward 1), foDynamicId too. modularType 0 calls goSLSpecial
                        // with no login check; any other value needs a login before
                        // SeekExamActivity.
                        if (data.dynamicId > 0 && (data.whetherToForward != 1 || data.foDynamicId > 0)) {
                            if (data.modularType == 0) {
                                StartUtil.goSLSpecial(_mActivity, data.questionId)
                            } else {
                                if (!BaseApplication.isLogin()) {
                                    ToastUtil.showShortToast(_mActivity, "请先登录!")
                                    StartUtil.goLogin(_mActivity)
                                } else {
                                    SeekExamActivity.launch(_mActivity, data.questionId)
                                }
                            }
                        } else {
                            ToastUtil.showLongToast(mContext, "该动态已被删除!")
                        }
                    }
                }else if(view .id==R.id.llFdMsg){
                    // The comment view opens the detail screen with the whole row and the flag
                    // true.
                    FriendDynamicActivity.launch(_mActivity,mFriendRVAdapter.data[position],true)
                }else{
                  // Every remaining child view goes to goFollow, which acts only on the follow,
                  // like and share ids.
                  goFollow(view,data,position)
                }
            }
        })
        mFriendRVAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (adapter.data.size > position) {
                // Recorded so that a LikesEvent posted while the detail screen is open updates
                // this row.
                lastPosition = position
                FriendDynamicActivity.launch(_mActivity, mMode, mFriendRVAdapter!!.data[position])
            }
        })
        val manager = LinearLayoutManager(_mActivity)
        manager.orientation = RecyclerView.VERTICAL
        rvFriend.layoutManager = manager
        rvFriend.adapter = mFriendRVAdapter

        // Pauses Glide requests while the list is dragged or flinging and resumes them once it is
        // idle; nothing happens when mContext is null.
        rvFriend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mContext != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mContext!!).resumeRequests()
                    } else {
                        Glide.with(mContext!!).pauseRequests()
                    }
                }
            }
        })
    }

    @Subscribe
    fun getFollowEvent(event: FollowEvent) {
        // Only mode "06" reacts, and it sets wherFollow on every row to event.state, not only on
        // one author's rows.
        if (mMode == "06") {
            for (item in mFriendRVAdapter!!.data) {
                item.wherFollow = event.state
            }
            mFriendRVAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun getFDPushSaySuccessEvent(eventBus: FDPushSaySuccessEvent) {//发表说说成功
        // Mode "auto" refreshes every subscribed instance and scrolls it to the top; any other
        // mode refreshes only feeds in modes "01", "03" and "04".
        if (eventBus.mode == "auto") {
            srlFriend.autoRefresh()
            rvFriend.smoothScrollToPosition(0)
        } else {
            if (mMode == "01" || mMode == "03" || mMode == "04") {
                srlFriend.autoRefresh()
                rvFriend.smoothScrollToPosition(0)
            }
        }
    }

    @Subscribe
    fun getLikesEvent(event: LikesEvent) {//点赞  更改点赞状态
        // event.value must equal this fragment's mode. State 1 clears the like on lastPosition and
        // lowers likeNum by one, and any other state sets it and adds one. This depends on the
        // list not having been reloaded or reordered since the click.
        if (event.value == mMode) {
            if (lastPosition < mFriendRVAdapter!!.data.size) {
                if (event.state == 1) {
                    mFriendRVAdapter!!.data[lastPosition].isLike = false
                    mFriendRVAdapter!!.data[lastPosition].likeNum = mFriendRVAdapter!!.data[lastPosition].likeNum - 1
                    mFriendRVAdapter!!.notifyDataSetChanged()
                } else {
                    mFriendRVAdapter!!.data[lastPosition].isLike = true
                    mFriendRVAdapter!!.data[lastPosition].likeNum = mFriendRVAdapter!!.data[lastPosition].likeNum + 1
                    mFriendRVAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe
    fun get(event: LoginEvent) {
        // After a refused load-more, a login appends from the last row; any other login triggers a
        // full refresh.
        if (isLoadMore) {
            isLoadMore = false
            if (mFriendRVAdapter.data.size > 0) {
                isRefresh = false
                lastId = mFriendRVAdapter.data[mFriendRVAdapter.data.size - 1].dynamicId
                onLazyInitView(null)
            }
        } else {
            srlFriend.autoRefresh()
        }
    }

    /**
     * Same reset as pull-to-refresh, but it calls onLazyInitView directly instead of going through
     * the refresh layout.
     */
    fun userLogin() {
        isRefresh = true
        lastId = null
        lastPage = 1
        onLazyInitView(null)
    }

    override fun onBackPressedSupport(): Boolean {
        // An open image viewer consumes the back press first.
        if (mImageWatcherHelper.handleBackPressed()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun getFriendSaySuccess(data: List<FriendSayRvEntity>) {
        // Removes any net-error header that a failed refresh added.
        if (mFriendRVAdapter.headerLayoutCount != 0) mFriendRVAdapter.removeAllHeaderView()
        if (isRefresh) {
            mFriendRVAdapter.setNewData(data)
        } else mFriendRVAdapter.addData(data)
        // Advances after both refreshes and appends: a refresh sets 1, its success makes it 2, and
        // the next load-more asks for page 2.
        lastPage++
        loadedPage = lastPage
        ViewUtil.setSmartFinish(srlFriend, true)
        // A batch smaller than 20 is taken as the end. A batch of 12 ends paging, while a batch of
        // exactly 20 leaves load-more on even if nothing follows.
        if ( data.size < 20) srlFriend.finishLoadMoreWithNoMoreData()
        // The empty view depends on the mode; modes not listed here get no empty view set.
        if(mFriendRVAdapter.data.size==0){
            if (mMode == "02") {
                if (BaseApplication.isLogin()) {
                    mFriendRVAdapter.emptyView=ViewUtil.getEmptyView(_mActivity,DefaultGraphUtil.FdFollowHome())
                } else {
                    mFriendRVAdapter.emptyView=ViewUtil.getEmptyView(_mActivity,DefaultGraphUtil.FdFollowHome2())
                }
            }else if(mMode=="04") {
                val tempView=LayoutInflater.from(_mActivity).inflate(R.layout.rv_emtyview_for_dynamic, null)
                tempView.findViewById<FrameLayout>(R.id.flWrite).setOnClickListener {
                    PublishActivity.launch(_mActivity)
                }
                mFriendRVAdapter.setEmptyView(tempView)
            }else if(mMode== "06"){
                mFriendRVAdapter.emptyView=ViewUtil.getEmptyView(_mActivity,DefaultGraphUtil.OtherDynamic())
            }
        }
    }

    override fun getFriendSayfial() {
        ViewUtil.setSmartFinish(srlFriend, false)
        // With rows already shown, a failed refresh keeps them and adds a net-error header once.
        // The header view is inflated once and reused. A failed load-more reports loadMoreFail
        // instead, and an empty list falls back to onError.
        if (mFriendRVAdapter.data.size > 0) {
            if (isRefresh) {
                lastPage = loadedPage
                if (mNetErrorView == null) {
                    mNetErrorView = View.inflate(mContext, R.layout.layout_friend_header_net_error, null)
                    if (mNetErrorView != null) {
                        val tvReStart = mNetErrorView!!.findViewById<TextView>(R.id.tvReStart)
                        tvReStart?.setOnClickListener {
                            // Retry starts the page cursor at 1 again, so it repeats the refresh that failed.
                            lastPage = 1
                            onLazyInitView(null)
                        }
                    }
                }
                if (mFriendRVAdapter.headerLayoutCount == 0) {
                    mFriendRVAdapter.addHeaderView(mNetErrorView)
                }
            } else {
                if (mFriendRVAdapter.headerLayoutCount != 0) mFriendRVAdapter.removeAllHeaderView()
                mFriendRVAdapter.loadMoreFail()
            }
        } else {
            onError()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // modes "01", "02", "03" and "07" page by number, the others by the last item's id
        if (mMode != "01" && mMode != "02" && mMode != "03" && mMode != "07") {
            // Id-paged modes send lastId and the page-numbered modes send lastPage; "xc_value" may
            // be null.
            mPresenter?.getFirendSay(mMode, lastId, arguments!!.getString("xc_value"), this)
        } else {
            mPresenter?.getFirendSay(mMode, lastPage, arguments!!.getString("xc_value"), this)
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_son_friend_type
    }

    override fun obtainPresenter(): SonFriendTypePresenter? {
        val appComponent = ArtUtils.obtainAppComponentFromContext(_mActivity)
        return SonFriendTypePresenter(appComponent)
    }

    override fun getData() {
    }

}
