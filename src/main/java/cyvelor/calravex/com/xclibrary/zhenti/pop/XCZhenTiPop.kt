/*
 * A bottom popup lets the user pick one value from each of two string lists and reports the pair
 * through EventBus. Each constructor stores the lists, the initial values and an optional type,
 * then calls init, which wires the buttons and seeds each XCZhenTiScreenAdapter. The adapters hold
 * the live selection: reset sets both to "全部", confirm posts XCZhenTiP2AEvent and closes, and
 * cancel closes without posting.
 */
package cyvelor.calravex.com.xclibrary.zhenti.pop

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiScreenAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent

class XCZhenTiPop : BasePopupWindow {

    constructor(activity: Activity, areaList: List<String>, yearList: List<String>, areaValue: String, yearValue: String) : super(activity) {
        this.areaList = areaList
        this.yearList = yearList
        this.areaValue = areaValue
        this.yearValue = yearValue
        // init runs last so that it sees the lists, values and type just assigned.
        init()
    }


    var areaAdapter = XCZhenTiScreenAdapter(true)
    var yearAdapter = XCZhenTiScreenAdapter(true)
    var areaValue = ""
    var yearValue = ""
    /**
     * With type 1 the layout's own titles stay; any other value retitles both sections.
     */
    var type = 1//反之是状态选择

    constructor(activity: Activity, areaList: List<String>, yearList: List<String>, areaValue: String, yearValue: String, type: Int) : super(activity) {
        this.areaList = areaList
        this.yearList = yearList
        this.areaValue = areaValue
        this.yearValue = yearValue
        this.type = type
        init()
    }

    fun init() {
        if (type != 1) {
            val tvTitle1 = findViewById<TextView>(R.id.tvTitle1)
            val tvTitle2 = findViewById<TextView>(R.id.tvTitle2)
            tvTitle1.text = "类型选择"
            tvTitle2.text = "状态选择"
        }
        val rvArea = findViewById<RecyclerView>(R.id.rvArea)
        val rvYear = findViewById<RecyclerView>(R.id.rvYear)
        ViewUtil.setRecycler(context, rvArea, 4)
        ViewUtil.setRecycler(context, rvYear, 4)
        // Reset only changes the shown selection; nothing is posted until tvCheck is tapped.
        findViewById<View>(R.id.tvReset).setOnClickListener { _ ->
            areaAdapter.value = "全部"
            yearAdapter.value = "全部"
            areaAdapter.notifyDataSetChanged()
            yearAdapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.tvCheck).setOnClickListener{
            // The event carries the adapters' current values, not the areaValue and yearValue
            // fields, which only seed the start state.
            EventBus.getDefault().post(XCZhenTiP2AEvent(areaAdapter.value, yearAdapter.value))
            dismiss()
        }
        findViewById<View>(R.id.viewCancel).setOnClickListener {   dismiss() }

        // An initial value that TUtils.isValue rejects falls back to "全部", the same value reset
        // uses.
        if (!TUtils.isValue(areaValue)) areaValue = "全部"
        if (!TUtils.isValue(yearValue)) yearValue = "全部"
        // Selections are set before the data and the adapter are attached, so items are bound
        // already knowing which one is chosen.
        areaAdapter.value = areaValue
        yearAdapter.value = yearValue
        areaAdapter.setNewData(areaList)
        yearAdapter.setNewData(yearList)
        rvArea.setAdapter(areaAdapter)
        rvYear.setAdapter(yearAdapter)

        setBackground(0)
        setPopupGravity(Gravity.BOTTOM)
                .setShowAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(true))
                .setDismissAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(false))
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.xc_dialog_zhenti_pop)
    }

    var areaList: List<String>? = null
    var yearList: List<String>? = null
}
