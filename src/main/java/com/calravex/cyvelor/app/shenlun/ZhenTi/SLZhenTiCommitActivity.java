/*
 * Submits an essay past paper for correction. It lists the paper's questions with a preview of
 * each answer, takes an optional note to the teacher (at most 200 characters) and, when the user
 * holds a whole-paper correction coupon, spends one on the submission after asking; without one
 * it offers to buy it. A submitted paper opens the commit-success screen and reports RESULT_OK to
 * the paper screen.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLCommitSuccessActivity;
import com.calravex.cyvelor.app.shenlun.bean.SLCommitBean;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvelor.calravex.com.xclibrary.friend.mvp.model.AccountEntity;

/**
 * Started by SLZhenTiLastActivity with startActivityForResult. createActivity reads the extras,
 * initView builds the preview list and the note counter, and nothing is loaded up front. A tap on
 * the submit button runs commit, which checks the previews and fetches the coupon balance;
 * askToUse leads to submit, askToBuy to the order screen.
 */
public class SLZhenTiCommitActivity extends BaseHttpActivity {

    /**
     * Intent extras written by SLZhenTiLastActivity: the paper, its record type and the answer
     * previews in question order ("" for an unanswered question).
     */
    static final String PAPER_ID = "paperId";
    /**
     * Defaults to 1 when missing and is sent unchanged as the submission's type.
     */
    static final String RECORD_TYPE = "recordType";
    /**
     * A string list read with getStringArrayListExtra, in question order.
     */
    static final String PREVIEWS = "previews";
    /**
     * Cap on the note to the teacher, enforced in the text watcher and shown in the counter.
     */
    private static final int MAX_NOTE = 200;

    TextView tvHeaderTitle;
    RecyclerView mRecyclerView;
    EditText toTeacherEt;
    TextView toTeacherNumTv;
    TextView toTeacherHintTv;
    TextView mCommitBtn;

