/*
 * Fills a grid of comprehensive-analysis question cells with each question's year and order
 * number, then marks the cell's answering status from its displayState code. The year and number
 * are written into both the normal and the in-progress text views, so whichever layout is visible
 * shows them. The state code only switches the visibility of the in-progress layout and the done
 * icon.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.EssayQuestionListEntity;

import java.util.List;

/**
 * 综合分析
 * <p>
 */

public class ZHFXAdapter extends BaseListAdapter<EssayQuestionListEntity.ResultBean> {

    public ZHFXAdapter(Activity context, List<EssayQuestionListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gridview_solve, null);
        }
        View view = convertView;

        TextView tvNor = ViewHolder.get(view, R.id.tv_solve_year_nor);//显示非做题中状态的时间布局
        TextView tvDoing = ViewHolder.get(view, R.id.tv_solve_year_doing);//做题中状态的时间布局
        TextView tvNumNor = ViewHolder.get(view, R.id.tv_solve_num_nor);//显示非做题中状态的序号布局
        TextView tvNumDoing = ViewHolder.get(view, R.id.tv_solve_num_doing);//做题中状态的序号布局
        LinearLayout llDoing = ViewHolder.get(view, R.id.ll_solve_doing);//已做
        ImageView ivDone = ViewHolder.get(view, R.id.iv_solve_done);//已做中，已提交

        EssayQuestionListEntity.ResultBean resultBean = list.get(position);

        //显示相关状态布局
        tvNor.setText(resultBean.getYear() + "年");
        tvDoing.setText(resultBean.getYear() + "年");
        // orderBy goes through String.valueOf so that setText receives text, not an int that
        // TextView would treat as a resource id.
        tvNumNor.setText(String.valueOf(resultBean.getOrderBy()));
        tvNumDoing.setText(String.valueOf(resultBean.getOrderBy()));

        //根据章节答题状态显示是否已做图标
        String displayState = resultBean.getDisplayState();

        // Every branch sets both visibilities, so a recycled cell never keeps another question's
        // markers. "02" shows the in-progress layout alone, "03" adds the done icon, and any other
        // code or null hides both.
        if ("02".equals(displayState)) {// （显示已做标志）
            llDoing.setVisibility(View.VISIBLE);
            ivDone.setVisibility(View.GONE);
        } else if ("03".equals(displayState)) {//（显示已做以及提交标志）
            llDoing.setVisibility(View.VISIBLE);
            ivDone.setVisibility(View.VISIBLE);
        } else {//（都不显示）
            llDoing.setVisibility(View.GONE);
            ivDone.setVisibility(View.GONE);
        }

        return view;
    }
}
