/*
 * Shows a strategy page and shares the code from the "xc_value" extra through a
 * ShareInvitationView when tvSubmit is tapped. Unlike the invitation card, setData takes the code
 * straight from the intent, so no view has to be filled first. There is no presenter, and getData
 * does nothing.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.coorchice.library.SuperTextView
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import me.jessyan.art.mvp.IPresenter
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.widget.ShareInvitationView

class MoneyStrategyActivity: JActivity<IPresenter>() {

    companion object {

        fun launch(activity: Activity, code: String) {
            val intent = Intent(activity, MoneyStrategyActivity::class.java)
            intent.putExtra("xc_value", code)
            activity.startActivity(intent)
        }
    }

    private var shareView : ShareInvitationView? = null

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("赚钱攻略", "")

        shareView = ShareInvitationView(this)

        shareView?.apply {
            setData(intent.getStringExtra("xc_value"))
        }

        findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
            // Calls share(), whereas the invitation card calls share2().
            shareView?.share()
        }
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_money_strategy

    override fun getData() {
    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

}
