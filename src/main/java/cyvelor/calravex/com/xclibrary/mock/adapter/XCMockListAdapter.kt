/*
 * Fills mock-exam list rows with the paper name and exam time, and styles one action button by
 * buttonType: sign up (1), already signed up (2, grey and disabled), enter the exam room (3) and
 * view the report (4). Each case registers the button as a child click target, so the adapter's
 * owner decides what a tap does, typically by reading the item's buttonType.
 */
package cyvelor.calravex.com.xclibrary.mock.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockListEntity

class XCMockListAdapter : BaseQuickAdapter<XCMockListEntity, BaseViewHolder>(R.layout.xc_item_mock_list) {
    override fun convert(helper: BaseViewHolder, item: XCMockListEntity) {
        helper.setText(R.id.tvTitle, item.paperName)
                .setText(R.id.tvMokcDate, item.examTime)
        val tv = helper.getView<TextView>(R.id.tvGoLook)
        // recycled views may still be disabled from a previous "已报名" item
        tv.setEnabled(true)
        // A buttonType outside 1 to 4 only re-enables the button and keeps the background, text
        // and click registration left from the recycled row.
        when (item.buttonType) {
            1 -> {//我要报名
                tv.setBackgroundResource(R.mipmap.xc_icon_bg_red_btn)
                helper.addOnClickListener(R.id.tvGoLook)
                tv.setText("我要报名")
            }
            2 -> {//已报名
                tv.setBackgroundResource(R.mipmap.xc_icon_bg_gray_btn)
                tv.setText("已报名")
                // A disabled view delivers no clicks, so the listener registered on the next line
                // does not fire for signed-up rows.
                tv.setEnabled(false)
                helper.addOnClickListener(R.id.tvGoLook)
            }
            3 -> {//进入考场
                tv.setBackgroundResource(R.mipmap.xc_icon_bg_blue_btn)
                helper.addOnClickListener(R.id.tvGoLook)
                tv.setText("进入考场")
            }
            4 -> {//查看报告
                tv.setBackgroundResource(R.mipmap.xc_icon_bg_red_btn)
                helper.addOnClickListener(R.id.tvGoLook)
                tv.setText("查看报告")
            }
        }
    }
}
