/*
 * Shows the mock-exam home screen: the current exam entry, the record history and a score-trend
 * chart for a chosen year. init wires up the views and sets the year to the current calendar year.
 * Every onResume, including the one forced by the status layout's retry, asks the presenter for
 * that year's info, and the presenter answers through success as an XCMockView.Info. The year
 * picker is a separate screen whose choice comes back as a SelectTypeEvent, and that new year is
 * used by the next fetch.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.SelectTypeEvent
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_xcmock_info.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mock.adapter.XCMockInfoAdapter
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.presenter.XCMockInfoPresenter
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView

import dratezo.com.jlibrary.call.JCallBack

class XCMockInfoActivity : JActivity<XCMockInfoPresenter>(), XCMockView.Info {
    override fun getData() {

    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xcmock_info

    override fun obtainPresenter(): XCMockInfoPresenter? =
            XCMockInfoPresenter(ArtUtils.obtainAppComponentFromContext(this))

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCMockInfoActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Retry calls onResume directly so that the data is fetched again with the current year.
        initStatusLayout(llContent, object : JCallBack {
            override fun baseCall(`object`: Any?) {
                onResume()
            }
        })
        setCommonTitle("模拟考试", "")
        tvGoLook.setOnClickListener {
            XCMockListActivity.launch(this)
        }
        ViewUtil.setRecycler(this, rvMock)
        rvMock.adapter = mXCMockInfoAdapter
        tvCheckYear.setOnClickListener {
            // "years" selects which list the picker shows; the choice returns through
            // getSelectTypeEvent.
            StartUtil.goSelectTypeActivity(this, "years")
        }
        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        tvCheckYear.text = year
    }

    @Subscribe
    fun getSelectTypeEvent(selectTypeEvent: SelectTypeEvent) {
        // Only the state and the label change here; the fetch itself happens in onResume.
        year = selectTypeEvent.value
        tvCheckYear.text = year
    }

    override fun useEventBus(): Boolean {
        return true
    }

    var mXCMockInfoAdapter: XCMockInfoAdapter = XCMockInfoAdapter()
    var year = ""
    override fun onResume() {
        super.onResume()
        // Because the fetch runs on every resume, the screen refreshes when the user returns from
        // the list screen or the year picker.
        mPresenter.getMockInfo(year, this)
    }

    override fun success(data: XCMockInfoEntity) {
        data.let {
            // The three panels are exclusive per response: an available exam takes priority, then
            // no records, then records without a current exam. All three are hidden first and then
            // one is set to VISIBLE.
            llMock.visibility= View.GONE
            llNoMock.visibility= View.GONE
            llResearch.visibility= View.GONE
            if (it.isHave)
            {
                tvTitle.text=it.simulationName
                llMock.visibility= View.VISIBLE
            }
            else if (it.recordDTOList==null||it.recordDTOList.size==0)
            {
                llNoMock.visibility= View.VISIBLE
            }
            else
            {
                llResearch.visibility= View.VISIBLE
            }
            // The history list and its empty view are switched together, so exactly one of them is
            // shown.
            if (it.recordDTOList!=null && it.recordDTOList.size!=0)
            {
                llHistory.visibility= View.VISIBLE
                llNoHistory.visibility= View.GONE
            }else{
                llHistory.visibility= View.GONE
                llNoHistory.visibility= View.VISIBLE
            }
            var dataList = ArrayList<Int>()
            var compareList = ArrayList<Int>()
            var pointList = ArrayList<String>()
            // scoreDTOList supplies both the month labels and the comparison scores, so the labels
            // and that series always have equal length. A null list leaves both empty.
            it.scoreDTOList?.let {
                it.forEach {
                    pointList.add(it.month)
                    compareList.add(it.score.toInt())
                }
            }
            it.userScoreDTOList?.let {
                it.forEach {
                    dataList.add(it.score.toInt())
                }
            }
            // The arguments are passed as labels, comparison series, then the user's own series,
            // which comes from userScoreDTOList.
            lineView.setData(pointList, compareList, dataList)
            // The same recordDTOList that decided the panels above feeds the history adapter.
            mXCMockInfoAdapter.setNewData(it.recordDTOList)
        }
    }
}
