/*
 * Binds each mentoring row into item_apprentice, filling four text views with the row number,
 * phone, consumption and commission.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ApprenticeEntity

class ApprenticeAdapter:BaseQuickAdapter<ApprenticeEntity.MentoringVOListBean,BaseViewHolder>(R.layout.item_apprentice) {
    override fun convert(helper: BaseViewHolder, item: ApprenticeEntity.MentoringVOListBean) {

        // Numeric fields go through toString, and the commission gets a leading "+" so it reads as
        // a gain.
        helper.setText(R.id.tvOne,item.num.toString())
                .setText(R.id.tvTwo,item.apprenticePhone)
                .setText(R.id.tvThree,item.apprenticeConsume.toString())
                .setText(R.id.tvFour,"+"+item.apprenticeCommission)
    }
}
