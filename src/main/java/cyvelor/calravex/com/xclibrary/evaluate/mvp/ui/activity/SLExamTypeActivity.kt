/*
 * Hosts either the exam-type screen or the title screen for a given mode in flContent.
 * launch(activity) starts without a mode, so getData asks the presenter's getReporState. There,
 * any mode other than -1 loads SLExamTypeFragment, and -1 shows a no-report toast and closes the
 * activity. launch(activity, switchMode) stores the mode as the xc_mode extra. getData then hides
 * the back container and loads SLEvaluateTitleFragment for that mode without asking the presenter.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.qualatec.commonlibrary.utils.ToastUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment.SLEvaluateTitleFragment
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment.SLExamTypeFragment

import dratezo.com.jlibrary.call.JCallBack

class SLExamTypeActivity:JActivity<SLEvaluatePresenter>(){
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("","")
        val contentLayout = findViewById<FrameLayout>(R.id.flContent)
        initStatusLayout(contentLayout)
    }


    override fun getData() {
        // -11 marks a missing extra, so a caller passing -11 as switchMode is handled as if no
        // mode was given, whereas -1 counts as a real mode here.
        val xc_mode = intent.getIntExtra("xc_mode",-11)
        if(xc_mode!=-11){
            //a mode was passed in through launch(activity, switchMode)
            findViewById<FrameLayout>(R.id.fl_common_back).visibility=View.GONE
            // For xc_mode 3, for example, SLEvaluateTitleFragment.newInstance(3) is loaded, but
            // only if no title fragment exists yet.
            if(findFragment(SLEvaluateTitleFragment::class.java)==null)
                loadRootFragment(R.id.flContent, SLEvaluateTitleFragment.newInstance(xc_mode))
        }else{
            mPresenter.getReporState(this,object :JCallBack{
                override fun baseCall(o: Any?) {
                    // The cast requires the callback value to be a non-null Int.
                    val mode = o as Int
                    // The mode's value is not handed to SLExamTypeFragment and only decides
                    // whether the screen opens.
                    if(mode!=-1){
                        if(findFragment(SLExamTypeFragment::class.java)==null)
                            loadRootFragment(R.id.flContent, SLExamTypeFragment())
                    }else {
                        // With mode -1 the user gets a short toast and the activity finishes
                        // instead of staying empty.
                        ToastUtil.showShortToast(this@SLExamTypeActivity,"暂无相关报告")
                        finish()
                    }
                }

            })
        }
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_slexam_type
    }


    override fun obtainPresenter(): SLEvaluatePresenter? {
        val component = ArtUtils.obtainAppComponentFromContext(this)
        return SLEvaluatePresenter(component)
    }

    companion object{
        fun launch(activity: Activity){
            activity.startActivity(Intent(activity,SLExamTypeActivity::class.java))
        }

        /**
         * The "xc_mode" key must match the one read in getData, or the mode is lost and the
         * presenter path runs instead.
         */
        fun launch(activity: Activity,switchMode:Int){
            val intent = Intent(activity, SLExamTypeActivity::class.java)
            intent.putExtra("xc_mode",switchMode)
            activity.startActivity(intent)
        }
    }
}
