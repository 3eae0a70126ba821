/*
 * Rows of the FAQ list: the question of each entry (its answer shows when the row is tapped).
 */
package com.calravex.cyvelor.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.QuestionListEntity;
import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;

import java.util.List;

public class MineQuestionAdapter extends BaseListAdapter<QuestionListEntity.ResultBean> {

    /**
     * The list handed in becomes the adapter's data through BaseListAdapter, which getItem reads
     * from.
     */
    public MineQuestionAdapter(Activity context, List<QuestionListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, so inflation happens only for a new one.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_question, parent, false);
        }
        TextView tvQuestion = ViewHolder.get(convertView, R.id.tv_question_title);
        // Questions are numbered from one, so position 0 with question "How to pay?" shows "1. How
        // to pay?".
        tvQuestion.setText((position + 1) + ". " + getItem(position).getQuestion());
        return convertView;
    }
}
