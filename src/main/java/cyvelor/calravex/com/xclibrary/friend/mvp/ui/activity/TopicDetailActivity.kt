/*
 * Shows one topic's header and its list of dynamics, loaded by the presenter from the id in the
 * launch intent and the current sort order. init wires up the sort toggle, the list adapter and
 * the image viewer. getData asks the presenter for data, and the presenter answers through
 * TopicDetailSuccess and the follow and like success callbacks. Those callbacks edit adapter items
 * in place by position and then redraw, so a position sent to the presenter must still match the
 * adapter list when the answer comes back.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_topic_detail.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.FriendRVAdapter
import cyvelor.calravex.com.xclibrary.friend.base.widget.CustomLoadingUIProvider
import cyvelor.calravex.com.xclibrary.friend.base.widget.GlideSimpleLoader
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.TopicDeatilPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.TopicDeatilView

import dratezo.com.jlibrary.call.JCallBack

/**
 * 话题详情
 */
class TopicDetailActivity : JActivity<TopicDeatilPresenter>(), TopicDeatilView, SonFriendTypeView.Follow, SonFriendTypeView.Likes {
    /**
     * Both are assigned in init, so touching them before init runs throws.
     */
    private lateinit var mFriendRVAdapter: FriendRVAdapter
    private lateinit var mImageWatcherHelper: ImageWatcherHelper

    /**
     * Passed unchanged to the presenter on every load; only the llType toggle changes it.
     */
    var type: String = "1" //排序方式  1: 热度  2：时间

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_topic_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("话题详情", "")
        ViewUtil.setRecycler(this, rvTopic)
        // Built before the adapter because the adapter takes it in its constructor;
        // onBackPressedSupport also depends on it.
        mImageWatcherHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
        mImageWatcherHelper.setLoadingUIProvider(CustomLoadingUIProvider())
        mImageWatcherHelper.setErrorImageRes(R.mipmap.fd_icon_rv_say_error)
        mFriendRVAdapter = FriendRVAdapter(mImageWatcherHelper)
        rvTopic.adapter = mFriendRVAdapter
        initStatusLayout(srlTopic)
        // Each tap flips the order and its label, then reloads at once; for example, from "1" a
        // tap sets "2", shows the time label and fetches again.
        llType.setOnClickListener{
            if ("1".equals(type)){
                type = "2"
                tvType.setText("按时间")
            }else{
                type = "1"
                tvType.setText("按热度")
            }
            getData()
        }

