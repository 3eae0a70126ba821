/*
 * Shows the detail page for one feed post: the post's header, text, images, forward or question
 * block, the reward section and its comment list. The post arrives either as a serialized entity
 * in the intent, which is drawn at once, or as an id, which is loaded through
 * DynamicDetailPresenter. getData starts three independent requests (reward list, account balance,
 * detail). Their replies come back through the view callbacks below, which redraw the page or
 * patch the adapter rows. Shared state is mBean (the post currently drawn), lastPosition (the
 * comment being replied to, or -1 for the post itself) and userMoney (the last fetched balance).
 * Like, follow and comment actions use position -1 for the post and a row index for a comment, and
 * the success callbacks branch on that same convention.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.HttpUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.LoginEvent
import com.qualatec.commonlibrary.widget.PayEvent
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_friend_dynamic.*

import me.jessyan.art.utils.ArtUtils

import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.adapter.DynamicDetailAdapter
import cyvelor.calravex.com.xclibrary.friend.base.adapter.FriendSayImgAdapter
import cyvelor.calravex.com.xclibrary.friend.base.adapter.RewardAdapter
import cyvelor.calravex.com.xclibrary.friend.base.dialog.PublishCommentDialog
import cyvelor.calravex.com.xclibrary.friend.base.dialog.RewardDialog
import cyvelor.calravex.com.xclibrary.friend.base.event.FDPushSaySuccessEvent
import cyvelor.calravex.com.xclibrary.friend.base.pop.FdReportPop
import cyvelor.calravex.com.xclibrary.friend.base.widget.CustomLoadingUIProvider
import cyvelor.calravex.com.xclibrary.friend.base.widget.GlideSimpleLoader
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.AccountEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.LikesEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PushCommentBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.DynamicDetailPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreDraftView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.DynamicDetailView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

import dratezo.com.jlibrary.call.JCallBack

/**
 * 动态详情
 */
