/*
 * Screen that loads the user's share-commission summary through CommissionPresenter and turns it
 * into actions. getData asks the presenter for the detail, and ShareMoneyDetailSuccess fills the
 * amount and count, stores the code in mCode and the isWhereMaster flag in canPut. The click
 * handlers read mCode and canPut. A code typed into InvitationCodeDialog goes to myApprentice, and
 * ApprenticeSuccess closes that dialog. shareSuccesss opens a ShareDialog built from the
 * presenter's share entity.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import android.widget.TextView

import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.widget.ShareDialog
import com.qualatec.commonlibrary.widget.TextBoldView
import com.flyco.animation.Attention.Swing
import com.kongzue.dialog.v3.TipDialog
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.dialog.InvitationCodeDialog
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity2
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.CommissionPresenter
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.ShareMoneyDetailView
import cyvelor.calravex.com.xclibrary.widget.ShareInvitationView

import dratezo.com.jlibrary.call.JCallBack

class ShareCommissionActivity : JActivity<CommissionPresenter>(), ShareMoneyDetailView {
    /**
     * Created in init, so any click or ApprenticeSuccess that reaches it must come after init has
     * run.
     */
    private lateinit var mInvitationCodeDialog: InvitationCodeDialog
    private var shareView: ShareInvitationView? = null
    /**
     * Starts empty and is only set from data.code in ShareMoneyDetailSuccess; the code-dependent
     * buttons check it first.
     */
    private var mCode = ""
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("分享赚佣金", "")
        // Whatever the dialog passes back is turned into a string and sent to the presenter with
        // this activity as the view.
        mInvitationCodeDialog = InvitationCodeDialog(this, JCallBack { mPresenter.myApprentice(it.toString(), this) })
        shareView = ShareInvitationView(this)
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener {
            // Sharing, the invitation card, code entry and the strategy screen all do nothing
            // until the detail has arrived and TUtils.isValue accepts mCode.
            if (TUtils.isValue(mCode)) {
                shareView?.share()
            }
        }
        findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            if (TUtils.isValue(mCode)) {
                InvitationCardActivity.launch(this, mCode)
            }
        }
        findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            if (TUtils.isValue(mCode)) {
                // When canPut is false the dialog opens; when it is true only the error tip shows.
                if (!canPut) {
                    // The isShowing check keeps a repeated tap from reopening the dialog or
                    // calling openKeybord again.
                    if (!mInvitationCodeDialog.isShowing) {
                        mInvitationCodeDialog.show()
                        mInvitationCodeDialog.openKeybord()
                    }
                } else {
                    TipDialog.show(this, "已有上级", TipDialog.TYPE.ERROR)
                }
            }
        }
        findViewById<LinearLayout>(R.id.llGl).setOnClickListener {
            if (TUtils.isValue(mCode)) {
                MoneyStrategyActivity.launch(this, mCode)
            }
        }
        findViewById<TextView>(R.id.tvGoCash).setOnClickListener { MyCommissionActivity.launch(this) }
        findViewById<LinearLayout>(R.id.ll5).setOnClickListener { MyCommissionActivity.launch(this) }
        findViewById<LinearLayout>(R.id.ll6).setOnClickListener { ApprenticeActivity.launch(this) }
    }

    companion object {
        fun launch(activity: Activity) {
            // The screen starts only when StartUtil.needlogin returns true for this activity.
            if (StartUtil.needlogin(activity)) {
                activity.startActivity(Intent(activity, ShareCommissionActivity::class.java))
            }
        }
    }

    override fun getData() {
        mPresenter.getShareMoneyDetail(this)
    }

    /**
     * Mirrors data.isWhereMaster from the last detail load, becomes true once a code is accepted,
     * and decides which branch the ll3 click takes.
     */
    private var canPut = false

    override fun ShareMoneyDetailSuccess(data: ShareMoneyEntity) {
        findViewById<TextBoldView>(R.id.tvMoney).text = data.nowCommission
        findViewById<TextBoldView>(R.id.tvRen).text = data.apprenticeNum.toString()
        mCode = data.code
        shareView?.setData(mCode)
        canPut = data.isWhereMaster
    }

    override fun shareSuccesss(shareEntity: ShareMoneyEntity2) {
        // The tvMoney view serves as the dialog's anchor view, and the other four arguments come
        // straight from the share entity.
        ShareDialog(this, findViewById(R.id.tvMoney), shareEntity.title, shareEntity.content, shareEntity.shareUrl, shareEntity.iconImg)
                .showAnim(Swing())
                .show()
    }

    override fun ApprenticeSuccess() {
        showMessage("恭喜您成为受邀用户，获得1元现金")
        canPut = true
        // Closes the code dialog only after the presenter reports success.
        mInvitationCodeDialog.dismiss()
    }

    override fun obtainPresenter(): CommissionPresenter? {
        return CommissionPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_commission
    }
}
