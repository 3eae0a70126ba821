/*
 * Hosts the evaluation flow in the flContent container and picks its first screen from a mode the
 * presenter reports. init loads city data, turns off swipe-back and prepares the status layout
 * over flContent. getData asks SLEvaluatePresenter.getReporState for the mode. Any mode other than
 * -1 opens SLEvaluateTitleFragment for that mode, and -1 opens SLEvaluateFragment.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.lljjcoder.style.citylist.utils.CityListLoader
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment.SLEvaluateFragment
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment.SLEvaluateTitleFragment

import dratezo.com.jlibrary.call.JCallBack

class SLEvaluateActivity : JActivity<SLEvaluatePresenter>(){
    companion object{
        fun launch(activity: Activity){
            activity.startActivity(Intent(activity,SLEvaluateActivity::class.java))
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        //初始化城市数据原
        CityListLoader.getInstance().loadCityData(this)
        swipeBackLayout.setEnableGesture(false)//禁用Fragmemtation库左滑手势
        val contentLayout = findViewById<FrameLayout>(R.id.flContent)
        initStatusLayout(contentLayout)

    }

    override fun getData() {
        mPresenter.getReporState(this,object :JCallBack{
            override fun baseCall(o: Any?) {
                // The cast requires the callback value to be a non-null Int.
                val mode = o as Int
                // With mode 2, for example, SLEvaluateTitleFragment.newInstance(2) is loaded, and
                // with -1 control falls to the else branch.
                if(mode!=-1){
                    if(findFragment(SLEvaluateTitleFragment::class.java)==null)
                        loadRootFragment(R.id.flContent, SLEvaluateTitleFragment.newInstance(mode))
                }else {
                    // SLEvaluateFragment is loaded only when none is found, as the title branch
                    // above also checks.
                    if(findFragment(SLEvaluateFragment::class.java)==null)
                        loadRootFragment(R.id.flContent, SLEvaluateFragment.newInstance())
                }
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_slevaluate
    }


    /**
     * A new presenter is built on each call from the app component taken from this context.
     */
    override fun obtainPresenter(): SLEvaluatePresenter? {
        val component = ArtUtils.obtainAppComponentFromContext(this)
        return SLEvaluatePresenter(component)
    }
}
