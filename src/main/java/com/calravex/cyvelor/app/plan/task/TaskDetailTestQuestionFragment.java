/*
 * One question of a task test: the question (HTML) and its options, lettered A, B, C, ... A tap
 * picks an option, or toggles it when the question has several right options; the pick is kept on
 * the question. In review the options cannot be changed and the right answer, the user's answer
 * and the analysis are shown. The next button moves on through the host.
 */
package com.calravex.cyvelor.app.plan.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.TestReportEntity.ResultBean.QuestionRecordListBean;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The question comes from the host activity by index. Picks are written onto that shared bean, so
 * they survive paging away and are read again when the host submits.
 */
public class TaskDetailTestQuestionFragment extends BaseFragment {

    private static final String INDEX = "index";

    /**
     * These views are not assigned in this class; they must be set before initView runs.
     */
    TextView practiceHtmlText;
    RecyclerView rvTaskDetailOption;
    TextView tvNext;
    TextView tvJiexi;
    TextView tvAnalysis;

    /**
     * The 0-based page index, which is also the question's index in the host's list.
     */
    private int mIndex;
    private QuestionRecordListBean mQuestion;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static TaskDetailTestQuestionFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        TaskDetailTestQuestionFragment fragment = new TaskDetailTestQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_task_detail_test_question;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        // The host's getQuestion reads its list by this index, so an index outside the list
        // throws.
        mIndex = getArguments().getInt(INDEX);
        mQuestion = host().getQuestion(mIndex);
    }

    @Override
    public void initView() {
        final boolean review = host().isReview();
        // The shown number is index + 1; for example, index 0 is prefixed "1. ".
        practiceHtmlText.setText(Html.fromHtml((mIndex + 1) + ". " + StringUtil.getValidString(mQuestion.getContent())));
        // For example, with 5 questions only index 4 is last.
        boolean last = mIndex + 1 == host().getQuestionCount();
        // The last page reads "完成" in review and "提交" in a new test; every other page reads "下一题".
        tvNext.setText(last ? (review ? "完成" : "提交") : "下一题");

        // Null options become an empty list, so the question shows no rows.
        List<String> options = mQuestion.getOptions() == null ? new ArrayList<String>() : mQuestion.getOptions();
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_task_option, options) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The row position gives the letter: 0 is A, 2 is C.
                String letter = letter(helper.getLayoutPosition());
                String picked = StringUtil.getValidString(mQuestion.getUserAnswer());
                // A contains test on the answer string, so "AC" marks both A and C.
                boolean isPicked = picked.contains(letter);
                int color = Color.parseColor("#262626");
                // In review a right option is green even if it was picked; a picked wrong option
                // is red in review and blue during a test; all other options stay dark.
                if (review && StringUtil.getValidString(mQuestion.getRightAnswer()).contains(letter)) {
                    color = Color.parseColor("#1BA767");
                } else if (isPicked) {
                    color = Color.parseColor(review ? "#F15048" : "#3A7CF1");
                }
                helper.setText(R.id.tv_option_letter, letter)
                        .setText(R.id.tv_option_text, Html.fromHtml(StringUtil.getValidString(item)))
                        .setTextColor(R.id.tv_option_letter, color)
                        .setTextColor(R.id.tv_option_text, color);
            }
        };
        ViewUtil.setRecycler(getActivity(), rvTaskDetailOption);
        rvTaskDetailOption.setAdapter(mAdapter);
        // The click listener is added only outside review, which is what makes review options
        // read-only.
        if (!review) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    pick(letter(position));
                }
            });
        }

        if (review) {
            tvJiexi.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.VISIBLE);
            // An empty answer is shown as "未作答".
            String userAnswer = StringUtil.getValidString(mQuestion.getUserAnswer());
            tvJiexi.setText("正确答案：" + StringUtil.getValidString(mQuestion.getRightAnswer())
                    + "    你的答案：" + (userAnswer.isEmpty() ? "未作答" : userAnswer));
            tvAnalysis.setText(Html.fromHtml(StringUtil.getValidString(mQuestion.getAnalysis())));
        } else {
            tvJiexi.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: the data comes from the host in createFragment.
     */
    @Override
    public void getData() {
    }

    /**
     * A question with one right option takes one pick; with several, each tap toggles a letter.
     * Picks are kept in letter order, e.g. "AC".
     */
    private void pick(String letter) {
        String picked = StringUtil.getValidString(mQuestion.getUserAnswer());
        // Multiple choice is decided by the right answer's length; for example, "BD" has length 2
        // and switches to toggle mode.
        if (StringUtil.getValidString(mQuestion.getRightAnswer()).length() > 1) {
            // For example, with "AC" a tap on A gives "C", and a tap on B gives "ACB", which the
            // sort turns into "ABC".
            picked = picked.contains(letter) ? picked.replace(letter, "") : picked + letter;
            char[] letters = picked.toCharArray();
            Arrays.sort(letters);
            picked = new String(letters);
        } else {
            // Single choice replaces any earlier pick.
            picked = letter;
        }
        mQuestion.setUserAnswer(picked);
        // Every row is redrawn, because a pick can change the color of more than one row.
        mAdapter.notifyDataSetChanged();
    }

    private static String letter(int position) {
        // For example, position 0 gives "A" and position 3 gives "D".
        return String.valueOf((char) ('A' + position));
    }

    private TaskDetailTestActivity host() {
        // A cast, so a host other than TaskDetailTestActivity throws ClassCastException.
        return (TaskDetailTestActivity) getActivity();
    }

    void onClick() {
        // The host decides from this index whether to show the next page, submit, or finish.
        host().next(mIndex);
    }
}
