/*
 * Runs the coupon purchase screen: three tabs, each paging a SLCorrectFragment built from one id
 * passed in under "cx_list". The fragments post SLCorrectF2AEvent over EventBus. The activity
 * stores each tab's price and count by page position and shows the current page's price. Submit
 * opens the order detail page with the id, type, count and price of the page in view.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_slcorrect.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLCorrectF2AEvent
import cyvelor.calravex.com.xclibrary.correct.mvp.presenter.SLCorrectPresenter
import cyvelor.calravex.com.xclibrary.correct.mvp.ui.fragment.SLCorrectFragment

import dratezo.com.jlibrary.adapter.VPAdapter

class SLCorrectActivity : JActivity<SLCorrectPresenter>() {

    companion object{
        fun launch(activity : Activity, sysIdS : ArrayList<String>){
            var intent = Intent(activity, SLCorrectActivity::class.java)
            intent.putStringArrayListExtra("cx_list", sysIdS)
            activity.startActivity(intent)
        }
    }

    /**
     * Holds one price slot per tab, indexed by page position. A slot stays null until that page's
     * fragment posts an event.
     */
    var mPice = arrayOfNulls<String>(3)
    /**
     * Holds the count reported for each tab, indexed like mPice.
     */
    var mCount = intArrayOf(0, 0, 0)
    /**
     * mRelationId and mRelationType are parallel lists, filled in the order of the intent's ids,
     * so index i matches page i.
     */
    var mRelationId = mutableListOf<String>()
    var mRelationType = mutableListOf<String>()

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("批改券购买", "")

        tabCorrect.setHasIndicator(true)
        tabCorrect.setIndicatorPosition(false)
        tabCorrect.setIndicatorWidthAdjustContent(false)

        tabCorrect.setMode(1)
        ViewUtil.setCommonTab(this, tabCorrect)


        tabCorrect.addTab(QMUITabSegment.Tab("小题券", true))
        tabCorrect.addTab(QMUITabSegment.Tab("整卷券", true))
        tabCorrect.addTab(QMUITabSegment.Tab("大作文券", true))
        val fragmentList = arrayListOf<SLCorrectFragment>()
        // The key matches the one used in launch, so this reads the ids passed from there.
        val stringArrayListExtra = intent.getStringArrayListExtra("cx_list")
        // The tab position decides the coupon relation type
        stringArrayListExtra?.forEachIndexed { index, s ->
            var type = if (index == 0) {
                "02"
            } else if (index == 1) {
                "03"
            } else if (index == 2) {
                "07"
            } else {
                ""
            }
            // Ids are added in intent order. The first id becomes page 0 with type "02", and the
            // fourth or any later id gets an empty type.
            mRelationId.add(s)
            mRelationType.add(type)
            fragmentList.add(SLCorrectFragment.newInstance(index, s, type))
        }

        vpCorrect.adapter = VPAdapter(supportFragmentManager, fragmentList)
        // Keeping every page in memory lets each fragment stay alive and post its price, even when
        // its page is not on screen.
        vpCorrect.offscreenPageLimit = fragmentList.size
        tabCorrect.setupWithViewPager(vpCorrect, false)

        vpCorrect.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

            // Switching pages shows the price stored for the new page, not the one for the page
            // just left.
            override fun onPageSelected(p0: Int) {
                tvPice.text = mPice[p0] ?: ""
            }

        })

        tvSubmit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                val currentItem = vpCorrect.currentItem
                // Submit does nothing until the current page has reported a price.
                if (TUtils.isValue(mPice[currentItem])) {
                    // The count passed is one less than the stored value. For example, a stored
                    // count of 3 sends 2.
                    StartUtil.goOrderDetail(this@SLCorrectActivity, mRelationId[currentItem], mRelationType[currentItem], "01", mCount[currentItem] - 1, mPice[currentItem], true)
                }
            }
        })
    }

    /**
     * Receives events only because useEventBus returns true.
     */
    @Subscribe
    fun getSLCorrectF2AEvent(event: SLCorrectF2AEvent) {
        // The price and count are always stored, even when the visible text is left as it is.
        mPice[event.position] = event.pice
        mCount[event.position] = event.count
        // Without a forced change, only fill an empty price for the page currently shown
        if (event.needChange || (!TUtils.isValue(tvPice.text.toString()) && event.position == vpCorrect.currentItem)) {
            // The text always comes from the current page's slot, not from the event. So an event
            // for a hidden page with needChange set still shows the current page's price.
            tvPice.text = mPice[vpCorrect.currentItem].toString()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_slcorrect

    override fun getData() {
    }

    /**
     * Makes the base activity register this screen with EventBus, which is how
     * getSLCorrectF2AEvent receives events.
     */
    override fun useEventBus(): Boolean = true
    override fun obtainPresenter(): SLCorrectPresenter? {
        val appComponent = ArtUtils.obtainAppComponentFromContext(this)
        return SLCorrectPresenter(appComponent)
    }
}
