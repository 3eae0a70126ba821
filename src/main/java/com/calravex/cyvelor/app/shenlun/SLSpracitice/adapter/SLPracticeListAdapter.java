/*
 * Rows of the essay special-question list: the question's title, whether it is a small question
 * or a big essay, the user's state with it and, once bought, the urgent-correction mark.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.bean.SLPracticeListBean;

import java.util.List;

/**
 * Binds one SLPracticeListBean.ResultBean per row; BaseQuickAdapter keeps the list given to the
 * constructor and calls convert for each row it shows.
 */
public class SLPracticeListAdapter extends BaseQuickAdapter<SLPracticeListBean.ResultBean, BaseViewHolder> {

    public SLPracticeListAdapter(List<SLPracticeListBean.ResultBean> data) {
        super(R.layout.item_shenlun_special_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SLPracticeListBean.ResultBean item) {
        helper.setText(R.id.tv_special_list_title, item.getTitle());
        // Only 1 counts as a small question; any other value, 0 included, shows "大作文".
        helper.setText(R.id.tv_special_list_type, item.getSmallOrLargeEssay() == 1 ? "小题" : "大作文");
        // A missing status is read as 0 so the unboxing in the comparisons below cannot throw; 0
        // and any value outside 1 to 4 fall to "未作答" in grey.
        int status = item.getStatus() == null ? 0 : item.getStatus();
        String statusText;
        int statusColor;
        if (status == 1) {
            statusText = "作答中";
            statusColor = Color.parseColor("#409ED7");
        } else if (status == 2) {
            statusText = "待批改";
            statusColor = Color.parseColor("#FF9800");
        } else if (status == 3) {
            statusText = "已批改";
            statusColor = Color.parseColor("#4CAF50");
        } else if (status == 4) {
            statusText = "待修改";
            statusColor = Color.parseColor("#F15048");
        } else {
            statusText = "未作答";
            statusColor = Color.parseColor("#999999");
        }
        // Text and colour are set on every branch, so a recycled row never keeps the previous
        // item's status.
        helper.setText(R.id.tv_special_list_status, statusText);
        helper.setTextColor(R.id.tv_special_list_status, statusColor);
        // The urgent mark is visible only when urgentStatus is exactly 1 and gone otherwise.
        helper.setGone(R.id.tv_special_list_urgent, item.getUrgentStatus() == 1);
    }
}
