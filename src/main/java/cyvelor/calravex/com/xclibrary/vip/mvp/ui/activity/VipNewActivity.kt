/*
 * Shows a membership screen whose three tabbed pages are SLVipFragment instances indexed 0 to 2.
 * The fragments report a price and a sysId per page through SLVipF2AEvent. The activity caches
 * these in two parallel arrays indexed by page, and the price label and submit button always read
 * the slot for the visible page. onResume refreshes the user header and, when logged in, asks the
 * presenter for membership status, which comes back through getMySuccess. A popup config is
 * fetched once at startup and decides whether a later PayEvent shows the follow-up dialog.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.base.CommonResponse
import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.HttpUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.qualatec.commonlibrary.widget.PayEvent
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_slvip.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.aacp.utils.MyDataHelper
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.vip.mvp.SLVipF2AEvent
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.presenter.SLVipPresenter
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.SLVipView
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.fragment.SLVipFragment

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

/**
 * 会员中心
 */
class VipNewActivity: JActivity<SLVipPresenter>(), SLVipView {

    /**
     *   价格共享
     */
    var mPice = FloatArray(3)
    /**
     *   sysId
     */
    var mSysId = arrayOfNulls<String>(3)


    /**
     * EventBus subscriber, active because useEventBus returns true. Mode -1 reruns the onResume
     * refresh; any other mode is used as an array index, so it must be 0, 1 or 2.
     */
    @Subscribe
    fun getSLVipF2AEvent(event: SLVipF2AEvent) {
        if (event.mode == -1) {
            onResume()
        } else {
            // The value is cached before the early-return check, so a page whose price arrives
            // while hidden still shows it later through onPageSelected.
            mPice[event.mode] = event.pice
            mSysId[event.mode] = event.sysId
            // without a forced change, only fill an empty price for the visible page
            if (!event.needChange &&
                    (TUtils.isValue(tvPice.text.toString()) || event.mode != vpVip.currentItem)) {
                return
            }
            // Reads the visible page's slot rather than the event's. So a forced change for page 2
            // while page 0 is shown re-displays mPice[0].
            tvPice.text = mPice[vpVip.currentItem].toString()
        }
    }

    override fun getData() {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_slvip
    }

