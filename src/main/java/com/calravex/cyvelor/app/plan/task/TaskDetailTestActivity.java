/*
 * The test of a plan task, one question a page. Started new (isNew true, with the plan and task
 * ids) it loads the task's questions, lets the user pick options and, after the last one, submits
 * the answers and opens the test report. Started from the report (isNew false, with the answered
 * questions and a position) it shows those questions from that position with the user's answer,
 * the right answer and the analysis.
 */
package com.calravex.cyvelor.app.plan.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.TestReportEntity.ResultBean.QuestionRecordListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailTestActivity extends BaseHttpBackActivity {

    private static final String IS_NEW = "isNew";
    private static final String PLAN_ID = "planId";
    private static final String TASK_ID = "taskId";
    private static final String POSITION = "position";
    private static final String QUESTIONS = "questions";
    private static final int GET_QUESTIONS = 1;
    private static final int SUBMIT = 2;

    private ViewPager mViewPager;
    private boolean mIsNew;
    private long mPlanId;
    private long mTaskId;
    /**
     * The questions, in page order; the pages read them by index and write the picked answer back.
     */
    private final List<QuestionRecordListBean> mQuestions = new ArrayList<>();

    /**
     * A new test of the task.
     */
    public static void launch(Context context, boolean isNew, long planId, long taskId) {
        Intent intent = new Intent(context, TaskDetailTestActivity.class);
        intent.putExtra(IS_NEW, isNew);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(TASK_ID, taskId);
        context.startActivity(intent);
    }

    /**
     * The answered questions of a report, from the given position.
     */
    public static void launch(Context context, boolean isNew, int position, List<QuestionRecordListBean> questions) {
        Intent intent = new Intent(context, TaskDetailTestActivity.class);
        intent.putExtra(IS_NEW, isNew);
        intent.putExtra(POSITION, position);
        intent.putExtra(QUESTIONS, new ArrayList<>(questions));
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task_detail_test;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void createActivity(Bundle savedInstanceState) {
        mIsNew = getIntent().getBooleanExtra(IS_NEW, true);
        mPlanId = getIntent().getLongExtra(PLAN_ID, 0);
        mTaskId = getIntent().getLongExtra(TASK_ID, 0);
        Serializable questions = getIntent().getSerializableExtra(QUESTIONS);
        if (questions != null) {
            mQuestions.addAll((List<QuestionRecordListBean>) questions);
        }
        setTitleText(mIsNew ? "任务测试" : "答案解析");
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_task_test);
    }

    @Override
    public void getData() {
        if (mIsNew) {
            doGet(GET_QUESTIONS, "https://www.app.example/practice/api/sl/learning/" + mPlanId + "/" + mTaskId + "/taskExam?relationType=2");
        } else {
            showPages(getIntent().getIntExtra(POSITION, 0));
        }
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        if (requestCode == GET_QUESTIONS) {
            QuestionsEntity entity = JsonMananger.jsonToBean(response, QuestionsEntity.class);
            if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                mQuestions.addAll(entity.getResult());
                showPages(0);
            } else {
                ToastUtil.showShortToast(this, "暂无测试题");
            }
        } else if (requestCode == SUBMIT) {
            TaskQuestionResultActivity.launch(this, mPlanId, mTaskId);
            finish();
        }
    }

    private void showPages(int position) {
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                return TaskDetailTestQuestionFragment.newInstance(index);
            }

            @Override
            public int getCount() {
                return mQuestions.size();
            }
        });
        mViewPager.setCurrentItem(position, false);
    }

    QuestionRecordListBean getQuestion(int index) {
        return mQuestions.get(index);
    }

    int getQuestionCount() {
        return mQuestions.size();
    }

    boolean isReview() {
        return !mIsNew;
    }

    /**
     * Called by the page's next button: shows the next page, or after the last one submits the
     * answers (new test) or closes the screen (review).
     */
    void next(int index) {
        if (index + 1 < mQuestions.size()) {
            mViewPager.setCurrentItem(index + 1);
        } else if (mIsNew) {
            submit();
        } else {
            finish();
        }
    }

    private void submit() {
        List<Map<String, Object>> answers = new ArrayList<>();
        for (QuestionRecordListBean question : mQuestions) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("questionId", question.getQuestionId());
            answer.put("userAnswer", question.getUserAnswer() == null ? "" : question.getUserAnswer());
            answers.add(answer);
        }
        doPost(SUBMIT, "https://www.app.example/practice/api/sl/learning/" + mPlanId + "/" + mTaskId + "/testAnswer",
                JsonMananger.beanToJson(answers));
    }

    /**
     * The questions of a task test.
     */
    public static class QuestionsEntity {
        private List<QuestionRecordListBean> result;

        public List<QuestionRecordListBean> getResult() {
            return result;
        }

        public void setResult(List<QuestionRecordListBean> result) {
            this.result = result;
        }
    }
}
