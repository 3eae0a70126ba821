/*
 * The result of a smart (machine) correction of an essay answer: score, stars, a word of
 * encouragement and the analysis, then the user's answer and the reference answer, read from the
 * question with its latest record. "查看批改详情" opens the answer record. Started after a smart
 * correction is submitted, from a plain question (with its type) or from a plan task (with the
 * plan and task).
 */
package com.calravex.cyvelor.app.smart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.SLSpecialLastEntity;
import com.calravex.cyvelor.utils.StringUtil;

/**
 * Of its intent extras, the page reads back the question id and the record id: the question id
 * picks what getData fetches, onSuccess fills the views from that response, and the detail button
 * reuses the record id.
 */
public class SmartCorrectResultActivity extends BaseHttpBackActivity {

    private static final String FROM = "from";
    private static final String ESSAY_QUESTION_ID = "essayQuestionId";
    private static final String RECORD_ID = "recordId";
    private static final String ESSAY_TYPE = "essayType";
    private static final String PLAN_ID = "planId";
    private static final String TASK_ID = "taskId";
    private static final String IS_STEP = "isStep";
    private static final String TYPE = "type";

    /**
     * Set in createActivity from the intent; 0 when the extra is missing, and that value then goes
     * into the request path as it is.
     */
    private long mEssayQuestionId;
    private long mRecordId;

    /**
     * After a smart correction in a plan task.
     */
    public static void launch(Activity activity, int from, long essayQuestionId, long recordId, int essayType,
                              long planId, long taskId, boolean isStep) {
        // Both launch overloads start from the same five extras built by intent(); this one adds
        // the plan, the task and the step flag.
        Intent intent = intent(activity, from, essayQuestionId, recordId, essayType);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(TASK_ID, taskId);
        intent.putExtra(IS_STEP, isStep);
        activity.startActivity(intent);
    }

    /**
     * After a smart correction of a question of the given type.
     */
    public static void launch(Activity activity, int from, long essayQuestionId, long recordId, int essayType, int type) {
        // Adds the question type to the shared extras instead of plan and task ids.
        Intent intent = intent(activity, from, essayQuestionId, recordId, essayType);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    private static Intent intent(Activity activity, int from, long essayQuestionId, long recordId, int essayType) {
        Intent intent = new Intent(activity, SmartCorrectResultActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(ESSAY_QUESTION_ID, essayQuestionId);
        intent.putExtra(RECORD_ID, recordId);
        intent.putExtra(ESSAY_TYPE, essayType);
        return intent;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_smart_correct_result;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Both reads default to 0 when the extra is absent.
        mEssayQuestionId = getIntent().getLongExtra(ESSAY_QUESTION_ID, 0);
        mRecordId = getIntent().getLongExtra(RECORD_ID, 0);
        setTitleText("智能批改结果");
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_smart_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer record by the record id passed in at launch, not by the
                // question id.
                SLSpecialActivity.launchRecord(SmartCorrectResultActivity.this, mRecordId);
            }
        });
    }

    @Override
    public void getData() {
        // Request code 1 is the only one this page issues, and onSuccess does not check it.
        doGet(1, "https://www.exam-site.example/practice/api/sl/exam/" + mEssayQuestionId + "/type/essayQuestion");
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        SLSpecialLastEntity entity = JsonMananger.jsonToBean(response, SLSpecialLastEntity.class);
        // A response that does not parse, or has no result, leaves every view as the layout set
        // it.
        if (entity == null || entity.getResult() == null) {
            return;
        }
        // Each text goes through StringUtil.getValidString before display; the analysis and the
        // reference answer are rendered as HTML through Html.fromHtml, while the user's own answer
        // is shown as plain text. The score gets "分" appended, so a score of 85 reads "85分".
        SLSpecialLastEntity.ResultBean result = entity.getResult();
        ((TextView) findViewById(R.id.tv_smart_title)).setText(StringUtil.getValidString(result.getTitle()));
        ((TextView) findViewById(R.id.tv_smart_score)).setText(StringUtil.getValidString(result.getMarkingScore()) + "分");
        ((AutoStarHorizontalView) findViewById(R.id.ashv_smart_star)).setStar(result.getStar());
        ((TextView) findViewById(R.id.tv_smart_encourage)).setText(StringUtil.getValidString(result.getEncourage()));
        ((TextView) findViewById(R.id.tv_smart_analysis)).setText(Html.fromHtml(StringUtil.getValidString(result.getIntelligenceAnalysis())));
        ((TextView) findViewById(R.id.tv_smart_answer)).setText(StringUtil.getValidString(result.getUserAnswer()));
        ((TextView) findViewById(R.id.tv_smart_reference)).setText(Html.fromHtml(StringUtil.getValidString(result.getReferenceAnswer())));
    }
}