        // Routes by clicked view id: the forward area opens the source, the message area opens the
        // detail, and any other id goes to goFollow, which ignores ids it doesn't know. The size
        // check skips indexes beyond the current list.
        mFriendRVAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (mFriendRVAdapter.data.size > i){
                var data: FriendSayRvEntity = mFriendRVAdapter.data.get(i) as FriendSayRvEntity
                if (view.id == R.id.flForward || view.id == R.id.tvForward){
                    // For dyOrAn 0 the forward area opens foDynamicId, and a non-positive id is
                    // reported as deleted.
                    if (data.dyOrAn == 0){
                        if (data.foDynamicId > 0){
                            FriendDynamicActivity.launch(this,data.foDynamicId, 0L)
                        }else{
                            ToastUtil.showLongToast(this,"该动态已被删除!")
                        }
                    }else{
                        // Otherwise the item counts as deleted if its own id is not positive, or
                        // if it is a forward whose source id is not positive. modularType 0 opens
                        // goSLSpecial with no login check, while every other type needs login
                        // first.
                        if (data.dynamicId <= 0 || (data.whetherToForward == 1 && data.foDynamicId <= 0)){
                            ToastUtil.showLongToast(this,"该动态已被删除!")
                        }else{
                            if (data.modularType == 0){
                                StartUtil.goSLSpecial(this, data.questionId)
                            }else{
                                if (!BaseApplication.isLogin()) {
                                    ToastUtil.showShortToast(this,"请先登录!")
                                    StartUtil.goLogin(this)
                                } else {
                                    SeekExamActivity.launch(this, data.questionId)
                                }
                            }
                        }
                    }
                }else if (view.id == R.id.llFdMsg){
                    FriendDynamicActivity.launch(this,mFriendRVAdapter.data.get(i) as FriendSayRvEntity, true)
                }else{
                    goFollow(view, data, i)
                }

            }
        }
        // A tap on the whole row opens the dynamic detail for that entity.
        mFriendRVAdapter.setOnItemClickListener { adapter, view, i ->
            if (adapter.data.size > i){
                FriendDynamicActivity.launch(this,mFriendRVAdapter.data.get(i) as FriendSayRvEntity)
            }
        }
    }

    override fun onBackPressedSupport() {
        // 图片查看器打开时先交给它处理返回键
        if (!mImageWatcherHelper.handleBackPressed()) {
            super.onBackPressedSupport()
        }
    }

    override fun getData() {
        // The id comes from the "xc_id" extra that launch sets; if the activity is started without
        // it, getStringExtra yields null.
        mPresenter?.getTopicDetail(type, intent.getStringExtra("xc_id"), this)
    }

    @CheckLogin
    fun goFollow(view: View, data: FriendSayRvEntity, position: Int) {
        // Follow, like and share clicks all pass through this one annotated method; any other view
        // id does nothing.
        if (view.id == R.id.tvAddFollow) {//关注 取关
            // wherFollow 0 means the user isn't followed yet, so following happens at once;
            // unfollowing first asks for confirmation.
            if (data.wherFollow == 0) {
                mPresenter?.addFollow(position, data.userId, this)
            }else{
                XCTowBtnDialog.Builder(this)
                        .setRightText_2("确定取消")
                        .setLeftText_2("不取消")
                        .setTitleText_2("是否取消对\"${data.userName}\"的关注?")
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(result: Any?) {
                                if (result == XCTowBtnDialog.CHECK_RIGHT) {
                                    // Needs the qualified this, because inside the anonymous
                                    // JCallBack a plain this refers to the callback. Only the
                                    // right-hand button result unfollows.
                                    mPresenter.deleteFollow(position, data.userId, this@TopicDetailActivity)
                                }
                            }
                        })
                        .create().show()
            }
        } else if (view.id == R.id.llFdLikes) {
            // isLike decides whether the like is removed or added, keyed by dynamicId and
            // position.
            if (data.isLike) {//取消点赞
                mPresenter?.deleteLikes(position, data.dynamicId, this)
            } else {//点赞
                mPresenter?.addLikes(position, data.dynamicId, this)
            }
        }else if (view.id == R.id.llFdShare){
            //分享
            var headImg: String = ""
            var dynamicText: String = ""
            var obligateText: String = ""
            var dynamicName: String = ""
            // An original post shares the poster's avatar, text and name. A forward shares the
            // source's instead and keeps the forwarder's words in obligateText; for example,
            // userName "A" and text "hi" give "//@A:hi".
            if (data.whetherToForward == 0){
                headImg = data.userImg
                dynamicText = data.text
                dynamicName = data.userName
            }else{
                headImg = data.foUserImg
                dynamicText = data.textTwo
                dynamicName = data.foUserName
                obligateText = "//@"+data.userName+":"+data.text
            }
            // When the post has images, the first one replaces the avatar as the share thumbnail.
            if (data.imageList != null && data.imageList.size > 0){
                headImg = data.imageList.get(0)
            }
            ForwardSayActivity.launch(this, dynamicId = data.dynamicId, dyOrAn = data.dyOrAn, imgPath = headImg, userName = dynamicName, context = dynamicText, sayValue = obligateText)
        }
    }

    @CheckLogin
    fun goPublishActivity(bean: TopicDetailEntity.TopicVOBean) {
        // The prefilled text is the topic name, then TOPIC_VALUE, then the topic id, then "=".
        PublishActivity.launch(this,bean.topicName + TopicStringHelp.TOPIC_VALUE + bean.id + "=")
    }

    override fun TopicDetailSuccess(data: TopicDetailEntity) {
        // The listener is only set once data arrives and captures this topicVO, so before the
        // first success the fab has no handler from here.
        fab.setOnClickListener {
            goPublishActivity(data.topicVO)
        }
        var topicBean = data.topicVO
        // A fixed size query string is appended to the image URL.
        Glide.with(this)
                .load(topicBean.image+"?imageView2/1/w/200/h/200")
                .placeholder(R.mipmap.fd_icon_rv_say_loading)
                .error(R.mipmap.fd_icon_rv_say_error)
                .into(ivSAY)
        tvDiscuss.setText("讨论 "+topicBean.discussNum)
        tvRead.setText("阅读 "+topicBean.lookNum)
        tvContent.setText(topicBean.text)
        tvTopic.setText(topicBean.topicName)
        // Replaces the whole list, so any position from before this call may point at a different
        // item.
        mFriendRVAdapter.setNewData(data.dynamicList)
    }

    /**
     * 关注成功
     */
    override fun addFollowSuccess(position: Int) {
        // Follow state belongs to a user, so every item by the tapped item's userId is updated;
        // for example, three posts by one user all switch to 1.
        if (mFriendRVAdapter.data.size > position){
            for ((index,bean) in mFriendRVAdapter.data.withIndex()){
                if (bean.userId == mFriendRVAdapter.data.get(position).userId){
                    mFriendRVAdapter.data.get(index).wherFollow = 1
                }
            }
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 取消关注成功
     */
    override fun deleteFollowSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position){
            for ((index,bean) in mFriendRVAdapter.data.withIndex()){
                if (bean.userId == mFriendRVAdapter.data.get(position).userId){
                    mFriendRVAdapter.data.get(index).wherFollow = 0
                }
            }
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 添加点赞成功
     */
    override fun addLikesSuccess(position: Int) {
        // Liking affects only the tapped item: it is marked liked and its count goes up by one,
        // for example from 4 to 5.
        if (mFriendRVAdapter.data.size > position){
            mFriendRVAdapter.data.get(position).isLike = true
            mFriendRVAdapter.data.get(position).likeNum = mFriendRVAdapter.data.get(position).likeNum + 1
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 取消点赞成功
     */
    override fun deleteLikesSuccess(position: Int) {
        if (mFriendRVAdapter.data.size > position){
            mFriendRVAdapter.data.get(position).isLike = false
            // Mirrors addLikesSuccess: the mark is cleared and the count goes down by one.
            mFriendRVAdapter.data.get(position).likeNum = mFriendRVAdapter.data.get(position).likeNum - 1
            mFriendRVAdapter.notifyDataSetChanged()
        }
    }

    override fun obtainPresenter(): TopicDeatilPresenter {
        return TopicDeatilPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    companion object {
        /**
         * Stores the id under "xc_id", the key getData reads back.
         */
        fun launch(activity: Activity, id: String) {
            val intent = Intent(activity, TopicDetailActivity::class.java)
            intent.putExtra("xc_id", id)
            activity.startActivity(intent)
        }

    }
}
