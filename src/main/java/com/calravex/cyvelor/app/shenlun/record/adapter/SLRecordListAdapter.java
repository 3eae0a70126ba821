/*
 * Rows of the essay answer records, on the answer-record row of the XC records: the question or
 * paper name, the date, and the score once corrected or else the record's state.
 */
package com.calravex.cyvelor.app.shenlun.record.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.bean.SLRecordListBean;

public class SLRecordListAdapter extends BaseQuickAdapter<SLRecordListBean.ResultBean, BaseViewHolder> {

    public SLRecordListAdapter() {
        super(R.layout.xc_item_answer_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SLRecordListBean.ResultBean item) {
        helper.setText(R.id.tv_context, (item.getRecordType() == 2 ? "[真题] " : "[专项] ") + item.getExamName());
        helper.setText(R.id.tv_date, item.getSubmitDate());
        String state;
        String color;
        if (item.getStatus() == 3) {
            state = item.getScore() + "分";
            color = "#F15048";
        } else if (item.getStatus() == 2) {
            state = "待批改";
            color = "#FF9800";
        } else if (item.getStatus() == 4) {
            state = "待修改";
            color = "#F15048";
        } else {
            state = "作答中";
            color = "#409ED7";
        }
        helper.setText(R.id.tv_state, state);
        helper.setTextColor(R.id.tv_state, Color.parseColor(color));
    }
}
