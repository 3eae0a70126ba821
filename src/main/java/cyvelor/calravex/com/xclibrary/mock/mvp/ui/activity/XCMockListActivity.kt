/*
 * Shows a list of mock exams and lets the user join one, open its report or view its details. The
 * presenter loads the list on every resume and returns rows through success, which fills the
 * adapter. Tapping a row's child view either starts an asynchronous join or opens another screen.
 * The tapped row's index is stored in lastPosition, so joinSuccess can update that row when the
 * join completes. An event-bus subscription closes the screen when XCPushEaiSuccessEvent arrives.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import com.qualatec.commonlibrary.utils.PermissionUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xczhen_ti.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.mock.adapter.XCMockListAdapter
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockListEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.presenter.XCMockInfoPresenter
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView

import dratezo.com.jlibrary.call.JCallBack

class XCMockListActivity : JActivity<XCMockInfoPresenter>(), XCMockView.List {
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xczhen_ti

    override fun useEventBus() = true

    var mXCMockListAdapter = XCMockListAdapter()

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("模拟考试","")
        // Retry from the status layout and pull-to-refresh both call onResume, so every reload
        // goes through the same presenter call.
        initStatusLayout(srlZhenTi, object : JCallBack {
            override fun baseCall(obj: Any?) {
                onResume()
            }
        })
        srlZhenTi.setOnRefreshListener {
            onResume()
        }
        ViewUtil.setRecycler(this, rvZhenTi)
        rvZhenTi.adapter = mXCMockListAdapter

        // The row's buttonType picks the action: 1 starts a join, 4 opens the report by
        // simulationRecordId, and any other value opens the detail screen by simulationId.
        mXCMockListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(mXCMockListAdapter.data.size>position){
                val entity = mXCMockListAdapter.data[position]
                if(entity.buttonType==1){
                    // The join result arrives later in joinSuccess, which needs this index to find
                    // the row to update.
                    lastPosition = position
                    mPresenter.joinMock(entity.simulationId,this)
                }else if(entity.buttonType==4){
                    XCMockReportActivity.launch(this,entity.simulationRecordId)
                }else{
                    XCMockDetailActivity.launch(this,entity.simulationId)
                }

            }

        }
    }

    override fun getData() {

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the report or detail
        // screen.
        mPresenter.getMockList(srlZhenTi,this)
    }

    @Subscribe
    public fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent){
        finish()
    }

    var lastPosition = -1
    /**
     * The row at lastPosition gets stage as its new buttonType and is redrawn, so its action
     * follows the new value. A two-button dialog then appears, and its right button calls
     * PermissionUtils.goToSet.
     */
    override fun joinSuccess(stage: Int) {
        if(mXCMockListAdapter.data.size>lastPosition){
            val xcMockListEntity = mXCMockListAdapter.data[lastPosition]
            xcMockListEntity.buttonType = stage
            mXCMockListAdapter.notifyDataSetChanged()
        }

        XCTowBtnDialog.Builder(this)
                .setJCallBack(object : JCallBack {
                    override fun baseCall(obj: Any?) {
                        if (XCTowBtnDialog.CHECK_RIGHT == obj ) {//右
                            PermissionUtils.goToSet(this@XCMockListActivity)
                        }
                    }
                })
                .setLeftText_2("不用了,谢谢")
                .setRightText_2("查看是否开启通知")
                .setTitleText_2("恭喜您,报名成功,请确认您是否开启通知!")
                .create().show()
    }

    companion object {
        fun launch(activity: Activity){
            val intent = Intent(activity, XCMockListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun obtainPresenter(): XCMockInfoPresenter? {
        return XCMockInfoPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun success(data: List<XCMockListEntity>) {
        mXCMockListAdapter.setNewData(data)
        // Old footers are removed first so repeated loads do not stack several tip images below
        // the list.
        mXCMockListAdapter.removeAllFooterView()
        val viewGroup = ImageView(this)
        viewGroup.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.setImageResource(R.mipmap.xc_icon_mock_tips)
        mXCMockListAdapter.addFooterView(viewGroup)
    }


}
