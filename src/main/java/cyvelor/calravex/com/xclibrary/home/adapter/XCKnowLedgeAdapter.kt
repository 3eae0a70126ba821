/*
 * Drives an expandable two-level list of knowledge categories, where father and son items map to
 * separate layouts through the type constants registered in init. Tapping a father that has
 * subItems expands or collapses it through the base adapter. Tapping a childless father, or any
 * son, opens XCSpecialActivity for that type, or the login screen when no user is logged in.
 * Father rows also pick an icon by position and rotate an arrow to match their expanded state.
 */
package cyvelor.calravex.com.xclibrary.home.adapter

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.BounceInterpolator

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowFatherEntity
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowSonEntity
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity

class XCKnowLedgeAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * These icons are indexed by a father's position, so only the first five fathers get one.
     */
    var imgRes = intArrayOf(R.mipmap.xc_icon_special_type_1,
        R.mipmap.xc_icon_special_type_2,R.mipmap.xc_icon_special_type_3,R.mipmap.xc_icon_special_type_4,
        R.mipmap.xc_icon_special_type_5)

    init {
        addItemType(FATHER_TYPE,R.layout.xc_item_knowledhe_father)
        addItemType(SON_TYPE,R.layout.xc_item_knowledhe_son)
    }

    companion object{
        //父布局
        const val FATHER_TYPE = 1
        //子布局
        const val SON_TYPE = 2
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when(helper.itemViewType){
            FATHER_TYPE->{
                // A fresh animator is built on every bind; it rotates the arrow from 0 to 180
                // degrees over 300 ms.
                val oa =
                    ObjectAnimator.ofFloat(helper.getView<View>(R.id.iv_open_tag), "rotation", 0f, 180f)
                        .setDuration(300)
                oa.interpolator = BounceInterpolator()
                // This cast throws if an item reporting FATHER_TYPE is not an XCKnowFatherEntity.
                item as XCKnowFatherEntity
                helper.setText(R.id.tv_know_name,item.typeName)
                    .setVisible(R.id.iv_open_tag,if(item.subItems != null)true else false)
                    .setGone(R.id.tv_state_type, TUtils.isValue(item.userRank))
                    .setText(R.id.tv_state_type,"${item.userRank}")
                // Position 4 gives 5 <= 5 and uses the last icon; positions 5 and above have the
                // icon cleared here.
                if(item.position+1<=imgRes.size)
                    helper.setImageResource(R.id.iv_know_type,imgRes[item.position])
                else
                    helper.setImageResource(R.id.iv_know_type,0)

                // Expanded rows animate toward 180 degrees, and collapsed rows play the animation
                // in reverse toward 0, so the arrow matches the state after each rebind.
                if (item.isExpanded) oa.start() else oa.reverse()
                helper.itemView.setOnClickListener {
                    if(item.subItems != null)
                    {
                        // The position is read when the click happens rather than at bind time,
                        // because expanding and collapsing shift the rows below.
                        val position = helper.getAdapterPosition()
                        if (item.isExpanded) {
                            collapse(position)
                        } else {
                            expand(position)
                        }
                    }else{
                        goXCSpecialActivity(item.typeId,item.typeName)
                    }
                }
            }
            SON_TYPE->{
                // This cast throws if an item reporting SON_TYPE is not an XCKnowSonEntity.
                item as XCKnowSonEntity
                helper.setText(R.id.tv_know_name,item.typeName)
                    .setGone(R.id.tv_state_type, TUtils.isValue(item.userRank))
                    .setText(R.id.tv_state_type,item.userRank)
                helper.itemView.setOnClickListener {
                    goXCSpecialActivity(item.typeId,item.typeName)
                }
            }
        }
    }

    private fun goXCSpecialActivity(typeId:Long,name:String){
        if (BaseApplication.isLogin()) {
            // The cast requires the adapter's context to be an Activity.
            XCSpecialActivity.launch(mContext as Activity,typeId,name)
        } else {
            StartUtil.goLogin(mContext)
        }
    }

}