    private long mPaperId;
    private int mRecordType;
    private List<String> mPreviews;

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_zhenti_commit;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mPaperId = getIntent().getLongExtra(PAPER_ID, 0);
        mRecordType = getIntent().getIntExtra(RECORD_TYPE, 1);
        mPreviews = getIntent().getStringArrayListExtra(PREVIEWS);
        // A missing list becomes an empty one so the adapter and commit's loop need no null check;
        // commit then always stops at "请先作答".
        if (mPreviews == null) {
            mPreviews = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("交卷");
        ViewUtil.setRecycler(this, mRecyclerView);
        // The adapter shows mPreviews as it is, one row per question.
        mRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shenlun_zhenti_commit, mPreviews) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Adapter positions start at 0, so the first row reads 第1题.
                helper.setText(R.id.tv_zhenti_commit_question, "第" + (helper.getAdapterPosition() + 1) + "题");
                // A preview TUtils.isValue rejects, such as "", shows 未作答 in red instead.
                boolean answered = TUtils.isValue(item);
                helper.setText(R.id.tv_zhenti_commit_answer, answered ? item : "未作答");
                helper.setTextColor(R.id.tv_zhenti_commit_answer, answered ? Color.parseColor("#333333") : Color.parseColor("#F15048"));
            }
        });
        // Starts at 0/200 before anything is typed.
        toTeacherNumTv.setText(String.format("%s/%s", 0, MAX_NOTE));
        toTeacherEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only while the field is empty.
                toTeacherHintTv.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                // Text over the cap, e.g. 205 characters after a paste, is cut to its first 200.
                // setText runs this watcher again with 200 characters, and that pass updates the
                // counter, so this one returns without doing it.
                if (s.length() > MAX_NOTE) {
                    toTeacherEt.setText(s.subSequence(0, MAX_NOTE));
                    // Puts the cursor back at the end, after the cut text.
                    toTeacherEt.setSelection(MAX_NOTE);
                    return;
                }
                toTeacherNumTv.setText(String.format("%s/%s", s.length(), MAX_NOTE));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void getData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_zhenti_commit_to_teacher_btn:
                commit();
                break;
        }
    }

    /**
     * No request is made unless at least one question has an answer; the coupon balance then
     * decides between spending a coupon and offering to buy one.
     */
    @CheckLogin
    private void commit() {
        boolean answered = false;
        for (String preview : mPreviews) {
            // An OR over all previews: one answered question is enough, e.g. ["", "text", ""]
            // passes.
            answered |= TUtils.isValue(preview);
        }
        if (!answered) {
            ToastUtil.showShortToast(this, "请先作答");
            return;
        }
        showLodingDialog();
        // The whole-paper coupons (account 03).
        new MyHttpUtil<AccountEntity>("https://api.exam.example/app/v2/money/account/03") {
            @Override
            public void onDataSuccess(AccountEntity entity) {
                // A missing entity or result counts as a zero balance, which leads to the purchase
                // offer rather than an error.
                int balance = entity != null && entity.getResult() != null ? entity.getResult().getBalanceNum() : 0;
                if (balance > 0) {
                    // The balance only appears in the question; the submission request sends no
                    // coupon id.
                    askToUse(balance);
                } else {
                    askToBuy();
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                // The loading dialog is closed here for success and failure alike; only a failed
                // request gets the toast.
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SLZhenTiCommitActivity.this, "获取批改券失败");
                }
            }
        }.doGet();
    }

    private void askToUse(int balance) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("还有" + balance + "张整卷批改券，是否使用？").contentTextSize(15).style(1).titleTextSize(23)
                .btnText("取消", "使用").btnTextColor(Color.parseColor("#D4D4D4"), Color.parseColor("#409ED7"))
                .btnTextSize(16, 16).showAnim(new Swing()).dismissAnim(new SlideBottomExit()).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Cancel just closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The submission starts only after the dialog has been closed.
                submit();
            }
        });
    }

    private void askToBuy() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("整卷批改券 批改次数不足").contentTextSize(15).style(1).titleTextSize(23)
                .btnText("取消", "去付款").btnTextColor(Color.parseColor("#D4D4D4"), Color.parseColor("#409ED7"))
                .btnTextSize(16, 16).showAnim(new Swing()).dismissAnim(new SlideBottomExit()).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Opens the order screen with the paper id and ORDER_TYPE_03; the submission does
                // not resume by itself afterwards, so the user presses the submit button again
                // after paying.
                StartUtil.goOrderDetail(SLZhenTiCommitActivity.this, String.valueOf(mPaperId), APPConstant.ORDER_TYPE_03, "01");
            }
        });
    }

    /**
     * The body holds the paper id, the record type and the note, and fastjson turns the map into
     * JSON.
     */
    private void submit() {
        Map<String, Object> body = new HashMap<>();
        body.put("paperId", mPaperId);
        body.put("type", mRecordType);
        // Trimmed, so a note of only spaces is sent as "".
        body.put("toTeacher", toTeacherEt.getText().toString().trim());
        showLodingDialog();
        new MyHttpUtil<SLCommitBean>("https://api.exam.example/practice/api/sl/exam/paper/answer") {
            @Override
            public void onDataSuccess(SLCommitBean bean) {
                // A result of 0 counts as nothing submitted: no toast, the screen stays open, and
                // onComplete still closes the loading dialog.
                if (bean != null && bean.getResult() != 0) {
                    ToastUtil.showShortToast(SLZhenTiCommitActivity.this, "提交成功");
                    // The returned result id and the coupon type, parsed to an int, go to the
                    // success screen.
                    SLCommitSuccessActivity.launchFromPaper(SLZhenTiCommitActivity.this, true,
                            Integer.parseInt(APPConstant.ORDER_TYPE_03), bean.getResult(), true);
                    // RESULT_OK makes the waiting paper screen close as well, so going back from
                    // the success screen does not land on the submitted paper.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SLZhenTiCommitActivity.this, "提交失败");
                }
            }
        }.doPost(JSON.toJSONString(body));
    }
}
