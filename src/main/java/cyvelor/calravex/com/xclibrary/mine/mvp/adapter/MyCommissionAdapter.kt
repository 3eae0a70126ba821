/*
 * One adapter serves two row layouts, chosen by type at construction. Type 1 rows show a text
 * label and commission; any other type shows a withdrawal status and amount. Every row shows the
 * date.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.model.MyCommissionEntity

/**
 * The layout is fixed here, so convert must branch on the same type to find matching views.
 */
class MyCommissionAdapter(private var type:Int) : BaseQuickAdapter<MyCommissionEntity,BaseViewHolder>(
    if(type==1) R.layout.item_my_commission else R.layout.item_my_commission2
) {
    override fun convert(helper: BaseViewHolder, item: MyCommissionEntity) {
        if(type==1){
            helper.setText(R.id.tvTitle,item.text)
                    .setText(R.id.tvMoney,item.commission)
        }else{
            val status=item.withdrawStatus
            getState(status,helper.getView(R.id.tvTitle))
            helper.setText(R.id.tvMoney,item.withdrawCommission)
        }

        helper.setText(R.id.tvDate,item.sjDate)
    }

    /**
     * Maps status "0", "1" and "2" to a label and color; any other value leaves the text view as
     * it was.
     */
    fun getState(withdrawStatus:String,textView:TextView){
        when(withdrawStatus){
            "0"->{
                textView.text="审核中"
                textView.setTextColor(Color.parseColor("#00A9FF"))
            }
            "1"->{
                textView.text="提现成功"
                textView.setTextColor(Color.parseColor("#262626"))
            }
            "2"->{
                textView.text="提现失败"
                textView.setTextColor(Color.parseColor("#F15048"))
            }
        }
    }
}
