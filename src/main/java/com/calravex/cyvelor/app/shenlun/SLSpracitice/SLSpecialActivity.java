/*
 * Answers one essay special question. The question is loaded by its id (or, for a submitted answer,
 * by its answer record id) and shown in SLSpecialLastFragment, the one page of the pager, titled
 * with the question type. The header offers the text size and sharing; the timer counts the
 * seconds spent while the screen is in front, and a SaveTimerEvent from the fragment uploads
 * them (and closes the screen when the answer was submitted). "交卷" asks the fragment to submit,
 * and the manual-correction bar, shown for an answer corrected only by the machine, asks it for a
 * teacher's correction.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.FormatUtil;
import com.qualatec.commonlibrary.widget.ShareDialog;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment.SLSpecialLastFragment;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.SLSpecialLastEntity;
import com.calravex.cyvelor.entity.TimerSaveEntity;
import com.calravex.cyvelor.event.SLSpecialBtnEvent;
import com.calravex.cyvelor.event.SaveTimerEvent;
import com.calravex.cyvelor.event.ZhenTiTextSizeEvent;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import com.qualatec.commonlibrary.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dratezo.com.jlibrary.adapter.VPAdapter;

public class SLSpecialActivity extends BaseHttpActivity {

    /**
     * Intent extras; the class-name launches in StartUtil and AndroidInterfaceWeb write the same
     * keys as strings.
     */
    private static final String SHENLUN_PRACTICE_ID = "SHENLUN_PEATICE_ID";
    public static final String SHENLUN_PRACTICE_TITLE = "SHENLUN_PEATICE_TITLE";
    public static final String SHENLUN_PRACTICE_FROMCOURSE = "SHENLUN_PEATICE_FROMCOURSE";
    public static final String SHENLUN_PRACTICE_RECORD_ID = "SHENLUN_PEATICE_RECORD_ID";
    /**
     * True hides "交卷", for answers opened only to be looked at.
     */
    private static final String GONE_BTN = "gone_btn";

    QMUITabSegment tabSegmentTop;
    ViewPager slsViewpagerTop;
    TextView tvHeaderTitle;
    DragView dvTime;
    TextView wantAnswerBtn;
    ImageView shareBtn;
    LinearLayout LLRgpg;

    private long mQuestionId;
    private long mRecordId;
    private int mFromCourse;
    private String mTitle;

    /**
     * Seconds counted while the screen is in front; uploaded and reset by a SaveTimerEvent.
     */
    private long mLearnTime;
    private boolean isTiming;
    private final Handler mHandler = new Handler();
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTiming) {
                mLearnTime++;
                dvTime.setText(FormatUtil.formatTime(mLearnTime));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void launch(Activity activity, long id) {
        Intent intent = new Intent(activity, SLSpecialActivity.class);
        intent.putExtra(SHENLUN_PRACTICE_ID, id);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, long id, String title) {
        Intent intent = new Intent(activity, SLSpecialActivity.class);
        intent.putExtra(SHENLUN_PRACTICE_ID, id);
        intent.putExtra(SHENLUN_PRACTICE_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * From a course or plan: fromCourse goes to the fragment as the answer's type (2: a course).
     */
    public static void launchFromCourse(Activity activity, long id, int fromCourse) {
        Intent intent = new Intent(activity, SLSpecialActivity.class);
        intent.putExtra(SHENLUN_PRACTICE_ID, id);
        intent.putExtra(SHENLUN_PRACTICE_FROMCOURSE, fromCourse);
        activity.startActivity(intent);
    }

    /**
     * Opens a submitted answer by its record id.
     */
    public static void launchRecord(Context context, long recordId) {
        launchRecord(context, recordId, false);
    }

    public static void launchRecord(Context context, long recordId, boolean goneBtn) {
        Intent intent = new Intent(context, SLSpecialActivity.class);
        intent.putExtra(SHENLUN_PRACTICE_RECORD_ID, recordId);
        intent.putExtra(GONE_BTN, goneBtn);
        context.startActivity(intent);
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_special;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mQuestionId = getIntent().getLongExtra(SHENLUN_PRACTICE_ID, 0);
        mRecordId = getIntent().getLongExtra(SHENLUN_PRACTICE_RECORD_ID, 0);
        mFromCourse = getIntent().getIntExtra(SHENLUN_PRACTICE_FROMCOURSE, 1);
        mTitle = getIntent().getStringExtra(SHENLUN_PRACTICE_TITLE);
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText(TUtils.isValue(mTitle) ? mTitle : "专项批改");
        if (getIntent().getBooleanExtra(GONE_BTN, false)) {
            wantAnswerBtn.setVisibility(View.GONE);
        }
        LLRgpg.setVisibility(View.GONE);
        tabSegmentTop.setHasIndicator(true);
        tabSegmentTop.setIndicatorPosition(false);
        tabSegmentTop.setIndicatorWidthAdjustContent(false);
        ViewUtil.setCommonTab(this, tabSegmentTop);
        mHandler.postDelayed(mTimerRunnable, 1000);
    }

    @Override
    public void getData() {
        String url;
        if (mRecordId != 0) {
            url = "https://www.exam-site.example/practice/api/sl/exam/" + mRecordId + "/essayQuestion/record";
        } else if (mQuestionId != 0) {
            url = "https://www.exam-site.example/practice/api/sl/exam/" + mQuestionId + "/type/essayQuestion";
        } else {
            ToastUtil.showShortToast(this, "未取得题目ID");
            return;
        }
        showLodingDialog();
        new MyHttpUtil<SLSpecialLastEntity>(url) {
            @Override
            public void onDataSuccess(SLSpecialLastEntity entity) {
                if (TUtils.isNotEmpty(entity) && TUtils.isNotEmpty(entity.getResult())) {
                    showQuestion(entity);
                } else {
                    ToastUtil.showShortToast(SLSpecialActivity.this, "未获取到题目");
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SLSpecialActivity.this, "加载失败");
                }
            }
        }.doGet();
    }

    private void showQuestion(SLSpecialLastEntity entity) {
        mQuestionId = entity.getResult().getEssayQuestionId();
        if (!TUtils.isValue(mTitle) && TUtils.isValue(entity.getResult().getTypeName())) {
            tvHeaderTitle.setText(entity.getResult().getTypeName());
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SLSpecialLastFragment.getInstance(mFromCourse, entity));
        slsViewpagerTop.setAdapter(new VPAdapter(getSupportFragmentManager(), fragments));
        tabSegmentTop.reset();
        tabSegmentTop.addTab(new QMUITabSegment.Tab(TUtils.isValue(entity.getResult().getTypeName())
                ? entity.getResult().getTypeName() : "作答", true));
        tabSegmentTop.setupWithViewPager(slsViewpagerTop, false);
    }

    /**
     * Shown by the fragment for an answer the machine corrected and no teacher has yet.
     */
    public void setLLRgpg(boolean show) {
        LLRgpg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.shenlun_special_wantanswer_btn:
                EventBus.getDefault().post(new SLSpecialBtnEvent(1));
                break;
            case R.id.tv_rgpg:
                EventBus.getDefault().post(new SLSpecialBtnEvent(3));
                break;
            case R.id.iv_header_right:
                new ShareDialog(this).show();
                break;
            case R.id.iv_header_right2:
                chooseTextSize();
                break;
        }
    }

    /**
     * Text sizes 1 (small) to 3 (large) for the question and answer.
     */
    private void chooseTextSize() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"小", "中", "大"}, null);
        dialog.title("字体大小").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // kept for the next question screen, which starts at the stored size
                SPUtil.putNotDelete(getApplicationContext(), APPConstant.TEXT_TYPE, position + 1);
                EventBus.getDefault().post(new ZhenTiTextSizeEvent(position + 1));
                dialog.superDismiss();
            }
        });
    }

    @Subscribe
    public void onSaveTimer(SaveTimerEvent event) {
        if (event.isSaveTimer()) {
            saveTimer();
        }
        if (event.isFinish()) {
            finish();
        }
    }

    /**
     * Uploads the counted seconds (15 at least, logged in only) against the question.
     */
    private void saveTimer() {
        if (MyApplication.isLogin() && mLearnTime >= 15) {
            TimerSaveEntity entity = new TimerSaveEntity();
            entity.setRelationId(String.valueOf(mQuestionId));
            entity.setRelationType(4);
            entity.setDuration(mLearnTime);
            new MyHttpUtil<String>("https://www.exam-site.example/practice/api/statistics/duration/upload") {
                @Override
                public void onDataSuccess(String s) {
                }
            }.doPost(JsonMananger.beanToJson(entity));
        }
        mLearnTime = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTiming = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTiming = false;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTimerRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
