/*
 * Shows one course package, picked by the "xc_value" extra: a collapsing header with a blurred
 * cover, a RecyclerView, and a bottom bar whose buttons depend on purchase, VIP, bargain and
 * group-buying state. The RecyclerView's header views hold the web introduction and the chapter
 * list, and recommended courses follow them. getData asks for the course info. detailSuccess then
 * fills the bottom bar and chains the chapter and recommendation requests, whose replies come back
 * through the second detailSuccess and guessCourse. onResume asks again for course info and
 * discount status, so changes made in screens opened from here show up. One Handler runs the
 * Runnables for the per-second countdowns and the delayed coupon check, and onDestroy removes
 * them.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.coorchice.library.SuperTextView
import com.dasu.blur.DBlur
import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.HttpUtil
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ShareEntity
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.MusicPlayerView
import com.qualatec.commonlibrary.widget.ShareDialog
import com.qualatec.commonlibrary.widget.TextBoldView
import com.flyco.animation.Attention.Swing
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.musiclib.player.Player
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils
import me.jessyan.autosize.utils.ScreenUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.adapter.SLChapterAdapter
import cyvelor.calravex.com.xclibrary.course.adapter.SLCourseAdapter
import cyvelor.calravex.com.xclibrary.course.dialog.SLCouponFreeDialog
import cyvelor.calravex.com.xclibrary.course.mvp.XCCourse
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.presenter.SLCoursePresenter
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.MyRecyclerBanner
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity
import cyvelor.calravex.com.xclibrary.widget.MyTabSegment
import cyvelor.calravex.com.xclibrary.widget.NewsDetailHeader

/**
 * Acts as the view for three presenter contracts: course info and recommendations (SL), chapter
 * directory (Chapter) and bargain status (Bargain). All replies go through the single
 * SLCoursePresenter.
 */
class SLCourseActivity : JActivity<SLCoursePresenter>(), XCCourse.SL, XCCourse.Chapter, XCCourse.Bargain {

    companion object {
        /**
         * Opens the page for a package id, which is stored under "xc_value". Everything in this
         * activity that needs the id, including getData, onResume and the bargain entry, reads it
         * back from this extra.
         */
        fun launch(activity: Activity, sysID: String) {
            val starter = Intent(activity, SLCourseActivity::class.java)
            starter.putExtra("xc_value", sysID)
            activity.startActivity(starter)
        }

        /**
         * Also sets the "xc_mode" flag. onResume reads it only when the user is logged out, to
         * show the "我要砍价" bargain entry without a discount query.
         */
        fun launch(activity: Activity, sysID: String, isDiscount: Boolean) {
            val starter = Intent(activity, SLCourseActivity::class.java)
            starter.putExtra("xc_value", sysID)
            starter.putExtra("xc_mode", isDiscount)//砍价进入
            activity.startActivity(starter)
        }
    }

    override fun useImmersionBar(): Boolean = false

    /**
     * Together with getSizeInDp, tells the screen-adaptation layer to scale layouts against a 375
     * dp design width.
     */
    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 375f

    override fun useEventBus(): Boolean = true

    /**
     * The Handler is created with the activity, so it is bound to the looper of the thread that
     * constructs it. All countdown Runnables are posted here, so they run on that thread and can
     * touch views directly.
     */
    var mHandler: Handler = Handler()
    /**
     * The bargain countdown. It is nullable only because it is assigned in init.
     */
    var mRunnable: Runnable? = null
    /**
     * Seconds left on the bargain or purchase countdown. bargainSuccess sets it from discountTime,
     * and mRunnable counts it down.
     */
    var countTimer: Long = 0L
    /**
     * Seconds until the course opens. detailSuccess sets it from curriculumTime, and mRunnable3
     * counts it down.
     */
    var openCourse: Long = 0L
    private lateinit var mRunnable2: Runnable
    private lateinit var mRunnable3: Runnable
    private lateinit var mRunnable4: Runnable
    /**
     * Last share payload. getShareInfo and getShareFree both clear this one field and fill it from
     * a new request, so each share dialog uses the payload of its own request.
     */
    var shareEntity: ShareEntity? = null

    @CheckLogin
    fun goPinTuan(groupBookingId: String, packageId: String, goodsType: String) {
        StartUtil.goOrderDetail(this, groupBookingId, packageId, "08", goodsType)
    }

