/*
 * Binds each mock-exam record to a row showing its name, participant count, score, average score
 * and defeat count. convert registers the report button as a child click target, and the listener
 * set in init receives those clicks by position and opens XCMockReportActivity for that record's
 * recordId.
 */
package cyvelor.calravex.com.xclibrary.mock.adapter

import android.app.Activity
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockReportActivity

class XCMockInfoAdapter : BaseQuickAdapter<XCMockInfoEntity.RecordDTOListBean, BaseViewHolder>(R.layout.xc_item_mock_info) {

    init {
        setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // The size check ignores a position past the current data, and the cast means this
                // adapter must be used with an Activity context.
                if (data.size > i) XCMockReportActivity.launch(mContext as Activity, (data[i]).recordId)
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: XCMockInfoEntity.RecordDTOListBean) {
        // String templates turn the numeric fields into text for setText.
        helper.setText(R.id.tvTitle, "${item.simulationName}")
                .setText(R.id.tvNum, "${item.joinNum}人参与")
                .setText(R.id.tvScore, "${item.score}")
                .setText(R.id.tvAverage, "${item.averageScore}")
                .setText(R.id.tvBeat, "${item.defeatNum}")
                .addOnClickListener(R.id.tvReport)

    }
}
