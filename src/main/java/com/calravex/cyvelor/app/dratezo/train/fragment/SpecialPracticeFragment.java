/*
 * One practice question as a page: its material (when it has one), the question and its options.
 * A single choice is answered by tapping an option, a multiple choice by ticking options and
 * "确定". The answer then shows: the user's and the right answer, the time taken, the analysis, the
 * source paper and the question type, with the options coloured right and wrong; the activity is
 * told the answer for its card. Below, the user can comment on the question.
 */
package com.calravex.cyvelor.app.dratezo.train.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.CommentPostBean;
import com.calravex.cyvelor.app.dratezo.bean.SimpleResponBean;
import com.calravex.cyvelor.app.dratezo.bean.SpecialPracticeBean;
import com.calravex.cyvelor.app.dratezo.train.activity.SpecialPracticeActivity;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean;

public class SpecialPracticeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key under which newInstance stores the question JSON and createFragment reads it back.
     */
    private static final String QUESTION_JSON = "question_json";

    RecyclerView optionRecyclerView;
    TextView tvExamYourAnswer;
    TextView tvExamSysAnswer;
    TextView analysisWebView;
    TextView analysisNotice;
    TextView tvExamSysAnswerPaperName;
    TextView tvExamSysAnswerPaperNameNotice;
    TextView tvExamSysAnswerType;
    TextView tvExamSysAnswerTypeNotice;
    TextView tvAnswerTime;
    /**
     * Shown only for multiple-choice questions, and hidden again by showAnswer once the question
     * is answered.
     */
    TextView mulOkBtn;
    TextView commentBtn;
    TextView commentNoticeTv;
    /**
     * The answer block stays hidden from initView until showAnswer fills it and makes it visible.
     */
    LinearLayout llExamAnswer;
    LinearLayout mNoneCommentLayout;
    TextView mHtmlTextView;
    TextView mCommentMoreView;
    ListView expandableListView;
    NestedScrollView mScrollview;
    /**
     * Inflated at most once, and only when the question has material.
     */
    ViewStub materialStub;

    /**
     * Parsed from the arguments in createFragment, and dereferenced without a null check from
     * initView on. Its option list is the adapter's data, so the selected flags set by taps live
     * on the question's own option objects.
     */
    private SpecialPracticeBean.SpecialExamQusetionBean mQuestion;
    /**
     * Colours each row from mUserAnswer together with the option's selected and right flags, so
     * any state change only needs a notifyDataSetChanged.
     */
    private BaseQuickAdapter<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean, BaseViewHolder> mOptionAdapter;
    /**
     * The letters answered, null until answered; the options are then shown right and wrong.
     */
    private String mUserAnswer;
    /**
     * Milliseconds at which initView ran; showAnswer measures the time taken from here.
     */
    private long mShownAt;

    /**
     * The JSON travels in the arguments and is parsed only later, in createFragment.
     */
    public static SpecialPracticeFragment newInstance(String questionJson) {
        SpecialPracticeFragment fragment = new SpecialPracticeFragment();
        Bundle args = new Bundle();
        args.putString(QUESTION_JSON, questionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_special_practice;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        mQuestion = JsonMananger.jsonToBean(getArguments().getString(QUESTION_JSON), SpecialPracticeBean.SpecialExamQusetionBean.class);
    }

    @Override
    public void initView() {
        // The timer starts when the views are built. For example, answering 12,700 ms later shows
        // "用时12秒", because showAnswer divides by 1000 with integer division.
        mShownAt = System.currentTimeMillis();
        // Resets the page to its unanswered state: the answer block is hidden, the comment list
        // and its "more" link are hidden, and the empty-comments layout is shown.
        llExamAnswer.setVisibility(View.GONE);
        mCommentMoreView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        mNoneCommentLayout.setVisibility(View.VISIBLE);
        commentNoticeTv.setText("评论");
        if (TUtils.isValue(mQuestion.getMaterial())) {
            // inflate() puts the real view in the stub's place, so it can only work once; the
            // value check keeps the stub untouched when there is no material.
            TextView materialTv = (TextView) materialStub.inflate();
            ViewUtil.setHtml(mActivity, mQuestion.getMaterial(), materialTv);
        }
        // A null question text is shown as an empty string.
        ViewUtil.setHtml(mActivity, mQuestion.getQuestion() == null ? "" : mQuestion.getQuestion(), mHtmlTextView);
        // Only type 2 counts as multiple choice. Every other type acts as single choice, where the
        // first tap answers the question.
        final boolean multiple = mQuestion.getType() == 2;
        mulOkBtn.setVisibility(multiple ? View.VISIBLE : View.GONE);
        ViewUtil.setRecycler(mActivity, optionRecyclerView);
        mOptionAdapter = new BaseQuickAdapter<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(
                R.layout.item_special_practice_option, mQuestion.getXcExamQuestionOptionDOList()) {
            @Override
            protected void convert(BaseViewHolder helper, EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean item) {
                helper.setText(R.id.tv_practice_option, item.getQuestionOption());
                helper.setText(R.id.tv_practice_option_value, item.getOptionValue());
                // Before answering, a selected option gets the selection colour. After answering,
                // right options get the right colour and wrong picks get the wrong colour. For
                // example, with right answer AC and picks A and B: A and C get the right colour, B
                // the wrong one, and D stays white.
                int color = Color.parseColor("#FFFFFF");
                if (mUserAnswer != null) {
                    if (item.getRightStatus() == 1) {
                        color = Color.parseColor("#DFF3E0");
                    } else if (item.isSelected()) {
                        color = Color.parseColor("#FDE3E1");
                    }
                } else if (item.isSelected()) {
                    color = Color.parseColor("#E3F0FA");
                }
                helper.setBackgroundColor(R.id.ll_practice_option, color);
            }
        };
        mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Once mUserAnswer is set, taps are ignored, so an answer can't be changed.
                if (mUserAnswer != null) {
                    return;
                }
                EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean option = mOptionAdapter.getItem(position);
                if (multiple) {
                    // Multiple choice toggles the option and redraws the rows so convert picks up
                    // the flag. Single choice selects it and answers at once, so at most one
                    // option is ever selected.
                    option.setSelected(!option.isSelected());
                    mOptionAdapter.notifyDataSetChanged();
                } else {
                    option.setSelected(true);
                    showAnswer();
                }
            }
        });
        optionRecyclerView.setAdapter(mOptionAdapter);
    }

    @Override
    public void getData() {
    }

    /**
     * Shows the result of the chosen options and tells the activity.
     */
    private void showAnswer() {
        // The letters of the selected options, in list order rather than tap order. For example,
        // with options A–D where D then B are ticked, the answer is "BD".
        StringBuilder answer = new StringBuilder();
        for (EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean option : mOptionAdapter.getData()) {
            if (option.isSelected()) {
                answer.append(option.getQuestionOption());
            }
        }
        // Setting this switches convert to the result colours and makes further item clicks
        // no-ops.
        mUserAnswer = answer.toString();
        mOptionAdapter.notifyDataSetChanged();
        // The OK button is hidden so a multiple-choice question can't be answered twice.
        mulOkBtn.setVisibility(View.GONE);
        llExamAnswer.setVisibility(View.VISIBLE);
        String rightAnswer = mQuestion.getRightAnswer();
        tvExamYourAnswer.setText(mUserAnswer);
        // The match ignores case but not order. For example, "bd" matches "BD", while "DB" does
        // not.
        tvExamYourAnswer.setTextColor(rightAnswer.equalsIgnoreCase(mUserAnswer) ? Color.parseColor("#4CAF50") : Color.parseColor("#F15048"));
        tvExamSysAnswer.setText(rightAnswer);
        // The elapsed milliseconds are truncated to whole seconds.
        tvAnswerTime.setText(String.format("用时%s秒", (System.currentTimeMillis() - mShownAt) / 1000));
        analysisNotice.setText("解析");
        // "暂无解析" is shown in place of an empty analysis.
        ViewUtil.setHtml(mActivity, TUtils.isValue(mQuestion.getAnalysis()) ? mQuestion.getAnalysis() : "暂无解析", analysisWebView);
        // The paper-name and type rows vanish entirely when their text is empty.
        showRow(tvExamSysAnswerPaperNameNotice, tvExamSysAnswerPaperName, mQuestion.getPaperName());
        showRow(tvExamSysAnswerTypeNotice, tvExamSysAnswerType, mQuestion.getTypeName());
        ((SpecialPracticeActivity) mActivity).onQuestionAnswered(mQuestion.getId(), mUserAnswer);
    }

    private void showRow(TextView notice, TextView value, String text) {
        // The label and the value always share one visibility, so a label never shows without its
        // value.
        int visibility = TUtils.isValue(text) ? View.VISIBLE : View.GONE;
        notice.setVisibility(visibility);
        value.setVisibility(visibility);
        value.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_practice_mul_ok_btn:
                // ORs the flags of all options. With nothing ticked, a toast asks for an answer
                // and nothing is recorded.
                boolean chosen = false;
                for (EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean option : mOptionAdapter.getData()) {
                    chosen |= option.isSelected();
                }
                if (chosen) {
                    showAnswer();
                } else {
                    ToastUtil.showShortToast(mActivity, "请选择答案");
                }
                break;
            case R.id.practice_comment_btn:
                showCommentDialog();
                break;
        }
    }

    @CheckLogin
    private void showCommentDialog() {
        // A new sheet is built on each tap, so typed text is not kept between openings.
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View sheetView = LayoutInflater.from(mActivity).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentEt = sheetView.findViewById(R.id.dialog_comment_et);
        Button commentBt = sheetView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(sheetView);
        commentBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only whitespace is rejected and the sheet stays
                // open.
                String content = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(mActivity, "评论内容不能为空");
                    return;
                }
                // The sheet closes before the post is sent. Only a response whose status equals
                // BaseCode.SUCCESS shows a toast; any other result is silent.
                dialog.dismiss();
                // "02": a practice question
                new MyHttpUtil<SimpleResponBean>("https://www.exam-app.example/practice/api/comment/comments") {
                    @Override
                    public void onDataSuccess(SimpleResponBean bean) {
                        // A null response is treated like a failure and shows nothing.
                        if (bean != null && bean.getStatus() == BaseCode.SUCCESS) {
                            ToastUtil.showShortToast(mActivity, "评论成功");
                        }
                    }
                }.doPost(JSON.toJSONString(new CommentPostBean("02", mQuestion.getId(), content)));
            }
        });
        dialog.show();
    }
}
