/*
 * Binds subject collection rows: the title, a tvStage badge shown only when status is 3, and one
 * of two type labels chosen by whether type equals "01".
 */
package cyvelor.calravex.com.xclibrary.collection.adapter

import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectEntity

import dratezo.com.jlibrary.call.JCallBack

class SLSubjectCollectionAdapter(jCallBack: JCallBack) : CollectionBaseAdapter<SLSubjectEntity>(R.layout.xc_item_collection_ss,jCallBack) {
    override fun convert(helper: BaseViewHolder, item: SLSubjectEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tv_title,item.title).setVisible(R.id.tvStage,item.status==3).setText(R.id.tvType,if(item.type=="01") "历年真题" else "专项练习")
    }
}