class FriendDynamicActivity : JActivity<DynamicDetailPresenter>(), DynamicDetailView,
        SonFriendTypeView.Follow, SonFriendTypeView.Likes, CentreDraftView {


    //赞赏弹框
    var dialog: RewardDialog? = null
    /**
     * The post currently drawn. It is assigned only by initData, so it stays uninitialized until
     * either the intent entity or the loaded detail has been rendered.
     */
    private lateinit var mBean: FriendSayRvEntity
    private lateinit var mImageWatcherHelper: ImageWatcherHelper
    private lateinit var mPublishCommentDialog: PublishCommentDialog
    /**
     * Reply target: -1 means a new comment goes on the post itself, and any other value is the
     * adapter index of the comment being answered. It stays set until a row is tapped again or the
     * post header resets it.
     */
    private var lastPosition = -1//回复的评论的position
    private var mDynamicDetailAdapter: DynamicDetailAdapter = DynamicDetailAdapter()
    internal var mRewardAdapter = RewardAdapter()

    /**
     * Stays -1 until the first balance request succeeds, and keeps its previous value when a later
     * request fails.
     */
    internal var userMoney: Int = -1 //用户当前金额

    /**
     * True when the caller asked for the comment box to open automatically after the page appears.
     */
    private val showTalk: Boolean
        get() = intent.getBooleanExtra("cx_tag", false)

    /**
     * Post id from the intent, or -1 when the caller passed an entity instead. That -1 decides
     * between rendering the entity right away and waiting for the detail request.
     */
    private val mid: Long
        get() = intent.getLongExtra("xc_id", -1)

    /**
     * Comment to highlight and scroll to once the detail loads. When absent it is 0, and the jump
     * step only runs for values above 0.
     */
    private val mCommentId: Long
        get() = intent.getLongExtra("xc_value", 0)

    /**
     * 初始化控件
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_friend_dynamic
    }

    /**
     * 初始化数据
     */
    override fun init(savedInstanceState: Bundle?) {

        // Pull-to-refresh re-runs the full getData sequence, so the rewards, the balance and the
        // detail are all fetched again.
        findViewById<SmartRefreshLayout>(R.id.smrLayout).setEnableRefresh(true)
                .setOnRefreshListener {  getData() }

        //显示大图的
        mImageWatcherHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.fd_icon_rv_say_error)
        // mImageWatcherHelper must exist before any image grid is clicked and before the back
        // handler runs, so it is built early in init.
        mImageWatcherHelper.setLoadingUIProvider(CustomLoadingUIProvider())

        initStatusLayout(rvDetail)

        // With no id extra, the post is drawn from the passed entity with needZS false, so the
        // reward section is left as laid out until a detail reply redraws it. This also makes
        // mBean available to dynamicId.
        if (mid == -1L) {
            initData(intent.getSerializableExtra("cx_bean") as FriendSayRvEntity, false)
        }

        // A collapsed app bar has |offset| equal to totalScrollRange (for example offset -300 with
        // a range of 300), and the two title bars get opposite flags from that single test.
        mAppBarLayout.addOnOffsetChangedListener { abl, offset ->
            ViewUtil.setVGone(llCloseTitle, abs(offset) == abl.totalScrollRange)
            ViewUtil.setVGone(llOpenTitle, abs(offset) != abl.totalScrollRange)
        }

        // Tapping a comment row makes it the reply target and points the hint at that commenter
        // before the input opens.
        mDynamicDetailAdapter.setOnItemClickListener { a, v, p ->

            if (a.data.size > p) {
                lastPosition = p
                // Rows are cast to the comment bean type, so every item in the adapter is expected
                // to be a CommentAllOutVOListBeanX.
                val x = mDynamicDetailAdapter.data.get(p) as DynamicDetailEntity.CommentAllOutVOListBeanX
                tvHint?.text = "回复：" + x.userName
                goToPublish()
            }

        }
        //评论的点赞
        mDynamicDetailAdapter.setOnItemChildClickListener { a, v, p ->
            if (a.data.size > p) {
                // Each clickable child of a row routes to a different action: the like button
                // toggles the like for that row index, lcv opens the comment thread, and the user
                // block opens the profile.
                val x = mDynamicDetailAdapter.data.get(p) as DynamicDetailEntity.CommentAllOutVOListBeanX
                if (v.id == R.id.llFdLikes) {
                    addPraise(p, x.isLike, x.id)
                } else if (v.id == R.id.lcv) {
                    FriendCommentActivity.launch(this, x)
                } else if (v.id == R.id.llUserTitle) {
                    FriendCentreActivity.launch(this, x.userId)
                }
            }
        }
        fl_common_back.setOnClickListener {
            onBackPressedSupport()
        }
        llFdMsg.setOnClickListener {
            goToPublish()
        }
        rvDetail.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL

        }
        rvDetail.adapter = mDynamicDetailAdapter

        llPublish.setOnClickListener {
            goToPublish()
        }

        // The dialog's callback receives the typed text and builds the request from the current
        // reply target at the moment of sending, not at the moment the dialog was opened.
        mPublishCommentDialog = PublishCommentDialog(this, object : JCallBack {
            override fun baseCall(t: Any?) {
                val bean = PushCommentBean().apply {
                    content = t.toString()
                }
                // With -1 the comment is attached to the post id. Otherwise it takes the target
                // row's relationId and uses that row's id as commentId. If the index is stale,
                // only the content is sent.
                if (lastPosition == -1) {
                    bean.relationId = dynamicId.toString()
                } else {
                    if (mDynamicDetailAdapter.data.size > lastPosition) {
                        bean.relationId = mDynamicDetailAdapter.data.get(lastPosition).relationId
                        bean.commentId = mDynamicDetailAdapter.data.get(lastPosition).id
                    }
                }
                mPresenter?.pubshComment(bean)

            }

        })

        // A 500 ms delay opens the comment box after the page has had time to come up, when the
        // caller requested it.
        if (showTalk) {
            Handler().postDelayed({
                goToPublish()
            }, 500)
        }
        // This reads mBean at click time, so it needs initData to have run by then.
        ivUserHead.setOnClickListener {
            if (::mBean.isInitialized)
                FriendCentreActivity.launch(this, mBean.userId)
        }
    }
    /**
     * An open image viewer consumes the back press and closes first, so only a second press leaves
     * the page.
     */
    override fun onBackPressedSupport() {
        if (mImageWatcherHelper.handleBackPressed()) {
            // 如果图片浏览器展示中
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * The three requests are not chained, and their replies can arrive in any order. The balance
     * result only updates userMoney and has no effect on the page.
     */
    override fun getData() {
        mPresenter?.getRewardList(mRewardAdapter)
        HttpUtil().apply {
            // Failures of this background balance call are kept silent: toasts are turned off and
            // onFailed is empty.
            isOpenToast = false
            doGet("https://www.service.example/app/v2/money/account/01", object : JsonCallBack() {
                override fun onFailed(e: java.lang.Exception?) {
                }

                override fun onSuccess(result: String?) {
                    JsonMananger.jsonToBean(result, AccountEntity::class.java)?.let {
                        userMoney = it.result.balanceNum

                    }
                }
            })
        }
        // The detail request uses dynamicId, so when no id extra was given, mBean must already be
        // set, which init ensures.
        mPresenter?.dynamicDetail(dynamicId)
    }

    //支付成功
    @Subscribe
    public fun mPayEvent(event: PayEvent) {
        // After a payment, the balance is fetched again and pushed into the reward dialog if one
        // was created. A dialog that does not exist yet will pick up the new userMoney when it is
        // built.
        HttpUtil().doGet("https://www.service.example/app/v2/money/account/01", object : JsonCallBack() {
            override fun onFailed(e: Exception?) {
            }

            override fun onSuccess(result: String?) {
                JsonMananger.jsonToBean(result, AccountEntity::class.java)?.let {
                    userMoney = it.result.balanceNum
                    dialog?.setMyUserMoney(userMoney)
                }

            }
        })

    }

    @Subscribe
    fun mLoginEvent(event: LoginEvent) {
        // A login event reloads the whole page, because the reply carries per-user flags such as
        // isLike and wherFollow.
        getData()

    }

    /**
     * Prefers the intent id and falls back to the drawn entity's id. Reading it with no id extra
     * before initData runs would fail on the uninitialized mBean.
     */
    val dynamicId: Long
        get() = if (mid != -1L) mid else mBean.dynamicId

    /**
     * 数据错误
     */
    override fun onError() {
        // Ends the refresh with a failure state and puts an error view with a retry button in the
        // list's empty slot. The retry runs the same getData.
        ViewUtil.setSmartFinish(smrLayout, false)
        val empty = LayoutInflater.from(this).inflate(com.qualatec.commonlibrary.R.layout.layout_error, null)
        empty.findViewById<View>(com.qualatec.commonlibrary.R.id.tv_click_error).setOnClickListener {
            getData()
        }
        mDynamicDetailAdapter.emptyView = empty

    }

    //动态详情--回调-----------------------------------------------------------------------------------------------
    override fun dynamicSuccess(data: DynamicDetailEntity) {
        ViewUtil.setSmartFinish(smrLayout, true)
        // A non-positive dynamicId in the reply is treated as a removed post: the flDelete layer
        // is shown and nothing else is drawn.
        if (data.dynamicId <= 0) {
            flDelete.visibility = View.VISIBLE
            return
        }
        // The detail entity is passed in as a FriendSayRvEntity, this time with needZS true so the
        // reward section is drawn.
        initData(data as FriendSayRvEntity, true)
        // With no comments, the empty view replaces the list and the jump-to-comment step is
        // skipped.
        if (data.commentAllOutVOList == null || data.commentAllOutVOList.size == 0) {
            mDynamicDetailAdapter.emptyView = ViewUtil.getEmptyView(this, DefaultGraphUtil.FdComment())
            return
        }
        mDynamicDetailAdapter.setNewData(data.commentAllOutVOList)

        //跳转到指定的评论
        if (mCommentId > 0) {
            // forEach is inline, so the return below exits dynamicSuccess at the first matching
            // id. Only one row is marked and only one scroll is posted.
            mDynamicDetailAdapter.data.withIndex().forEach {
                if (it.value.id == mCommentId) {
                    mDynamicDetailAdapter.data.get(it.index).isSelected = true
                    mDynamicDetailAdapter.notifyDataSetChanged()
                    // The scroll is delayed by 300 ms, so it runs after the refreshed list has
                    // been laid out.
                    rvDetail.postDelayed({ rvDetail.layoutManager?.scrollToPosition(it.index) }, 300)

                    return
                }
            }
        }
    }

    //动态详情
    fun initData(valueBean: FriendSayRvEntity, needZS: Boolean) {
        // Called first with the intent entity and again with every detail reply. Each call rebinds
        // all click listeners and overwrites the earlier ones.
        mBean = valueBean
        vtv.setData(2, arrayListOf(valueBean.isCelebrity, valueBean.isSlVip, valueBean.isXcVip))
        //赞赏，状态判断
        if (needZS) {
            // rewardType 0 shows an active red button, 1 shows a grey button whose click does
            // nothing, and 2 or 3 hide the section. Any other value leaves the section as it was.
            when (valueBean.rewardType) {
                0 -> {  //可打赏
                    ViewUtil.setVGone(llZS, true)
                    tvZS.text = "赞赏"
                    tvZS.setSolid(Color.parseColor("#F15048"))
                    // The reward dialog is created once, on the first tap, with the balance
                    // known at that moment. Later taps reuse it, and only the payment event
                    // updates its amount.
                    tvZS.setOnClickListener(RewardClickListener(this, valueBean))
                }
                1 -> {  //已赞赏
                    ViewUtil.setVGone(llZS, true)
                    tvZS.text = "已赞赏"
                    tvZS.setSolid(Color.parseColor("#CCCCCC"))
                    tvZS.setOnClickListener { }
                }
                2, 3 -> { //不可打赏
                    ViewUtil.setVGone(llZS, false)
                }
            }
            //        赞赏人数
            if (valueBean.rewardNum > 0) {
                // For example, rewardNum 3 gives "3 人已赞赏". Zero or less shows the invitation text
                // instead.
                tvZSnum.text = "${valueBean.rewardNum} 人已赞赏"
            } else {
                tvZSnum.text = "还没有人赞赏，快来当第一个赞赏的人吧"
            }
        }
        // Tapping the post header switches the reply target back to the post itself.
        llUserTitle.setOnClickListener {
            lastPosition = -1
            tvHint?.text = "回复：" + valueBean.userName
        }
        ImageUtil.getBitmapAndSet(this, valueBean.userImg, true, ivUserHead, ivUserSmall)
        tvHint?.text = "回复：" + valueBean.userName
        tvTitleNmae.text = valueBean.userName
        tvUserName.text = valueBean.userName
        tvDate.text = valueBean.issueTime
        tvFdLikes.text = "${valueBean.likeNum}"
        tvFdMsg.text = "${valueBean.commentNum}"
        tvFdShare.text = "${valueBean.forwardNum}"
        // The like icon and count colour follow isLike: red and the selected icon when the post is
        // liked, grey otherwise.
        ivFdLikes.setImageResource(
                if (valueBean.isLike)
                    R.mipmap.fd_icon_likes_selected
                else
                    R.mipmap.fd_icon_likes_normal)

        tvFdLikes.setTextColor(
                if (valueBean.isLike) Color.parseColor("#F15048")
                else Color.parseColor("#999999"))
        // wherFollow 2 is the value setFollowDetail treats as the viewer's own post. In that case
        // the view count is shown.
        if (valueBean.wherFollow == 2) {
            ViewUtil.setVGone(ivReport, false)//是自己时举报屏蔽,关
            ViewUtil.setVGone(llFdLookNum, true)
            tvFdLookNum.text = valueBean.lookNum.toString()
        } else {
            ViewUtil.setVGone(ivReport, true)//不是自己时显示举报
            ViewUtil.setVGone(llFdLookNum, false)
        }

        // This reads mBean.isLike when the click happens, so a like toggled through
        // addLikesSuccess or deleteLikesSuccess is seen by the next tap.
        llFdLikes.setOnClickListener {
            addLikes(mBean.isLike)
        }
        // Both follow buttons pass the post's wherFollow as it is at the tap.
        tvAddFollow.setOnClickListener {
            goFollow(valueBean.wherFollow, -1, valueBean.userName, valueBean.userId)
        }
        tvTitleFollow.setOnClickListener {
            goFollow(valueBean.wherFollow, -1, valueBean.userName, valueBean.userId)
        }
        // Sharing is disabled when the relevant post id is missing: dynamicId for an original
        // post, or foDynamicId for a forward. For example, whetherToForward 1 with foDynamicId 0
        // greys out the share button.
        if (valueBean.whetherToForward == 0 && valueBean.dynamicId <= 0
                ||
                valueBean.whetherToForward == 1 && valueBean.foDynamicId <= 0) {
            ivFdShare.setImageResource(R.mipmap.fd_icon_share_not)
            llFdShare.isEnabled = false
            tvFdShare.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            ivFdShare.setImageResource(R.mipmap.fd_icon_share_normal)
            llFdShare.isEnabled = true
            tvFdShare.setTextColor(Color.parseColor("#999999"))
        }

        llFdShare.setOnClickListener {
            goShare(valueBean)
        }
        ivDelete.setOnClickListener {
            mPresenter?.deleteDraft(-1, dynamicId, this)
        }
        // Both follow buttons, in the header and in the collapsed title, are kept in the same
        // state.
        setFollowDetail(tvAddFollow, valueBean.wherFollow)
        setFollowDetail(tvTitleFollow, valueBean.wherFollow)
        tvOtherSay.visibility = View.GONE//转发内容
        val moreThanText = valueBean.text
        ViewUtil.setVGone(ivDelete, valueBean.wherFollow == 2)
        // dyOrAn 0 is an ordinary post and 1 is a question-and-answer entry. Each branch fills
        // tvUserSay, and for forwards also the flForward block.
        if (valueBean.dyOrAn == 0) {//动态
            //动态转发过来的文字
            setTopic(moreThanText, tvUserSay)
            // The quoted block is shown only for forwards. An original post shows its own images
            // under its own text.
            ViewUtil.setVGone(flForward, valueBean.whetherToForward == 1)
            if (valueBean.whetherToForward == 0) {//自己的
                val list = valueBean.imageList
                showSayImg(list, rvUserSay, R.layout.sl_item_rv_for_friend_say_90)

            } else if (valueBean.whetherToForward == 1) {//转发的

                //如果被转载的动态是删除状态
                if (TUtils.isValue(valueBean.foUserName) && TUtils.isValue(valueBean.foUserId)) {
                    // This branch runs only when both the original author's name and id are
                    // present. The quote then starts with a clickable, red "@name" prefix that
                    // opens that author's profile.
                    val topicModelList = ArrayList<TopicModel>()

                    val atName = "@${valueBean.foUserName}"
                    // Topics are parsed from the full "@name:text" string, so the start and end
                    // values filled into topicModelList index into contentStr, including the
                    // prefix.
                    val contentStr = TopicStringHelp.getContent(
                            atName + ":" + valueBean.textTwo, topicModelList)
                    // For example, with the name "A", the profile span covers 0 to 2 ("@A"), and
                    // each topic gets its own clickable span and a red colour span.
                    SpannableString(contentStr).apply {
                        this.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (TUtils.isValue(valueBean.foUserId))
                                    FriendCentreActivity.launch(this@FriendDynamicActivity, valueBean.foUserId)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false

                            }

                        }, 0, atName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvForward.text = this
                        this.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 0, atName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvForward.movementMethod = LinkMovementMethod.getInstance()
                        tvForward.text = this
                        if (topicModelList.size > 0) {
                            for (item in topicModelList) {
                                this.setSpan(getClickableSpan(item.id), item.start, item.end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = this
                                this.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), item.start,
                                        item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = this
                            }
                        }
                    }
                } else {
                    // Without the original author, only textTwo is shown, with topic spans when
                    // the parser found any and as plain text otherwise.
                    var contentStr: String = valueBean.textTwo
                    val topicModelList = ArrayList<TopicModel>()
                    contentStr = TopicStringHelp.getContent(contentStr, topicModelList)
                    //存在著色或者点击 就要转换分类
                    if (topicModelList.size > 0) {
                        SpannableString(contentStr).apply {
                            for (item in topicModelList) {
                                this.setSpan(getClickableSpan(item.id), item.start, item.end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = this
                                this.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), item.start,
                                        item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = this
                            }
                        }
                    } else {
                        tvForward.text = contentStr
                    }
                }

                // The forward's images go into the quoted grid and use the smaller item layout.
                val list = valueBean.imageList
                showSayImg(list, rvForward, R.layout.sl_item_rv_for_friend_say_84)
            }
        } else if (valueBean.dyOrAn == 1) {//问答
            // For a question entry, the quoted block is always shown. It holds the question
            // rendered as HTML, or the plain textTwo when there is no question and no original
            // author.
            ViewUtil.setVGone(flForward, true)

            //            自己提的问题
            if (TUtils.isValue(valueBean.question)) {
                ViewUtil.setHtml(this, valueBean.question, tvForward)

            }
            //            转发陈述
            else if (!TUtils.isValue(valueBean.foUserName) && !TUtils.isValue(valueBean.foUserId)) {
                tvForward.text = valueBean.textTwo
            }
            if (valueBean.whetherToForward == 0) {//自己的陈述
                setTopic(moreThanText, tvUserSay)

            } else if (valueBean.whetherToForward == 1) {  //转发的陈述

                //引号里面自己的问题
                if (TUtils.isValue(valueBean.foUserName) && TUtils.isValue(valueBean.foUserId)) {
                    // A forwarded statement puts "@name:text" in tvOtherSay. Here the "@name" span
                    // opens the original post's detail page, with comment id 0, so no comment is
                    // highlighted.
                    tvOtherSay.visibility = View.VISIBLE
                    val atName = "@${valueBean.foUserName}"
                    val contentStr = atName + ":" + valueBean.textTwo

                    SpannableString(contentStr).apply {
                        this.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                launch(this@FriendDynamicActivity, valueBean.foDynamicId, 0)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false

                            }

                        }, 0, atName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvOtherSay.text = this
                        this.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 0, atName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvOtherSay.movementMethod = LinkMovementMethod.getInstance()
                        tvOtherSay.text = this
                    }
                }
                setTopic(moreThanText, tvUserSay)
            }
        }

        // Both the quoted block and its text open the forwarded content through goForward.
        flForward.setOnClickListener {
            goForward(valueBean)
        }
        ViewUtil.setVGone(ivReport, valueBean.wherFollow != 2)
        ivReport.setOnClickListener {
            FdReportPop(this, dynamicId).showPopupWindow(it)
        }

        tvForward.setOnClickListener {
            goForward(valueBean)
        }
    }


    /**
     * 跳转去转发的详情页
     */
    fun goForward(mBean: FriendSayRvEntity) {
        // For a post, the original is opened by foDynamicId, and a non-positive id shows the
        // deleted-post toast instead.
        if (mBean.dyOrAn == 0) {//动态
            if (mBean.foDynamicId <= 0) {
                ToastUtil.showLongToast(this, "该动态已被删除!")
            } else
                launch(this, mBean.foDynamicId, 0)
        } else {//问答
            // A question entry opens only when its own id is positive and, if it is a forward, the
            // original id is too. For example, dynamicId 5 with whetherToForward 1 and foDynamicId
            // 0 shows the deleted toast. modularType 0 goes to the special page, and any other
            // value requires login before opening the question.
            if (mBean.dynamicId > 0 && (mBean.whetherToForward != 1 || mBean.foDynamicId > 0)) {
                if (mBean.modularType == 0) {
                    StartUtil.goSLSpecial(this, mBean.questionId)
                } else {
                    if (BaseApplication.isLogin()) {
                        SeekExamActivity.launch(this, mBean.questionId)
                    } else {
                        ToastUtil.showShortToast(this, "请先登录!")
                        StartUtil.goLogin(this)
                    }
                }
            } else
                ToastUtil.showLongToast(this, "该动态已被删除!")
        }
    }

    /**
     * 根据关注状态设定关注按钮
     */
    fun setFollowDetail(tvFollow: SuperTextView, wherFollow: Int) {
        // The button is hidden for wherFollow 2 and its text is left unchanged. 0 shows the red
        // follow prompt, and 1 or 3 show the grey followed state. Any other value only changes
        // visibility.
        ViewUtil.setVGone(tvFollow, !(wherFollow == 2))
        when (wherFollow) {
            0 -> {//未关注
                tvFollow.text = "+ 关注"
                tvFollow.setStrokeColor(Color.parseColor("#F15048"))
                tvFollow.setTextColor(Color.parseColor("#F15048"))
            }
            2 -> {//自己
            }
            1, 3 -> {//已经关注
                tvFollow.text = "已关注"

                tvFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
                tvFollow.setTextColor(Color.parseColor("#CCCCCC"))
            }
        }
    }

    fun setTopic(moreThanText: String, tvUserSay: TextView) {
        val topicModelList = ArrayList<TopicModel>()
        // Empty text hides the view. Otherwise the text goes through the topic parser, and spans
        // are added only when topics were found.
        if (TUtils.isValue(moreThanText)) {
            ViewUtil.setVGone(tvUserSay, true)
            val contentStr = TopicStringHelp.getContent(moreThanText, topicModelList)
            //存在著色或者点击 就要转换分类
            if (topicModelList.size > 0) {
                SpannableString(contentStr).apply {
                    for (item in topicModelList) {
                        this.setSpan(getClickableSpan(item.id), item.start, item.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvUserSay.text = this
                        this.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), item.start,
                                item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvUserSay.text = this
                    }
                }
            } else {
                tvUserSay.text = contentStr
            }
        } else {
            ViewUtil.setVGone(tvUserSay, false)
        }
    }


    //动态点赞
    @CheckLogin
    private fun addLikes(isLike: Boolean) {
        // The current like state picks the request. -1 tells the presenter and the callbacks that
        // the target is the post, not a comment row.
        if (isLike)
            mPresenter?.deleteLikes(-1, dynamicId, this)
        else
            mPresenter?.addLikes(-1, dynamicId, this)
    }

    /**
     * 删除动态成功回调
     */
    override fun deleteSuccess(position: Int) {
        // Posts an update event so other screens can react before this page closes.
        EventBus.getDefault().post(FDPushSaySuccessEvent("01"))
        ToastUtil.showShortToast(this, "删除成功")
        finish()
    }

    //关注-回调-----------------------------------------------------------------------------------
    override fun addFollowSuccess(position: Int) {
        // Only the post's own follow state (-1) is handled. The post's wherFollow, which the follow
        // buttons read, is set and both buttons are redrawn as followed, or unfollowed in
        // deleteFollowSuccess.
        if (position == -1) {
            mBean.wherFollow = 1
            setFollowDetail(tvAddFollow, 1)
            setFollowDetail(tvTitleFollow, 1)
        }
    }

    override fun deleteFollowSuccess(position: Int) {
        if (position == -1) {
            mBean.wherFollow = 0
            setFollowDetail(tvAddFollow, 0)
            setFollowDetail(tvTitleFollow, 0)
        }
    }

    //点赞--回调---------------------------------------------------------------------------------------------------
    override fun addLikesSuccess(position: Int) {
        // For the post, the event carries the caller's "xc_mode" extra (or an empty string) with 0
        // for a like, and 1 in deleteLikesSuccess for an unlike.
        if (position == -1) {
            EventBus.getDefault().post(
                    intent.extras?.let { LikesEvent(it.getString("xc_mode", ""), 0) })
            ivFdLikes.setImageResource(R.mipmap.fd_icon_likes_selected)
            tvFdLikes.setTextColor(Color.parseColor("#F15048"))
            // The new count is derived from the text on screen, not from the entity. For example,
            // "12" becomes "13".
            tvFdLikes.text = "${(tvFdLikes.text.toString().toInt() + 1)}"
            // Keeping mBean in sync makes the next tap on llFdLikes send the opposite request.
            mBean.isLike = true
        } else {
            // For a comment row, the bean at that index is changed in place and the whole list is
            // redrawn. An out-of-range index is ignored.
            if (mDynamicDetailAdapter.data.size > position) {
                mDynamicDetailAdapter.data.get(position).isLike = true
                mDynamicDetailAdapter.data.get(position).praiseNumber = mDynamicDetailAdapter.data.get(position).praiseNumber + 1
                mDynamicDetailAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun deleteLikesSuccess(position: Int) {
        if (position == -1) {
            EventBus.getDefault().post(
                    intent.extras?.let { LikesEvent(it.getString("xc_mode", ""),

                            1) })
            ivFdLikes.setImageResource(R.mipmap.fd_icon_likes_normal)
            tvFdLikes.setTextColor(Color.parseColor("#999999"))
            // The count is decremented from the shown text, the mirror of addLikesSuccess. For
            // example, "13" becomes "12".
            tvFdLikes.text = "${(tvFdLikes.text.toString().toInt() - 1)}"
            mBean.isLike = false
        } else {
            if (mDynamicDetailAdapter.data.size > position) {
                mDynamicDetailAdapter.data.get(position).isLike = false
                mDynamicDetailAdapter.data.get(position).praiseNumber =
                        mDynamicDetailAdapter.data.get(position).praiseNumber - 1
                mDynamicDetailAdapter.notifyDataSetChanged()
            }
        }
    }

    //   评论列表点赞
    @CheckLogin
    private fun addPraise(position: Int, isLike: Boolean, id: Long) {
        // Same toggle as addLikes, but for a comment row identified by both its adapter position
        // and its comment id.
        if (isLike)
            mPresenter?.deletePraise(position, id, this)
        else
            mPresenter?.addPraise(position, id, this)
    }

    //发表评论----回调----------------------------------------------------------------------------------------------
    override fun commentSuccess() {
        // The input is cleared and closed. lastPosition is kept, so the next comment still goes to
        // the same target.
        mPublishCommentDialog.cleanText()
        mPublishCommentDialog.dismiss()
        showMessage("回复或评论成功,审核后可查看!")
    }

    @CheckLogin
    fun goToPublish() {
        // The check stops a second tap from showing the dialog again while it is already open.
        if (!mPublishCommentDialog.isShowing)
            mPublishCommentDialog.showAtLocation(Gravity.BOTTOM, 0, 0)

    }

    /**
     * 图片展示
     * @param mRecyclerView 图片列表
     * @param LayoutId 图片子项布局
     */
    fun showSayImg(imageList: List<String>?, mRecyclerView: RecyclerView, LayoutId: Int) {
        // A null or empty list hides the grid and sets no adapter.
        if (imageList == null || imageList.isEmpty()) {
            ViewUtil.setVGone(mRecyclerView, false)
            return
        }
        ViewUtil.setRecycler(this, mRecyclerView, 3)
        val adapter = FriendSayImgAdapter(imageList, LayoutId)
        mRecyclerView.adapter = adapter
        ViewUtil.setVGone(mRecyclerView, true)
        // Clicking a thumbnail opens the full-screen viewer on the converted list, starting at the
        // clicked position.
        adapter.setOnItemClickListener { adapter, view, position ->
            mImageWatcherHelper.show(convert(imageList), position)
        }

    }

    /**
     * Entries that TUtils.isValue rejects are skipped, and the rest are parsed into Uris in their
     * original order.
     */
    private fun convert(imageList: List<String>): List<Uri> {
        val arrayList = ArrayList<Uri>()
        for (s in imageList) {
            if (TUtils.isValue(s))
                arrayList.add(Uri.parse(s))
        }
        return arrayList
    }

    /**
     * 分享
     */
    @CheckLogin
    private fun goShare(mBean: FriendSayRvEntity) {

        var headerImg = ""
        var mContent = ""
        var userName = ""
        var forwardContent = ""
        // An own post shares its author's image, text and name with an empty forward part.
        if (mBean.whetherToForward == 0) {
            headerImg = mBean.userImg
            mContent = mBean.text
            userName = mBean.userName
            forwardContent = ""
        } else {
            //原作者头像
            headerImg = mBean.foUserImg
            //转发的介绍
            mContent = mBean.textTwo
            // A forward shares the original author's image, textTwo and name, and adds the
            // forwarder's part. For example, userName "A" and text "hi" give "//@A:hi".
            userName = mBean.foUserName
            //前面是转存自己到原内容
            forwardContent = "//@${mBean.userName}:${mBean.text}"
        }
        //存在图片那么就取第一张图片转发
        if (mBean.imageList != null && mBean.imageList.size > 0) {
            // If the post has images, the first one replaces the avatar as the share image.
            headerImg = mBean.imageList[0]
        }


        ForwardSayActivity.launch(this, mBean.dynamicId, mBean.dyOrAn, headerImg,
                userName, mContent, forwardContent)
    }

    /**
     * 评论点赞详情
     */
    override fun commentDetail(data: DynamicDetailEntity.CommentAllOutVOListBeanX) {

    }


    //--------------------------------------------------------------------------------------------------
    /**
     * 关注
     */
    @CheckLogin
    fun goFollow(wherFollow: Int, position: Int, userName: String, userId: String) {
        // Following is sent at once. Any other state first asks for confirmation, and the unfollow
        // request is sent only from the dialog's right button ("确定取消").
        if (wherFollow == 0) {
            mPresenter?.addFollow(position, userId, this)
        } else {
            XCTowBtnDialog.Builder(this).setRightText_2("确定取消")
                    .setLeftText_2("不取消")
                    .setTitleText_2("是否取消对\"$userName\"的关注?")
                    .setJCallBack(FollowCallback(this, position, userId)).create().show()
        }
    }

    /**
     * The presenter gets the app component and this activity as its view, so its replies come back
     * through the callbacks above.
     */
    override fun obtainPresenter(): DynamicDetailPresenter? {
        return DynamicDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    /**
     * Layout sizes are adapted along the screen width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * This is the design width, in dp, that the layout is scaled against.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Builds a topic link that opens the topic page for the given id. The underline is removed, so
     * only the separate colour span marks the link.
     */
    fun getClickableSpan(id: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                TopicDetailActivity.launch(this@FriendDynamicActivity, id)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false

            }

        }
    }

    companion object {
        /**
         * Opens the page for an entity the caller already has, which is drawn immediately and then
         * refreshed.
         */
        fun launch(activity: Activity, mBean: FriendSayRvEntity) {
            val intent = Intent(activity, FriendDynamicActivity::class.java)
            intent.putExtra("cx_bean", mBean)
            activity.startActivity(intent)
        }

        /**
         * Same as above, plus a mode string that is sent back in LikesEvent when the post's like
         * changes.
         */
        fun launch(activity: Activity, mode: String, mBean: FriendSayRvEntity) {
            val intent = Intent(activity, FriendDynamicActivity::class.java)
            intent.putExtra("cx_bean", mBean)
            intent.putExtra("xc_mode", mode)
            activity.startActivity(intent)
        }

        /**
         * The showTalk flag makes the page open the comment box shortly after it starts.
         */
        fun launch(activity: Activity, mBean: FriendSayRvEntity, showTalk: Boolean) {
            val intent = Intent(activity, FriendDynamicActivity::class.java)
            intent.putExtra("cx_bean", mBean)
            intent.putExtra("cx_tag", showTalk)
            activity.startActivity(intent)
        }

        /**
         * Opens by id only. The page stays empty until the detail loads, and then scrolls to
         * commentId when it is above 0.
         */
        fun launch(activity: Activity, mid: Long, commentId: Long?) {
            val intent = Intent(activity, FriendDynamicActivity::class.java)
            intent.putExtra("xc_id", mid)
            intent.putExtra("xc_value", commentId)
            activity.startActivity(intent)
        }

        // The bodies of the @CheckLogin methods, as the pre-woven closures
        // (FriendDynamicActivity.*Closure.kt) call them.
        @JvmStatic
        fun goShare_aroundBody0(activity: FriendDynamicActivity, mBean: FriendSayRvEntity, joinPoint: JoinPoint) {
            activity.goShare(mBean)
        }

        @JvmStatic
        fun addLikes_aroundBody2(activity: FriendDynamicActivity, isLike: Boolean, joinPoint: JoinPoint) {
            activity.addLikes(isLike)
        }

        @JvmStatic
        fun addPraise_aroundBody4(activity: FriendDynamicActivity, position: Int, isLike: Boolean, id: Long, joinPoint: JoinPoint) {
            activity.addPraise(position, isLike, id)
        }

        @JvmStatic
        fun goFollow_aroundBody6(activity: FriendDynamicActivity, wherFollow: Int, position: Int, userName: String?, userId: String?, joinPoint: JoinPoint) {
            activity.goFollow(wherFollow, position, userName ?: "", userId ?: "")
        }

        @JvmStatic
        fun goToPublish_aroundBody8(activity: FriendDynamicActivity, joinPoint: JoinPoint) {
            activity.goToPublish()
        }
    }


}
