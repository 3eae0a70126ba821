/*
 * Drives a bargain (price-cut) detail screen: it loads one discount through SLBargainPresenter and
 * fills the course, price, progress, countdown and buttons from the presenter's callbacks. getData
 * takes one of two paths. With no parentId and the xc_mode extra set, it asks for a new discount
 * through creatorDiscount; otherwise it loads the detail and the helper list for parentId.
 * bargainMySuccess then stores the new id in parentId, so later refreshes, page changes and timer
 * expiry all reuse it. A one-second mRunnable on mHandler counts countTimer down and reloads the
 * detail at zero; init must assign mRunnable before any detail callback posts it.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.HttpUtil
import com.qualatec.commonlibrary.utils.ShareEntity
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.PayEvent
import com.qualatec.commonlibrary.widget.ShareDialog
import com.qualatec.commonlibrary.widget.TextBoldView
import com.flyco.animation.Attention.Swing
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_slbargain.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import java.math.BigDecimal

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.adapter.SLHelpAdapter
import cyvelor.calravex.com.xclibrary.course.dialog.SLBargainMyDialog
import cyvelor.calravex.com.xclibrary.course.mvp.SLBargainView
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainMyEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCreatorDetailEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLFriendHelpEntity
import cyvelor.calravex.com.xclibrary.course.mvp.presenter.SLBargainPresenter

class SLBargainActivity : JActivity<SLBargainPresenter>() , SLBargainView {

    /**
     * One-based page of the helper list; it is sent with every discountListByParentId call and
     * shown as "page/allPages".
     */
    private var pageNumber = 1
    private var mSLHelpAdapter: SLHelpAdapter? = SLHelpAdapter()
    /**
     * Created while the activity is built on the main thread, so the countdown runnable touches
     * views on the UI thread.
     */
    var mHandler: Handler = Handler()
    /**
     * Seconds left, since mRunnable subtracts one per 1000 ms post; it is reset from discountTime
     * on each detail load.
     */
    var countTimer: Long = 0
    /**
     * Empty until a discount id is known, from the xc_id extra or from bargainMySuccess.
     */
    var parentId: String = ""
    override fun onComplete() {
        // Ends the refresh or load animation on srlSargain once the presenter reports that a
        // request is done.
        ViewUtil.setSmartFinish(findViewById<SmartRefreshLayout>(R.id.srlSargain))
    }

    @Subscribe
    fun onEventMainThread(payEvent: PayEvent) {
        // Any PayEvent closes the screen; useEventBus returning true is what registers this
        // subscriber.
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("砍价详情","")
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvHelp))
        rvHelp.adapter = mSLHelpAdapter
        // Each run shows one tick and reposts itself while time remains, so only one chain should
        // be queued at a time.
        mRunnable = Runnable {
            if (countTimer > 0) {
                countTimer--
                val times: List<String> = FormatUtil.examTime2Number2(countTimer)
                // Status 0 hides the countdown row, and this shows it again on the first tick of a
                // later active status.
                if (null != findViewById<View>(R.id.llCountDown) && findViewById<View>(R.id.llCountDown).visibility == View.GONE) {
                    ViewUtil.setVGone(findViewById(R.id.llCountDown), true)
                }
                if (null != findViewById<View>(R.id.tvCountHour)) {
                    (findViewById<View>(R.id.tvCountHour) as SuperTextView).text = times[0]
                }
                if (null != findViewById<View>(R.id.tvCountMinute)) {
                    (findViewById<View>(R.id.tvCountMinute) as SuperTextView).text = times[1]
                }
                if (null != findViewById<View>(R.id.tvCountSecond)) {
                    (findViewById<View>(R.id.tvCountSecond) as SuperTextView).text = times[2]
                }
                // Reposts itself; the loop only stops at zero or through removeCallbacks in
                // creatorDetailSuccess and onDestroy.
                mHandler.postDelayed(mRunnable, 1000)
            } else {
                countTimer = 0
                if (!TUtils.isValue(parentId)) {
                    // Falls back to the launch id when no discount id has been stored yet.
                    parentId = intent.getStringExtra("xc_id")
                }
                // At zero the detail is fetched again so that the status, buttons and a fresh
                // discountTime replace the finished countdown.
                mPresenter.discountDesc(parentId)
            }
        }
        srlSargain.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reruns the same branch selection as the first load.
                getData()
            }

        })
    }

    override fun getData() {
        // This branch only applies before any id is known; once bargainMySuccess sets parentId,
        // every later call takes the else path.
        if (!TUtils.isValue(parentId) && intent.getBooleanExtra("xc_mode", false)) {
            mPresenter.creatorDiscount(intent.getStringExtra("xc_value"))
        } else {
            //帮砍
            if (!TUtils.isValue(parentId)) {
                parentId = intent.getStringExtra("xc_id") ?: ""
            }
            mPresenter.discountDesc(parentId)
            // Reloads the helper list at the current page, so a refresh keeps the user's page.
            mPresenter.discountListByParentId(pageNumber,parentId)
        }
    }

    override fun creatorDetailSuccess(data: SLCreatorDetailEntity) {
        // Fills the header from one detail response; the !! calls expect coursePackage and
        // discount to be present.
        Glide.with(this).load(data.coursePackage!!.thumbnail).into(ivCourse)
        if (null != findViewById<View>(R.id.tvCourse)) {
            (findViewById<View>(R.id.tvCourse) as TextBoldView).text = data.coursePackage!!.bagName
        }
        if (null != findViewById<View>(R.id.tvPrice)) {
            (findViewById<View>(R.id.tvPrice) as TextBoldView).text =
                "￥" + BigDecimal(data.discount!!.price).movePointLeft(2).stripTrailingZeros().toPlainString()
        }
        if (null != findViewById<View>(R.id.pbBargain)) {
            (pbBargain as ProgressBar).max = data.discount!!.price
        }
        // Progress counts the amount already cut: with price 10000 and discountPrice 6000 the bar
        // max is 10000 and the progress is 4000.
        val progress: Int = data.discount!!.price - data.discount?.discountPrice!!
        (pbBargain as ProgressBar).progress = progress
        if (null != findViewById<View>(R.id.tvCutDown)) {
            (findViewById<View>(R.id.tvCutDown) as TextBoldView).text =
                data.alreadyDiscount
        }
        if (null != findViewById<View>(R.id.tvLeftOver)) {
            (findViewById<View>(R.id.tvLeftOver) as TextBoldView).text =
                data.surplusDiscount
        }
        // Cancels any queued tick before a new post below, so repeated loads don't run two chains
        // that count down twice per second.
        countTimer = data.discountTime!!
        if (null != mHandler) {
            mHandler.removeCallbacks(mRunnable)
        }
        // Each status sets labels, progress drawable and help button state together; a status
        // other than 0, 1 or 2 leaves the views as they were.
        when (data.discountStatus) {
            0 -> { //活动结束
                if (null != findViewById<View>(R.id.tvGoBuy)) {
                    (findViewById<View>(R.id.tvGoBuy) as SuperTextView).text = "原价购买"
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).text = "重新砍价"
                }
                if (null != findViewById<View>(R.id.tvCountTag)) {
                    (findViewById<View>(R.id.tvCountTag) as TextBoldView).text =
                        "本次砍价已失效"
                }
                // The expired state hides the countdown and starts no tick, so countTimer just
                // sits at its new value.
                ViewUtil.setVGone(findViewById(R.id.llCountDown), false)
                if (null != findViewById<View>(R.id.pbBargain)) {
                    (pbBargain as ProgressBar).progressDrawable = resources.getDrawable(R.drawable.sl_bargain_progress2)
                }
                // Re-bargaining is enabled with the red fill only when the package's isDiscount is
                // 1; otherwise the button is disabled and grey.
                if (data.coursePackage!!.isDiscount == 1) {
                    if (null != findViewById<View>(R.id.tvGoHelp)) {
                        (findViewById<View>(R.id.tvGoHelp) as SuperTextView).isEnabled = true
                    }
                    if (null != findViewById<View>(R.id.tvGoHelp)) {
                        (findViewById<View>(R.id.tvGoHelp) as SuperTextView).setSolid(Color.parseColor("#FFF15048"))
                    }
                } else {
                    if (null != findViewById<View>(R.id.tvGoHelp)) {
                        (findViewById<View>(R.id.tvGoHelp) as SuperTextView).isEnabled = false
                    }
                    if (null != findViewById<View>(R.id.tvGoHelp)) {
                        (findViewById<View>(R.id.tvGoHelp) as SuperTextView).setSolid(Color.parseColor("#FFCCCCCC"))
                    }
                }
            }
            // In this state the help button is disabled while the buy countdown runs.
            1 -> {
                if (null != findViewById<View>(R.id.tvGoBuy)) {
                    (findViewById<View>(R.id.tvGoBuy) as SuperTextView).text = "立即购买"
                }
                if (null != findViewById<View>(R.id.pbBargain)) {
                    (pbBargain as ProgressBar).progressDrawable = resources.getDrawable(R.drawable.sl_bargain_progress)
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).isEnabled = false
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).setSolid(Color.parseColor("#FFCCCCCC"))
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).text = "找小伙伴帮忙"
                }
                if (null != findViewById<View>(R.id.tvCountTag)) {
                    (findViewById<View>(R.id.tvCountTag) as TextBoldView).text = "购买倒计时："
                }
                if (null != mHandler) {
                    mHandler.post(mRunnable)
                }
            }
            // In this state the help button is enabled and the bargain countdown runs.
            2 -> {
                if (null != findViewById<View>(R.id.tvGoBuy)) {
                    (findViewById<View>(R.id.tvGoBuy) as SuperTextView).text = "立即购买"
                }
                if (null != findViewById<View>(R.id.pbBargain)) {
                    (pbBargain as ProgressBar).progressDrawable = resources.getDrawable(R.drawable.sl_bargain_progress)
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).isEnabled = true
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).setSolid(Color.parseColor("#FFF15048"))
                }
                if (null != findViewById<View>(R.id.tvGoHelp)) {
                    (findViewById<View>(R.id.tvGoHelp) as SuperTextView).text = "找小伙伴帮忙"
                }
                if (null != findViewById<View>(R.id.tvCountTag)) {
                    (findViewById<View>(R.id.tvCountTag) as TextBoldView).text = "砍价倒计时："
                }
                if (null != mHandler) {
                    mHandler.post(mRunnable)
                }
            }
        }
        // The listener is set again on each detail load and picks its action from the button's
        // current label, so the labels set above must match these literals exactly.
        if (null != findViewById<View>(R.id.tvGoHelp)) {
            (findViewById<View>(R.id.tvGoHelp) as SuperTextView).setOnClickListener {
                if ("找小伙伴帮忙" == (findViewById<View>(R.id.tvGoHelp) as SuperTextView?)?.text.toString()) {
                    // Opens the share sheet for the current discount, with ID_COOLEGE as the share
                    // type.
                    getShareInfo(findViewById(R.id.tvGoHelp), ID_COOLEGE, parentId)
                }
                else if ("重新砍价" == (findViewById<View>(R.id.tvGoHelp) as SuperTextView?)?.text.toString()) {
                    if (mPresenter != null) {
                        // Starts a new discount from the same package id that the first creator
                        // request used.
                        mPresenter.creatorDiscount(intent.getStringExtra("xc_value"))
                    }
                }
            }
        }
        if (null != findViewById<View>(R.id.tvGoBuy)) {
            (findViewById<View>(R.id.tvGoBuy) as SuperTextView).setOnClickListener {
                if ("原价购买" == (findViewById<View>(R.id.tvGoBuy) as SuperTextView?)?.text.toString()) {
                    // The full-price order uses the package id from the discount with ID_COOLEGE2;
                    // the discounted order below uses parentId with ID_COOLEGE.
                    StartUtil.goOrderDetail(this,data.discount!!.packageId,ID_COOLEGE2,data.coursePackage!!.goodsType)
                }else if ("立即购买" == (findViewById<View>(R.id.tvGoBuy) as SuperTextView?)?.text.toString()) {
                    StartUtil.goOrderDetail(this,parentId,ID_COOLEGE,data.coursePackage!!.goodsType)
                }
            }
        }
    }


    override fun bargainMySuccess(data: SLBargainMyEntity) {
        // Acts only when the response reports a discount; otherwise nothing on screen changes.
        if (data.isDiscount) {
            SLBargainMyDialog(
                this,
                View.OnClickListener {
                    // Clicking in the dialog shares the id as it is when clicked, which is the new
                    // id stored just below.
                    getShareInfo(findViewById(R.id.tvGoHelp), ID_COOLEGE, parentId)
                },
                data.message
            ).show()
            // Stored before the reloads so that later refreshes, paging and timer expiry follow
            // this discount.
            parentId = data.data!!.id
            mPresenter.discountDesc(data.data!!.id)
            mPresenter.discountListByParentId(pageNumber,data.data!!.id)
        }
    }

    override fun friendHelpSuccess(data: SLFriendHelpEntity) {
        if (null != findViewById<View>(R.id.tvHelpNum)) {
            (findViewById<View>(R.id.tvHelpNum) as TextBoldView).text = data.total.toString()
        }
        // Five helpers per page, rounded up: total 12 gives 12 / 5 + 1 = 3 pages, total 10 gives
        // 2, and any total from 0 to 5 gives 1.
        var allPages = 0
        if (data.total > 5) {
            if (data.total % 5 != 0) {
                allPages = data.total / 5 + 1
            }else {
                allPages = data.total / 5
            }
        }else {
            allPages = 1
        }
        if (null != findViewById<View>(R.id.tvPages))
            (findViewById<View>(R.id.tvPages)as TextView).text = "$pageNumber/$allPages"
        // Both page listeners are replaced on every list response, so they always capture the
        // latest allPages.
        if (null != findViewById<View>(R.id.tvPrevious))
            (findViewById<View>(R.id.tvPrevious)as TextView).setOnClickListener {
                // Moves back only from page 2 or later; the page text changes right away, before
                // the list request returns.
                if (pageNumber != 1 && allPages - pageNumber >= 0) {
                    pageNumber--
                    mPresenter.discountListByParentId(pageNumber,parentId)
                    if (null != findViewById<View>(R.id.tvPages))
                        (findViewById<View>(R.id.tvPages)as TextView).text = "$pageNumber/$allPages"
                }
            }
        if (null != findViewById<View>(R.id.tvNext))
            (findViewById<View>(R.id.tvNext)as TextView).setOnClickListener {
                // Moves forward only while the current page is below the last one.
                if (allPages != 1 && pageNumber < allPages) {
                    pageNumber++
                    mPresenter.discountListByParentId(pageNumber,parentId)
                    if (null != findViewById<View>(R.id.tvPages))
                        (findViewById<View>(R.id.tvPages)as TextView).text = "$pageNumber/$allPages"
                }
            }
        // Replaces the adapter's rows with this page; it doesn't append.
        mSLHelpAdapter?.setNewData(data.data)
    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun obtainPresenter(): SLBargainPresenter? {
        // Builds the presenter with the app component and this activity as its view.
        return SLBargainPresenter(ArtUtils.obtainAppComponentFromContext(this),this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_slbargain
    }

    override fun onDestroy() {
        if (null != mHandler) {
            // Stops the countdown so no tick runs or touches views after the activity is gone.
            mHandler.removeCallbacks(mRunnable)
        }
        super.onDestroy()
    }

    /**
     * Null until init assigns it; creatorDetailSuccess and onDestroy pass it to the handler.
     */
    var mRunnable: Runnable? = null

    /**
     * Type segment for the share request and for the discounted order.
     */
    private val ID_COOLEGE = "11"

    /**
     * Type passed for the full-price order.
     */
    private val ID_COOLEGE2 = "08"

    private fun getShareInfo(v: View, type: String, sysid: String?) {
        // Sends no request when sysid has no value, so sharing before a discount id is known does
        // nothing.
        if (TUtils.isValue(sysid)) {
            HttpUtil().doGet("https://www.share-host.example/app/common/share/$type/$sysid",
                object : JsonCallBack() {
                    override fun onSuccess(result: String) {
                        val entity =
                            JsonMananger.jsonToBean(result, ShareEntity::class.java)
                        // The dialog opens only when the response parses into a ShareEntity,
                        // anchored at v with a swing animation; a failed request opens nothing.
                        if (entity != null) {
                            ShareDialog(
                                this@SLBargainActivity,
                                v,
                                entity!!.result.title,
                                entity!!.result.content,
                                entity!!.result.url,
                                entity!!.result.iconImg
                            )
                                .showAnim(Swing()).show()
                        }
                    }

                    override fun onFailed(e: Exception) {

                    }
                })
        }
    }

    companion object {
        /**
         * With wantBargain true and no xc_id, getData starts a new discount from sysId.
         */
        fun launch(activity: Activity, sysId: String, wantBargain: Boolean) {
            val intent = Intent(
                activity,
                SLBargainActivity::class.java
            )
            intent.putExtra("xc_value", sysId)
            intent.putExtra("xc_mode", wantBargain) //true 发起砍价 false 帮他砍价
            activity.startActivity(intent)
        }

        /**
         * Leaves xc_mode unset, so getData reads it as false and loads the discount given by id.
         */
        fun launch(activity: Activity, sysId: String, id: String) {
            val intent = Intent(
                activity,
                SLBargainActivity::class.java
            )
            intent.putExtra("xc_value", sysId)
            intent.putExtra("xc_id", id)
            activity.startActivity(intent)
        }
    }

}
