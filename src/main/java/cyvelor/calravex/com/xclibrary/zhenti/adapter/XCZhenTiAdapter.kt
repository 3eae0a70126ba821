/*
 * Binds each XCZhenTiEntity row of the paper list: name, an answer-count sentence built from
 * answerCount, and a stage label shown only when status is 3, otherwise blank.
 */
package cyvelor.calravex.com.xclibrary.zhenti.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

class XCZhenTiAdapter : BaseQuickAdapter<XCZhenTiEntity, BaseViewHolder>(R.layout.xc_item_zhen_ti_list) {
    override fun convert(helper: BaseViewHolder, item: XCZhenTiEntity) {
        helper.setText(R.id.tvName, item.paperName)
                .setText(R.id.tvAnswerNum, "已有${item.answerCount}人作答")
                .setText(R.id.tvStage, if (item.status == 3) "已完成" else "")
    }
}
