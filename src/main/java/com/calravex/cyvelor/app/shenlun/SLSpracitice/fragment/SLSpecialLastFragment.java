/*
 * Shows the last page of an essay-practice question: the prompt, an answer box with a length
 * limit, up to four answer photos, and grading results once the answer has been marked. setData
 * fills the views from the entity passed in the arguments, and getNewData reloads it from the
 * server after login or a VIP change. Photos go through compression, upload and text recognition,
 * and the recognized text is appended to the answer. Submitting runs savePhotoAnswer, then
 * saveQuestionAnswer, then saveChange, so local images are uploaded before the answer JSON is
 * sent. The results are announced to other screens with EventBus events. Shared fields such as
 * isSmart, mImgList, mQNList and commitSuccessID carry state between the dialogs, the upload
 * callbacks and the network callbacks.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.PhotoUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.qualatec.commonlibrary.widget.CompressHelper;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
import com.qualatec.commonlibrary.widget.PayEvent;
import com.qualatec.commonlibrary.widget.dialog.BaseTwoBtnDialog;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLCommitSuccessActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.bean.CharactersRecognitionBean;
import com.calravex.cyvelor.app.shenlun.bean.SLCommitBean;
import com.calravex.cyvelor.app.shenlun.bean.SyncBean;
import com.calravex.cyvelor.app.shenlun.event.ListUpdateEvent;
import com.calravex.cyvelor.app.shenlun.event.VipEvent;
import com.calravex.cyvelor.app.shenlun.widget.SLExamOutDialog;
import com.calravex.cyvelor.app.shenlun.widget.StickyScrollView;
import com.calravex.cyvelor.app.smart.SmartCorrectResultActivity;
import com.calravex.cyvelor.app.testbank.adapter.UploadImgAdapter;
import com.calravex.cyvelor.app.dratezo.widget.OnZhenTiListDialogListenner;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.CharacterRecognitionEntity;
import com.calravex.cyvelor.entity.ManualWorkEntity;
import com.calravex.cyvelor.entity.PlanAgainTestEntity;
import com.calravex.cyvelor.entity.SLSpecialLastEntity;
import com.calravex.cyvelor.entity.UploadInfoEntity;
import com.calravex.cyvelor.event.SLSpecialBtnEvent;
import com.calravex.cyvelor.event.SaveTimerEvent;
import com.calravex.cyvelor.event.ZhenTiTextSizeEvent;
import com.calravex.cyvelor.utils.PhotoViewListActivity;
import com.calravex.cyvelor.utils.ResUtil;
import com.calravex.cyvelor.widget.ShadowLayout;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.calravex.com.xclibrary.friend.mvp.model.AccountEntity;
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog;

public class SLSpecialLastFragment extends BaseHttpFragment {
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_context)
    TextView tvQuestionContext;
    @BindView(R.id.shenlun_special_paper_content)
    TextView shenlunSpecialPaperContent;
    @BindView(R.id.shenlun_special_score_tv)
    TextView shenlunSpecialScoreTv;
    @BindView(R.id.shenlun_special_score_ashv)
    AutoStarHorizontalView shenlunSpecialScoreAshv;
    @BindView(R.id.tv_encourage)
    TextView tvEncourage;
    @BindView(R.id.tv_problem_analysis)
    TextView tvProblemAnalysis;
    @BindView(R.id.tv_marking_details)
    TextView tvMarkingDetails;
    /**
     * Shows the grader's marking opinion as HTML. In setData, its touch listener stops the outer
     * scroll view from taking gestures while a finger is on it.
     */
    @BindView(R.id.shenlun_special_mark_stub_webview)
    WebView shenlunSpecialMarkStubWebview;
    @BindView(R.id.shenlun_zhenti_teacher_gridview)
    GridView teacherGridView;
    @BindView(R.id.tv_general_comment)
    TextView tvGeneralComment;
    @BindView(R.id.ll_problem_analysis)
    LinearLayout LLProblemAnalysis;
    @BindView(R.id.ll_marking_details)
    LinearLayout LLMarkingDetails;
    @BindView(R.id.ll_general_comment)
    LinearLayout LLGeneralComment;
    @BindView(R.id.ll_proposal)
    LinearLayout llProposal;
    @BindView(R.id.shenlun_special_vip_sysAnswer_img)
    ImageView mVipAnswerTitleImgView;
    @BindView(R.id.shenlun_special_vip_sysAnswer_content_layout)
    LinearLayout mVipAnswerContentLayout;
    @BindView(R.id.shenlun_special_vip_sysAnswer_img_notice)
    TextView mVipAnswerNotice;
    @BindView(R.id.shenlun_special_vip_sysAnswer_layout)
    RelativeLayout mVipAnswerLayout;
    @BindView(R.id.shenlun_special_analysis_img_notice)
    TextView shenlunSpecialAnalysisImgNotice;
    @BindView(R.id.shenlun_special_analysis_img)
    ImageView shenlunSpecialAnalysisImg;
    @BindView(R.id.shenlun_special_analysis_layout)
    RelativeLayout shenlunSpecialAnalysisLayout;
    @BindView(R.id.shenlun_special_analysis_content_layout)
    LinearLayout shenlunSpecialAnalysisContentLayout;
    @BindView(R.id.shenlun_special_standard_img_notice)
    TextView shenlunSpecialStandardImgNotice;
    @BindView(R.id.shenlun_special_standard_img)
    ImageView shenlunSpecialStandardImg;
    @BindView(R.id.shenlun_special_standard_layout)
    RelativeLayout shenlunSpecialStandardLayout;
    @BindView(R.id.shenlun_special_standard_content_layout)
    LinearLayout shenlunSpecialStandardContentLayout;
    @BindView(R.id.shenlun_special_analysis_content)
    TextView shenlunSpecialAnalysisContent;
    @BindView(R.id.shenlun_special_vip_sysAnswer_video_title)
    TextView shenlunSpecialVipSysAnswerVideoTitle;
    @BindView(R.id.shadow_layout_video)
    ShadowLayout shadowLayoutVideo;
    @BindView(R.id.shenlun_special_standard_content)
    TextView shenlunSpecialStandardContent;
    @BindView(R.id.shadow_layout_standard)
    ShadowLayout shadowLayoutStandard;
    @BindView(R.id.shenlun_special_answer_et)
    EditText answerEt;
    @BindView(R.id.shenlun_special_answer_stringNum)
    TextView answerNumTv;
    @BindView(R.id.shenlun_special_answernumber_tv)
    TextView imgCountView;
    @BindView(R.id.tv_show_hint)
    TextView answerHintTv;
    @BindView(R.id.shadow_layout_analysis)
    ShadowLayout shadowLayoutAnalysis;
    @BindView(R.id.ll_user_anwer_photo)
    LinearLayout llUserAnwerPhoto;
    @BindView(R.id.shenlun_special_anwer_gridview)
    GridView answerGridView;
    @BindView(R.id.shadow_layout_answer)
    ShadowLayout shadowLayoutAnswer;
    @BindView(R.id.shenlun_special_sysAnswer_img)
    ImageView mAnswerTitleImgView;
    @BindView(R.id.shenlun_special_sysAnswer_content_layout)
    LinearLayout answerLayout;
    @BindView(R.id.shenlun_special_sysAnswer_img_notice)
    TextView mAnswerNotice;
    @BindView(R.id.shenlun_special_sysAnswer_layout)
    RelativeLayout mAnswerLayout;
    @BindView(R.id.shenlun_special_sysAnswer_content)
    TextView mAnswerContent;
    @BindView(R.id.shenlun_special_scrollview)
    StickyScrollView shenlunSpecialScrollview;
    @BindView(R.id.shenlun_special_wantanswer_btn)
    TextView wantAnswerBtn;

    /**
     * The question payload from the fragment arguments. getNewData replaces it with the server
     * copy, and the submit and payment code reads getResult() from it.
     */
    SLSpecialLastEntity entity;
    /**
     * Upper bound on answer length, used by the text watcher and by text recognition. setData
     * overwrites it with the question's limitCount, so 300 applies only before data arrives.
     */
    private int maxStringNum = 300;
    /**
     * Set when the user edits the answer or adds photos, and cleared after a successful save or
     * commit. onBackPressedSupport uses it to decide whether to ask before leaving.
     */
    private boolean isChangeFlag = false;
    /**
     * True when the result's vipStatus equals 1. It gates the video, analysis and scoring-standard
     * panels and the isSmart == 2 path in doWantAnswerAction.
     */
    boolean mVipStatus = false;
    /**
     * Video analysis address from the result. configVipContent shows the video panel only when
     * this is longer than 5 characters.
     */
    private String videoUrl = "";
    /**
     * Answer images for the grid. Each entry is either a full hosted URL with the image-host
     * prefix or a local file path that has not been uploaded yet.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    private UploadImgAdapter mUploadImgAdapter;
    /**
     * Host-relative keys (prefix stripped) of images uploaded during the current savePhotoAnswer
     * run. saveQuestionAnswer merges them into the submitted list, and other code removes them
     * from lists passed to the album picker.
     */
    ArrayList<String> mQNList = new ArrayList<>();
    /**
     * Local image paths that postPhoto has already sent for upload and text recognition.
     */
    private ArrayList<String> mRecognizedList = new ArrayList<>();
    /**
     * Path of the file the camera writes to. It is chosen in showPhotoDiaglog and added to
     * mImgList when REQUESTTAKE returns RESULT_OK.
     */
    private String mFilePath;
    /**
     * The result's smallOrLargeEssay value: 1 selects the small-essay account and order type, any
     * other value the large-essay ones.
     */
    private int essayType = 0;
    /**
     * Remaining correction-voucher balance, stored as a string. It starts at "0" so
     * Integer.parseInt in doWantAnswerAction gives 0 until getAccount succeeds.
     */
    private String mHaveNum = "0";
    /**
     * When true, doWantAnswerAction skips the voucher and VIP checks and commits straight away.
     */
    private boolean freeOrNot = false;
    private final static String IS_STEP = "isStep";
    /**
     * Sent as the submission's type. It comes from the caller's argument (default 1) and becomes 3
     * when a plan task is restarted in doWantAnswerBtn.
     */
    private int type = 1;
    /**
     * Grading mode sent as intelligenceStatus: 1 or 2. After a commit it decides which event code
     * is posted and which result screen opens.
     */
    private int isSmart = 1;
    /**
     * Stays true until getData finishes, so text that setData writes into the answer box does not
     * run the length check or set isChangeFlag.
     */
    private boolean isFirst = true;
    private final static String BEAN = "bean";
    public static String SHENLUN_PRACTICE_TASK_ID = "taskID";
    private static final String PLAN_ID = "planId";
    /**
     * Request codes for onActivityResult: REQUESTALL for the album picker, REQUESTTAKE for the
     * camera.
     */
    private static final int REQUESTALL = 1;
    private static final int REQUESTTAKE = 2;
    @Override
    public int bindLayout() {
        return R.layout.fragment_slspecial_last;
    }

    /**
     * Builds the fragment without task or plan ids. createFragment then reads taskID and planId as
     * 0 and isStep as false, and saveChange leaves the task and plan fields unset.
     */
    public static SLSpecialLastFragment getInstance(int fromCourse, SLSpecialLastEntity entity) {
        SLSpecialLastFragment fragment = new SLSpecialLastFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SLSpecialActivity.SHENLUN_PRACTICE_FROMCOURSE, fromCourse);
        bundle.putSerializable(BEAN, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment for a learning-plan task. When both taskID and planId are non-zero,
     * restarting the question re-fetches task ids and the result screen receives the plan data.
     */
    public static SLSpecialLastFragment getInstance(int fromCourse, long taskID, long planId, SLSpecialLastEntity entity,boolean isStep) {
        SLSpecialLastFragment fragment = new SLSpecialLastFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SLSpecialActivity.SHENLUN_PRACTICE_FROMCOURSE, fromCourse);
        bundle.putLong(SLSpecialLastFragment.SHENLUN_PRACTICE_TASK_ID, taskID);
        bundle.putLong(PLAN_ID, planId);
        bundle.putSerializable(BEAN, entity);
        bundle.putBoolean(IS_STEP,isStep);
        fragment.setArguments(bundle);
        return fragment;
    }

    private long taskID;
    private long planId;
    /**
     * Question id taken from the result in setData. It is used for the reload address and as
     * essayQuestionId in the submitted answer, and a plan restart can replace it.
     */
    private long practiceQuestionId;



    @Override
    public void createFragment(Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroy, so events are received for the
        // whole fragment lifetime, including while it is paused.
        EventBus.getDefault().register(this);
        // Reads the arguments written by getInstance. Missing keys fall back to type 1, ids 0 and
        // isStep false.
        type = getArguments().getInt(SLSpecialActivity.SHENLUN_PRACTICE_FROMCOURSE, 1);
        entity = (SLSpecialLastEntity) getArguments().getSerializable(BEAN);
        taskID = getArguments().getLong(SHENLUN_PRACTICE_TASK_ID, 0l);
        planId = getArguments().getLong(PLAN_ID, 0);
        isStep = getArguments().getBoolean(IS_STEP,false);
    }

    @Override
    public void initView() {
        setMyTextSize((int) SPUtil.getNotDelete(_mActivity, APPConstant.TEXT_TYPE, 2));
        // The adapter is created only once, so a second initView keeps the same adapter bound to
        // the same mImgList instead of dropping the images.
        if (!TUtils.isNotEmpty(mUploadImgAdapter)) {
            // Every tap in the answer grid goes to doClickTakePhoto, which reads the add, delete
            // or view action from the view's tag.
            mUploadImgAdapter = new UploadImgAdapter(_mActivity, mImgList, new UploadImgAdapter.Callback() {
                @Override
                public void click(View v) {
                    doClickTakePhoto(v);
                }
            }, false);
        }
        answerGridView.setAdapter(mUploadImgAdapter);

        answerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint overlay is shown only while the answer box is empty. This runs even
                // while isFirst is true, so prefilled answers hide it as well.
                if (!TextUtils.isEmpty(String.valueOf(s))) {
                    answerHintTv.setVisibility(View.GONE);
                } else {
                    answerHintTv.setVisibility(View.VISIBLE);
                }
                // Returns before the length handling while setData prefills the answer, so loading
                // a saved answer does not count as an edit.
                if (isFirst) {
                    return;
                }
                // Within the limit, the counter is updated and the answer is marked changed.
                if (s.length() <= maxStringNum) {
                    isChangeFlag = true;
                    answerNumTv.setText(String.format("%s/%s", s.length(), maxStringNum));
                } else {
                    // Over the limit, the text is cut to maxStringNum characters and the cursor
                    // moved to the end. For example, pasting into a 300-character limit to reach
                    // 305 keeps the first 300. setText calls this watcher again with length 300,
                    // which then takes the within-limit branch and updates the counter.
                    ToastUtil.showShortToast(_mActivity, "输入字数长度大于限制字数长度");
                    String appContent = s + "";
                    answerEt.setText(appContent.subSequence(0, maxStringNum));
                    answerEt.setSelection(answerEt.getText().length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The submit button asks for a grading mode before submitting, the same way as event type
        // 1 in doWantAnswerBtn.
        wantAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTwoBtnDialog dialog=new BaseTwoBtnDialog(_mActivity);
                dialog.setData("提示","请确定你想要提交批改的的方式","智能批改","人工批改");
                dialog.setCheckListen(new BaseTwoBtnDialog.BaseDialogCheck() {
                    @Override
                    public void onRightCheck() {
                        // onRightCheck selects isSmart 1 with no VIP check.
                        isSmart=1;
                        doWantAnswerAction();
                        dialog.disDialog();
                    }

                    @Override
                    public void onLeftCheck() {
                        // onLeftCheck selects isSmart 2 only if the stored "vip" preference is
                        // true. Otherwise it opens the VIP dialog and leaves the choice dialog
                        // open.
                        boolean isVip = (boolean) SPUtil.get(_mActivity, "vip", false);
                        if (isVip) {
                            isSmart = 2;
                            doWantAnswerAction();
                            dialog.disDialog();
                        } else {
                            new VipDialog(_mActivity, 1).show();
                        }
                    }
                });
                dialog.show();
            }
        });
    }



    /**
     * Copied from the arguments in createFragment. It is passed to the plan result screen and
     * decides whether a restart re-fetches the task.
     */
    private boolean isStep=false;

    /**
     * Size levels 1 to 3 map to text sizes for the prompt, requirement, answer and reference
     * answer. Any other value leaves the current sizes unchanged. The analysis text stays at 10 at
     * every level.
     */
    private void setMyTextSize(int mSize) {
        if (mSize == 1) {
            tvQuestionContext.setTextSize(12);
            shenlunSpecialPaperContent.setTextSize(12);
            answerEt.setTextSize(11);
            mAnswerContent.setTextSize(10);
            shenlunSpecialAnalysisContent.setTextSize(10);
        } else if (mSize == 2) {
            tvQuestionContext.setTextSize(14);
            shenlunSpecialPaperContent.setTextSize(14);
            answerEt.setTextSize(13);
            mAnswerContent.setTextSize(12);
            shenlunSpecialAnalysisContent.setTextSize(10);
        } else if (mSize == 3) {
            tvQuestionContext.setTextSize(16);
            shenlunSpecialPaperContent.setTextSize(16);
            answerEt.setTextSize(15);
            mAnswerContent.setTextSize(14);
            shenlunSpecialAnalysisContent.setTextSize(10);
        }
    }

    @Override
    public void getData() {
        // Fills the views only when both the entity and its result are present. isFirst is cleared
        // afterwards either way, so later edits always reach the length check.
        if (TUtils.isNotEmpty(entity)) {
            if (TUtils.isNotEmpty(entity.getResult())){
                setData(entity);
            }
        }
        isFirst = false;
    }

    private void setData(SLSpecialLastEntity entity) {
        SLSpecialLastEntity.ResultBean result=entity.getResult();
        // A non-zero record id means an earlier submission exists. Keeping it in commitSuccessID
        // lets manualWork request human grading for it without a new commit.
        if (result.getEssayQuestionRecordId()!=0){
            commitSuccessID=result.getEssayQuestionRecordId();
        }
        practiceQuestionId = result.getEssayQuestionId();
        tvQuestionTitle.setText(result.getTitle());
        htmlView(tvQuestionContext, result.getQuestion());
        shenlunSpecialPaperContent.setText("要求：" + result.getRequirement());
        tvTypeName.setText(result.getTypeName());
        // The counter is reset to 0 over the new limit first. The prefilled-answer branch below
        // then overwrites it with the real length.
        maxStringNum = result.getLimitCount();
        answerNumTv.setText(String.format("%s/%s", 0, maxStringNum));
        // With no reference answer the whole reference card is hidden. The "no analysis" text is
        // only a placeholder in the hidden view.
        if (!TUtils.isValue(result.getReferenceAnswer())) {
            shadowLayoutAnswer.setVisibility(View.GONE);
            mAnswerContent.setText("无解析");
        } else {
            shadowLayoutAnswer.setVisibility(View.VISIBLE);
            htmlView(mAnswerContent, result.getReferenceAnswer());
        }
        if (TUtils.isValue(result.getUserAnswer())) {
            answerEt.setText(result.getUserAnswer());
            answerNumTv.setText(String.format("%s/%s", result.getUserAnswer().length(), maxStringNum));
        }
        // The saved images are a comma-separated list. Each entry is given the image-host prefix
        // unless it already contains it, so mImgList holds full URLs. For example, "a.jpg,b.jpg"
        // becomes two prefixed URLs.
        if (TUtils.isValue(result.getUserImages())) {
            mImgList.clear();
            String[] imgs = result.getUserImages().split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (imgs[i].contains("http://img.image-host.example/")) {
                    mImgList.add(imgs[i]);
                } else {
                    mImgList.add("http://img.image-host.example/" + imgs[i]);
                }
            }
            mUploadImgAdapter.notifyDataSetChanged();
            // The counter subtracts one from the adapter count. With an adapter count of 3 it
            // reads "2 added, 2 more allowed", since 4 - 2 = 2.
            imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，还可以添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));

        }
        mVipStatus = result.getVipStatus()==1; //获取Vip
        videoUrl = result.getAnalysisUrl();

        // Visibility of the three VIP panels depends only on whether their content is present. The
        // mVipStatus check happens later, when a panel header is tapped.
        configVipContent(videoUrl,
                result.getAnalysis(),
                result.getScoreStandard());
        essayType = result.getSmallOrLargeEssay();
        // Fetches the voucher balance for the matching account kind: 2 for small essays, 4 for
        // everything else.
        if (essayType == 1) {
            getAccount(2);
        } else {
            getAccount(4);
        }
        freeOrNot = result.isFreeOrNot();
        // Status 2 (awaiting grading) shows a pending score, and status 3 (graded) shows the
        // marking score. The result sections below are filled only in these two states.
        if (result.getStatus() == 2 || result.getStatus() == 3) {
            if (result.getStatus() == 2) {
                shenlunSpecialScoreTv.setText(Html.fromHtml("得分 ：<font color='#FF6759'>" + "待批改" + "</font>"));
            } else {
                shenlunSpecialScoreTv.setText(Html.fromHtml("得分 ：<font color='#FF6759'>" + result.getMarkingScore() + "</font>"));
            }
            shenlunSpecialScoreAshv.setStar(result.getStar());
            if (TUtils.isValue(result.getEncourage())) {
                tvEncourage.setVisibility(View.VISIBLE);
                tvEncourage.setText(result.getEncourage());
            } else {
                tvEncourage.setVisibility(View.GONE);
            }
            if (TUtils.isValue(result.getIntelligenceAnalysis())) {
                LLProblemAnalysis.setVisibility(View.VISIBLE);
                htmlView(tvProblemAnalysis, result.getIntelligenceAnalysis());
            } else
                LLProblemAnalysis.setVisibility(View.GONE);
            if (TUtils.isValue(result.getMarkingOpinion())) {
                tvMarkingDetails.setText(result.getMarkingOpinion());
                LLMarkingDetails.setVisibility(View.VISIBLE);
                shenlunSpecialMarkStubWebview.loadData(result.getMarkingOpinion(), "text/html; charset=UTF-8", null);
                // While a finger is down or moving, the scroll view may not intercept, so the web
                // content can scroll. On ACTION_UP interception is allowed again.
                shenlunSpecialMarkStubWebview.setOnTouchListener((v, event) -> {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 允许ScrollView截断点击事件，ScrollView可滑动
                        shenlunSpecialScrollview.requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 不允许ScrollView截断点击事件，点击事件由子View处理
                        shenlunSpecialScrollview.requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning false leaves the touch unconsumed, so the WebView still gets it.
                    return false;
                });

            } else
                LLMarkingDetails.setVisibility(View.GONE);
            // Grader images use the same prefix rule as the user images. Their adapter is built
            // with true as its last argument, and a tap opens the full list in the photo viewer at
            // the tapped position.
            if (TUtils.isNotEmpty(result.getMarkingImages())) {
                String[] imgs = result.getMarkingImages().split(",");
                teacherGridView.setVisibility(View.VISIBLE);
                ArrayList<String> mImgTeacherList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    if (imgs[i].contains("http://img.image-host.example/")) {
                        mImgTeacherList.add(imgs[i]);
                    } else {
                        mImgTeacherList.add("http://img.image-host.example/" + imgs[i]);
                    }
                }

                teacherGridView.setAdapter(new UploadImgAdapter(_mActivity, mImgTeacherList, new UploadImgAdapter.Callback() {
                    @Override
                    public void click(View v) {
                        UploadInfoEntity imageUrlEntity =
                                JsonMananger.jsonToBean((String) v.getTag(), UploadInfoEntity.class);
                        PhotoViewListActivity.launch(getActivity(),
                                JsonMananger.beanToJson(mImgTeacherList),
                                imageUrlEntity.getPosition());
                    }
                }, true));
            } else
                teacherGridView.setVisibility(View.GONE);
            if (TUtils.isValue(result.getTotalOpinion())) {
                LLGeneralComment.setVisibility(View.VISIBLE);
                htmlView(tvGeneralComment, result.getTotalOpinion());
            } else
                LLGeneralComment.setVisibility(View.GONE);
        }
        ((SLSpecialActivity) _mActivity).setLLRgpg(result.getStatus() == 3 &&
                TUtils.isValue(result.getIntelligenceAnalysis()) &&
                !TUtils.isValue(result.getMarkingOpinion()));
        // Before this, the activity's setLLRgpg is given true only for a graded result (status 3)
        // that has intelligence analysis and no marking opinion. initStatus then locks or unlocks
        // the answer area for the status.
        initStatus(result.getStatus());
    }

    /**
     * Status 1, 4 and any unknown value show "submit", 2 shows "awaiting grading" and 3 shows
     * "answer again".
     */
    private void initStatus(int status) {
        if (status == 1) {
            wantAnswerBtn.setText("交卷");
        } else if (status == 2) {
            wantAnswerBtn.setText("待批改");
        } else if (status == 3) {
            wantAnswerBtn.setText("重新作答");
        } else if (status == 4) {
            wantAnswerBtn.setText("交卷");
        } else {
            wantAnswerBtn.setText("交卷");
        }
        // The button is disabled only while awaiting grading (status 2). For status 3 it stays
        // enabled, so the user can start another attempt.
        wantAnswerBtn.setEnabled(status != 2);
        // In states 2 and 3 the answer is read-only, the suggestion bar is shown, and the photo
        // row appears only if there are images. The adapter's delete flag is true here and false
        // in the editable branch.
        if (status == 2 || status == 3) {
            llProposal.setVisibility(View.VISIBLE);// 批改建议栏
            ViewUtil.setEditTextEnable(R.id.shenlun_special_answer_et, answerEt, false);
            imgCountView.setVisibility(View.GONE);
            if (mImgList.size() > 0) {
                llUserAnwerPhoto.setVisibility(View.VISIBLE);
            } else {
                llUserAnwerPhoto.setVisibility(View.GONE);//无图片时隐藏
            }
            mUploadImgAdapter.setIsDelFlag(true);
            mUploadImgAdapter.notifyDataSetChanged();
        } else {
            llProposal.setVisibility(View.GONE);// 批改建议栏
            ViewUtil.setEditTextEnable(R.id.shenlun_special_answer_et, answerEt, true);
            llUserAnwerPhoto.setVisibility(View.VISIBLE);
            imgCountView.setVisibility(View.VISIBLE);
            mUploadImgAdapter.setIsDelFlag(false);
            mUploadImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the question by practiceQuestionId. The entity is replaced and the views refilled
     * only when the response has a result, so an empty response keeps the old data on screen.
     */
    private void getNewData() {
        MyHttpUtil<SLSpecialLastEntity> networkUtil = new MyHttpUtil<SLSpecialLastEntity>("https://www.exam-site.example/practice/api/sl/exam/" + practiceQuestionId + "/type/essayQuestion") {
            @Override
            public void onDataSuccess(SLSpecialLastEntity centerEntity) {
                if (TUtils.isNotEmpty(centerEntity) && TUtils.isNotEmpty(centerEntity.getResult())) {
                    entity = centerEntity;
                    setData(centerEntity);
                }
            }
        };
        networkUtil.doGet();
    }

    /**
     * 展开/收起参考答案
     */
    @CheckLogin()
    private void showAnalysis() {
        // Collapsing and expanding are decided by the current visibility of the content. The
        // header's tag is "sticky" only while expanded, and the notice shows "collapse" only then.
        if (answerLayout.getVisibility() == View.VISIBLE) {
            answerLayout.setVisibility(View.GONE);
            mAnswerLayout.setTag("");
            mAnswerNotice.setText("");
            mAnswerTitleImgView.setImageResource(R.drawable.material_icon_down);
        } else {
            answerLayout.setVisibility(View.VISIBLE);
            mAnswerLayout.setTag("sticky");
            mAnswerNotice.setText("收起");
            mAnswerTitleImgView.setImageResource(R.drawable.material_icon_up);
        }
    }

    @CheckLogin()
    private void videoAction() {
        // Non-VIP users get the VIP dialog instead of the toggle. The same rule applies to the
        // analysis and standard panels below.
        if (mVipStatus) {
            if (mVipAnswerContentLayout.getVisibility() == View.VISIBLE) {
                mVipAnswerContentLayout.setVisibility(View.GONE);
                mVipAnswerLayout.setTag("");
                mVipAnswerNotice.setText("");
                mVipAnswerTitleImgView.setImageResource(R.drawable.material_icon_down);
            } else {
                mVipAnswerContentLayout.setVisibility(View.VISIBLE);
                mVipAnswerLayout.setTag("sticky");
                mVipAnswerNotice.setText("收起");
                mVipAnswerTitleImgView.setImageResource(R.drawable.material_icon_up);
            }

        } else {
            new VipDialog(_mActivity, 1).show();
        }
    }

    /**
     * 解析
     */
    @CheckLogin()
    private void analysisAction() {
        if (mVipStatus) {
            if (shenlunSpecialAnalysisContentLayout.getVisibility() == View.VISIBLE) {
                shenlunSpecialAnalysisContentLayout.setVisibility(View.GONE);
                shenlunSpecialAnalysisLayout.setTag("");
                shenlunSpecialAnalysisImgNotice.setText("");
                shenlunSpecialAnalysisImg.setImageResource(R.drawable.material_icon_down);
            } else {
                shenlunSpecialAnalysisContentLayout.setVisibility(View.VISIBLE);
                shenlunSpecialAnalysisLayout.setTag("sticky");
                shenlunSpecialAnalysisImgNotice.setText("收起");
                shenlunSpecialAnalysisImg.setImageResource(R.drawable.material_icon_up);
            }
        } else {
            new VipDialog(_mActivity, 1).show();
        }
    }

    /**
     * 评分标准
     */
    @CheckLogin()
    private void standardAction() {
        if (mVipStatus) {
            if (shenlunSpecialStandardContentLayout.getVisibility() == View.VISIBLE) {
                shenlunSpecialStandardContentLayout.setVisibility(View.GONE);
                shenlunSpecialStandardLayout.setTag("");
                shenlunSpecialStandardImgNotice.setText("");
                shenlunSpecialStandardImg.setImageResource(R.drawable.material_icon_down);
            } else {
                shenlunSpecialStandardContentLayout.setVisibility(View.VISIBLE);
                shenlunSpecialStandardLayout.setTag("sticky");
                shenlunSpecialStandardImgNotice.setText("收起");
                shenlunSpecialStandardImg.setImageResource(R.drawable.material_icon_up);
            }
        } else {
            new VipDialog(_mActivity, 1).show();
        }
    }

    /**
     * 配置VIP可见内容
     *
     * @param videoUrl 视频解析
     * @param analysis 试卷解析
     * @param standard 评分标准
     */
    private void configVipContent(String videoUrl, String analysis, String standard) {
        // The video panel needs an address longer than 5 characters, so a 3-character value stays
        // hidden. The analysis and standard panels need only non-empty text, which is then
        // rendered through htmlView.
        if (videoUrl != null && videoUrl.length() > 5) {
            shadowLayoutVideo.setVisibility(View.VISIBLE);
        } else {
            shadowLayoutVideo.setVisibility(View.GONE);
        }
        if (analysis != null && analysis.length() > 0) {
            shadowLayoutAnalysis.setVisibility(View.VISIBLE);
            htmlView(shenlunSpecialAnalysisContent, analysis);
        } else {
            shadowLayoutAnalysis.setVisibility(View.GONE);
        }
        if (standard != null && standard.length() > 0) {
            shadowLayoutStandard.setVisibility(View.VISIBLE);
            htmlView(shenlunSpecialStandardContent, standard);
        } else {
            shadowLayoutStandard.setVisibility(View.GONE);
        }

    }

    /**
     * 切换字体
     *
     * @param event 切换字体事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(ZhenTiTextSizeEvent event) {
        // Resizing events arrive on the main thread because of ThreadMode.MAIN, so view sizes can
        // be changed directly.
        setMyTextSize(event.getTestSize());
    }

    /**
     * Copied from the payment event. When true, a completed payment asks for manual grading of the
     * existing record instead of committing again.
     */
    private boolean isSmart2Manual = false;

    /**
     * 交卷，支付完成
     *
     * @param event 支付完成事件
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        isSmart2Manual = event.isSmart();
        // An empty answer with no images is rejected after payment, and the balance is fetched
        // again so the new vouchers appear in mHaveNum.
        if (TextUtils.isEmpty(answerEt.getText().toString().trim()) && mImgList.size() == 0) {
            ToastUtil.showLongToast(_mActivity, "答题内容不能为空");
            if (essayType == 1) {
                getAccount(2);
            } else {
                getAccount(4);
            }
        } else {
            // With content present, the manual path reuses commitSuccessID, and the other path
            // uploads images and commits through savePhotoAnswer.
            if (isSmart2Manual){
                manualWork();
            }else {
                savePhotoAnswer(true);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onVip(VipEvent event) {
        // Sticky subscription, so a VIP event posted earlier is delivered when the fragment
        // registers. The question is reloaded only when the VIP state actually differs from the
        // loaded one.
        if (event.isVip() != mVipStatus) {
            getNewData();
        }
    }

    /**
     * 登录成功事件
     *
     * @param event 登录成功事件
     */
    @Subscribe
    public void onSubLoginEvent(LoginEvent event) {
        // A login reloads the question so that VIP content and saved answers match the account.
        getNewData();
    }

    /**
     * Record id of the latest submission, taken from setData or from a successful commit.
     * manualWork sends it as the record to grade by hand.
     */
    long commitSuccessID = 0L;

    /**
     * 智能 人工批改
     */
    @Subscribe
    public void doWantAnswerBtn(SLSpecialBtnEvent event) {
        // Every event type, including type 0 (reset), is ignored with a "please answer first"
        // toast unless there is answer text or at least one image.
        if (TUtils.isValue(answerEt.getText().toString().trim()) || mImgList.size() > 0) {

        } else {
            ToastUtil.showLongToast(_mActivity, "请先作答");
            return;
        }
        // Type 1 asks for the grading mode, type 2 commits with isSmart 1 directly, type 0 clears
        // the attempt, type 3 requests manual grading of the current record, and type 4 runs the
        // voucher checks with isSmart 1.
        if (event.getType() == 1) {

            BaseTwoBtnDialog dialog = new BaseTwoBtnDialog(_mActivity);
            dialog.setData("提示", "请确定你想要提交批改的的方式", "智能批改", "人工批改");
            dialog.setCheckListen(new BaseTwoBtnDialog.BaseDialogCheck() {
                @Override
                public void onRightCheck() {
                    isSmart = 1;
                    doWantAnswerAction();
                    dialog.disDialog();
                }

                @Override
                public void onLeftCheck() {
                    boolean isVip = (boolean) SPUtil.get(_mActivity, "vip", false);
                    if (isVip) {
                        isSmart = 2;
                        doWantAnswerAction();
                        dialog.disDialog();
                    } else {
                        new VipDialog(_mActivity, 1).show();
                    }
                }
            });
            dialog.show();
        } else if (event.getType() == 2) {
            isSmart = 1;
            savePhotoAnswer(true);
        } else if (event.getType() == 0) {
            // The reset clears the text and images, shows the counter as 0 added and 4 allowed,
            // and unlocks the answer area through initStatus(1).
            answerEt.setText("");
            mImgList.clear();
            mRecognizedList.clear();
            mUploadImgAdapter.notifyDataSetChanged();
            imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + 0 + "</font> 张，还可以添加 4 张。"));
            initStatus(1);
            // Inside a plan task, later submissions use type 3. When isStep is set, a new task
            // exam is requested, and its task, plan and question ids replace the current ones for
            // the next submission.
            if (taskID!= 0 && planId != 0) {
                type = 3;
                if (isStep){
                    new MyHttpUtil<PlanAgainTestEntity>("https://www.exam-site.example/practice/api/sl/learning/" + planId + "/" + taskID + "/taskExam?relationType=1") {
                        @Override
                        public void onDataSuccess(PlanAgainTestEntity canelEntity) {
                            if (TUtils.isNotEmpty(canelEntity) && TUtils.isNotEmpty(canelEntity.getResult())) {
                                taskID = canelEntity.getResult().getTaskId();
                                planId = canelEntity.getResult().getPlanId();
                                practiceQuestionId = canelEntity.getResult().getRelationId();
                            }
                        }
                    }.doGet();
                }
            }
        } else if (event.getType() == 3) {
            // Type 3 sets isSmart2Manual, and manualWork grades the existing record through the
            // isSmart 1 result path.
            isSmart = 1;
            isSmart2Manual = true;
            manualWork();
        } else if (event.getType() == 4) {
            isSmart = 1;
            doWantAnswerAction();
        }
    }

    //加载网页数据
    public void htmlView(TextView textView, String context) {
        // The text is cleaned with one fixed replacement before rendering. LinkMovementMethod
        // makes links in the rendered HTML respond to taps.
        String text = context.replace("（</span>", "（");

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtil.setHtml(_mActivity, text, textView);
    }

    /**
     * 点击拍照
     */

    private void doClickTakePhoto(View v) {
        // The adapter puts a JSON UploadInfoEntity in the view tag. Its action picks the branch:
        // "add" checks permissions before showing the photo source sheet, "del" removes an image,
        // and "view" opens the viewer.
        UploadInfoEntity imageUrlEntity =
                JsonMananger.jsonToBean((String) v.getTag(), UploadInfoEntity.class);

        switch (imageUrlEntity.getAction()) {
            case "add":
                queryPermission();
                break;
            case "del":
                if (mImgList.size() != 0) {
                    // Entries also present in mQNList are dropped before removing by position. The
                    // position therefore counts from the list after that removal.
                    mImgList.removeAll(mQNList);
                    mImgList.remove(imageUrlEntity.getPosition());
                }

                // An empty image list also clears mQNList, so no uploaded keys from an earlier run
                // remain to be merged into the next submission.
                if (mImgList.size() == 0) {
                    mQNList.clear();
                }
                mUploadImgAdapter.notifyDataSetChanged();
                imgCountView.setText(Html
                        .fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，" + "还可以" +
                                "添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
                break;
            case "view":
                // The viewer receives the whole list as JSON and starts at the tapped position.
                PhotoViewListActivity.launch(_mActivity, JsonMananger.beanToJson(mImgList), imageUrlEntity.getPosition());
                break;
        }
    }

    /**
     * 获取账户余额
     *
     * @param type 获取类型
     */
    public void getAccount(int type) {
        // Nothing is requested when logged out, so mHaveNum keeps its previous value, "0" at
        // first. The type is appended after a literal "0", so 2 requests "02".
        if (MyApplication.isLogin()) {
            MyHttpUtil<AccountEntity> networkUtil = new MyHttpUtil<AccountEntity>("https://www.exam-site.example/app/v2/money/account/" + "0" + type) {
                @Override
                public void onDataSuccess(AccountEntity entity) {
                    if (TUtils.isNotEmpty(entity) && TUtils.isNotEmpty(entity.getResult())) {

                        // Stored as a string and parsed with Integer.parseInt when the user
                        // submits.
                        mHaveNum = String.valueOf(entity.getResult().getBalanceNum());
                    }
                }
            };
            networkUtil.doGet();
        }
    }

    /**
     * 检查权限
     */
    public void queryPermission() {
        // From API 23 both camera and storage must be granted before the source sheet opens.
        // Otherwise both are requested with REQUEST_PERMISSION_CAMERA_CODE, and
        // onRequestPermissionsResult continues the flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showPhotoDiaglog();
            } else {
                //上下文、授权类型是字符串数组
                ActivityCompat.requestPermissions(_mActivity, new String[]{Manifest.permission
                        .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);//自定义的code
            }
        } else {
            showPhotoDiaglog();
        }

    }


    /**
     * 请求拍照权限
     */
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, so the list is not changed.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (REQUESTALL == requestCode) {
            if (mImgList != null) {
                // The album returns the complete selection, so the list is replaced rather than
                // appended. Uploaded keys in mQNList are removed from the returned list first.
                ArrayList<String> strings = data.getStringArrayListExtra("select_result");

                strings.removeAll(mQNList);

                mImgList.clear();
                mImgList.addAll(strings);
                mUploadImgAdapter.notifyDataSetChanged();
            }
            isChangeFlag = true;
            // Each added photo triggers upload and text recognition at once, and the recognized
            // text is appended to the answer.
            postPhoto();
            imgCountView.setText(Html
                    .fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，" + "还可以" +
                            "添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
        }

        //拍照
        if (REQUESTTAKE == requestCode) {
            if (mImgList != null) {
                // The camera result holds no path, so the mFilePath chosen before launching the
                // camera is added.
                mImgList.add(mFilePath);
                mUploadImgAdapter.notifyDataSetChanged();
            }
            isChangeFlag = true;
            postPhoto();
            imgCountView.setText(Html
                    .fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，" + "还可以" +
                            "添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled here. The flow continues only if the first two
        // results, camera and storage in the order requested, are both granted.
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            // Fewer than two results, as in an interrupted request, shows the same settings tip as
            // a denial.
            if (grantResults.length >= 2) {
                boolean result1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;//拍照权限
                boolean result2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (result1 && result2) {
                    showPhotoDiaglog();
                } else {
                    permissionTips();
                }
            } else {
                permissionTips();
            }
        }
    }

    /**
     * 权限提示
     */
    public void permissionTips() {
        // A single-button dialog telling the user to enable storage and camera permissions in the
        // system settings. It cannot be dismissed by tapping outside.
        final NormalDialog dialog = new NormalDialog(_mActivity);
        String message = "请在设置->应用管理->示例应用->权限管理\n开启存储空间权限\n开启拍照状态权限\n避免影响正常功能的使用";
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(message)
                .btnTextColor(Color.parseColor("#409ED7"))
                .contentTextSize(15)
                .btnNum(1)
                .btnText("去设置")
                .showAnim(new Swing())
                .dismissAnim(new SlideBottomExit())
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                    }
                });
    }

    private void showPhotoDiaglog() {
        final String[] stringItems = {"拍照", "手机相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(_mActivity, stringItems, null);
        dialog.title("请选择获取照片的方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The photo is named by the current time in milliseconds inside the app's
                        // external cache directory, so each capture gets a new file.
                        mFilePath = _mActivity.getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        PhotoUtil.takePhoto(SLSpecialLastFragment.this, mFilePath, REQUESTTAKE);
                        break;
                    case 1:
                        // The album picker gets the current images minus uploaded keys as its
                        // preselection and a maximum of 4, the same limit the counter text uses.
                        ArrayList<String> filterImgs = new ArrayList<>();
                        filterImgs.addAll(mImgList);
                        filterImgs.removeAll(mQNList);
                        PhotoUtil.openAlbumSelectPhotos(SLSpecialLastFragment.this, filterImgs, 4, REQUESTALL);
                        break;
                }
                // superDismiss closes the sheet after either choice.
                dialog.superDismiss();
            }
        });

    }

    @CheckLogin()
    private void doWantAnswerAction() {
        // Free questions commit straight away. Otherwise isSmart 1 spends a correction voucher
        // after a confirmation, and isSmart 2 requires mVipStatus.
        if (freeOrNot) {//免费
            savePhotoAnswer(true);

        } else {
            if (isSmart == 1) {
                // A balance of zero or less leads to the payment dialog instead. mHaveNum must
                // hold an integer string, which is true for its "0" start and for values from
                // getAccount.
                if (Integer.parseInt(mHaveNum) > 0) {
                    // The content check repeats here because event types 4 and the dialog paths
                    // reach this method directly.
                    if (TextUtils.isEmpty(answerEt.getText().toString().trim()) && mImgList.size() == 0) {
                        ToastUtil.showLongToast(_mActivity, "答题内容不能为空");
                    } else {
                        final NormalDialog dialog = new NormalDialog(_mActivity);
                        String text = "";
                        if (essayType == 1) {
                            text = "专项小题";
                        } else if (essayType == 2) {
                            text = "专项大作文";
                        }
                        // The confirmation names the voucher count and the essay kind: 1 small, 2
                        // large, and an empty word for other values. Only the second button
                        // commits.
                        dialog.content("还有" + mHaveNum + "张" + text + "批改券，是否使用？")//
                                .contentTextSize(15).style(1).titleTextSize(23)//
                                .btnText("取消", "使用").btnTextColor(Color.parseColor("#D4D4D4"), Color.parseColor
                                ("#409ED7")).btnTextSize(16, 16).showAnim(new Swing()).dismissAnim(new SlideBottomExit
                                ()).show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        savePhotoAnswer(true);
                                    }
                                });
                    }
                } else {
                    // The shortage message uses getSubjectTypeStr, which names a whole-paper
                    // voucher for any type other than 1 or 2. The pay button starts an order for
                    // essayType.
                    final NormalDialog dialog = new NormalDialog(_mActivity);
                    dialog.content(getSubjectTypeStr(entity.getResult().getSmallOrLargeEssay()) + " 批改次数不足").contentTextSize(15)//
                            .style(1).titleTextSize(23)//
                            .btnText("取消", "去付款").btnTextColor(Color.parseColor("#D4D4D4"), Color.parseColor("#409ED7")).btnTextSize(16, 16)//
                            .showAnim(new Swing())//
                            .dismissAnim(new SlideBottomExit())//
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    doPayment(essayType);
                                }
                            });
                }
            } else if (isSmart == 2) {
                // mVipStatus comes from the loaded question, not from the "vip" preference checked
                // in the mode dialog.
                if (mVipStatus) {
                    savePhotoAnswer(true);
                } else {
                    new VipDialog(_mActivity, 1).show();
                }
            }
        }

    }

    /**
     * 支付
     *
     * @param essayType 支付类型
     */
    final void doPayment(int essayType) {
        // Small essays use ORDER_TYPE_02 and every other type ORDER_TYPE_07. The order is opened
        // only when the inherited myShake flag is false and the entity has a result.
        String orderType;
        if (essayType == 1) {
            orderType = APPConstant.ORDER_TYPE_02;
        } else {
            orderType = APPConstant.ORDER_TYPE_07;
        }
        if (!myShake) {
            if (entity != null && entity.getResult() != null) {
                OrderDetailActivity.launch(_mActivity, entity.getResult().getEssayQuestionId() + "", orderType, "01", 1);

            }
        }

    }


    private String getSubjectTypeStr(int subjectType) {
        // Maps smallOrLargeEssay to the voucher name shown in the shortage dialog. 1 and 2 are
        // essay vouchers, and any other value falls back to the whole-paper name.
        if (subjectType == 1) {
            return "专项批改券（小作文）";
        } else if (subjectType == 2) {
            return "专项批改券（大作文）";
        } else {
            return "整卷批改券";
        }
    }


    /**
     * 上传图片
     */

    private void postPhoto() {
        // Only local files not yet sent for recognition are uploaded and recognized. Hosted images
        // are skipped, and nothing happens when no such local files remain.
        List<String> needsUploadImgList = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (!mImgList.get(i).startsWith("http://img.image-host.example/")
                    && !mRecognizedList.contains(mImgList.get(i))) {
                needsUploadImgList.add(mImgList.get(i));
            }
        }
        mRecognizedList.addAll(needsUploadImgList);
        final int uploadSize = needsUploadImgList.size();
        if (uploadSize == 0) {
            return;
        } else {
            mLoadingDialog.show(getActivity(), "正在识别图片文字");
            final List<String> tempList = new ArrayList<String>();
            final int[] doneCount = {0};
            // Each compressed file is uploaded on its own, then sent to character recognition as a
            // single-image request.
            CompressHelper.starCompressImgs(getActivity(), needsUploadImgList, new CompressHelper.CompressCallBack() {
                @Override
                public void getFile(File file) {
                    ImageUtil.uploadImage(file.getAbsolutePath(), new JsonCallBack() {
                        @Override
                        public void onSuccess(String filePaths) {
                            // The progress text counts the uploads done so far.
                            tempList.add(filePaths);
                            mLoadingDialog.show(getActivity(), String.format("正在识别(%d/%d)", tempList.size(), uploadSize));
                            String fileUrl = filePaths;
                            // The recognition request needs a full URL, so the prefix is added
                            // when the upload returns a relative key.
                            if (!fileUrl.contains("http://img.image-host.example/")) {
                                fileUrl = "http://img.image-host.example/" + fileUrl;
                            }
                            CharactersRecognitionBean recognitionBean = new CharactersRecognitionBean();
                            recognitionBean.setImages(fileUrl);
                            if (TUtils.isValue(fileUrl)) {
                                new MyHttpUtil<CharacterRecognitionEntity>("https://www.exam-site.example/practice/api/sl/exam/charactersRecognition") {
                                    @Override
                                    public void onDataSuccess(CharacterRecognitionEntity entity) {
                                        if (TUtils.isNotEmpty(entity) && TUtils.isNotEmpty(entity.getResult())) {
                                            // Recognized text is appended to the trimmed answer
                                            // and cut to the limit. For example, 280 existing
                                            // characters plus 40 recognized ones with a limit of
                                            // 300 keep the first 300. setText then runs the
                                            // watcher, which marks the answer changed.
                                            String charStr = answerEt.getText().toString().trim() + entity.getResult().getCharacters();
                                            if (charStr.length() > maxStringNum) {
                                                charStr = charStr.substring(0, maxStringNum);
                                            }
                                            answerEt.setText(charStr);
                                        }
                                    }

                                    @Override
                                    public void onComplete(boolean isOk) {
                                        super.onComplete(isOk);
                                        // The loading dialog is cancelled once every recognition
                                        // call has completed, whether it succeeded or not.
                                        doneCount[0]++;
                                        if (doneCount[0] >= uploadSize) {
                                            mLoadingDialog.cancel();
                                        }
                                    }
                                }.doPost(JsonMananger.beanToJson(recognitionBean));
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            // An upload failure only closes the loading dialog. The local path
                            // stays in mImgList and no recognition runs for that file.
                            mLoadingDialog.cancel();
                        }
                    });

                }
            });
        }
    }

    @CheckLogin
    final void savePhotoAnswer(boolean needsCommit) {
        // Local images must be uploaded before the answer can be saved. With none pending it saves
        // at once, and otherwise the save runs once, from the last upload callback.
        List<String> needsUploadImgList = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (!mImgList.get(i).startsWith("http://img.image-host.example/")) {
                needsUploadImgList.add(mImgList.get(i));
            }
        }
        final int uploadSize = needsUploadImgList.size();
        if (uploadSize == 0) {
            mQNList.clear();
            saveQuestionAnswer(needsCommit);
        } else {
            // mQNList is rebuilt for this run, so only keys uploaded now are merged in
            // saveQuestionAnswer.
            mQNList.clear();
            mLoadingDialog.show(_mActivity, "正在压缩图片");
            final List<String> tempList = new ArrayList<String>();
            CompressHelper.starCompressImgs(_mActivity, needsUploadImgList, new CompressHelper.CompressCallBack() {
                @Override
                public void getFile(File file) {
                    ImageUtil.uploadImage(file.getAbsolutePath(), new JsonCallBack() {
                        @Override
                        public void onSuccess(String filePaths) {
                            mLoadingDialog.show(_mActivity, "正在上传" + tempList.size() + "/" + uploadSize);
                            String fileUrl = filePaths;
                            // Returned keys of at most 2 characters are not kept as images, but
                            // they still count toward completion below.
                            if (fileUrl.length() > 2) {
                                if (fileUrl.contains("http://img.image-host.example/")) {
                                    fileUrl = fileUrl.replace("http://img.image-host.example/", "");
                                }
                                mQNList.add(fileUrl);
                            }
                            // tempList counts completed uploads. With 3 local images the save
                            // starts on the third success.
                            tempList.add(fileUrl);
                            // If any upload fails, the count never reaches uploadSize and no save
                            // or commit happens. The user is told to retry.
                            if (tempList.size() == uploadSize) {
                                saveQuestionAnswer(needsCommit);
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ToastUtil.showShortToast(_mActivity, "上传图片失败,请重试!");
                            mLoadingDialog.cancel();
                        }
                    });

                }
            });

        }
    }

    final void saveQuestionAnswer(boolean isCommit) {
        // Builds the submitted list from hosted images (prefix stripped) plus the keys just
        // uploaded. The TreeSet removes duplicates and sorts, so ["b","a","b"] becomes ["a","b"].
        mLoadingDialog.show(_mActivity);
        ArrayList<String> legalImages = getLegalImgs();
        legalImages.addAll(mQNList);
        TreeSet treeSet = new TreeSet(legalImages);
        ArrayList<String> rs = new ArrayList<String>(treeSet);
        saveChange(answerEt.getText().toString().trim(), rs, isCommit);
    }

    @NonNull
    private ArrayList<String> getLegalImgs() {
        // Hosted URLs are reduced to host-relative keys, and entries starting with "/storage" are
        // left out. Other entries are kept as they are, for example a local path under a different
        // root.
        ArrayList<String> legalImages = new ArrayList<String>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).startsWith("http://img.image-host.example/")) {
                legalImages.add(mImgList.get(i).replace("http://img.image-host.example/", ""));
            } else if (!mImgList.get(i).startsWith("/storage")) {
                legalImages.add(mImgList.get(i));// 本地回显使用简单列表有需要提交再使用合法列表
            }
        }
        return legalImages;
    }

    private void saveChange(String str, ArrayList<String> images, boolean isCommit) {
        // Builds the SyncBean from the question id, the trimmed answer, type and isSmart. Task and
        // plan ids are included only when non-zero.
        SyncBean bean = new SyncBean();
        bean.setEssayQuestionId(practiceQuestionId);
        bean.setUserAnswer(str);
        bean.setType(type);
        bean.setIntelligenceStatus(isSmart);
        if (taskID != 0) {
            bean.setTaskId(taskID);
        }
        if (planId != 0) {
            bean.setPlanId(planId);
        }
        String imagesStr = "";
        // Joins the image keys with commas and no trailing separator. ["a","b"] gives "a,b", and
        // an empty list gives an empty string.
        for (int i = 0; i < images.size(); i++) {
            if (imagesStr.length() > 0) {
                imagesStr = imagesStr + ",";
            }
            imagesStr = imagesStr + images.get(i);
        }
        bean.setUserImages(imagesStr);
        String json = JSON.toJSONString(bean);
        // A commit first saves with PUT and only then POSTs the same JSON to the same address. A
        // save-only call does just the PUT.
        if (isCommit) {
            showLodingDialog("正在提交");

            new MyHttpUtil<String>("https://www.exam-site.example/practice/api/sl/exam/essayQuestion/answer") {
                @Override
                public void onComplete(boolean isOk) {
                    super.onComplete(isOk);
                    // If the PUT fails the dialog is closed here. If it succeeds, the dialog stays
                    // open until the POST completes.
                    if (!isOk) {
                        dismissLodingDialog();
                    }
                }

                @Override
                public void onDataSuccess(String s) {

                    new MyHttpUtil<SLCommitBean>("https://www.exam-site.example/practice/api/sl/exam/essayQuestion/answer") {
                        @Override
                        public void onComplete(boolean isOk) {
                            super.onComplete(isOk);
                            dismissLodingDialog();
                        }

                        @Override
                        public void onDataSuccess(SLCommitBean commitBean) {
                            // A commit that returns a record id stores it in commitSuccessID for
                            // later manual grading. A response without an id only posts a
                            // list-refresh event with code 2.
                            if (TUtils.isNotEmpty(commitBean) && TUtils.isNotEmpty(commitBean.getResult())) {
                                ToastUtil.showShortToast(_mActivity, "提交成功");
                                isChangeFlag = false;
                                commitSuccessID = commitBean.getResult();
                                // isSmart 1 posts list event 2 and opens the commit-success
                                // screen. isSmart 2 posts list event 3 and opens the result
                                // screen.
                                if (isSmart == 1) {
                                    EventBus.getDefault().post(new ListUpdateEvent((byte) 2, commitBean.getResult(),
                                            entity.getResult().getSmallOrLargeEssay()));
                                    SLCommitSuccessActivity.launch(_mActivity, true,
                                            entity.getResult().getSmallOrLargeEssay(), commitBean.getResult());
                                } else if (isSmart == 2) {
                                    EventBus.getDefault().post(new ListUpdateEvent((byte) 3, commitBean.getResult(),
                                            entity.getResult().getSmallOrLargeEssay()));
                                    // The plan variant of the result screen is used only when both
                                    // plan and task ids are non-zero. Otherwise the result screen
                                    // receives type.
                                    if (planId != 0 && taskID != 0) {
                                        SmartCorrectResultActivity.launch(_mActivity, 1, entity.getResult()
                                                .getEssayQuestionId(), commitBean.getResult(), essayType,
                                                planId, taskID,isStep);
                                    } else {
                                        SmartCorrectResultActivity.launch(_mActivity, 1, entity.getResult()
                                                .getEssayQuestionId(), commitBean.getResult(), essayType,
                                                type);
                                    }

                                }
                            } else {
                                EventBus.getDefault().post(new ListUpdateEvent((byte) 2));
                            }
                            // Posted after every commit response, including ones without an id.
                            // Its first argument is false only for isSmart 2.
                            EventBus.getDefault().post(new SaveTimerEvent(isSmart != 2, false, true));
                        }
                    }.doPost(json);
                }
            }.doPut(json);
        } else {
            showLodingDialog("正在保存");

            new MyHttpUtil<String>("https://www.exam-site.example/practice/api/sl/exam/essayQuestion/answer") {
                @Override
                public void onComplete(boolean isOk) {
                    super.onComplete(isOk);
                    dismissLodingDialog();
                }

                @Override
                public void onDataSuccess(String s) {
                    isChangeFlag = false;
                    ToastUtil.showShortToast(_mActivity, "保存成功");
                    // A save-only call posts list event 1 and clears isChangeFlag, so leaving
                    // afterwards does not ask again.
                    EventBus.getDefault().post(new ListUpdateEvent((byte) 1));
                    EventBus.getDefault().post(new SaveTimerEvent(true, false, true));

                }
            }.doPut(json);
        }
    }

    /**
     * 人工批写
     */
    private void manualWork() {
        // Requests human grading for commitSuccessID with record type 1. The id must come from
        // setData or an earlier commit, and 0 is sent if neither happened.
        ManualWorkEntity entity = new ManualWorkEntity();
        entity.setRecordId(commitSuccessID);
        entity.setRecordType(1);
        new MyHttpUtil<SLCommitBean>("https://www.exam-site.example/practice/api/sl/exam/artificial/correct") {

            @Override
            public void onDataSuccess(SLCommitBean canelEntity) {
                // The response is handled like a commit: the toast, the events keyed by isSmart
                // and the result screens are the same. The outer entity is reached through
                // SLSpecialLastFragment.this, because the local variable has the same name.
                if (TUtils.isNotEmpty(canelEntity) && TUtils.isNotEmpty(canelEntity.getResult())) {
                    ToastUtil.showShortToast(_mActivity, "提交成功");
                    isChangeFlag = false;
                    if (isSmart == 1) {
                        EventBus.getDefault().post(new ListUpdateEvent((byte) 2, canelEntity.getResult(),
                                SLSpecialLastFragment.this.entity.getResult().getSmallOrLargeEssay()));
                        SLCommitSuccessActivity.launch(_mActivity, true,
                                SLSpecialLastFragment.this.entity.getResult().getSmallOrLargeEssay(), canelEntity
                                .getResult());
                    } else if (isSmart == 2) {
                        EventBus.getDefault().post(new ListUpdateEvent((byte) 3, canelEntity.getResult(),
                                SLSpecialLastFragment.this.entity.getResult().getSmallOrLargeEssay()));
                        if (planId != 0 && taskID != 0) {
                            SmartCorrectResultActivity.launch(_mActivity, 1, SLSpecialLastFragment.this.entity.getResult()
                                    .getEssayQuestionId(), canelEntity.getResult(), essayType,
                                    planId, taskID,isStep);
                        } else {
                            SmartCorrectResultActivity.launch(_mActivity, 1, SLSpecialLastFragment.this.entity.getResult()
                                    .getEssayQuestionId(), canelEntity.getResult(), essayType,
                                    type);
                        }

                    }
                } else {
                    EventBus.getDefault().post(new ListUpdateEvent((byte) 2));
                }
                // As in saveChange, the timer event is posted even when the response has no
                // result.
                EventBus.getDefault().post(new SaveTimerEvent(isSmart != 2, false, true));
            }
        }.doPost(JsonMananger.beanToJson(entity));
    }

    @OnClick({R.id.shenlun_special_analysis_layout, R.id.shenlun_special_standard_layout, R.id
            .shenlun_special_sysAnswer_layout, R.id.shenlun_special_vip_sysAnswer_content_to_video, R.id
            .shenlun_special_vip_sysAnswer_layout})
    @Override
    public void onClick(View view) {
        // Header taps toggle their panels. The video button plays videoUrl in full screen after
        // ResUtil.dealUrl, or shows a toast when the address is empty.
        switch (view.getId()) {
            case R.id.shenlun_special_analysis_layout:
                /**
                 * 参考解析
                 */
                analysisAction();
                break;
            case R.id.shenlun_special_standard_layout:
                /**
                 * 试卷评分标准
                 */
                standardAction();
                break;
            case R.id.shenlun_special_sysAnswer_layout:
                showAnalysis();
                break;
            case R.id.shenlun_special_vip_sysAnswer_layout:
                videoAction();
                break;
            case R.id.shenlun_special_vip_sysAnswer_content_to_video:
                if (videoUrl != null && videoUrl.length() > 0) {
                    MyJZVideoPlayerStandard.startFullscreenDirectly(_mActivity,
                            MyJZVideoPlayerStandard.class, ResUtil.dealUrl(videoUrl), "解析");
                } else {
                    ToastUtil.showShortToast(_mActivity, "未获取到视频Url");
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onBackPressedSupport() {
        // A back press is first offered to the video player, so leaving full screen does not close
        // the screen.
        if (Jzvd.backPress()) {
            return true;
        }
        // Unsaved edits open an exit dialog. One choice posts the timer event and finishes the
        // activity, and the other saves without committing and stays.
        if (isChangeFlag) {
            new SLExamOutDialog(_mActivity, new OnZhenTiListDialogListenner() {

                @Override
                public void onPreviewClick() {
                    EventBus.getDefault().post(new SaveTimerEvent(false, false, true));
                    _mActivity.finish();

                }

                @Override
                public void onAgainClick() {
                    savePhotoAnswer(false);
                }
            }).show();
            return true;
        }
        // With no unsaved edits the timer event is posted and the activity finishes. The method
        // always returns true, so the back press is never passed on.
        EventBus.getDefault().post(new SaveTimerEvent(false, false, true));
        _mActivity.finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createFragment, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
