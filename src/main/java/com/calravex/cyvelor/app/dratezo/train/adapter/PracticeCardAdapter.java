/*
 * Fills the answer-card grid with one numbered cell per question and colors each cell by whether
 * the user's answer matches the correct answer.
 */
package com.calravex.cyvelor.app.dratezo.train.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.PracticeAnswerSyncBean;

import java.util.List;

public class PracticeCardAdapter extends BaseListAdapter<PracticeAnswerSyncBean> {
    private boolean mDefaultsSaved;
    private Drawable.ConstantState mDefaultBackground;
    private ColorStateList mDefaultTextColors;
    public PracticeCardAdapter(Activity context, List<PracticeAnswerSyncBean> list) {
        super(context, list);
    }
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        final boolean inflated = convertView == null;
        if (convertView == null) {
            // A new cell is inflated only when the grid has no recycled view to reuse.
            convertView = View.inflate(mContext, R.layout.item_gridview_question, null);
        }
        final TextView tvQuestion = ViewHolder.get(convertView, R.id.tv_questions_question);
        if (inflated && !mDefaultsSaved) {
            Drawable background = tvQuestion.getBackground();
            mDefaultBackground = background == null ? null : background.getConstantState();
            mDefaultTextColors = tvQuestion.getTextColors();
            mDefaultsSaved = true;
        }
        // Positions are zero-based, so the first cell shows "1".
        tvQuestion.setText(String.valueOf(position + 1));
        final String userAnswer;
        final String correctAnswer = list.get(position).getCorrectAnswer();
        // A null user answer means the question has not been answered, and the cell shows its
        // layout background.
        if ((userAnswer = list.get(position).getUserAnswer()) != null) {
            // The comparison ignores case, so "a" counts as matching "A". The correct answer must
            // be non-null whenever a user answer is set.
            if (correctAnswer.equalsIgnoreCase(userAnswer)) {
                tvQuestion.setBackgroundResource(R.drawable.shape_tv_question_right);
                tvQuestion.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvQuestion.setBackgroundResource(R.drawable.shape_tv_question_error);
                tvQuestion.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else if (mDefaultsSaved) {
            tvQuestion.setBackgroundDrawable(mDefaultBackground == null ? null : mDefaultBackground.newDrawable());
            tvQuestion.setTextColor(mDefaultTextColors);
        }
        return convertView;
    }
}
