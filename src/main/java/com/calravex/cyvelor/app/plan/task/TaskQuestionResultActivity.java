/*
 * Shows the report for a finished plan task test: a star rating, an encouragement text and a
 * five-column grid of numbered answer circles. createActivity reads the plan and task ids, getData
 * requests the report, and onSuccess fills the views and hands the question list to the adapter.
 * Tapping a circle opens the test screen on that question with the report's question list. The
 * submit button starts the task's test again and closes this screen.
 */
package com.calravex.cyvelor.app.plan.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.TestReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题结果界面
 */
public class TaskQuestionResultActivity extends BaseHttpBackActivity {
    @BindView(R.id.ashv_evaluate_result)
    AutoStarHorizontalView ashvEvaluateResult;
    @BindView(R.id.rv_evaluate_result)
    RecyclerView rvEvaluateResult;
    @BindView(R.id.tv_evaluate_detail)
    TextView tvEvaluateDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private long planId;
    private long taskId;
    private BaseQuickAdapter<TestReportEntity.ResultBean.QuestionRecordListBean, BaseViewHolder> mAdapter;
    /**
     * Backing list for the adapter; on each response it is refilled rather than replaced.
     */
    List<TestReportEntity.ResultBean.QuestionRecordListBean> rightList = new ArrayList<>();
    /**
     * Report from the last response; null until the first one arrives.
     */
    private TestReportEntity.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNewTheme(R.style.AppTheme_New);
        // The new theme is set before super.onCreate so it is in place when the base class builds
        // the screen.
        super.onCreate(savedInstanceState);
    }

    public static void launch(Context context, long planId, long taskId) {
        Intent intent = new Intent(context, TaskQuestionResultActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluate_result;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // A missing id reads as 0.
        planId = getIntent().getExtras().getLong("planId");
        taskId = getIntent().getExtras().getLong("taskId");
    }

    @OnClick({R.id.rl_left, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left://返回
                finish();
                break;
            case R.id.tv_submit://再来一次
                // Starts the test again for the same plan and task, passing true as the first
                // flag, then closes the report.
                TaskDetailTestActivity.launch(this, true, planId, taskId);
                finish();
                break;
        }
    }


    @Override
    public void initView() {
        rvEvaluateResult.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new BaseQuickAdapter<TestReportEntity.ResultBean.QuestionRecordListBean, BaseViewHolder>(R.layout.item_rv_answer_card_num) {
            @Override
            protected void convert(BaseViewHolder helper, TestReportEntity.ResultBean.QuestionRecordListBean item) {
                // Numbers start at 1 from the item's position in the grid, so the fifth circle is
                // labelled 5.
                helper.setText(R.id.tv_num, "" + (helper.getLayoutPosition() + 1));
                // A right status of 1 is green; otherwise a non-empty user answer is red, and no
                // answer at all is gray.
                if (item.getRightStatus() == 1) {//回答对了
                    helper.setBackgroundRes(R.id.tv_num, R.mipmap.icon_bg_text_circular_green);//绿色
                } else if (TUtils.isValue(item.getUserAnswer())) {//不为空带表答错了
                    helper.setBackgroundRes(R.id.tv_num, R.mipmap.icon_bg_text_circular_red);//红色
                } else {//未作答
                    helper.setBackgroundRes(R.id.tv_num, R.mipmap.icon_bg_text_circular_gray);//灰色
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the test on the tapped question, passing false, its position and the full
                // question list.
                TaskDetailTestActivity.launch(TaskQuestionResultActivity.this, false, position, resultBean.getQuestionRecordList());
            }
        });
        rvEvaluateResult.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        doGet(1, "https://www.app.example/practice/api/sl/learning/" + planId + "/" + taskId + "/testReport");
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        super.onSuccess(requestCode, response);
        TestReportEntity testReportEntity = JsonMananger.jsonToBean(response, TestReportEntity.class);
        // Nothing is updated if the response does not parse.
        if (TUtils.isNotEmpty(testReportEntity)) {
            resultBean = testReportEntity.getResult();
            tvEvaluateDetail.setText(resultBean.getEncourage());
            ashvEvaluateResult.setStar(resultBean.getStar());
            // Clearing first keeps a repeated response from doubling the circles.
            rightList.clear();
            rightList.addAll(resultBean.getQuestionRecordList());
            mAdapter.setNewData(rightList);
        }
    }

    @Override
    public void onFailed(int requestCode, Exception response) {
        super.onFailed(requestCode, response);
    }

}
