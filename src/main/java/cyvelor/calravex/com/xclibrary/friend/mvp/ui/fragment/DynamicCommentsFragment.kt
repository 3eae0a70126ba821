/*
 * Shows the user's own comments in a pull-to-refresh list and turns taps on them into navigation,
 * like toggling or deletion. In init the presenter is handed the adapter, the refresh layout and
 * this view through setData. Loads then go through myComments with the current lastId, and the
 * presenter reports like results back through addLikesSuccess and deleteLikesSuccess by row
 * position. The adapter's data list is the shared state. Every handler casts its items to
 * DynamicCommentEntity and checks the position against its size first.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.flyco.animation.Attention.Swing
import com.flyco.animation.BaseAnimatorSet
import com.flyco.animation.SlideExit.SlideBottomExit
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_son_friend_type.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.DynamicCommentsAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicCommentEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.DynamicCommentsPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCommentActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

class DynamicCommentsFragment : JFragment<DynamicCommentsPresenter>(), SonFriendTypeView.Likes {
    /**
     * Passed unchanged to myComments on every load; the refresh listener sets it back to null
     * before reloading.
     */
    var lastId: Long?=null
    /**
     * Shared with the presenter through setData, so the list is filled there and read here by
     * position.
     */
    var mDynamicCommentsAdapter: DynamicCommentsAdapter = DynamicCommentsAdapter()

    /**
     * Runs after a successful like request. The size check drops stale positions: with 3 rows,
     * position 5 is ignored instead of throwing.
     */
    override fun addLikesSuccess(position: Int) {
        if (mDynamicCommentsAdapter.data.size > position) {
            (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).isLike = true
            (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).praiseNumber = (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).praiseNumber+1
            mDynamicCommentsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Mirror of addLikesSuccess: clears isLike and lowers the count, for example from 4 to 3.
     */
    override fun deleteLikesSuccess(position: Int) {
        if (mDynamicCommentsAdapter.data.size > position) {
            (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).isLike = false
            (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).praiseNumber = (mDynamicCommentsAdapter.data[position] as DynamicCommentEntity).praiseNumber-1
            mDynamicCommentsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Also serves as the status-layout retry action and the refresh action, so every reload goes
     * through myComments with whatever lastId holds.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.myComments(lastId)
    }
    /**
     * The base class inflates this layout, which provides srlFriend and rvFriend.
     */
    override fun initView(): Int = R.layout.fragment_son_friend_type

    override fun init(savedInstanceState: Bundle?) {
        //初始化加载得状态
        initStatusLayout(srlFriend, JCallBack { onLazyInitView(null) })
        // On pull-down, lastId is cleared first, so the reload requests with a null lastId.
        srlFriend.setEnableRefresh(true)// 启用下拉刷新
                .setOnRefreshListener {
                    lastId=null
                    onLazyInitView(null)
                }
        //将Presenter，Adapter等公共参数添加
        mPresenter.setData(mDynamicCommentsAdapter, srlFriend, this)
        //初始化rv
        ViewUtil.setRecycler(_mActivity, rvFriend)
        //设置适配器
        rvFriend.adapter = mDynamicCommentsAdapter
        // A row tap is bounds-checked and then handed to goClick, the same routing used for the
        // comment text.
        mDynamicCommentsAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (mDynamicCommentsAdapter.data.size > position) {
                val dynamicComments = mDynamicCommentsAdapter.data[position] as DynamicCommentEntity
                goClick(dynamicComments)
            }
        }
        // Child taps are split into delete and everything else. Everything except delete needs a
        // non-empty dynamicId.
        mDynamicCommentsAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (mDynamicCommentsAdapter.data.size > position) {
                val mData = mDynamicCommentsAdapter.data[position] as DynamicCommentEntity
                if (view.id == R.id.ivDelete) {
                    mData.commentId
                    // Deletion happens only from the second dialog button. That button passes the
                    // row position captured at tap time together with commentId.
                    val dialog = NormalDialog(_mActivity)
                    dialog.content("亲,是否要删除评论?")
                            .style(1)
                            .titleTextSize(23f)
                            .btnText("取消", "删除")
                            .btnTextColor(Color.parseColor("#409ED7"), Color.parseColor("#409ED7"))
                            .btnTextSize(16f, 16f)
                            .showAnim(Swing() as BaseAnimatorSet)
                            .dismissAnim(SlideBottomExit() as BaseAnimatorSet)
                            .show()
                    dialog.setOnBtnClickL(
                            OnBtnClickL { //取消
                                dialog.superDismiss()
                            },
                            OnBtnClickL {
                                //删除
                                mPresenter.deleteComment(position, mData.commentId)
                                dialog.superDismiss()
                            }
                    )

                } else {
                    // An empty dynamicId is treated as a removed dynamic. Then only tvUserSay
                    // still goes through goClick, which shows the same removed toast, and other
                    // taps show it directly.
                    if (TUtils.isNotEmpty(mData.dynamicId)) {
                        if (R.id.ivUserHead == view.id) {
                            //我点的用户
                            FriendCentreActivity.launch(_mActivity, mData.userId)
                        } else if (R.id.flForward == view.id || R.id.tvForward == view.id) {
                            // A forward tap opens the dynamic at the parent comment when
                            // itCommentId is set, otherwise at this comment.
                            if (TUtils.isNotEmpty(mData.itCommentId)) {
                                FriendDynamicActivity.launch(_mActivity, mData.dynamicId!!,mData.itCommentId)
                            }else{
                                FriendDynamicActivity.launch(_mActivity, mData.dynamicId!!,mData.commentId)
                            }

                        } else if (R.id.llFdLikes == view.id) {
                            // The choice depends on the current isLike. The flag and count only
                            // change later in the success callbacks, not here.
                            if (mData.isLike) {//点过赞,取消赞
                                mPresenter?.deleteLikes(position, mData.commentId, this)
                            } else {              //没点过 点赞
                                mPresenter?.addLikes(position, mData.commentId, this)
                            }
                        }
                    }else {
                        //点的评论
                        if (R.id.tvUserSay == view.id) {
                            goClick(mData)
                        }else{
                            ToastUtil.showLongToast(mContext, "该动态已被删除!")
                        }
                    }
                }

            }
        }
    }

    /**
     * Picks a target screen. With no dynamicId it shows the removed toast. When itCommentText is
     * set, the comment is a reply, so the parent comment opens, or a toast shows if itCommentId is
     * empty. Otherwise the comment screen opens with commentId in both arguments, or the dynamic
     * opens when commentId is empty.
     */
    fun goClick(mData: DynamicCommentEntity) {
        if (TUtils.isNotEmpty(mData.dynamicId)) {
            if (TUtils.isNotEmpty(mData.itCommentText)) {
                if (TUtils.isNotEmpty(mData.itCommentId)) {
                    FriendCommentActivity.launch(mContext as Activity,mData.itCommentId!!,mData.commentId)
                } else {
                    ToastUtil.showLongToast(_mActivity, "原评论已被删除!")
                }
            } else {
                if (TUtils.isNotEmpty(mData.commentId)) {
                    FriendCommentActivity.launch(_mActivity,mData.commentId,mData.commentId)
                } else {
                    FriendDynamicActivity.launch(_mActivity, mData.dynamicId!!,mData.commentId)
                }
            }
        } else {
            ToastUtil.showLongToast(_mActivity, "该动态已被删除!")
        }
    }
    /**
     * The presenter is built from the app component obtained from the host activity.
     */
    override fun obtainPresenter(): DynamicCommentsPresenter? = DynamicCommentsPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))

    /**
     * Left empty; loading is done through onLazyInitView.
     */
    override fun getData() {
    }

}
