/*
 * Binds evaluation route rows: each shows the topic name, loads the image URL into the picture,
 * and shows the shadow frame only for the selected route.
 */
package cyvelor.calravex.com.xclibrary.evaluate.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity
import cyvelor.calravex.com.xclibrary.widget.radar.ShadowLayout

class SLEvaluateOneAdapter : BaseQuickAdapter<SLEvaluateEntity.RoutesBean, BaseViewHolder>(R.layout.item_sl_evaluate_type_one) {


    override fun convert(helper: BaseViewHolder, item: SLEvaluateEntity.RoutesBean) {
        helper.setText(R.id.tvName, item.topicName)
        // The image is loaded asynchronously into a recycled view, so it replaces whatever that
        // holder showed before.
        Glide.with(mContext).load(item.imgUrl).into(helper.getView<ImageView>(R.id.ivEvaluate))
        // INVISIBLE rather than GONE keeps the shadow's space, so selecting an item does not shift
        // the layout.
        helper.getView<ShadowLayout>(R.id.flShadow).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
