/*
 * Answers an essay past paper. The paper's questions are loaded by paper id; the materials they
 * are about fill the upper pager (one MaterialContentFragment each) and the questions the lower
 * one (one SLZhenTiLastFragment each). Opened with an answer record id instead, it shows that one
 * answered question. The question pages report changed and saved answers over EventBus; an answer
 * they save (PaperSyncBean) is stored on the server here. "交卷" saves what changed and opens
 * SLZhenTiCommitActivity to submit the paper; a corrected paper offers "重新作答" instead, and,
 * when only the machine corrected it, the manual-correction bar asks for a teacher.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.MaterialPostBean;
import com.calravex.cyvelor.app.dratezo.widget.OnZhenTiListDialogListenner;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLCommitSuccessActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment.MaterialContentFragment;
import com.calravex.cyvelor.app.shenlun.ZhenTi.fragment.SLZhenTiLastFragment;
import com.calravex.cyvelor.app.shenlun.bean.PaperSyncBean;
import com.calravex.cyvelor.app.shenlun.bean.SLCommitBean;
import com.calravex.cyvelor.app.shenlun.bean.SLMaterialListBean;
import com.calravex.cyvelor.app.shenlun.bean.SLZhentiListBean;
import com.calravex.cyvelor.app.shenlun.event.IsContentChangeEvent;
import com.calravex.cyvelor.app.shenlun.event.SaveActionEvent;
import com.calravex.cyvelor.app.shenlun.event.SyncAnswerEvent;
import com.calravex.cyvelor.app.shenlun.widget.SLExamOutDialog;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.ManualWorkEntity;
import com.calravex.cyvelor.event.ZhenTiGoToRgpgEvent;
import com.calravex.cyvelor.event.ZhenTiTextSizeEvent;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.qualatec.commonlibrary.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dratezo.com.jlibrary.adapter.VPAdapter;

public class SLZhenTiLastActivity extends BaseHttpActivity {

    public static final String SHENLUN_ZHENTI_PAPERRECORDID = "shenlun_zhenti_paperid_record";
    /**
     * Intent extras; StartUtil and AndroidInterfaceWeb write the same keys by name.
     */
    private static final String PAPER_ID = "paperId";
    private static final String RECORD_TYPE = "recordType";
    /**
     * True hides "交卷", for answers opened only to be looked at.
     */
    private static final String GONE_BTN = "gone_btn";
    private static final int REQUEST_COMMIT = 1;
    private static final int AFTER_SAVE_NONE = 0;
    private static final int AFTER_SAVE_LEAVE = 1;
    private static final int AFTER_SAVE_COMMIT = 2;

    TextView tvHeaderTitle;
    QMUITabSegment tabSegmentTop;
    ViewPager viewpagerTop;
    QMUITabSegment tabSegmentBottom;
    ViewPager viewpagerBottom;
    TextView shenlunSpecialWantanswerBtn;
    DragView dvTime;
    ImageView shareBtn;
    LinearLayout LLRgpg;

    private long mPaperId;
    private long mPaperRecordId;
    private int mRecordType;

    /**
     * The paper's question ids in paper order.
     */
    private final List<Long> mQuestionIds = new ArrayList<>();
    /**
     * Questions whose answer changed since it was last saved.
     */
    private final Set<Long> mChangedIds = new LinkedHashSet<>();
    /**
     * A preview of each question's answer (its text or first picture), "" when unanswered; in
     * the order of mQuestionIds.
     */
    private final List<String> mPreviews = new ArrayList<>();
    /**
     * The status of the shown paper's answers (2 waiting for correction, 3 corrected).
     */
    private int mStatus;
    /**
     * The answer record a teacher's correction is asked for, from ZhenTiGoToRgpgEvent.
     */
    private long mRgpgRecordId;
    /**
     * Saves sent and not yet answered, and what to do once they are all back: AFTER_SAVE_LEAVE
     * closes the screen, AFTER_SAVE_COMMIT opens the submission.
     */
    private int mPendingSaves;
    private int mAfterSave;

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

    public static void launch(Context context, long paperId, int recordType) {
        Intent intent = new Intent(context, SLZhenTiLastActivity.class);
        intent.putExtra(PAPER_ID, paperId);
        intent.putExtra(RECORD_TYPE, recordType);
        context.startActivity(intent);
    }

    /**
     * Opens one answered question of a paper by its answer record id.
     */
    public static void launchFromRecord(Context context, long paperRecordId, int recordType) {
        launchFromRecord(context, paperRecordId, recordType, false);
    }

    public static void launchFromRecord(Context context, long paperRecordId, int recordType, boolean goneBtn) {
        Intent intent = new Intent(context, SLZhenTiLastActivity.class);
        intent.putExtra(SHENLUN_ZHENTI_PAPERRECORDID, paperRecordId);
        intent.putExtra(RECORD_TYPE, recordType);
        intent.putExtra(GONE_BTN, goneBtn);
        context.startActivity(intent);
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_zhenti_last;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPaperId = getIntent().getLongExtra(PAPER_ID, 0);
        mPaperRecordId = getIntent().getLongExtra(SHENLUN_ZHENTI_PAPERRECORDID, 0);
        mRecordType = getIntent().getIntExtra(RECORD_TYPE, 1);
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("历年真题");
        if (getIntent().getBooleanExtra(GONE_BTN, false)) {
            shenlunSpecialWantanswerBtn.setVisibility(View.GONE);
        }
        LLRgpg.setVisibility(View.GONE);
        initTab(tabSegmentTop);
        initTab(tabSegmentBottom);
        mHandler.postDelayed(mTimerRunnable, 1000);
    }

    private void initTab(QMUITabSegment tab) {
        tab.setHasIndicator(true);
        tab.setIndicatorPosition(false);
        tab.setIndicatorWidthAdjustContent(false);
        ViewUtil.setCommonTab(this, tab);
    }

    @Override
    public void getData() {
        if (mPaperId != 0) {
            getQuestions();
        } else if (mPaperRecordId != 0) {
            // One answered question; its materials are not known, so the material pager stays
            // hidden.
            tabSegmentTop.setVisibility(View.GONE);
            viewpagerTop.setVisibility(View.GONE);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(SLZhenTiLastFragment.getInstanceRecord(mPaperRecordId, 0));
            mQuestionIds.add(0L);
            mPreviews.add("");
            showPages(tabSegmentBottom, viewpagerBottom, fragments, new String[]{"第1题"});
        } else {
            ToastUtil.showShortToast(this, "未取得试卷ID");
        }
    }

    private void getQuestions() {
        showLodingDialog();
        new MyHttpUtil<SLZhentiListBean>("https://api.exam.example/practice/api/sl/exam/" + mPaperId + "/paperEssayQuestions") {
            @Override
            public void onDataSuccess(SLZhentiListBean bean) {
                if (bean == null || bean.getResult() == null || bean.getResult().size() == 0) {
                    ToastUtil.showShortToast(SLZhenTiLastActivity.this, "未获取到试题");
                    return;
                }
                List<Fragment> fragments = new ArrayList<>();
                String[] titles = new String[bean.getResult().size()];
                Set<String> materialIds = new LinkedHashSet<>();
                for (int i = 0; i < bean.getResult().size(); i++) {
                    SLZhentiListBean.ResultBean question = bean.getResult().get(i);
                    mQuestionIds.add(question.getEssayQuestionId());
                    mPreviews.add("");
                    fragments.add(SLZhenTiLastFragment.getInstance(mRecordType, mPaperId, question.getEssayQuestionId()));
                    titles[i] = "第" + (i + 1) + "题";
                    if (TUtils.isValue(question.getMaterialIds())) {
                        for (String id : question.getMaterialIds().split(",")) {
                            if (id.trim().length() > 0) {
                                materialIds.add(id.trim());
                            }
                        }
                    }
                }
                showPages(tabSegmentBottom, viewpagerBottom, fragments, titles);
                if (materialIds.size() > 0) {
                    getMaterials(TextUtils.join(",", materialIds));
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SLZhenTiLastActivity.this, "加载失败");
                }
            }
        }.doGet();
    }

    private void getMaterials(String ids) {
        new MyHttpUtil<SLMaterialListBean>("https://www.exam-demo.example/practice/api/sl/exam/materials") {
            @Override
            public void onDataSuccess(SLMaterialListBean bean) {
                if (bean == null || bean.getResult() == null || bean.getResult().size() == 0) {
                    return;
                }
                List<Fragment> fragments = new ArrayList<>();
                String[] titles = new String[bean.getResult().size()];
                for (int i = 0; i < bean.getResult().size(); i++) {
                    titles[i] = bean.getResult().get(i).getTitle();
                    fragments.add(MaterialContentFragment.getInstance(bean.getResult().get(i).getContent()));
                }
                showPages(tabSegmentTop, viewpagerTop, fragments, titles);
            }
        }.doPost(JSON.toJSONString(new MaterialPostBean(ids)));
    }

    private void showPages(QMUITabSegment tab, ViewPager pager, List<Fragment> fragments, String[] titles) {
        // Every page stays alive, so an answer typed on one page is still there to save when
        // another is in view.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new VPAdapter(getSupportFragmentManager(), fragments));
        tab.reset();
        for (String title : titles) {
            tab.addTab(new QMUITabSegment.Tab(title, true));
        }
        tab.setupWithViewPager(pager, false);
    }

    /**
     * Told by the question pages: 2 waiting for correction (nothing to submit), 3 corrected (the
     * paper can be answered again), anything else still being answered.
     */
    public void setStatus(int status) {
        mStatus = status;
        if (status == 2) {
            shenlunSpecialWantanswerBtn.setText("待批改");
            shenlunSpecialWantanswerBtn.setEnabled(false);
        } else if (status == 3) {
            shenlunSpecialWantanswerBtn.setText("重新作答");
            shenlunSpecialWantanswerBtn.setEnabled(true);
        } else {
            shenlunSpecialWantanswerBtn.setText("交卷");
            shenlunSpecialWantanswerBtn.setEnabled(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.shenlun_special_wantanswer_btn:
                if (mStatus == 3) {
                    // Clears every page's answer and opens it for a new attempt.
                    EventBus.getDefault().post(new ZhenTiTextSizeEvent(4));
                    setStatus(1);
                    LLRgpg.setVisibility(View.GONE);
                } else {
                    saveChanged(AFTER_SAVE_COMMIT);
                }
                break;
            case R.id.tv_rgpg:
                askTeacher();
                break;
            case R.id.iv_header_right:
                new ShareDialog(this).show();
                break;
            case R.id.iv_header_right2:
                chooseTextSize();
                break;
        }
    }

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

    /**
     * Asks for a teacher's correction of the machine-corrected answer record (record type 2: a
     * paper's).
     */
    private void askTeacher() {
        ManualWorkEntity entity = new ManualWorkEntity();
        entity.setRecordId(mRgpgRecordId);
        entity.setRecordType(2);
        showLodingDialog();
        new MyHttpUtil<SLCommitBean>("https://api.exam.example/practice/api/sl/exam/artificial/correct") {
            @Override
            public void onDataSuccess(SLCommitBean bean) {
                if (bean != null && bean.getResult() != 0) {
                    LLRgpg.setVisibility(View.GONE);
                    SLCommitSuccessActivity.launchFromPaper(SLZhenTiLastActivity.this, true, 3, bean.getResult(), true);
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SLZhenTiLastActivity.this, "提交失败");
                }
            }
        }.doPost(JsonMananger.beanToJson(entity));
    }

    /**
     * Asks each page with a changed answer to save it, then, once the saves are back, does
     * afterSave.
     */
    private void saveChanged(int afterSave) {
        mAfterSave = afterSave;
        for (Long questionId : new ArrayList<>(mChangedIds)) {
            EventBus.getDefault().post(new SaveActionEvent(questionId, afterSave == AFTER_SAVE_LEAVE));
        }
        if (mPendingSaves == 0) {
            afterSave();
        }
    }

    private void afterSave() {
        int afterSave = mAfterSave;
        mAfterSave = AFTER_SAVE_NONE;
        if (afterSave == AFTER_SAVE_LEAVE) {
            finish();
        } else if (afterSave == AFTER_SAVE_COMMIT) {
            Intent intent = new Intent(this, SLZhenTiCommitActivity.class);
            intent.putExtra(SLZhenTiCommitActivity.PAPER_ID, mPaperId);
            intent.putExtra(SLZhenTiCommitActivity.RECORD_TYPE, mRecordType);
            intent.putStringArrayListExtra(SLZhenTiCommitActivity.PREVIEWS, new ArrayList<>(mPreviews));
            startActivityForResult(intent, REQUEST_COMMIT);
        }
    }

    /**
     * An answer a question page saved: stored on the server.
     */
    @Subscribe
    public void onPaperSync(PaperSyncBean bean) {
        mPendingSaves++;
        new MyHttpUtil<String>("https://api.exam.example/practice/api/sl/exam/paperEssayQuestion/answer") {
            @Override
            public void onDataSuccess(String s) {
            }

            @Override
            public void onComplete(boolean isOk) {
                mPendingSaves--;
                if (!isOk) {
                    mAfterSave = AFTER_SAVE_NONE;
                    ToastUtil.showShortToast(SLZhenTiLastActivity.this, "保存失败");
                }
                if (mPendingSaves == 0) {
                    afterSave();
                }
            }
        }.doPut(JSON.toJSONString(bean));
    }

    @Subscribe
    public void onContentChange(IsContentChangeEvent event) {
        if (event.isChange()) {
            mChangedIds.add(event.getQuestionId());
        }
        if (event.getContent() != null) {
            setPreview(event.getQuestionId(), event.getContent());
        }
    }

    @Subscribe
    public void onSyncAnswer(SyncAnswerEvent event) {
        if (event.isSave()) {
            mChangedIds.remove(event.getQuestionId());
        }
        String preview = event.getContent();
        if (!TUtils.isValue(preview) && event.getImages() != null && event.getImages().size() > 0) {
            preview = event.getImages().get(0);
        }
        setPreview(event.getQuestionId(), preview == null ? "" : preview);
    }

    private void setPreview(long questionId, String preview) {
        int index = mQuestionIds.indexOf(questionId);
        if (index >= 0) {
            mPreviews.set(index, preview);
        }
    }

    /**
     * A corrected answer with the machine's analysis and no teacher's marking offers a teacher.
     */
    @Subscribe
    public void onGoToRgpg(ZhenTiGoToRgpgEvent event) {
        mRgpgRecordId = event.getCommitSuccessID();
        LLRgpg.setVisibility(event.isJieXi() && !event.isPiGai() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The paper was submitted: its success screen has taken over.
        if (requestCode == REQUEST_COMMIT && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (mChangedIds.isEmpty()) {
            finish();
            return;
        }
        new SLExamOutDialog(this, new OnZhenTiListDialogListenner() {
            @Override
            public void onPreviewClick() {
                finish();
            }

            @Override
            public void onAgainClick() {
                saveChanged(AFTER_SAVE_LEAVE);
            }
        }).show();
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
