/*
 * Shows one group-buying deal: the lead course, prices, members, a live countdown and an action
 * button whose role depends on the deal's state. The id passed in by launch is read on every
 * onResume and sent to the presenter, which answers through success or shareSuccess. success fills
 * the views, picks the button behaviour and, while the group is open, starts a once-per-second
 * Runnable that ticks countTimer down. The Handler, the Runnable and countTimer are shared between
 * init, success and onDestroy, so init must assign mRunnable before any success call posts it.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.AlignedTextView
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.ShareDialog
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.SharePinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.presenter.PinTuanPresenter
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.adapter.PinUserAdapter
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.adapter.SLPinAdapter
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.call.PinTuanView

import dratezo.com.jlibrary.call.JCallBack

class PinTuanActivity : JActivity<PinTuanPresenter>(), PinTuanView {
    override fun getData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("拼团详情", "")
        val nestedScrollView = findViewById(R.id.nsv) as NestedScrollView
        // The status layout's retry callback reuses onResume, so a retry fetches again exactly as
        // returning to the screen does.
        initStatusLayout(nestedScrollView, object : JCallBack {
            override fun baseCall(msg: Any?) {
                onResume()
            }
        })
        // 每秒递减倒计时并刷新时、分、秒显示
        mRunnable = object : Runnable {
            override fun run() {
                // countTimer counts whole seconds, one per 1000 ms post. Starting at 1, a tick
                // shows 0 and reposts; the next tick sees 0 and stops without reposting.
                if (countTimer > 0) {
                    countTimer--
                    val timeX = FormatUtil.examTime2Number2(countTimer)
                    findViewById<SuperTextView?>(R.id.tvCountHour)?.text = timeX[0]
                    findViewById<SuperTextView?>(R.id.tvCountMinute)?.text = timeX[1]
                    findViewById<SuperTextView?>(R.id.tvCountSecond)?.text = timeX[2]
                    mHandler.postDelayed(this, 1000)
                } else {
                    countTimer = 0
                }
            }
        }
        ViewUtil.setRecycler(this, findViewById(R.id.rv) as RecyclerView?)
        ViewUtil.setRecycler(this, findViewById(R.id.rvUser) as RecyclerView?, 2)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rvUser).adapter = mAdapter2
    }

    var countTimer: Long = 0
    private val mHandler = Handler()
    private lateinit var mRunnable: Runnable
    /**
     * onResume runs again after every return to this screen, so success can be called several
     * times on the same instance.
     */
    override fun onResume() {
        super.onResume()
        // The key "xc_value" must match the one launch writes.
        mPresenter.getPinTuan(intent.getStringExtra("xc_value"), this@PinTuanActivity)
    }

    private val mAdapter = SLPinAdapter()
    private val mAdapter2 = PinUserAdapter()
    override fun success(data: PinTuanEntity) {
        // Clearing pending posts first keeps repeated success calls from stacking Runnables. Two
        // live copies would take two seconds off per real second.
        mHandler?.removeCallbacksAndMessages(null)
        countTimer = data.groupBookingTime
        // Every branch below reads courseListDatabeans[0], so the response must hold at least one
        // course.
        Glide.with(this).load((data.courseListDatabeans[0] as SLCourseListEntity).smallImageUrl).into(findViewById<ImageView>(R.id.ivFengMian))
        findViewById<AlignedTextView>(R.id.tvCourse).text = (data.courseListDatabeans[0] as SLCourseListEntity).courseName
        findViewById<LinearLayout>(R.id.llCourse).setOnClickListener {
            SLCourseActivity.launch(this@PinTuanActivity, (data.courseListDatabeans[0] as SLCourseListEntity).packageId, (data.courseListDatabeans[0] as SLCourseListEntity).isDiscount == 1)
        }
        findViewById<TextBoldView>(R.id.tvPinPrice).text = (data.groupBookingPrice)
        findViewById<TextBoldView>(R.id.tvOriginalPrice).text = ("￥" + (data.courseListDatabeans[0] as SLCourseListEntity).price)
        // Adding the strike-through flag with or keeps the paint flags already set.
        findViewById<TextBoldView>(R.id.tvOriginalPrice).paintFlags = findViewById<TextBoldView>(R.id.tvOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // "01" and "04" behave the same. Any other value leaves the button as the previous call or
        // the layout left it.
        when (data.buttonStatus) {
            //按钮状态 01：我要参团  02：拼团已结束  03：邀请好友拼团  04：我要参团
            "01" ->{
                findViewById<SuperTextView>(R.id.tvSubmit).text = ("我要参团")
                findViewById<SuperTextView>(R.id.tvSubmit).setEnabled(true)
                findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                    goPinTuan(data.groupBookingId,data.courseListDatabeans[0].packageId,data.courseListDatabeans[0].goodsType)

                }
            }
            "02" ->{
                findViewById<SuperTextView>(R.id.tvSubmit).text = ("拼团已结束")
                findViewById<SuperTextView>(R.id.tvSubmit).isEnabled = false
                // Besides disabling the button, this turns its fill grey so the ended state is
                // visible.
                findViewById<SuperTextView>(R.id.tvSubmit).setSolid(Color.parseColor("#999999"))
            }
            "03" ->{
                findViewById<SuperTextView>(R.id.tvSubmit).text = ("邀请好友拼团")
                findViewById<SuperTextView>(R.id.tvSubmit).setEnabled(true)
                findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                    mPresenter?.sharePinTuan(data.groupBookingId,this@PinTuanActivity)
                }
            }
            "04" ->{
                findViewById<SuperTextView>(R.id.tvSubmit).text = ("我要参团")
                findViewById<SuperTextView>(R.id.tvSubmit).setEnabled(true)
                findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                    goPinTuan(data.groupBookingId,data.courseListDatabeans[0].packageId,data.courseListDatabeans[0].goodsType)

                }
            }
        }

        // Status 0 means the countdown runs. Any other value disables the submit button,
        // overriding whatever the when block enabled.
        if (data.groupBookingStatus == 0){
            mHandler.post(mRunnable)
            ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llCountDown),true)
            // 追加一个“待邀请”占位成员
            val bean = PinTuanEntity.GroupBookingUserbeansBean()
            bean.name = "待邀请"
            // This changes the entity's own list. Each fetch delivers a new entity, so only one
            // placeholder is added per response.
            data.groupBookingUserbeans.add(bean)
            mAdapter2.setNewData(data.groupBookingUserbeans)
        }else{
            ViewUtil.setVGone(findViewById<LinearLayout>(R.id.llCountDown),false)
            findViewById<SuperTextView>(R.id.tvSubmit).isEnabled = false
            mAdapter2.setNewData(data.groupBookingUserbeans)
        }
        // The first course is already shown in the header, so only the remaining ones go to the
        // list. For three courses, indices 1 and 2 are shown.
        if (data.courseListDatabeans.size > 1 ){
            val lis = ArrayList<SLCourseListEntity>()
            lis.addAll(data.courseListDatabeans)
            lis.removeAt(0)
            mAdapter.setNewData(lis)
        } else {
            mAdapter.setNewData(ArrayList<SLCourseListEntity>())
        }
    }

    override fun shareSuccess(data: SharePinTuanEntity) {
        // The dialog is anchored to the submit button and gets every share field from the
        // presenter's response.
        ShareDialog(this,findViewById<SuperTextView>(R.id.tvSubmit),data.path,data.userName,data.title,data.content,data.url,data.iconImg).show()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pin_tuan
    }

    override fun obtainPresenter(): PinTuanPresenter? {
        return PinTuanPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun onDestroy() {
        // Dropping pending ticks here stops the Runnable from writing to views after the activity
        // is gone.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun launch(activity: Activity, groupBookingId: String) {
            // The activity starts only when StartUtil.needlogin returns true; otherwise nothing
            // happens here.
            if (StartUtil.needlogin(activity)) {
                val intent = Intent(activity, PinTuanActivity::class.java)
                intent.putExtra("xc_value", groupBookingId)
                activity.startActivity(intent)
            }
        }

    }

    @CheckLogin
    fun goPinTuan(groupBookingId:String,packageId:String,goodsType:String) {
        // The order screen is opened with the group id, the lead course's package and goods type,
        // and the fixed type code "08".
        StartUtil.goOrderDetail(this,groupBookingId,packageId,"08",goodsType)
    }
}
