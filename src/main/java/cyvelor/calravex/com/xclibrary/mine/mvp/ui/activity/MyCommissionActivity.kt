/*
 * Shows the user's commission balance above two tabbed CommissionFragment pages and opens cash-out
 * with the withdrawable amount. init builds a MagicIndicator navigator from the titles in list and
 * binds it to the ViewPager vp. getData asks CommissionPresenter for the balance, and the
 * presenter answers through MyCommissionView.success. success fills the amounts, stores myMoney
 * for the cash-out button and enables or greys out that button. A CashOutSuccessEvent arriving on
 * the EventBus runs getData again, so the balance refreshes after a withdrawal.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.qualatec.commonlibrary.utils.StartUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import kotlinx.android.synthetic.main.activity_my_commission.*
import me.jessyan.art.utils.ArtUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.FriendTitleView2
import cyvelor.calravex.com.xclibrary.mine.mvp.dialog.CommissionExplainDialog
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashOutSuccessEvent
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.CommissionPresenter
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.MyCommissionView
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.fragment.CommissionFragment
import dratezo.com.jlibrary.adapter.VPAdapter

class MyCommissionActivity : JActivity<CommissionPresenter>(), MyCommissionView {

    companion object {
        fun launch(activity: Activity) {
            // The screen is started only when StartUtil.needlogin returns true.
            if (StartUtil.needlogin(activity))
                activity.startActivity(Intent(activity, MyCommissionActivity::class.java))
        }
    }

    /**
     * Withdrawable amount as text, written in success; it stays empty until the first response
     * arrives, so an earlier tap passes "" to CashOutActivity.
     */
    var myMoney = ""

    override fun init(saveInstanceState: Bundle?) {

        setCommonTitle(View.OnClickListener {
            CommissionExplainDialog(this).show()
        }, "我的佣金", "", R.mipmap.icon_cash_out_shuoming)

        val commonNavigator = CommonNavigator(this)

        // Tab titles, whose order must match the fragment order in vp's adapter, because a tab's
        // index is used directly as the page index.
        val list = arrayOf<String>(
            "佣金记录",
            "提现记录"
        )

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = list.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val commonPagerTitleView = FriendTitleView2(
                    context,
                    14f,
                    14f
                )

                commonPagerTitleView?.text = list[index]
                commonPagerTitleView?.selectedColor = Color.parseColor("#262626")
                commonPagerTitleView?.normalColor = Color.parseColor("#999999")
                commonPagerTitleView.setOnClickListener {
                    vp.currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    mode = 1

                    xOffset = UIUtil.dip2px(this@MyCommissionActivity, 15.0).toFloat()
                    // At a density of 2, dip2px(1.5) is 3 px, so the line is 20 − 6 = 14 px tall,
                    // and roundRadius below is 7 px, half of that, which fully rounds the ends.
                    lineHeight = 20f - 2*(UIUtil.dip2px(context, 1.5).toFloat())
                    roundRadius = (20f  - 2*(UIUtil.dip2px(context, 1.5).toFloat())) / 2
                    setColors(Color.parseColor("#F15048"))
                }
            }
        }

        vp.adapter =
            VPAdapter(
                supportFragmentManager,
                arrayListOf(
                    CommissionFragment.newInstance(
                        1
                    ),
                    CommissionFragment.newInstance(
                        2
                    )
                )
            )

        // With the limit equal to the page count, both pages stay alive, so switching tabs never
        // recreates a fragment.
        vp.offscreenPageLimit = list.size

        commonNavigator.isAdjustMode = true
        mi.setNavigator(commonNavigator)
        // Forwards vp's scroll and selection events to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(mi, vp)

        tvSubmit.setOnClickListener {
            CashOutActivity.launch(this, myMoney)
        }
    }

    override fun useEventBus() = true

    @Subscribe
    fun getCashOutSuccessEvent(enevt: CashOutSuccessEvent) {
        // Reloads the balance so the amounts and button state reflect the withdrawal.
        getData()
    }

    override fun getData() {
        mPresenter.getMyCommission(this)
    }

    override fun success(data: CommissionEntity) {

        tvMoney.text = data.nowCommission.toString()

        // The frozen-amount note is written only when the frozen amount is above zero, and cleared otherwise.
        if (BigDecimal(data.freezeCommission).toDouble() > 0) {
            tvMoney2.text = "包含冻结金额 ${data.freezeCommission} 元"
        } else {
            tvMoney2.text = ""
        }

        myMoney = BigDecimal(
            data.nowCommission
        ).subtract(BigDecimal(data.freezeCommission))
            .toDouble().toString()

        // isWhereWithdraw alone decides whether cash-out is clickable; the stroke and text colours
        // are switched together to mark the state.
        if (data.isWhereWithdraw) {
            tvSubmit.isEnabled = true
            tvSubmit.strokeColor = Color.parseColor("#262626")
            tvSubmit.setTextColor(Color.parseColor("#262626"))
        } else {
            tvSubmit.isEnabled = false
            tvSubmit.strokeColor = Color.parseColor("#CCCCCC")
            tvSubmit.setTextColor(Color.parseColor("#CCCCCC"))
        }



    }

    override fun obtainPresenter(): CommissionPresenter? {
        // Builds the presenter from the application's component obtained through ArtUtils.
        return CommissionPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_my_commission
}
