/*
 * Binds criterion entries to rows that show a title and an image loaded through Glide.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VCriterionEntity

class VCriterionAdapter : BaseQuickAdapter<VCriterionEntity.CelebrityConditionDOSBean, BaseViewHolder>(R.layout.item_v_criterion) {
    /**
     * The item is declared nullable, so both fields are read with safe calls. When no item is
     * supplied, null goes to both the title and the image load.
     */
    override fun convert(helper: BaseViewHolder, item: VCriterionEntity.CelebrityConditionDOSBean?) {
        helper.setText(R.id.tv, item?.titleName)
        Glide.with(mContext)
                .load(item?.img)
                .into(helper.getView<ImageView>(R.id.iv))
    }

}