    @CheckLogin
    private fun toOrderDetail() {
        // Does nothing until an event has recorded a sysId for the current page. The two literal
        // codes are passed through unchanged.
        if (TUtils.isValue(mSysId[vpVip.currentItem])) {
            StartUtil.goOrderDetail(this@VipNewActivity, mSysId[vpVip.currentItem], "04", "01")
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("会员中心", "")
        tabVip.setHasIndicator(true)
        tabVip.setIndicatorPosition(false)
        tabVip.setIndicatorWidthAdjustContent(false)
        tabVip.mode = 1

        ViewUtil.setCommonTab(this, tabVip)
        tabVip.addTab(QMUITabSegment.Tab("申论行测（最优惠）", true))
        tabVip.addTab(QMUITabSegment.Tab("申论会员", true))
        tabVip.addTab(QMUITabSegment.Tab("行测会员", true))

        // List order must match the tab order above and the array indices, because the page
        // position indexes mPice and mSysId.
        val fragmentList = arrayListOf<Fragment>(
                SLVipFragment.newInstance(0),
                SLVipFragment.newInstance(1),
                SLVipFragment.newInstance(2)
        )
        val adapter = VPAdapter(supportFragmentManager, fragmentList)
        vpVip.adapter = adapter
        tabVip.setupWithViewPager(vpVip, false)
        // Keeps all three fragments alive rather than only the neighbours of the current page.
        vpVip.offscreenPageLimit = 3
        // The page listener is added only after this, so onPageSelected does not run for the
        // initial page. That page's label is filled by the event handler's empty-label rule
        // instead.
        vpVip.currentItem = intent.getIntExtra("cx_position", 0)
        tv_mine_username.setOnClickListener { StartUtil.goLogin(this) }
        tv_xinke_vip.setOnClickListener { StartUtil.goLogin(this) }
        vpVip.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Shows "0.0" if no event has yet arrived for that page, since the array starts
                // zeroed.
                tvPice.text = mPice[position].toString()
            }
        })
        tvSubmit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                toOrderDetail()
            }
        })
        ll_xinke.setOnClickListener {
            StartUtil.goXinKeGift(this)
        }
        // Runs once per creation, so isShow and mVipTip hold their defaults until the response
        // arrives.
        getVipTip()
    }

    private fun setUserInfo() {
        val userEntity= UserDataUtil.getUserInfo()
        if(userEntity.getResult()!=null){
            if(userEntity.getResult().getImageId()!=null){
                // The trim predicate drops every character up to and including space, control
                // characters too. Ids starting with "2" use one loader and all others the second.
                if(userEntity.getResult().getImageId().trim { it <= ' ' }.length>0){
                    if(userEntity.getResult().getImageId().trim { it <= ' ' }.startsWith("2")){
                        ImageUtil. loadSmallCircleImage(userEntity.getResult().getImageId().trim { it <= ' ' },ivVipUserHead,
                                R.mipmap.icon_mine_userhead)
                    }else{
                        ImageUtil. loadSmallCircleImageNew(userEntity.getResult().getImageId().trim { it <= ' ' },ivVipUserHead,
                                R.mipmap.icon_mine_userhead)
                    }

                }
            }
            // The name is only overwritten when non-empty, so an empty name leaves the previous
            // text in place.
            if(!TextUtils.isEmpty(userEntity.getResult().getName())){
                tvMineVipUserName.text=userEntity.getResult().getName()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        setUserInfo()
        // In this class only getXinKeGift makes the gift row visible; the logged-out branch hides
        // it.
        if(BaseApplication.isLogin()){
            llLogin.setVisibility(View.VISIBLE)
            tv_mine_username.setVisibility(View.GONE)
            tv_xinke_vip.setVisibility(View.GONE)
            // The result is delivered asynchronously to getMySuccess.
            mPresenter.getMyVip()
        }else{
            llLogin.setVisibility(View.GONE)
            tv_mine_username.setVisibility(View.VISIBLE)
            tv_xinke_vip.setVisibility(View.GONE)
            ll_xinke.setVisibility(View.GONE)
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun obtainPresenter(): SLVipPresenter? {
        return SLVipPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun getVipListSuccess(data: List<SLVipEntity>) {

    }

    override fun getXinKeGift(data: Boolean) {
        if (data) {
            ll_xinke.visibility = View.VISIBLE
        } else {
            ll_xinke.visibility = View.GONE
        }
    }

    override fun  getMySuccess(data: SLMyVipEntity) {
        // The entity is handed to MyDataHelper before the labels are set, for both the member and
        // non-member case.
        MyDataHelper.vip(data)
        if (data.isSlVip()) {
            tvSlVip.text = "申论会员到期时间"
            tvSlDate.text = "${data.slDate}"
        } else {
            tvSlVip.text = "暂未开通申论会员"
            tvSlDate.text = ""
        }
        if (data.isXcVip()) {
            tvXcVip.text = "行测会员到期时间"
            tvXcDate.text = "${data.xcDate}"
        } else {
            tvXcVip.text = "暂未开通行测会员"
            tvXcDate.text = ""
        }
    }

    /**
     * Starts false, so a PayEvent shows nothing until the config request succeeds with attr1 equal
     * to "1".
     */
    var isShow = false
    /**
     * Default dialog text, replaced by attr2 whenever attr1 is non-empty.
     */
    var mVipTip:String = "恭喜你成为会员，联系客服加入会员学习群，专属老师在线答疑，带你科学刷题！"
    private fun getVipTip() {
        HttpUtil().doGet("https://www.exam-app.example/api/common/bas/entity/VIPPopupWindow/00", object : JsonCallBack() {
            override fun onSuccess(result: String) {
                val response = JsonMananger.jsonToBean(result, CommonResponse::class.java)
                response?.let {
                    // An empty attr1 disables the dialog, and any value other than "1" does too. A
                    // failed request or an unparsable body leaves the previous values.
                    if (TextUtils.isEmpty(it.result.attr1)) {
                        isShow = false
                    } else {
                        isShow = it.result.attr1 == "1"
                        mVipTip = it.result.attr2
                    }
                }
            }

            override fun onFailed(e: Exception) {
            }

        })
    }

    @Subscribe
    fun paySuccess(event: PayEvent) {
        // Every PayEvent while isShow is true builds a new dialog; nothing here guards against
        // showing it twice.
        if (!isShow)
            return
        XCTowBtnDialog.Builder(this)
                .setJCallBack(JCallBack { entity ->
                    if (entity == XCTowBtnDialog.CHECK_RIGHT) {
                        StartUtil.goKeFu(this@VipNewActivity)
                    }
                })
                .setLeftText_2("先不加群")
                .setRightText_2("马上联系")
                .setTitleText_2(mVipTip)
                .create().show()
    }

    // screen adaptation: sizes are based on a 375dp wide design
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, VipNewActivity::class.java))
        }

        /**
         * The position is read in init under "cx_position"; the one-argument overload omits it, so
         * that screen opens on page 0.
         */
        fun launch(activity: Activity, position: Int) {
            val intent = Intent(activity, VipNewActivity::class.java)
            intent.putExtra("cx_position", position)
            activity.startActivity(intent)
        }
    }

}
