/*
 * Shows collected exam questions as a two-level expandable list of parent modules and child
 * practice sets. Parent rows expand or collapse through llGoSon, or go straight to detail when
 * they have no children. Every navigation ends in jCallBack.baseCall with a typeId, and goDetail
 * first requires the stored VIP flag when typeId is -1.
 */
package cyvelor.calravex.com.xclibrary.collection.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.BounceInterpolator

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualatec.commonlibrary.utils.SPUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCExamFatherEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCExamSonEntity
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog

import dratezo.com.jlibrary.call.JCallBack

class XCCollectionCxAdapter(data: List<MultiItemEntity>,jCallBack: JCallBack) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    var jCallBack:JCallBack?=null
    companion object {
        val FATHER_TYPE = 1
        val SON_TYPE = 2
    }

    init {
        this.jCallBack=jCallBack
        addItemType(FATHER_TYPE,R.layout.xc_item_collection_xc);//考察模块
        addItemType(SON_TYPE,R.layout.include_collection_content);//练习题
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val type = helper.itemViewType
        if (type == FATHER_TYPE) {
            // A new 0-to-90-degree rotation is built on every bind; start turns the arrow to 90
            // for expanded rows, and reverse runs it back to 0 for collapsed ones.
            val objectAnimator = ObjectAnimator.ofFloat(helper.getView<View>(R.id.ivArrow), "rotation", 0f, 90f)
                .setDuration(300)
            objectAnimator.interpolator = BounceInterpolator()
            val fatherEntity = item as XCExamFatherEntity
            // The arrow stays only when subItems exists; otherwise it is made invisible but still
            // takes up its space.
            helper
                .setText(R.id.tv_title, fatherEntity.typeName)
                .setVisible(R.id.ivArrow, fatherEntity.subItems != null)
                .setText(R.id.tvNum, "${fatherEntity.questionIdNum}道")
            if (fatherEntity.isExpanded){
                objectAnimator.start()
            }else{
                objectAnimator.reverse()
            }

            helper.setOnClickListener(R.id.llGoSon){
                if (fatherEntity.subItems == null) {
                    //没有二级列表，直接跳转
                    goDetail(fatherEntity)
                } else {
                    //有二级列表，点击展开二级
                    val adapterPosition = helper.adapterPosition
                    // The adapter position is read at click time, not bind time, so expand and
                    // collapse act on the row's current place after earlier rows have expanded.
                    if (fatherEntity.isExpanded) {
                        //展开以后才可以收起
                        collapse(adapterPosition)
                    } else {
                        //展开二级列表
                        expand(adapterPosition)
                    }
                }
            }
            // 为每一个item设置点击事件
            helper.itemView.setOnClickListener {
                // A tap on the row outside llGoSon always goes to detail, even when the row has
                // children.
                goDetail(fatherEntity)
            }


        } else if (type == SON_TYPE) {
            val sonEntity = item as XCExamSonEntity
            helper
                .setText(R.id.tv_title, sonEntity.typeName)
                .setText(R.id.tvNum, "${sonEntity.questionIdNum}道")
            helper.itemView.setOnClickListener {
                // Child rows skip the VIP check and pass their typeId straight on.
                jCallBack?.baseCall(sonEntity.typeId)
            }
        }
    }

    fun goDetail(fatherEntity: XCExamFatherEntity) {
        if (fatherEntity.typeId == -1L) {
            //需要VIP权限，非VIP弹框
            val useInfo = SPUtil.get(mContext, "xc_vip", false) as Boolean
            if (useInfo) {
                jCallBack?.baseCall(fatherEntity.typeId)
            } else {
                VipDialog(mContext, 2).show()
            }
        } else {
            jCallBack?.baseCall(fatherEntity.typeId)
        }
    }

}
