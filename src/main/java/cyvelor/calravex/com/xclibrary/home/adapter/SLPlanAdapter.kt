/*
 * Binds one SLPlanItemEntity per plan row, in one of two modes chosen by isMyPlan. In the user's
 * own list, tvStage shows completion state and the tvVip badge marks paid plans. Otherwise tvStage
 * shows the charge type and tvVip shows participation. Both modes then fill in the name, the
 * participant count and the cover image.
 */
package cyvelor.calravex.com.xclibrary.home.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity

class SLPlanAdapter(private val isMyPlan:Boolean = false): BaseQuickAdapter<SLPlanItemEntity, BaseViewHolder>(R.layout.sl_item_home_plan) {

    override fun convert(helper: BaseViewHolder, item: SLPlanItemEntity) {
        var view = helper.getView<TextView>(R.id.tvStage)
        // This is the default label: in both modes, status 2 keeps "已完成".
        var partNum = "已完成"
        if(isMyPlan){
            if(item.status==1)
            {
                view.setTextColor(Color.parseColor("#F15048"))
                partNum = "待完成"
            }
            else if(item.status == 2)
            {
                view.setTextColor(Color.parseColor("#262626"))
            }
            else{
                // Any status other than 1 or 2 gets an empty label.
                partNum = ""
            }

            // Only chargeType 2 shows the "VIP" badge.
            helper.setVisible(R.id.tvVip,if(item.chargeType == 2) true else false)
                .setText(R.id.tvVip,"VIP")
                .setText(R.id.tvPlanDetail,item.brief)

            view.setText(partNum)
        }else{
            if(item.status==1)
            {
                partNum = "已参与"
            }
            else if(item.status == 2)
            {
            }
            else{
                partNum = ""
            }

            view.setTextColor(if(item.chargeType == 2) Color.parseColor("#F15048") else Color.parseColor("#262626") )
            view.setText(if(item.chargeType == 2) "VIP" else "免费")

            // The badge's visibility follows TUtils.isValue on partNum, so the empty label
            // produced by an unknown status is passed straight through.
            helper.setVisible(R.id.tvVip,TUtils.isValue(partNum))
                .setText(R.id.tvVip,partNum)
                .setText(R.id.tvPlanDetail,item.brief)
        }

        helper.setText(R.id.tvPlanName,item.planName)
            .setText(R.id.tvPlanUser,"${item.count} 人已参与")

        // The placeholder and the error image are the same default picture, so rows with a missing
        // or failed image look alike.
        Glide.with(mContext)
            .load(item.planImg)
            .placeholder(R.mipmap.icon_bg_plan_default)
            .error(R.mipmap.icon_bg_plan_default)
            .into(helper.getView<ImageView>(R.id.ivPlan))


    }


}
