/*
 * One task of a study plan: its suggested time, its videos and its test. The contents are loaded
 * by plan and task id, and again whenever the screen comes back to the front, so a test just taken
 * shows as done. A video opens TaskDetailVideoActivity; the test opens TaskDetailTestActivity for
 * a new attempt or, once taken, its report in TaskQuestionResultActivity. In a step plan the test's
 * stars unlock the next task, which the screen says under the test.
 */
package com.calravex.cyvelor.app.plan.task;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.TaskDetailEntity;

/**
 * createActivity reads the ids before getData puts them into the URL. mTestStatus from the last
 * response decides what the test row shows and where a click on it goes.
 */
public class TaskDetailActivity extends BaseHttpBackActivity {
    /**
     * Intent extras, written by StartUtil.goTaskDetail.
     */
    private static final String TITLE = "title";
    /**
     * These keys must match the extras the launcher writes.
     */
    private static final String PLAN_ID = "planId";
    private static final String TASK_ID = "taskId";
    private static final String RECOMMEND_TIME = "recommendTime";
    private static final String IS_STEP = "isStep";

    private TextView mTvTestState;
    private View mLlTest;
    private long mPlanId;
    private long mTaskId;
    /**
     * The last test status from the server: 0 hides the test, 2 means it was taken (open the
     * report), and any other value offers a new test. It stays 0 until the first response, so a
     * click before then starts a new test.
     */
    private int mTestStatus;
    private BaseQuickAdapter<TaskDetailEntity.VideoBean, BaseViewHolder> mVideoAdapter;

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // A missing extra gives id 0, which goes into the request URL as it is.
        mPlanId = getIntent().getLongExtra(PLAN_ID, 0);
        mTaskId = getIntent().getLongExtra(TASK_ID, 0);
        setTitleText(getIntent().getStringExtra(TITLE));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_task_time)).setText("预计用时：" + getIntent().getLongExtra(RECOMMEND_TIME, 0) + "分钟");
        mLlTest = findViewById(R.id.ll_task_test);
        mTvTestState = findViewById(R.id.tv_task_test_state);
        // The activity itself is the listener, and onClick tells the views apart by id.
        mLlTest.setOnClickListener(this);

        RecyclerView rvVideo = findViewById(R.id.rv_task_video);
        ViewUtil.setRecycler(this, rvVideo, false);
        mVideoAdapter = new BaseQuickAdapter<TaskDetailEntity.VideoBean, BaseViewHolder>(R.layout.item_task_detail_video) {
            @Override
            protected void convert(BaseViewHolder helper, TaskDetailEntity.VideoBean item) {
                helper.setText(R.id.tv_task_video_title, item.getTitle());
            }
        };
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read from the adapter's current data by position.
                TaskDetailEntity.VideoBean video = mVideoAdapter.getData().get(position);
                // The plan and task ids go with the video's id and title, so the video screen
                // knows which task the video belongs to.
                TaskDetailVideoActivity.launch(TaskDetailActivity.this, video.getTitle(), mPlanId, mTaskId, video.getVideoId());
            }
        });
        rvVideo.setAdapter(mVideoAdapter);
    }

    @Override
    public void getData() {
        // The same request code is used for every fetch, whether first load or refresh.
        doGet(1, "https://www.app.example/practice/api/sl/learning/" + mPlanId + "/" + mTaskId + "/taskDetail");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen comes back from being stopped, for example after the
        // test or report screen closes, and not on first start, so this refetch picks up a changed
        // test status.
        getData();
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        TaskDetailEntity entity = JsonMananger.jsonToBean(response, TaskDetailEntity.class);
        // A failed parse keeps whatever was shown before.
        if (entity == null || entity.getResult() == null) {
            return;
        }
        mVideoAdapter.setNewData(entity.getResult().getVideoList());
        mTestStatus = entity.getResult().getTestStatus();
        // Status 0 hides the test row entirely.
        mLlTest.setVisibility(mTestStatus == 0 ? View.GONE : View.VISIBLE);
        // For example, status 1 shows "开始测试" and status 2 shows "查看报告".
        mTvTestState.setText(mTestStatus == 2 ? "查看报告" : "开始测试");
        // The hint needs both a visible test and an IS_STEP extra of true; a missing extra counts
        // as false.
        findViewById(R.id.tv_task_step_hint).setVisibility(mTestStatus != 0 && getIntent().getBooleanExtra(IS_STEP, false)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
        // A failure only shows a toast; the videos and test state already shown stay.
        ToastUtil.showShortToast(this, "加载失败");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_task_test) {
            // The branch uses the status saved by the last onSuccess, not a fresh request.
            if (mTestStatus == 2) {
                TaskQuestionResultActivity.launch(this, mPlanId, mTaskId);
            } else {
                // true marks this as a new attempt, so the test screen loads the questions itself.
                TaskDetailTestActivity.launch(this, true, mPlanId, mTaskId);
            }
        }
    }
}
