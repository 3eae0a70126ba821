/*
 * Shows the static correction explanation page under a fixed title, with no presenter and no data
 * loading.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R

class SLCorrectExplainActivity: JActivity<IPresenter>() {
    companion object{
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, SLCorrectExplainActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("批改说明", "")
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_slcorrect_explain

    /**
     * Returns null because this page has no presenter; nothing here makes requests.
     */
    override fun obtainPresenter(): IPresenter? = null

    override fun getData() {

    }
}
