/*
 * Rows of recommended articles: title, then column and date. Taps are left to the item click
 * listener the screen sets, which opens the article by its relationId.
 */
package cyvelor.calravex.com.xclibrary.widget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity

class NewArticleAdapter : BaseQuickAdapter<NewArticleEntity, BaseViewHolder>(R.layout.xc_item_new_article) {

    override fun convert(helper: BaseViewHolder, item: NewArticleEntity) {
        helper.setText(R.id.tvArticleTitle, item.title)
                .setText(R.id.tvArticleType, item.typeName)
                .setText(R.id.tvArticleDate, item.createDate)
    }
}
