/*
 * Shows one comment with its replies, and lets the user like the comment or a reply, open a
 * poster's profile, and reply through a bottom dialog. The screen starts either from a full
 * comment object passed in the intent, which is drawn at once, or from an id, in which case the
 * view fills in when the presenter calls back commentDetail. DynamicDetailPresenter does the
 * network work and answers through commentDetail, onError, commentSuccess and the two like
 * callbacks. lastPosition is the shared reply target: -1 means the top comment, and any other
 * value is the index of the reply row being answered.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_friend_comment.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.CommentDetailAdapter
import cyvelor.calravex.com.xclibrary.friend.base.dialog.PublishCommentDialog
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity.CommentAllOutVOListBeanX
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity.CommentAllOutVOListBeanX.CommentAllOutVOListBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PushCommentBean
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.DynamicDetailPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.DynamicDetailView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

/**
 * 评论详情
 */
class FriendCommentActivity : JActivity<DynamicDetailPresenter>(),
    DynamicDetailView, SonFriendTypeView.Likes {
    /**
     * Reply rows. One adapter lives for the whole screen, and setNewData swaps its contents on
     * each reload.
     */
    private var mDynamicDetailAdapter: CommentDetailAdapter = CommentDetailAdapter()
    /**
     * Built anew on every initData call, so it exists only after initData has passed its
     * deleted-comment check.
     */
    private lateinit var mPublishCommentDialog: PublishCommentDialog
    /**
     * Set from the intent in the object-based launch, or from commentDetail. getData reads its id
     * only when no id extra exists.
     */
    private lateinit var mBean: CommentAllOutVOListBeanX
    /**
     * Holds -1 to reply to the top comment. Any other value is a reply row index, set by a row
     * click.
     */
    private var lastPosition = -1

    companion object {
        /**
         * Stores no "xc_id" extra, so getID returns -1 and init takes the bean path.
         */
        fun launch(activity: Activity, value: CommentAllOutVOListBeanX) {
            val intent = Intent(activity, FriendCommentActivity::class.java)
            intent.putExtra("cx_bean", value)
            activity.startActivity(intent)
        }

        /**
         * Id-based launch. When commentId is positive, commentDetail marks that reply and scrolls
         * to it after loading.
         */
        fun launch(activity: Activity, value: Long, commentId: Long?) {
            val intent = Intent(activity, FriendCommentActivity::class.java)
            intent.putExtra("xc_id", value)
            intent.putExtra("xc_value", commentId)
            activity.startActivity(intent)
        }

    }

    /**
     * -1 is the sentinel for a bean launch, and it picks the branch in both init and getData.
     */
    private fun getID(): Long {
        return intent.getLongExtra("xc_id", -1)
    }

    /**
     * Falls back to 0 when the extra is absent. commentDetail acts only on values above 0.
     */
    private fun getCommentId(): Long {
        return intent.getLongExtra("xc_value", 0)
    }

    override fun init(savedInstanceState: Bundle?) {
        smrLayout.setOnRefreshListener { getData() }
        initStatusLayout(rvDetail)
        // In the bean path the header is drawn from the intent object before any load. In the id
        // path mBean is not set here.
        if (getID() == -1L) {
            mBean =
                intent.getSerializableExtra("cx_bean") as CommentAllOutVOListBeanX
            initData(mBean)
        }

        // i is 0 when the bar is fully expanded and -totalScrollRange when fully collapsed, and
        // the two title bars get opposite flags. With a range of 300, only i = -300 flips them,
        // while -299 still counts as open.
        mAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                ViewUtil.setVGone(llCloseTitle, abs(i) == appBarLayout.totalScrollRange)
                ViewUtil.setVGone(llOpenTitle, abs(i) != appBarLayout.totalScrollRange)
            })

        fl_common_back.setOnClickListener { onBackPressedSupport() }

    }


    override fun getData() {
        // Prefers the intent id. mBean is read only when getID is -1.
        mPresenter?.commentDetail(if (getID() != -1L) getID() else mBean.id)
    }

    fun initData(mBean: CommentAllOutVOListBeanX) {
        // A flag of 1 shows the delete overlay and returns early, so the badges, dialog, texts and
        // listeners below are skipped.
        if (mBean.whereDelete == 1) {//我是删除才显示
            flDelete.visibility = View.VISIBLE
            return
        } else {
            flDelete.visibility = View.GONE
        }
        // Both badge views get the same three flags in the same order.
        vtv.setData(0x2, arrayListOf(mBean.isCelebrity, mBean.isSlVip, mBean.isXcVip))
        vtv1.setData(0x2, arrayListOf(mBean.isCelebrity, mBean.isSlVip, mBean.isXcVip))
        //评论
        mPublishCommentDialog = PublishCommentDialog(
            this@FriendCommentActivity,
            object : JCallBack {
                // The reply target follows lastPosition: -1 sends the top comment's relationId and
                // id, and otherwise the row at lastPosition is used. If that index is no longer in
                // range, the bean is sent with only its content.
                override fun baseCall(value: Any) {
                    val bean = PushCommentBean()
                    bean.content = value.toString()
                    if (lastPosition == -1) {
                        bean.relationId = mBean.relationId
                        bean.commentId = mBean.id
                    } else {
                        if (mDynamicDetailAdapter.data.size > lastPosition) {
                            bean.relationId =
                                mDynamicDetailAdapter.data[lastPosition].relationId
                            bean.commentId = mDynamicDetailAdapter.data[lastPosition].id
                        }
                    }
                    mPresenter?.pubshComment(bean)
                }

            })
        tvUserName.text = mBean.userName
        tvTitleNmae.text = mBean.userName
        tvDate.text = mBean.fbTime
        // The like count is set only here. The header branch of the like callbacks changes only
        // the icon and color.
        tvFdLikes.text = mBean.praiseNumber.toString()
        tvUserSay.text = mBean.content
        ivFdLikes.setImageResource(if (mBean.isLike) R.mipmap.fd_icon_likes_selected else R.mipmap.fd_icon_likes_normal)
        tvFdLikes.setTextColor(Color.parseColor(if (mBean.isLike) "#F15048" else "#999999"))
        ImageUtil.getBitmapAndSet(
            this@FriendCommentActivity,
            mBean.userImg,
            true,
            ivUserHead,
            ivUserSmall
        )
        tvHint?.text = "回复：${mBean.userName}"
        // Tapping the top comment points replies back at it and resets the hint.
        llContent.setOnClickListener {
            lastPosition = -1
            tvHint?.text = "回复：${mBean.userName}"
        }

        llUserTitle.setOnClickListener { //跳转到个人主页
            FriendCentreActivity.launch(this@FriendCommentActivity, mBean.userId)
        }
        // Position -1 tells the success callbacks to update the header instead of a row.
        llFdLikes.setOnClickListener {
            if (mBean.isLike) {
                mPresenter?.deleteLikes(-1, mBean.id, this)
            } else {
                mPresenter?.addLikes(-1, mBean.id, this)
            }
        }

        llPublish.setOnClickListener {
            goToPublish()
        }

        //recyclerView
        val manager = LinearLayoutManager(this@FriendCommentActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvDetail.layoutManager = manager
        rvDetail.adapter = mDynamicDetailAdapter
        // Sets the target index and hint before opening the dialog. The size check ignores
        // positions that are out of range.
        mDynamicDetailAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.data.size > position) {
                lastPosition = position
                val bean =
                    mDynamicDetailAdapter.data[position]
                tvHint?.text = "回复：${bean.userName}"
                goToPublish()
            }

        }

        // Passes the row position on so the like callbacks can update that row. Other child views
        // do nothing.
        mDynamicDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (adapter.data.size > position) {
                val bean =
                    mDynamicDetailAdapter.data[position]
                if (view.id == R.id.llFdLikes) {
                    if (bean.isLike) {
                        mPresenter?.deletePraise(position, bean.id, this)
                    } else {
                        mPresenter?.addPraise(position, bean.id, this)

                    }
                } else if (view.id == R.id.llUserTitle) {
                    FriendCentreActivity.launch(this@FriendCommentActivity, bean.userId)
                }
            }

        }
    }


    /**
     * Clears and closes the dialog. The new reply is not added to the list.
     */
    override fun commentSuccess() {
        mPublishCommentDialog.cleanText()
        mPublishCommentDialog.dismiss()
        showMessage("回复或评论成功,审核后可查看!")
    }

    /**
     * Position -1 changes only the header icon and color. A row position sets the row's flag,
     * bumps its count and redraws every row, so a row at 5 likes shows 6.
     */
    override fun addLikesSuccess(position: Int) {
        if (position == -1) {
            mBean.isLike = true
            ivFdLikes.setImageResource(R.mipmap.fd_icon_likes_selected)
            tvFdLikes.setTextColor(Color.parseColor("#F15048"))
        } else {
            if (mDynamicDetailAdapter.data.size > position) {
                (mDynamicDetailAdapter.data[position] as CommentAllOutVOListBean).isLike = true
                (mDynamicDetailAdapter.data[position] as CommentAllOutVOListBean).praiseNumber++
                mDynamicDetailAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Mirrors addLikesSuccess: at position 1 with 6 likes, the row shows 5 with the normal icon.
     */
    override fun deleteLikesSuccess(position: Int) {
        if (position == -1) {
            mBean.isLike = false
            ivFdLikes.setImageResource(R.mipmap.fd_icon_likes_normal)
            tvFdLikes.setTextColor(Color.parseColor("#999999"))
        } else {
            if (mDynamicDetailAdapter.data.size > position) {
                (mDynamicDetailAdapter.data[position] as CommentAllOutVOListBean).isLike = false
                (mDynamicDetailAdapter.data[position] as CommentAllOutVOListBean).praiseNumber--
                mDynamicDetailAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun dynamicSuccess(data: DynamicDetailEntity) {

    }

    /**
     * Stops the refresh, stores and draws the comment, which also rebuilds the dialog, then fills
     * the list or shows an empty view when the list is null or empty.
     */
    override fun commentDetail(data: CommentAllOutVOListBeanX) {
        ViewUtil.setSmartFinish(smrLayout, true)
        mBean = data
        initData(data)
        if (null == data.commentAllOutVOList || data.commentAllOutVOList.size == 0) {
            mDynamicDetailAdapter.setEmptyView(
                ViewUtil.getEmptyView(
                    this@FriendCommentActivity,
                    DefaultGraphUtil.FdComment()
                )
            )
        } else {
            mDynamicDetailAdapter.setNewData(data.commentAllOutVOList)
            // Scans for the reply whose id equals the requested comment id, marks it selected, and
            // stops at the first match.
            if (getCommentId() > 0) {
                for (value in mDynamicDetailAdapter.data.withIndex()) {
                    if (value.value.id == getCommentId()) {
                        mDynamicDetailAdapter.data[value.index].isSelected = true
                        mDynamicDetailAdapter.notifyDataSetChanged()
                        // The 300 ms delay gives the new rows time to lay out before the header
                        // collapses and the list scrolls to the match.
                        rvDetail.postDelayed({
                            mAppBarLayout.setExpanded(false)
                            rvDetail.smoothScrollToPosition(value.index)
                        }, 300)
                        break
                    }
                }
            }

        }
    }

    /**
     * Ends the refresh as failed and shows an error view whose retry calls getData again.
     */
    override fun onError() {
        ViewUtil.setSmartFinish(smrLayout, false)
        val view =
            LayoutInflater.from(this@FriendCommentActivity)
                .inflate(com.qualatec.commonlibrary.R.layout.layout_error, null)
        view.findViewById<View>(R.id.tv_click_error).setOnClickListener { getData() }
        mDynamicDetailAdapter.setEmptyView(view)
    }

    /**
     * Runs behind the login check, and shows the dialog only when it is not already open, so
     * repeated taps do not show it twice.
     */
    @CheckLogin
    fun goToPublish() {
        if (!mPublishCommentDialog.isShowing) {
            mPublishCommentDialog.showAtLocation(Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * The presenter gets the app component and this activity as its view, which is where its
     * callbacks arrive.
     */
    override fun obtainPresenter(): DynamicDetailPresenter? {
        return DynamicDetailPresenter(
            ArtUtils.obtainAppComponentFromContext(this@FriendCommentActivity),
            this@FriendCommentActivity
        )
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_friend_comment
    }

}