    /**
     * Runs on every return to the page, so state changed in opened screens (login, purchase,
     * bargain) is re-read from the server here.
     */
    override fun onResume() {
        super.onResume()

        // The coupon check is delayed 9 seconds after each resume. mRunnable2 requests at most
        // once per activity, guarded by isLoadCoupon.
        if (BaseApplication.isLogin()) {
            if (mHandler != null) {
                mHandler.postDelayed(mRunnable2, 9000)
            }
        }

        //当前是否正在播放音乐
        if (!Player.getInstance().isPlaying) {
            if (Player.getInstance().isPauce) {
                findViewById<MusicPlayerView>(R.id.music_player_view).autoPlay() //默认自动播放
            }
        } else {
            findViewById<MusicPlayerView>(R.id.music_player_view).autoPlay() //默认自动播放
        }

        // getData does the first full load, so the first resume only clears isFirst. Later resumes
        // pass true, which detailSuccess receives as isOnlyFreshBottom, so only the bottom bar and
        // the chapter leaf lists are refreshed.
        if (!isFirst) {
            val packageId = intent.getStringExtra("xc_value")
            mPresenter.getCourseInfo(packageId, true, this)
        } else {
            isFirst = false
        }

        // bargainType is reset to -1 before the query so that taps on llBargain are ignored until
        // bargainSuccess stores the new status.
        if (BaseApplication.isLogin()) {
            bargainType = -1
            val packageId = intent.getStringExtra("xc_value")
            mPresenter.isExistDiscountByUser(packageId, this)
        }else{
            val isDiscount = intent.getBooleanExtra("xc_mode",false)
            if(isDiscount){
                ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llBargain), true)
                (findViewById<TextBoldView>(R.id.tvWantBargain)).setText("我要砍价")
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvWantBargain), true)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTime), false)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTimeTag), false)
            }
        }
    }

    /**
     * Builds the scrolling structure in a fixed order: the web header, the footView holding the
     * chapter list, then footView2, all as adapter header views, with the recommended courses as
     * the adapter's own items. The tab offsets in initTab assume this order.
     */
    override fun init(savedInstanceState: Bundle?) {
        val cdLayout = findViewById<CoordinatorLayout>(R.id.cdLayout)
        initStatusLayout(cdLayout)

        val mContext = this

        ViewUtil.setRecycler(mContext, findViewById<RecyclerView>(R.id.rvCourse))
        mSLCourseAdapter.addHeaderView(mNewsDetailHeader.getView(findViewById<RecyclerView>(R.id.rvCourse)))

        //头布局
        footView = LayoutInflater.from(mContext).inflate(R.layout.include_sl_course_rv_foot_view, findViewById<RecyclerView>(R.id.rvCourse).parent as ViewGroup, false)
        val rvFootView = footView.findViewById<RecyclerView>(R.id.rvFootView)
        rvFootView.adapter = mSLChapterAdapter
        ViewUtil.setRecycler(mContext, rvFootView)
        mSLCourseAdapter.addHeaderView(footView)

        val footView2 = LayoutInflater.from(mContext).inflate(R.layout.include_sl_course_rv_foot_view2, findViewById<RecyclerView>(R.id.rvCourse).parent as ViewGroup, false)
        mSLCourseAdapter.addHeaderView(footView2)

        //适配器
        findViewById<RecyclerView>(R.id.rvCourse).adapter = mSLCourseAdapter

        //禁用侧滑
        swipeBackLayout.setEnableGesture(false)

        initTab()

        // The title share button and ivCourseShare both share type "04" for the current packageId.
        // They do nothing until detailSuccess has set packageId.
        setCommonTitle(View.OnClickListener {
            //分享
            if(TUtils.isValue(packageId)){
                getShareInfo(findViewById<RecyclerView>(R.id.rvCourse), "04", packageId)
            }
        }, "理论学习", "", R.mipmap.xc_icon_share_black)
        findViewById<ImageView>(R.id.ivCourseShare).setOnClickListener {
            if(TUtils.isValue(packageId)){
                getShareInfo(findViewById<RecyclerView>(R.id.rvCourse), "04", packageId)
            }
        }
        findViewById<ImageView>(R.id.ivCourseBack).setOnClickListener {
                finish()
        }

        findViewById<LinearLayout>(R.id.llNoVip).setOnClickListener {
            VipNewActivity.launch(this)
        }

        //砍价
        findViewById<LinearLayout>(R.id.llBargain).setOnClickListener{
            if(BaseApplication.isLogin()){
                if(bargainType!=-1){
                    if("立即购买" == (findViewById<SuperTextView>(R.id.tv_theory_learning_btn)).text.toString()){
                        if(bargainType==1||bargainType==2){
                            val packageId = intent.getStringExtra("xc_value")
                            SLBargainActivity.launch(this,packageId,true)
                        }else if(TUtils.isValue(parentId)){
                            val packageId = intent.getStringExtra("xc_value")
                            SLBargainActivity.launch(this,packageId,parentId)
                        }
                    }else{
                        ToastUtil.showLongToast(this,"您已购买了该课程")
                    }
                }
            }else{
                StartUtil.goLogin(this)
            }
        }

        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Both status-bar spacer views share one LayoutParams object, sized to the status bar
        // height.
        val layoutParams3 = findViewById<View>(R.id.title_view).layoutParams
        layoutParams3.height = ScreenUtils.getStatusBarHeight()
        findViewById<View>(R.id.title_view).layoutParams = layoutParams3
        findViewById<View>(R.id.title_view2).layoutParams = layoutParams3

        //toolBar设置状态栏高度的 marginBottom
        findViewById<AppBarLayout>(R.id.appbar).post {
            var toolBarLayoutParams = findViewById<Toolbar>(R.id.toolbar).layoutParams as LinearLayout.LayoutParams
            toolBarLayoutParams.bottomMargin = -(findViewById<View>(R.id.title_view).height + findViewById<ConstraintLayout>(R.id.fl_common_title).height)
            findViewById<Toolbar>(R.id.toolbar).layoutParams = toolBarLayoutParams
        }

        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The compact title row shows only when the app bar is fully collapsed, that is
                // when the absolute offset equals totalScrollRange, and is INVISIBLE otherwise so
                // its space is kept.
                findViewById<LinearLayout>(R.id.llTitle).visibility = if(Math.abs(verticalOffset) == findViewById<AppBarLayout>(R.id.appbar).totalScrollRange){ View.VISIBLE} else { View.INVISIBLE}
            }
        })
        // Bargain or purchase countdown, ticking once per second. With countTimer = 2 it shows 1,
        // then 0, reposting each time. The third tick finds 0, stops reposting and asks again for
        // discount status, whose reply in bargainSuccess may start a new countdown.
        mRunnable = Runnable {
            if (countTimer > 0) {
                countTimer--
                val number3 = FormatUtil.examTime2Number2(countTimer)
                val tvBargainTime = findViewById<TextBoldView>(R.id.tvBargainTime)
                if (tvBargainTime != null) {
                    tvBargainTime.setText("" + number3.get(0) + "小时" + number3.get(1) + "分" + number3.get(2) + "秒")
                }
                mHandler.postDelayed(mRunnable, 1000)
            } else {
                countTimer = 0
                if (BaseApplication.isLogin()) {
                    bargainType = -1
                    val packageId = intent.getStringExtra("xc_value")
                    mPresenter.isExistDiscountByUser(packageId, this)
                }
            }
        }

        // Coupon check. It waits until packageId is known and flips isLoadCoupon first, so
        // repeated resumes request the coupon at most once per activity.
        mRunnable2 = Runnable {
            if (TUtils.isValue(packageId) && !isLoadCoupon) {
                isLoadCoupon = true
                if (mPresenter != null) {
                    mPresenter.getCoupon(packageId, this)
                }
            }
        }

        // Opening countdown. It decrements before it checks, so with openCourse = 3 it shows 2,
        // then 1, then hides the label. The value shown is always one below the stored one.
        mRunnable3 = Runnable {
            openCourse = openCourse - 1
            if (openCourse > 0) {
                findViewById<TextBoldView>(R.id.tvOpenCourse).visibility = View.VISIBLE
                val countTime = FormatUtil.examTime2Number(openCourse)
                findViewById<TextBoldView>(R.id.tvOpenCourse).setText("开课倒计时：${countTime}")
                mHandler.postDelayed(mRunnable3, 1000)
            } else {
                findViewById<TextBoldView>(R.id.tvOpenCourse).visibility = View.GONE
            }
        }
        // Group-buying ticker. It takes one second off each banner entry and keeps only entries
        // that still had time left before the decrement. An entry at 1 is shown once at 0 and
        // dropped on the next tick. When no entry is left, the banner is hidden and the ticker
        // stops.
        mRunnable4 = Runnable {
            var temp = arrayListOf<SLCourseInfoEntity.GroupBookingUserbeanListBean>()
            val chiled = findViewById<MyRecyclerBanner>(R.id.mBanner).getBannerData()
            for (mutableEntry in chiled.withIndex()) {
                val dto = mutableEntry.value as SLCourseInfoEntity.GroupBookingUserbeanListBean
                if (dto.groupBookingTime > 0) {
                    dto.groupBookingTime = dto.groupBookingTime - 1
                    dto.groupBookingTime = dto.groupBookingTime
                    temp.add(dto)
                }
            }

            findViewById<MyRecyclerBanner>(R.id.mBanner).upData(temp)
            if (temp.size > 0) {
                ViewUtil.setVGone(findViewById<MyRecyclerBanner>(R.id.mBanner), true)
                mHandler.postDelayed(mRunnable4, 1000)
            } else {
                ViewUtil.setVGone(findViewById<MyRecyclerBanner>(R.id.mBanner), false)
            }
        }

        //创建轮播
        findViewById<MyRecyclerBanner>(R.id.mBanner).bindView(GroupUserViewBinder(this))
                .createView(BannerViewCreator)
                .setOrientation(RecyclerView.VERTICAL)
    }

    /**
     * Tabs and scrolling are kept in step through slideHeight, the total of all dy the list has
     * scrolled.
     */
    fun initTab() {
        findViewById<MyTabSegment>(R.id.tabSearch).setData(arrayListOf("课程介绍", "章节目录", "推荐"))
        findViewById<MyTabSegment>(R.id.tabSearch).addOnTabClick(object : MyTabSegment.OnTabClick {
            override fun tab(position: Int) {
                when (position) {
                    0 -> {
                        // Scrolling by minus the current offset returns the list to the top.
                        findViewById<RecyclerView>(R.id.rvCourse).scrollBy(0, -slideHeight)
                    }
                    1 -> {
                        // Scrolls to the end of the web header. With a header height of 800 and
                        // slideHeight 1000, this scrolls by -200.
                        findViewById<RecyclerView>(R.id.rvCourse).scrollBy(0, mNewsDetailHeader.getViewHeight() - slideHeight)
                    }
                    2 -> {
                        // Scrolls past the web header and the chapter block. With a header of 800,
                        // a footView of 600 and slideHeight 1000, this scrolls by +400.
                        findViewById<RecyclerView>(R.id.rvCourse).scrollBy(0, (if (footView != null) footView.height else 0) + mNewsDetailHeader.getViewHeight() - slideHeight)
                    }
                }
            }
        })

        findViewById<RecyclerView>(R.id.rvCourse).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                slideHeight = slideHeight + dy
                // Picks the tab from the same boundaries used for tab clicks. With a header of 800
                // and a footView of 600, offsets of 1400 or more select tab 2, offsets from 800
                // select tab 1, and anything lower selects tab 0.
                if (slideHeight >= (if (footView != null) footView.height else 0) + mNewsDetailHeader.getViewHeight()) {
                    findViewById<MyTabSegment>(R.id.tabSearch).setSelected(2)
                } else if (slideHeight >= mNewsDetailHeader.getViewHeight()) {
                    findViewById<MyTabSegment>(R.id.tabSearch).setSelected(1)
                } else {
                    findViewById<MyTabSegment>(R.id.tabSearch).setSelected(0)
                }
            }
        })
    }

    /**
     * Running vertical scroll offset of rvCourse. It is only ever adjusted by dy, never read from
     * the view.
     */
    var slideHeight = 0

    override fun guessCourse(data: List<out SLCourseListEntity>) {
        // Recommended courses become the adapter's own items, placed below the header views.
        mSLCourseAdapter.setNewData(data)
    }

    /**
     * The free-coupon dialog is shown only for status "02". Any other status is ignored.
     */
    override fun couponFree(data: SLCouponEntity) {
        if ("02" == data.status) {
            val dialog = SLCouponFreeDialog(this, data)
            dialog.show()
        }
    }


    /**
     * Applies the user's discount status. The running countdown is removed first, so posting
     * mRunnable again for status 3 or 4 never leaves two loops ticking together. Status 0 hides
     * the bargain entry. Statuses 1 and 2 show the bargain button with different labels. Statuses
     * 3 and 4 show a live countdown with a purchase or bargain label.
     */
    override fun bargainSuccess(data: SLBargainEntity) {
        mHandler.removeCallbacks(mRunnable)
        ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llBargain), data.discountStatus != 0)
        // Stored for the llBargain click handler, and replaces the -1 set in onResume.
        bargainType = data.discountStatus
        if (data.discountStatus != 0){
            if (data.discount != null) {
                // Kept as parentId, which the bargain click passes on to SLBargainActivity for
                // statuses other than 1 and 2.
                parentId = data.discount.id
            }
            countTimer = data.discountTime
        }
        when(data.discountStatus){
            1->{
                (findViewById<TextBoldView>(R.id.tvWantBargain)).setText("我要砍价")
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvWantBargain), true)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTime), false)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTimeTag), false)
            }
            2->{
                (findViewById<TextBoldView>(R.id.tvWantBargain)).setText("重新砍价")
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvWantBargain), true)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTime), false)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTimeTag), false)
            }
            3->{
                (findViewById<TextBoldView>(R.id.tvBargainTimeTag)).setText("购买倒计时")
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvWantBargain), false)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTime), true)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTimeTag), true)
                mHandler.post(mRunnable)
            }
            4->{
                (findViewById<TextBoldView>(R.id.tvBargainTimeTag)).setText("砍价倒计时")
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvWantBargain), false)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTime), true)
                ViewUtil.setVGone(findViewById<TextBoldView>(R.id.tvBargainTimeTag), true)
                mHandler.post(mRunnable)
            }

        }
    }


    /**
     * Set by mRunnable2 so the coupon request is sent at most once per activity.
     */
    private var isLoadCoupon = false
    /**
     * Course-info reply. A partial refresh (isOnlyFreshBottom true) updates only the bottom bar,
     * the VIP strip, the countdown, the free-gift entries and the chapter leaves. A full load also
     * fetches recommendations, the cover, the title, the brief and the web introduction.
     */
    override fun detailSuccess(data: SLCourseInfoEntity, isOnlyFreshBottom: Boolean) {
        setUpBottomLayout(data)

        // Every later request and click handler reads this field, so it has to be set before
        // getCatalogDetail and guessLikeCourse below.
        packageId = data.packageId
        mSLChapterAdapter.packageId = data.packageId

        // The VIP strip is decided only for courses that are not bought ("01") and not
        // group-buying. Otherwise it keeps its current visibility. moduleType 1 checks the "vip"
        // preference, moduleType 0 checks "xc_vip", and other types are left unchanged.
        if ("01" != data.buyState && data.whereGroupBooking == 0) {
            if (data.moduleType == 1) {
                if (SPUtil.get(this, "vip", false) as Boolean) {
                    findViewById<LinearLayout>(R.id.llNoVip).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llNoVip).visibility = View.VISIBLE
                }
            } else if (data.moduleType == 0) {
                if (SPUtil.get(this, "xc_vip", false) as Boolean) {
                    findViewById<LinearLayout>(R.id.llNoVip).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llNoVip).visibility = View.VISIBLE
                }
            }
        }

        // Each reply restarts the opening countdown from the server value. The removal first keeps
        // a single ticking loop.
        if (TUtils.isValue(data.curriculumTime)) {
            openCourse = data.curriculumTime.toLong()
            mHandler.removeCallbacks(mRunnable3)
            mHandler.post(mRunnable3)
        }

        ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llFree1), data.isWhetherPresenter)
        findViewById<LinearLayout>(R.id.llFree1).setOnClickListener {
            if(StartUtil.needlogin(this)){
                getShareFree(findViewById<LinearLayout>(R.id.llFree1), packageId)
            }
        }
        ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llFree2), data.isWhetherPresenter)
        findViewById<LinearLayout>(R.id.llFree2).setOnClickListener {
            if(StartUtil.needlogin(this)){
                getShareFree(findViewById<LinearLayout>(R.id.llFree1), packageId)
            }
        }

        // The chapter request passes the same refresh flag, so a partial refresh updates only the
        // leaf lists in the chapter callback.
        mPresenter.getCatalogDetail(packageId, isOnlyFreshBottom, this)

        if (!isOnlyFreshBottom) {
            //猜你喜欢
            mPresenter.guessLikeCourse(packageId, this)

            //封面及文案
            Glide.with(this)
                    .load(data.smallImageUrl)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            if (resource != null) {
                                // The blurred copy fills the header background, and the unblurred
                                // bitmap fills the small rounded cover.
                                findViewById<ImageView>(R.id.ivCourseTitle).setImageBitmap(DBlur.source(this@SLCourseActivity, resource).animAlpha().build().doBlurSync())
                                findViewById<RoundedImageView>(R.id.ivCourseSmall).setImageBitmap(resource)
                            }
                        }
                    })
            findViewById<TextBoldView>(R.id.tvCourseTitle).setText(data.courseName)
            // Only these three HTML entities are replaced with their characters. Any other markup
            // in the brief is shown as raw text.
            if (TUtils.isValue(data.brief)) {
                if (data.brief.contains("&mdash;")) {
                    data.brief = data.brief.replace("&mdash;", "—")
                }
                if (data.brief.contains("&ldquo;")) {
                    data.brief = data.brief.replace("&ldquo;", "“")
                }
                if (data.brief.contains("&rdquo;")) {
                    data.brief = data.brief.replace("&rdquo;", "”")
                }
                findViewById<TextView>(R.id.tvCourseDetail).setText(data.brief)
            }

            //课程详情
            mNewsDetailHeader.loadUrl("https://www.course-app.example" + data.indroduceUrl)
        }
    }

    /**
     * Fills the bottom bar from buyState. "01" means bought, with state choosing the study label.
     * "00" offers VIP. "02" shows prices. For group-buying courses that are not bought, the main
     * button is swapped for the group-buying block. Click listeners are replaced on every call, so
     * they always act on the latest resultBean.
     */
    fun setUpBottomLayout(resultBean: SLCourseInfoEntity) {
        var tv_theory_learning_title = ""
        var tv_theory_learning_content = ""
        var tv_theory_learning_btn = ""
        var tvMoney = ""
        var tvVipTag = ""
        var tvGoPt = ""
        when {
            "01" == resultBean.buyState -> {
                // Any state other than "01" to "03" leaves the button label empty.
                when {
                    "01" == resultBean.state -> {
                        tv_theory_learning_btn = "马上学习"
                        tv_theory_learning_title = "快乐学习，开心上岸，快来学习吧~"
                        tv_theory_learning_content = String.format("有效期至%s", resultBean.gmtExpiration)
                    }
                    "02" == resultBean.state -> {
                        tv_theory_learning_btn = "继续学习"
                        tv_theory_learning_title = String.format("您已学习到%s节,快来继续学习吧~", resultBean.lastIndex)
                        tv_theory_learning_content = String.format("有效期至%s", resultBean.gmtExpiration)
                    }
                    "03" == resultBean.state -> {
                        tv_theory_learning_btn = "学习结束"
                        tv_theory_learning_title = String.format("学习结束")
                        tv_theory_learning_content = String.format("有效期至%s", resultBean.gmtExpiration)
                    }
                }

                findViewById<TextBoldView>(R.id.tv_theory_learning_money).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_theory_learning_title1).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_theory_learning_title).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_theory_learning_title).setText(tv_theory_learning_title)
            }
            "00" == resultBean.buyState -> {
                tv_theory_learning_btn = "开通VIP"
                findViewById<TextView>(R.id.tv_theory_learning_title1).setText("快来开通vip吧")
                findViewById<TextView>(R.id.tv_theory_learning_title1).setVisibility(View.VISIBLE)
            }
            "02" == resultBean.buyState -> {
                tv_theory_learning_btn = "立即购买"
                // The struck-through reference shows price when it differs from vipPrice, and
                // originalPrice otherwise. With price 99, vipPrice 79 and originalPrice 129, it
                // shows 99 next to 79 and the "VIP￥" tag. With price and vipPrice both 99, it
                // shows 129 with a plain "￥".
                tv_theory_learning_title = "（原价：¥${if (resultBean.price != resultBean.vipPrice) resultBean.price else resultBean.originalPrice} ）"
                findViewById<TextBoldView>(R.id.tv_theory_learning_money).setText(resultBean.vipPrice.toString())
                findViewById<TextView>(R.id.tv_theory_learning_title).setVisibility(View.GONE)
                // When the VIP price equals the normal price, the reference line shows only if
                // originalPrice differs. If all three prices are equal, nothing is struck through.
                if (resultBean.vipPrice == resultBean.price) {
                    if (resultBean.price != resultBean.originalPrice) {
                        findViewById<TextView>(R.id.tv_theory_learning_title1).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<TextView>(R.id.tv_theory_learning_title1).setVisibility(View.GONE)
                    }
                    tvVipTag = "￥"
                } else {
                    findViewById<TextView>(R.id.tv_theory_learning_title1).setVisibility(View.VISIBLE)
                    tvVipTag = "VIP￥"
                }
                findViewById<TextView>(R.id.tv_theory_learning_title1).setText(tv_theory_learning_title)
            }
        }
        findViewById<TextView>(R.id.tv_theory_learning_content).setText(tv_theory_learning_content)
        findViewById<TextBoldView>(R.id.tvVipTag).setText(tvVipTag)
        findViewById<SuperTextView>(R.id.tv_theory_learning_btn).setText(tv_theory_learning_btn)
        // The click handler reads the label at click time, not the label set here. "开通VIP" opens
        // VIP directly, and any other label goes through doClickBottomBtn.
        findViewById<SuperTextView>(R.id.tv_theory_learning_btn).setOnClickListener {
            if ("开通VIP" == findViewById<SuperTextView>(R.id.tv_theory_learning_btn).text) {
                StartUtil.goVIP(this)
            } else {
                doClickBottomBtn(resultBean)
            }
        }
        findViewById<SuperTextView>(R.id.tvGoBuy).setOnClickListener {
            if ("开通VIP" == findViewById<SuperTextView>(R.id.tv_theory_learning_btn).text) {
                StartUtil.goVIP(this)
            } else {
                doClickBottomBtn(resultBean)
            }
        }

        // Group-buying mode hides the main button and shows the group-buying block. The ticker
        // restarts only when there are entries. A null list leaves the banner as it was.
        if ("01" != resultBean.buyState&& resultBean.whereGroupBooking == 1) {//拼团
            ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llPinTuan), true)
            ViewUtil.setVGone(findViewById<SuperTextView>(R.id.tv_theory_learning_btn), false)

            if (resultBean.groupBookingUserbeanList != null ) {
                if(resultBean.groupBookingUserbeanList.size>0){
                    ViewUtil.setVGone(findViewById<MyRecyclerBanner>(R.id.mBanner), true)
                    findViewById<MyRecyclerBanner>(R.id.mBanner).execute(resultBean.groupBookingUserbeanList)
                    mHandler.removeCallbacks(mRunnable4)
                    mHandler.post(mRunnable4)
                }else{
                    ViewUtil.setVGone(findViewById<MyRecyclerBanner>(R.id.mBanner), false)
                }
            }

            // gpStatus 1 enables the red buy button, and llGoPt starts a new group order. gpStatus
            // 2 disables the button in grey, and llGoPt opens the running group. Any other value
            // leaves the button and the label unchanged.
            if (resultBean.gpStatus == 1) {
                findViewById<SuperTextView>(R.id.tvGoBuy).setEnabled(true)
                findViewById<SuperTextView>(R.id.tvGoBuy).setSolid(Color.parseColor("#F15048"))
                findViewById<LinearLayout>(R.id.llGoPt).setOnClickListener {
                    goPinTuan("faqi",resultBean.packageId,resultBean.goodsType)
                }
                tvGoPt = "发起拼团"
            } else if (resultBean.gpStatus == 2) {
                findViewById<SuperTextView>(R.id.tvGoBuy).setEnabled(false)
                findViewById<SuperTextView>(R.id.tvGoBuy).setSolid(Color.parseColor("#999999"))
                findViewById<LinearLayout>(R.id.llGoPt).setOnClickListener {
                    PinTuanActivity.launch(this,resultBean.groupBookingId)
                }
                tvGoPt = "拼团中"
            }
            tvMoney = "仅需¥${resultBean.groupBookingPrice}"
            findViewById<TextBoldView>(R.id.tvGoPt).setText(tvGoPt)
            findViewById<TextView>(R.id.tvGoMoney).setText(tvMoney)
        } else {
            // Outside group-buying mode, the banner ticker is stopped and the main button is shown
            // again.
            ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llPinTuan), false)
            mHandler.removeCallbacks(mRunnable4)
            ViewUtil.setVGone(findViewById<MyRecyclerBanner>(R.id.mBanner), false)
            ViewUtil.setVGone(findViewById<SuperTextView>(R.id.tv_theory_learning_btn), true)
        }
    }

    @CheckLogin
    private fun doClickBottomBtn(entity: SLCourseInfoEntity?) {
        if (entity == null) return
        var actionBtn = findViewById<SuperTextView>(R.id.tv_theory_learning_btn).text
        when {
            "立即购买" == actionBtn -> {
                StartUtil.goOrderDetail(this, entity.packageId, "08", entity.goodsType)
            }
            "马上学习" == actionBtn -> {
                StartUtil.goChapterDetail(this, entity.packageId, entity.courseCatalogId.toString(), entity.courseId.toString(), "01")
            }
            "继续学习" == actionBtn -> {
                StartUtil.goChapterDetail(this, entity.packageId, entity.courseCatalogId.toString(), entity.courseId.toString(), "01")
            }
            "开通VIP" == actionBtn -> {
                StartUtil.goVIP(this)
            }
        }
    }


    /**
     * Header view holding the chapter list. Its height is the second step in the tab offsets.
     */
    private lateinit var footView: View
    var mNewsDetailHeader = NewsDetailHeader()
    var mSLChapterAdapter = SLChapterAdapter()
    var mSLCourseAdapter = SLCourseAdapter()
    var packageId = ""
    /**
     * True until the first onResume, so that resume does not repeat the load made by getData.
     */
    private var isFirst = true
    /**
     * Chapter reply. A full load keeps only chapters with at least one leaf catalog. A refresh
     * copies leafCatalogs into the adapter's existing entries that have leaves, taking them from
     * the entry at the same index among the new list's chapters with leaves, so the two filtered
     * lists are matched by position.
     */
    override fun detailSuccess(data: List<out SLChapterDirectorEntity>, isOnlyFreshBottom: Boolean) {
        if (!isOnlyFreshBottom) {
            val it: Iterator<SLChapterDirectorEntity> = data.iterator()
            val result = mutableListOf<SLChapterDirectorEntity>()
            while (it.hasNext()) {
                val next = it.next()
                if (next != null && next.leafCatalogs != null && next.leafCatalogs.size > 0) {
                    result.add(next)
                }
            }
            mSLChapterAdapter.setNewData(result)
        } else {
            val fresh = data.filter { c -> c != null && c.leafCatalogs != null && c.leafCatalogs.size > 0 }
            for (mutableEntry in mSLChapterAdapter.data.withIndex()) {
                if (mutableEntry.value.leafCatalogs != null) {
                    if (mutableEntry.value.leafCatalogs.size > 0) {
                        mutableEntry.value.leafCatalogs = fresh[mutableEntry.index].leafCatalogs
                    }
                }
            }
            mSLChapterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Initial full load, with the refresh flag false, for the package in "xc_value".
     */
    override fun getData() {
        val packageId = intent.getStringExtra("xc_value")
        mPresenter.getCourseInfo(packageId, false, this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_xccourse

    override fun obtainPresenter() = SLCoursePresenter(ArtUtils.obtainAppComponentFromContext(this))

    /**
     * 获取分享内容
     */
    private fun getShareInfo(v: View, type: String, sysid: String) {
        shareEntity = null
        if (shareEntity == null) {
            HttpUtil().doGet("https://www.course-app.example/app/common/share/$type/$sysid", object : JsonCallBack() {
                override fun onSuccess(result: String) {
                    shareEntity = JsonMananger.jsonToBean(result, ShareEntity::class.java)

                    if (shareEntity != null) {
                        val title = shareEntity!!.result.title
                        val content = shareEntity!!.result.content
                        val url = shareEntity!!.result.url
                        val iconImg = shareEntity!!.result.iconImg

                        ShareDialog(this@SLCourseActivity, v, title, content, url, iconImg).showAnim(Swing()).show()
                    }
                }

                override fun onFailed(e: Exception) {

                }
            })
        }
    }

    /**
     * 会员免费送
     */
    private fun getShareFree(v: View, sysid: String) {
        shareEntity = null
        if (shareEntity == null) {
            HttpUtil().doGet("https://www.course-app.example/app/common/share//Presenter/$sysid", object : JsonCallBack() {
                override fun onSuccess(result: String) {
                    shareEntity = JsonMananger.jsonToBean(result, ShareEntity::class.java)

                    if (shareEntity != null) {
                        val title = shareEntity!!.result.title
                        val content = shareEntity!!.result.content
                        val url = shareEntity!!.result.url
                        val iconImg = shareEntity!!.result.iconImg

                        ShareDialog(this@SLCourseActivity, v, title, content, url, iconImg).showAnim(Swing()).show()
                    }
                }

                override fun onFailed(e: Exception) {

                }
            })
        }
    }

    /**
     * -1 means the discount status is unknown or being reloaded, and the bargain click handler
     * ignores taps in that state. Otherwise it holds the last discountStatus.
     */
    private var bargainType = -1
    /**
     * Removes every pending Runnable before the activity goes away. The final
     * removeCallbacksAndMessages(null) also drops the group-buying ticker and any message, so no
     * callback touches the views after destroy.
     */
    override fun onDestroy() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable)
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable2)
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable3)
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    /**
     * Id of the user's existing discount, which bargainSuccess fills in. It stays empty until a
     * reply carries one.
     */
    private var parentId = ""
}
