/*
 * A withdrawal form that takes a name, phone number and amount and submits them through
 * CommissionPresenter.getCash. The available balance arrives as a string extra from launch. It is
 * shown in the hint and serves as the upper limit for the amount. One shared text watcher enables
 * the submit button only while all three fields hold text. A throttled click handler then
 * validates the fields in order before building the request.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.qualatec.commonlibrary.utils.KeyBoardUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ValidateUtil
import com.jakewharton.rxbinding.view.RxView
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import kotlinx.android.synthetic.main.activity_cash_out.*
import me.jessyan.art.utils.ArtUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashPutBean
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.CommissionPresenter
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.GetCashView
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CashOutActivity : JActivity<CommissionPresenter>(), GetCashView {
    companion object {
        fun launch(activity: Activity, myMoney: String) {
            if (StartUtil.needlogin(activity)) {
                val intent = Intent(activity, CashOutActivity::class.java)
                // The key must match the one read in init. The value must be a decimal string,
                // because it is later parsed with BigDecimal.
                intent.putExtra("xc_value", myMoney)
                activity.startActivity(intent)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("提现", "")
        val money = intent.getStringExtra("xc_value")
        tvHint.text = "可提现金额：" + money + "元"

        // One watcher is attached to all three fields. It rechecks every field on each change, so
        // the order in which they are filled does not matter.
        val baseTextWacher = object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This only checks that the fields are present; the phone format and the amount
                // limit are checked on submit.
                if (TUtils.isValue(et1.text.toString()) && TUtils.isValue(et2.text.toString()) && TUtils.isValue(et3.text.toString())) {
                    tvSubmit.setSolid(Color.parseColor("#F15048"))
                    tvSubmit.isEnabled=true
                } else {
                    tvSubmit.setSolid(Color.parseColor("#CCCCCC"))
                    tvSubmit.isEnabled=false
                }
            }
        }
        et1.addTextChangedListener(baseTextWacher)
        et2.addTextChangedListener(baseTextWacher)
        et3.addTextChangedListener(baseTextWacher)

        // throttleFirst ignores clicks for 2 seconds after an accepted one, so a double tap sends
        // only one request.
        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    val name = et1.text.toString()
                    val phone = et2.text.toString()
                    val tag = et3.text.toString()
                    // The checks run in order: name, phone, amount, then limit. The first one that
                    // fails shows a message and returns without sending anything.
                    if (!TUtils.isValue(name)) {
                        showMessage("请输入姓名")
                        return@subscribe
                    }

                    if (!ValidateUtil.isMobilePhone(phone)) {
                        ToastUtil.showShortToast(this, "请输入正确的手机号码")
                        return@subscribe
                    }
                    if (!TUtils.isValue(tag)) {
                        showMessage("请输入提现金额")
                        return@subscribe
                    }
                    // Exact decimal comparison. With a balance of "100.50", an entry of "100.6"
                    // gives 0.1 > 0 and is rejected, while "100.50" gives 0 and passes. If either
                    // string does not parse as a number, the amount is asked for again.
                    val amount = tag.toBigDecimalOrNull()
                    val limit = money?.toBigDecimalOrNull()
                    if (amount == null || limit == null) {
                        showMessage("请输入提现金额")
                        return@subscribe
                    }
                    if (amount.subtract(limit).toDouble() > 0) {
                        showMessage("输入金额大于可提现金额")
                        return@subscribe
                    }
                    val cash = CashPutBean(name, phone, tag)
                    // Closes the keyboard before the request goes out.
                    KeyBoardUtil.closeKeybord(et3, this@CashOutActivity)
                    // This activity fills two of the presenter's parameters and receives the
                    // result through GetCashView.
                    mPresenter?.getCash(this@CashOutActivity, cash, this@CashOutActivity)
                }
    }

    override fun obtainPresenter(): CommissionPresenter? {
        var componwnet = ArtUtils.obtainAppComponentFromContext(this)
        return CommissionPresenter(componwnet)
    }

    /**
     * Nothing on screen changes after a successful withdrawal.
     */
    override fun success() {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cash_out
    }

    /**
     * Nothing is loaded, because the balance comes from the launch extra.
     */
    override fun getData() {
    }

}
