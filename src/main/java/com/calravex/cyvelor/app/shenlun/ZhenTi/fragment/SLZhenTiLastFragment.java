/*
 * Shows one essay question from an exam paper, lets the user write an answer within a character
 * limit and attach up to four photos, and reveals the reference answer, VIP-only analysis, scoring
 * standard, video and grading results. Data is fetched by getNewData, either by
 * paper/question/record type or by a paper-record id, and setData fills the views, posts sync and
 * change events over EventBus, and then calls initStatus to lock or unlock editing by the returned
 * status. Photos from the camera or album pass through postPhoto, which compresses and uploads
 * them and appends text recognized from each photo to the answer. Saving is triggered by a sticky
 * SaveActionEvent: savePhotoAnswer uploads local images first, then saveQuestionAnswer and
 * saveChange post a PaperSyncBean and a SyncAnswerEvent. EventBus registration happens in
 * createFragment and is undone in onDestroy, so every subscriber here lives for the whole fragment
 * lifetime.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseCode;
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
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.shenlun.bean.CharactersRecognitionBean;
import com.calravex.cyvelor.app.shenlun.bean.PaperSyncBean;
import com.calravex.cyvelor.app.shenlun.bean.SLZhentiFragmentBean;
import com.calravex.cyvelor.app.shenlun.event.IsContentChangeEvent;
import com.calravex.cyvelor.app.shenlun.event.SaveActionEvent;
import com.calravex.cyvelor.app.shenlun.event.SyncAnswerEvent;
import com.calravex.cyvelor.app.shenlun.event.VipEvent;
import com.calravex.cyvelor.app.shenlun.widget.StickyScrollView;
import com.calravex.cyvelor.app.testbank.adapter.UploadImgAdapter;
import com.calravex.cyvelor.app.dratezo.bean.CommentPostBean;
import com.calravex.cyvelor.app.dratezo.bean.CommentReplyBean;
import com.calravex.cyvelor.app.dratezo.bean.SimpleResponBean;
import com.calravex.cyvelor.app.dratezo.intf.CommentReplyListenner;
import com.calravex.cyvelor.app.dratezo.widget.CommentExpandAdapter;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.CharacterRecognitionEntity;
import com.calravex.cyvelor.entity.UploadInfoEntity;
import com.calravex.cyvelor.event.ZhenTiGoToRgpgEvent;
import com.calravex.cyvelor.event.ZhenTiTextSizeEvent;
import com.calravex.cyvelor.utils.PhotoViewListActivity;
import com.calravex.cyvelor.widget.ShadowLayout;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList;
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog;

public class SLZhenTiLastFragment extends BaseHttpFragment {

    /**
     * Answer character limit; 300 until setData replaces it with the server's limitCount, then
     * read by the text watcher and by the recognition merge in postPhoto to truncate the answer.
     */
    private int mStringNum = 300;
    @BindView(R.id.shenlun_zhenti_anwer_gridview)
    GridView answerGridView;
    @BindView(R.id.shenlun_zhenti_teacher_gridview)
    GridView teacherGridView;
    @BindView(R.id.shenlun_zhenti_answernumber_tv)
    TextView imgCountView;
    @BindView(R.id.shenlun_zhenti_sysAnswer_layout)
    RelativeLayout mAnswerLayout;
    @BindView(R.id.shenlun_zhenti_sysAnswer_content)
    TextView mAnswerContent;

    @BindView(R.id.shenlun_special_analysis_content)
    TextView shenlunSpecialAnalysisContent;
    @BindView(R.id.shenlun_special_standard_content)
    TextView shenlunSpecialStandardContent;

    @BindView(R.id.shenlun_special_analysis_layout)
    RelativeLayout shenlunSpecialAnalysisLayout;
    @BindView(R.id.shenlun_special_analysis_img_notice)
    TextView shenlunSpecialAnalysisImgNotice;
    @BindView(R.id.shenlun_special_analysis_img)
    ImageView shenlunSpecialAnalysisImg;
    @BindView(R.id.shenlun_special_standard_layout)
    RelativeLayout shenlunSpecialStandardLayout;
    @BindView(R.id.shenlun_special_standard_img_notice)
    TextView shenlunSpecialStandardImgNotice;
    @BindView(R.id.shenlun_special_standard_img)
    ImageView shenlunSpecialStandardImg;
    @BindView(R.id.shenlun_special_analysis_content_layout)
    LinearLayout shenlunSpecialAnalysisContentLayout;
    @BindView(R.id.shenlun_special_standard_content_layout)
    LinearLayout shenlunSpecialStandardContentLayout;
    @BindView(R.id.shenlun_special_score_tv)
    TextView shenlunSpecialScoreTv;
    @BindView(R.id.shenlun_special_score_ashv)
    AutoStarHorizontalView shenlunSpecialScoreAshv;
    @BindView(R.id.shenlun_special_totalScore_tv)
    TextView shenlunSpecialTotalScoreTv;
    @BindView(R.id.shenlun_special_totalScore_ashv)
    AutoStarHorizontalView shenlunSpecialTotalScoreAshv;
    @BindView(R.id.shenlun_special_vip_sysAnswer_content_layout)
    LinearLayout mVipAnswerContentLayout;
    @BindView(R.id.shenlun_special_vip_sysAnswer_layout)
    RelativeLayout mVipAnswerLayout;
    @BindView(R.id.shenlun_special_vip_sysAnswer_video_title)
    TextView shenlunSpecialVipSysAnswerVideoTitle;

    @BindView(R.id.shenlun_zhenti_sysAnswer_img)
    ImageView mAnswerTitleImgView;
    @BindView(R.id.shenlun_zhenti_sysAnswer_img_notice)
    TextView mAnswerNotice;
    @BindView(R.id.shenlun_special_vip_sysAnswer_img)
    ImageView mVipAnswerTitleImgView;
    @BindView(R.id.shenlun_special_vip_sysAnswer_img_notice)
    TextView mVipAnswerNotice;
    @BindView(R.id.shenlun_zhenti_none_comment_layout)
    LinearLayout mNoneCommentLayout;
    @BindView(R.id.shenlun_zhenti_paper_scrollview)
    StickyScrollView mStickyScrollView;
    @BindView(R.id.shenlun_special_mark_stub_webview)
    WebView shenlunSpecialMarkStubWebview;
    @BindView(R.id.shenlun_zhenti_detail_page_lv_comment)
    ListView expandableListView;

    @BindView(R.id.shenlun_zhenti_paper_content)
    TextView paperContentTv;
    @BindView(R.id.shenlun_zhenti_paper_type)
    TextView paperTypeTv;
    @BindView(R.id.shenlun_zhenti_paper_require)
    TextView paperRequireTv;
    @BindView(R.id.tv_zhenti_show_hint)
    TextView answerHintTv;
    @BindView(R.id.shenlun_zhenti_answer_stringNum)
    TextView answerNumTv;
    @BindView(R.id.shenlun_zhenti_answer_et)
    EditText answerEt;
    @BindView(R.id.shenlun_zhenti_more_comment_btn)
    TextView mCommentMoreView;
    @BindView(R.id.shadow_layout_analysis)
    ShadowLayout shadowLayoutAnalysis;
    @BindView(R.id.shadow_layout_standard)
    ShadowLayout shadowLayoutStandard;
    @BindView(R.id.shadow_layout_video)
    ShadowLayout shadowLayoutVideo;
    @BindView(R.id.ll_proposal)
    LinearLayout llProposal;
    @BindView(R.id.tv_encourage)
    TextView tvEncourage;
    @BindView(R.id.ll_problem_analysis)
    LinearLayout LLProblemAnalysis;
    @BindView(R.id.tv_problem_analysis)
    TextView tvProblemAnalysis;
    @BindView(R.id.ll_marking_details)
    LinearLayout LLMarkingDetails;
    @BindView(R.id.tv_marking_details)
    TextView tvMarkingDetails;
    @BindView(R.id.ll_general_comment)
    LinearLayout LLGeneralComment;
    @BindView(R.id.tv_general_comment)
    TextView tvGeneralComment;
    @BindView(R.id.ll_user_anwer_photo)
    LinearLayout llUserAnwerPhoto;


    /**
     * Question id from the arguments; 0 in record mode. It filters SaveActionEvent in saveData and
     * keys every IsContentChangeEvent and SyncAnswerEvent this fragment posts.
     */
    long essayQuestionId;
    /**
     * When non-zero, getNewData uses the question endpoint; a ZhenTiTextSizeEvent with code 5 can
     * replace it at runtime.
     */
    private long paperId;
    /**
     * Used only when paperId is 0; when non-zero, setData also shows totScore instead of the
     * server's total score.
     */
    private long paperRecordId;
    private int recordType;
    /**
     * Total score handed in by getInstanceRecord; shown only for status 3 when paperRecordId is
     * non-zero.
     */
    private float totScore;
    /**
     * Shared by the comment and reply dialogs; each open replaces the previous instance, and the
     * submit handlers dismiss whatever this field holds at that time.
     */
    BottomSheetDialog mBottomSheetDialog;

    private static final String ESSAY_QUESTION_ID = "essayQuestionId";
    private static final String PAPER_ID = "paperId";
    private static final String RECORDD_TYPE = "recordType";
    private static final String TOT_SCORE = "totScore";
    /**
     * Bundle key for the paper-record id, written by getInstanceRecord and read in createFragment.
     */
    private static String SHENLUN_ZHENTI_PAPERRECORDID = "shenlun_zhenti_paperid_record";

    /**
     * Answer photo list, passed to mUploadImgAdapter at construction, so the grid shows it after
     * every notifyDataSetChanged. Entries are either full URLs with the image-host prefix or local
     * file paths not yet uploaded.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Upload results collected during one save; cleared when a new upload batch starts in
     * savePhotoAnswer and merged with getLegalImgs in saveQuestionAnswer.
     */
    private ArrayList<String> mQNList = new ArrayList<>();
    /**
     * Local photo paths that postPhoto has already sent for upload and text recognition.
     */
    private ArrayList<String> mRecognizedList = new ArrayList<>();
    private UploadImgAdapter mUploadImgAdapter;
    /**
     * Set by isChange when the answer or photos change and cleared by saveChange after a save is
     * posted.
     */
    private boolean isChangeFlag = false;
    /**
     * Request code for the album picker; onActivityResult replaces the whole list with its result.
     */
    private static final int REQUESTALL = 1;
    /**
     * Request code for the camera; onActivityResult appends mFilePath.
     */
    private static final int REQUESTTAKE = 2;
    /**
     * While true the answer watcher only toggles the hint, so text restored by setData isn't
     * counted or reported as a change. Only the onComplete of the paper-id request clears it,
     * whether that request succeeded or failed.
     */
    private boolean isFirst = true;
    /**
     * Camera output path; set just before the camera is launched and read back in onActivityResult
     * for REQUESTTAKE.
     */
    private String mFilePath;
    private boolean outFlag = false;

    /**
     * Question-mode factory; the values are read back in createFragment, where a missing key
     * defaults to 0.
     */
    public static SLZhenTiLastFragment getInstance(int recordType, long paperId, long essayQuestionId) {
        SLZhenTiLastFragment sef = new SLZhenTiLastFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECORDD_TYPE, recordType);
        bundle.putLong(PAPER_ID, paperId);
        bundle.putLong(ESSAY_QUESTION_ID, essayQuestionId);
        sef.setArguments(bundle);
        return sef;
    }

    /**
     * Record-mode factory; paperId stays 0, so getNewData takes the paper-record branch.
     */
    public static SLZhenTiLastFragment getInstanceRecord(long paperRecordId, float totScore) {
        SLZhenTiLastFragment sef = new SLZhenTiLastFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(SHENLUN_ZHENTI_PAPERRECORDID, paperRecordId);
        bundle.putFloat(TOT_SCORE, totScore);
        sef.setArguments(bundle);
        return sef;
    }

    /**
     * Reads the arguments once, defaulting each to 0. Because onVip and saveData are sticky
     * subscribers, a VipEvent or SaveActionEvent posted earlier is delivered as soon as register
     * runs.
     */
    @Override
    public void createFragment(Bundle savedInstanceState) {
        recordType = getArguments().getInt(RECORDD_TYPE, 0);
        paperId = getArguments().getLong(PAPER_ID, 0);
        essayQuestionId = getArguments().getLong(ESSAY_QUESTION_ID, 0);
        totScore = getArguments().getFloat(TOT_SCORE, 0);
        paperRecordId = getArguments().getLong(SHENLUN_ZHENTI_PAPERRECORDID, 0);
        EventBus.getDefault().register(this);
        setIsShowDialog(false);
    }

    /**
     * Refetches only when the incoming VIP flag differs from the last known one, and passes false
     * so a reload never posts ZhenTiGoToRgpgEvent. mVipStatus starts false, so a sticky event
     * reporting VIP triggers a reload while a non-VIP event does nothing.
     */
    @Subscribe(sticky = true)
    public void onVip(VipEvent event) {
        if (event.isVip() != mVipStatus) {
            getNewData(false);
        }
    }

    /**
     * After any login the question is reloaded with isAnswer true, so a graded result may post
     * ZhenTiGoToRgpgEvent again.
     */
    @Subscribe
    public void onSubLoginEvent(LoginEvent lgintEvent) {
        getNewData(true);
    }

    /**
     * Picks the endpoint by which id is set: a non-zero paperId builds a path from paperId,
     * essayQuestionId and recordType; otherwise a non-zero paperRecordId uses the record path;
     * with both 0 no request is made. A null bean or null result is ignored, leaving the views
     * unchanged.
     */
    private void getNewData(boolean isAnswer) {
        if (paperId != 0) {
            new MyHttpUtil<SLZhentiFragmentBean>("https://api.exam.example/practice/api/sl/exam/" + paperId + "/" + essayQuestionId + "/" + recordType + "/essayQuestion") {

                @Override
                public void onDataSuccess(SLZhentiFragmentBean bean) {
                    if (TUtils.isNotEmpty(bean)) {
                        if (TUtils.isNotEmpty(bean.getResult())) {
                            setData(bean, isAnswer);
                        }
                    }
                }

                // Runs after success or failure, ending the suppression of the answer watcher.
                @Override
                public void onComplete(boolean isSuccess) {
                    super.onComplete(isSuccess);
                    isFirst = false;
                }
            }.doGet();
        } else {
            if (paperRecordId != 0) {
                new MyHttpUtil<SLZhentiFragmentBean>("https://api.exam.example/practice/api/sl/exam/" + paperRecordId + "/paperEssayQuestion/record") {

                    @Override
                    public void onDataSuccess(SLZhentiFragmentBean bean) {
                        if (TUtils.isNotEmpty(bean)) {
                            if (TUtils.isNotEmpty(bean.getResult())) {
                                setData(bean, isAnswer);
                            }
                        }
                    }
                }.doGet();
            }
        }
    }

    /**
     * Latest response; the praise and reply handlers read its comment list by position.
     */
    SLZhentiFragmentBean mSLZhentiFragmentBean;
    /**
     * Parsed in setData from vipStatus; gates the analysis, standard and video toggles and is
     * compared in onVip.
     */
    private boolean mVipStatus;

    /**
     * Order matters: the limit and counter are set before the saved answer is restored, the score
     * views before the visibility checks that ZhenTiGoToRgpgEvent reads, and initStatus runs last
     * so it sees the restored mImgList.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setData(SLZhentiFragmentBean bean, boolean isAnswer) {
        mSLZhentiFragmentBean = bean;
        SLZhentiFragmentBean.ResultBean resultBean = bean.getResult();
        htmlView(paperContentTv, resultBean.getQuestion());
        paperRequireTv.setText("要求：" + resultBean.getRequirement());
        paperTypeTv.setText(resultBean.getTypeName());
        // Resets the counter to 0 against the new limit; a restored answer overwrites it below.
        mStringNum = resultBean.getLimitCount();
        answerNumTv.setText(String.format("%s/%s", 0 + "", mStringNum + ""));
        if (TUtils.isValue(resultBean.getReferenceAnswer())) {
            htmlView(mAnswerContent, resultBean.getReferenceAnswer());
        } else {
            mAnswerContent.setText("无解析");
        }
        // Only the exact string "1" counts as VIP; the flag is also stored in shared preferences
        // under the key vip.
        mVipStatus = resultBean.getVipStatus().equals("1");
        SPUtil.put(_mActivity, "vip", mVipStatus);
        // Kept for the full-screen video button in onClick; configVipContent decides whether the
        // video block is shown.
        this.videoUrl = resultBean.getAnalysisUrl();
        configVipContent(videoUrl, resultBean.getAnalysis(), resultBean.getScoreStandard());

        // Restores the saved answer; its length drives the counter, for example 120 characters
        // with a limit of 300 shows 120/300. setText fires the watcher, which only toggles the
        // hint while isFirst is true.
        if (TUtils.isValue(resultBean.getUserAnswer())) {
            answerEt.setText(resultBean.getUserAnswer());
            answerNumTv.setText(String.format("%s/%s", ((SLZhentiFragmentBean.ResultBean) resultBean).getUserAnswer().length() + "", mStringNum + ""));
        }
        // Saved image names are comma separated; any name without the image-host prefix gets it,
        // so a name and an already prefixed URL both end up as full URLs in mImgList.
        if (TUtils.isValue(resultBean.getUserImages())) {
            mImgList.clear();
            String[] userImgs = resultBean.getUserImages().split(",");
            for (int i = 0; i < userImgs.length; i++) {
                if (userImgs[i].contains("http://img.photos.example/")) {
                    mImgList.add(userImgs[i]);
                } else {
                    mImgList.add("http://img.photos.example/" + userImgs[i]);
                }
            }
            mUploadImgAdapter.notifyDataSetChanged();
            // The added count is the adapter count minus one and the remaining count is four minus
            // that; an adapter count of 3 gives 2 added and 2 remaining.
            imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，还可以添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
        }
        // When the server already holds an answer or photos, listeners are told with a
        // SyncAnswerEvent flagged false and an IsContentChangeEvent carrying a non-empty
        // placeholder, using the restored trimmed text.
        if (TUtils.isValue(resultBean.getUserAnswer()) || TUtils.isValue(resultBean.getUserImages())) {
            SyncAnswerEvent mSyncAnswerEvent = new SyncAnswerEvent(resultBean.getEssayQuestionId(), answerEt.getText().toString().trim(), mImgList, false);
            EventBus.getDefault().post(mSyncAnswerEvent);
            EventBus.getDefault().post(new IsContentChangeEvent(true, resultBean.getEssayQuestionId(), "valuse"));
        }
        // Status 2 shows a pending label in both score lines; status 3 shows the marking score,
        // and the total comes from totScore in record mode or the server's total otherwise.
        if (resultBean.getStatus() == 2 || resultBean.getStatus() == 3) {
            if (resultBean.getStatus() == 2) {
                shenlunSpecialScoreTv.setText(Html.fromHtml("得分 ：<font color='#FF6759'>待批改</font>"));
                shenlunSpecialTotalScoreTv.setText(Html.fromHtml("总得分 ：<font color='#FF6759'>待批改</font>"));
            } else {
                shenlunSpecialScoreTv.setText(Html.fromHtml("得分 ：<font color='#FF6759'>" + resultBean.getMarkingScore() + "</font>"));
                if (paperRecordId != 0) {
                    shenlunSpecialTotalScoreTv.setText(Html.fromHtml("总得分 ：<font color='#FF6759'>" + totScore + "</font>"));
                } else {
                    shenlunSpecialTotalScoreTv.setText(Html.fromHtml("总得分 ：<font color='#FF6759'>" + resultBean.getTotalScore() + "</font>"));
                }
            }
            // Both star rows use the same star value from the response.
            shenlunSpecialScoreAshv.setStar(resultBean.getStar());
            shenlunSpecialTotalScoreAshv.setStar(resultBean.getStar());
            if (TUtils.isValue(resultBean.getEncourage())) {
                tvEncourage.setVisibility(View.VISIBLE);
                tvEncourage.setText(resultBean.getEncourage());
            } else {
                tvEncourage.setVisibility(View.GONE);
            }
            if (TUtils.isValue(resultBean.getIntelligenceAnalysis())) {
                LLProblemAnalysis.setVisibility(View.VISIBLE);
                htmlView(tvProblemAnalysis, resultBean.getIntelligenceAnalysis());
            } else {
                LLProblemAnalysis.setVisibility(View.GONE);
            }
            // The marking opinion goes both to a plain TextView and, as HTML, to the WebView.
            if (TUtils.isValue(resultBean.getMarkingOpinion())) {
                tvMarkingDetails.setText(resultBean.getMarkingOpinion());
                LLMarkingDetails.setVisibility(View.VISIBLE);
                shenlunSpecialMarkStubWebview.loadData(resultBean.getMarkingOpinion(), "text/html; charset=UTF-8", null);

                // While a gesture on the WebView is in progress the scroll view is told not to
                // intercept, so the WebView can scroll its own content; ACTION_UP hands
                // interception back. Returning false lets the WebView still handle every event.
                shenlunSpecialMarkStubWebview.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mStickyScrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mStickyScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                });
            } else {
                LLMarkingDetails.setVisibility(View.GONE);
            }
            // Teacher images get the same prefix rule as user images and a fresh adapter each
            // time; tapping one decodes the position from the cell's JSON tag and opens the viewer
            // at that image.
            if (TUtils.isNotEmpty(resultBean.getMarkingImages())) {
                String[] img = resultBean.getMarkingImages().split(",");
                teacherGridView.setVisibility(View.VISIBLE);
                ArrayList<String> mImgTeacherList = new ArrayList<>();
                for (String s : img) {
                    if (s.contains("http://img.photos.example/")) {
                        mImgTeacherList.add(s);
                    } else {
                        mImgTeacherList.add("http://img.photos.example/" + s);
                    }
                }
                teacherGridView.setAdapter(new UploadImgAdapter(_mActivity, mImgTeacherList, new UploadImgAdapter.Callback() {
                    @Override
                    public void click(View v) {
                        UploadInfoEntity entity = JsonMananger.jsonToBean((String) v.getTag(), UploadInfoEntity.class);
                        PhotoViewListActivity.launch(getActivity(), JsonMananger.beanToJson(mImgTeacherList), entity.getPosition());
                    }
                }, true));
            } else {
                teacherGridView.setVisibility(View.GONE);
            }
            if (TUtils.isValue(resultBean.getTotalOpinion())) {
                LLGeneralComment.setVisibility(View.VISIBLE);
                htmlView(tvGeneralComment, resultBean.getTotalOpinion());
            } else {
                LLGeneralComment.setVisibility(View.GONE);
            }
        }
        // The question's comments go to the list; the no-comment layout shows only when there are
        // none, and the more-comments button stays hidden.
        initExpandableListView(resultBean.getCommentsDTOList());
        mNoneCommentLayout.setVisibility(TUtils.isNotEmpty(resultBean.getCommentsDTOList()) ? View.GONE : View.VISIBLE);
        mCommentMoreView.setVisibility(View.GONE);
        // Posted only on answer loads with status 3; it reports whether the analysis and marking
        // sections ended up visible, which is why it follows those visibility decisions.
        if (isAnswer) {
            if (resultBean.getStatus() == 3) {
                EventBus.getDefault().post(new ZhenTiGoToRgpgEvent(LLProblemAnalysis.getVisibility() == View.VISIBLE, LLMarkingDetails.getVisibility() == View.VISIBLE, resultBean.getPaperRecordId()));
            }
        }
        ((SLZhenTiLastActivity) _mActivity).setStatus(resultBean.getStatus());
        initStatus(resultBean.getStatus());
    }

    /**
     * Statuses 2 and 3 lock the answer: editing is disabled, the photo counter hidden, the adapter
     * flag set to true, and the photo row shown only if photos exist. Any other status re-enables
     * editing and always shows the photo row.
     */
    private void initStatus(int status) {
        if (status == 2 || status == 3) {
            llProposal.setVisibility(View.VISIBLE);
            ViewUtil.setEditTextEnable(R.id.shenlun_special_answer_et, answerEt, false);
            imgCountView.setVisibility(View.GONE);
            mUploadImgAdapter.setIsDelFlag(true);
            mUploadImgAdapter.notifyDataSetChanged();
            if (mImgList.size() > 0) {
                llUserAnwerPhoto.setVisibility(View.VISIBLE);
            } else {
                llUserAnwerPhoto.setVisibility(View.GONE);
            }
        } else {
            llProposal.setVisibility(View.GONE);
            ViewUtil.setEditTextEnable(R.id.shenlun_special_answer_et, answerEt, true);
            llUserAnwerPhoto.setVisibility(View.VISIBLE);
            imgCountView.setVisibility(View.VISIBLE);
            mUploadImgAdapter.setIsDelFlag(false);
            mUploadImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps levels 1 to 3 to sp sizes; any other value leaves the sizes unchanged. Level 2 gives
     * 14sp for the question and requirement, 13sp for the answer and 12sp for the reference
     * answer, while the analysis stays at 10sp on every level.
     */
    private void setMyTextSize(int progress) {
        if (progress == 1) {
            paperContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            paperRequireTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            answerEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mAnswerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            shenlunSpecialAnalysisContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (progress == 2) {
            paperContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            paperRequireTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            answerEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mAnswerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            shenlunSpecialAnalysisContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (progress == 3) {
            paperContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            paperRequireTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            answerEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mAnswerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shenlunSpecialAnalysisContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }

    /**
     * Removes a closing span tag that directly follows a full-width opening parenthesis before
     * rendering; the link movement method makes links in the rendered HTML respond to taps.
     */
    public void htmlView(TextView textView, String text) {
        String substring = text.replace("（</span>", "（");
        textView.setMovementMethod(LinkMovementMethod.getInstance());//使超文本可以点击  
        ViewUtil.setHtml(_mActivity, substring, textView);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_slzhen_ti_last;
    }

    /**
     * Applies the saved text level, defaulting to 2, creates the photo adapter once per fragment
     * instance backed by mImgList, and attaches the answer watcher.
     */
    @Override
    public void initView() {
        setMyTextSize((Integer) SPUtil.getNotDelete(_mActivity, APPConstant.TEXT_TYPE, 2));
        if (!TUtils.isNotEmpty(mUploadImgAdapter)) {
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
                // The hint tracks emptiness on every change, even while isFirst suppresses the
                // rest.
                if (!TextUtils.isEmpty(String.valueOf(s))) {
                    answerHintTv.setVisibility(View.GONE);
                } else {
                    answerHintTv.setVisibility(View.VISIBLE);
                }
                if (isFirst) {
                    return;
                }
                // Within the limit the counter updates and the change is reported. Over it, the
                // text is cut to mStringNum and the cursor moved to the end; that setText
                // re-enters this watcher with a length equal to the limit, so the counter and
                // isChange run there. Pasting to reach 305 with a limit of 300 ends at 300/300.
                if (s.length() <= mStringNum) {
                    answerNumTv.setText(String.format("%s/%s", s.length() + "", mStringNum + ""));
                    isChange();
                } else {
                    ToastUtil.showShortToast(getActivity(), "输入字数长度大于限制字数长度");
                    CharSequence newText = String.valueOf(s);
                    answerEt.setText(newText.subSequence(0, mStringNum));
                    answerEt.setSelection(answerEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 处理图片格子的添加、删除和查看点击
     */
    private void doClickTakePhoto(View v) {
        // The cell's tag is JSON decoded into an action and position: add starts the permission
        // check, del removes that position and refreshes the count, view opens the viewer at that
        // position.
        String json = (String) v.getTag();
        UploadInfoEntity entity = JsonMananger.jsonToBean(json, UploadInfoEntity.class);
        switch (entity.getAction()) {
            case "add":
                queryPermission();
                break;
            case "del":
                // The size check avoids a remove on an empty list; the position itself comes from
                // the adapter's tag.
                if (mImgList.size() != 0) {
                    mImgList.remove(entity.getPosition());
                }
                mUploadImgAdapter.notifyDataSetChanged();
                imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，还可以添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
                isChange();
                break;
            case "view":
                PhotoViewListActivity.launch(getActivity(), JsonMananger.beanToJson(mImgList), entity.getPosition());
                break;
            default:
                break;
        }
    }
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 4;

    /**
     * 申请权限
     */
    public void queryPermission() {
        // From API 23 both camera and external-storage write must be granted before the chooser
        // opens; otherwise they are requested from the activity with code 4, and the result goes
        // to the activity's callback. Below API 23 the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showPhotoDiaglog();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);
            }
        } else {
            showPhotoDiaglog();
        }
    }

    /**
     * Position 0 launches the camera into a new file; position 1 opens the album picker with a
     * copy of the current list and a maximum of 4, so mImgList only changes in onActivityResult.
     * Either way the sheet is dismissed after a choice.
     */
    private void showPhotoDiaglog() {
        final String[] stringItems = {"拍照", "手机相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("请选择获取照片的方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        // The file name is the current millisecond timestamp with a jpg extension
                        // in the external cache directory, so successive photos don't overwrite
                        // each other.
                        mFilePath = getActivity().getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        PhotoUtil.takePhoto(SLZhenTiLastFragment.this, mFilePath, REQUESTTAKE);
                        break;
                    }
                    case 1: {
                        ArrayList<String> localImgs = new ArrayList<>();
                        localImgs.addAll(mImgList);
                        PhotoUtil.openAlbumSelectPhotos(SLZhenTiLastFragment.this, localImgs, 4, REQUESTALL);
                        break;
                    }
                }
                dialog.superDismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the list and count untouched.
        if (getActivity().RESULT_OK == resultCode) {
            if (requestCode == REQUESTALL) {
                if (mImgList != null) {
                    // The picker result replaces the whole list; it received the current
                    // selection, so kept photos come back in its result.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    mImgList.clear();
                    mImgList.addAll(list);
                    mUploadImgAdapter.notifyDataSetChanged();
                    isChange();
                    // Starts text recognition for local photos; postPhoto returns at once when
                    // every entry is already a remote URL.
                    postPhoto();
                }
                imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，还可以添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
            }
            if (requestCode == REQUESTTAKE) {
                if (mImgList != null) {
                    // Appends the file written by the camera; the four-photo limit isn't checked
                    // on this path.
                    mImgList.add(mFilePath);
                    mUploadImgAdapter.notifyDataSetChanged();
                    isChange();
                    postPhoto();
                }
                imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + (mUploadImgAdapter.getCount() - 1) + "</font> 张，还可以添加 " + (4 - (mUploadImgAdapter.getCount() - 1)) + " 张。"));
            }
        }
    }

    private String videoUrl;

    @Override
    @OnClick({R.id.shenlun_zhenti_sysAnswer_layout, R.id.shenlun_special_vip_sysAnswer_layout,
            R.id.shenlun_special_analysis_layout, R.id.shenlun_special_standard_layout,
            R.id.shenlun_special_vip_sysAnswer_content_to_video, R.id.shenlun_zhenti_comment_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenlun_zhenti_comment_btn:
                showCommentDialog();
                break;
            case R.id.shenlun_zhenti_sysAnswer_layout:
                showAnalysis();
                break;
            case R.id.shenlun_special_vip_sysAnswer_layout:
                videoAction();
                break;
            case R.id.shenlun_special_vip_sysAnswer_content_to_video:
                if (videoUrl == null || videoUrl.length() <= 0) {
                    ToastUtil.showShortToast(getActivity(), "未获取到视频Url");
                    return;
                }
                MyJZVideoPlayerStandard.startFullscreenDirectly(_mActivity, MyJZVideoPlayerStandard.class, videoUrl, "解析");
                break;
            case R.id.shenlun_special_standard_layout:
                standardAction();
                break;
            case R.id.shenlun_special_analysis_layout:
                analysisAction();
                break;
            default:
                break;
        }
    }

    @CheckLogin
    private void showAnalysis() {
        // Toggles the reference answer with no VIP check. The header's tag switches between sticky
        // and an empty string together with the expanded state, and the notice text and arrow icon
        // follow the same state.
        if (mAnswerContent.getVisibility() == View.VISIBLE) {
            mAnswerContent.setVisibility(View.GONE);
            mAnswerLayout.setTag("");
            mAnswerNotice.setText("");
            mAnswerTitleImgView.setImageResource(R.drawable.material_icon_down);
        } else {
            mAnswerContent.setVisibility(View.VISIBLE);
            mAnswerLayout.setTag("sticky");
            mAnswerNotice.setText("收起");
            mAnswerTitleImgView.setImageResource(R.drawable.material_icon_up);
        }
    }

    /**
     * 展开或收起视频解析，非会员弹出会员对话框。
     */
    @CheckLogin
    private void videoAction() {
        // Non-VIP users get a VipDialog with argument 1 and nothing toggles; VIP users toggle the
        // video block with the same tag, notice and icon pattern as showAnalysis.
        if (mVipStatus) {
            if (mVipAnswerContentLayout.getVisibility() == View.VISIBLE) {//收起状态
                mVipAnswerContentLayout.setVisibility(View.GONE);
                mVipAnswerLayout.setTag("");
                mVipAnswerNotice.setText("");
                mVipAnswerTitleImgView.setImageResource(R.drawable.material_icon_down);
            } else {                                                      //展开状态
                mVipAnswerContentLayout.setVisibility(View.VISIBLE);
                mVipAnswerLayout.setTag("sticky");
                mVipAnswerNotice.setText("收起");
                mVipAnswerTitleImgView.setImageResource(R.drawable.material_icon_up);
            }
        } else {
            new VipDialog(_mActivity, 1).show();
        }
    }

    @CheckLogin
    private void analysisAction() {
        // VIP-gated toggle of the analysis content, following the same pattern as videoAction.
        if (mVipStatus) {
            if (shenlunSpecialAnalysisContentLayout.getVisibility() == View.VISIBLE) {//收起状态
                shenlunSpecialAnalysisContentLayout.setVisibility(View.GONE);
                shenlunSpecialAnalysisLayout.setTag("");
                shenlunSpecialAnalysisImgNotice.setText("");
                shenlunSpecialAnalysisImg.setImageResource(R.drawable.material_icon_down);
            } else {                                                      //展开状态
                shenlunSpecialAnalysisContentLayout.setVisibility(View.VISIBLE);
                shenlunSpecialAnalysisLayout.setTag("sticky");
                shenlunSpecialAnalysisImgNotice.setText("收起");
                shenlunSpecialAnalysisImg.setImageResource(R.drawable.material_icon_up);
            }
        } else {
            new VipDialog(_mActivity, 1).show();
        }
    }

    @CheckLogin
    private void standardAction() {
        // VIP-gated toggle of the scoring-standard content; the sticky tag is written on
        // shenlunSpecialStandardLayout.
        if (mVipStatus) {
            if (shenlunSpecialStandardContentLayout.getVisibility() == View.VISIBLE) {//收起状态
                shenlunSpecialStandardContentLayout.setVisibility(View.GONE);
                shenlunSpecialStandardLayout.setTag("");
                shenlunSpecialStandardImgNotice.setText("");
                shenlunSpecialStandardImg.setImageResource(R.drawable.material_icon_down);
            } else {                                                      //展开状态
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
     * Only entries without the image-host prefix count as local, and only those not sent before
     * are taken; with none, nothing happens. Each compressed file is uploaded, then its URL is sent for text recognition. The uploaded URLs
     * aren't written back to mImgList, so the local paths remain and savePhotoAnswer uploads them
     * again on save.
     */
    private void postPhoto() {
        final List<String> file = new ArrayList<>();

        for (int i = 0; i < mImgList.size(); i++) {
            if (!mImgList.get(i).startsWith("http://img.photos.example/")
                    && !mRecognizedList.contains(mImgList.get(i))) {
                file.add(mImgList.get(i));
            }
        }
        mRecognizedList.addAll(file);
        final int uploadSize = file.size();
        if (uploadSize == 0) {
            return;
        }
        mLoadingDialog.show(getActivity(), "正在识别图片文字");
        final List<String> tempList = new ArrayList<>();
        final int[] doneCount = {0};
        CompressHelper.starCompressImgs(getActivity(), file, new CompressHelper.CompressCallBack() {
            @Override
            public void getFile(File folder) {
                ImageUtil.uploadImage(folder.getAbsolutePath(), new JsonCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        tempList.add(url);
                        mLoadingDialog.show(getActivity(), String.format("正在识别(%d/%d)", tempList.size(), uploadSize));
                        // The recognition request needs a full URL, so a bare name gets the host
                        // prefix.
                        if (!url.contains("http://img.photos.example/")) {
                            url = "http://img.photos.example/" + url;
                        }
                        CharactersRecognitionBean bean = new CharactersRecognitionBean();
                        bean.setImages(url);
                        if (TUtils.isValue(url)) {
                            new MyHttpUtil<CharacterRecognitionEntity>("https://api.exam.example/practice/api/sl/exam/charactersRecognition") {

                                @Override
                                public void onDataSuccess(CharacterRecognitionEntity characterRecognitionEntity) {
                                    if (TUtils.isNotEmpty(characterRecognitionEntity)) {
                                        if (TUtils.isNotEmpty(characterRecognitionEntity.getResult())) {
                                            // Recognized text is appended to the trimmed answer
                                            // and cut to the limit; an answer of 280 characters
                                            // plus 50 recognized with a limit of 300 keeps the
                                            // first 300. setText then fires the watcher, which
                                            // reports the change.
                                            String characters = answerEt.getText().toString().trim() + characterRecognitionEntity.getResult().getCharacters();
                                            if (characters.length() > mStringNum) {
                                                answerEt.setText(characters.substring(0, mStringNum));
                                            } else {
                                                answerEt.setText(characters);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onComplete(boolean isSuccess) {
                                    super.onComplete(isSuccess);
                                    // Runs after each recognition request, success or failure,
                                    // closing the loading dialog once every photo is done.
                                    doneCount[0]++;
                                    if (doneCount[0] >= uploadSize) {
                                        mLoadingDialog.cancel();
                                    }
                                }
                            }.doPost(JsonMananger.beanToJson(bean));
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // An upload failure closes the dialog and skips recognition for that file.
                        doneCount[0]++;
                        mLoadingDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * With no local paths the answer is saved at once. Otherwise each compressed file is uploaded
     * and counted; when successes equal the number of local files the save runs. Two local photos
     * and one remote URL give uploadSize 2, saving after the second success. If an upload fails
     * the count never reaches uploadSize, no save follows for that attempt and the user is told
     * to retry.
     */
    private void savePhotoAnswer(boolean finishFlag) {
        final List<String> file = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (!mImgList.get(i).startsWith("http://img.photos.example/")) {
                file.add(mImgList.get(i));
            }
        }
        final int uploadSize = file.size();
        if (uploadSize == 0) {
            mQNList.clear();
            saveQuestionAnswer(finishFlag);
        } else {
            // Cleared before the batch so results from an earlier save don't leak into this one.
            mQNList.clear();
            mLoadingDialog.show(getActivity(), "正在压缩图片");
            final List<String> tempList = new ArrayList<>();
            CompressHelper.starCompressImgs(getActivity(), file, new CompressHelper.CompressCallBack() {
                @Override
                public void getFile(File folder) {
                    ImageUtil.uploadImage(folder.getAbsolutePath(), new JsonCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            tempList.add(url);
                            mQNList.add(url);
                            mLoadingDialog.show(getActivity(), String.format("正在上传图片(%d/%d)", tempList.size(), uploadSize));
                            if (uploadSize == tempList.size()) {
                                mLoadingDialog.cancel();
                                saveQuestionAnswer(finishFlag);
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ToastUtil.showShortToast(getActivity(), "上传图片失败,请重试!");
                            mLoadingDialog.cancel();
                        }
                    });
                }
            });
        }
    }

    private void saveQuestionAnswer(boolean finishFlag) {
        // Combines the existing remote names with this batch's upload results; the TreeSet drops
        // duplicates and sorts, so b.jpg, a.jpg, b.jpg becomes a.jpg, b.jpg and the saved order
        // may differ from the grid order.
        ArrayList<String> legalImgs = getLegalImgs();
        legalImgs.addAll(mQNList);
        ArrayList<String> listWithoutDuplicates = new ArrayList<>(new TreeSet<>(legalImgs));
        saveChange(answerEt.getText().toString().trim(), listWithoutDuplicates, finishFlag);
    }

    /**
     * Joins the images with commas, so a.jpg and b.jpg become a.jpg,b.jpg, and an empty list gives
     * an empty string. Events are posted only when finishFlag is false, and every caller shown
     * passes false.
     */
    private void saveChange(String content, ArrayList<String> mQuestionImg, boolean finishFlag) {
        PaperSyncBean syncEvent = new PaperSyncBean();
        syncEvent.setPaperId(paperId);
        syncEvent.setEssayQuestionId(essayQuestionId);
        syncEvent.setUserAnswer(content);
        syncEvent.setType(recordType);
        String userImgs = "";
        for (int i = 0; i < mQuestionImg.size(); i++) {
            if (userImgs.length() > 0) {
                userImgs += ",";
            }
            userImgs += (mQuestionImg.get(i));
        }
        syncEvent.setUserImages(userImgs);
        if (!finishFlag) {
            // Posts the sync bean, clears the change flag, then posts a SyncAnswerEvent flagged
            // true that carries mImgList as shown in the grid rather than the joined names.
            EventBus.getDefault().post(syncEvent);
            isChangeFlag = false;
            SyncAnswerEvent mSyncAnswerEvent = new SyncAnswerEvent(essayQuestionId, content, mImgList, true);
            EventBus.getDefault().post(mSyncAnswerEvent);
        }
    }

    /**
     * Sticky and delivered on the main thread, so a save request posted before this fragment
     * registered still arrives; only the event for this question triggers a save.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void saveData(SaveActionEvent event) {
        if (event.getQuestionId() == essayQuestionId) {
            outFlag = event.isOutFlag();
            savePhotoAnswer(false);
        }
    }

    /**
     * The event value works as a code: values up to 3 go to setMyTextSize, which ignores anything
     * but 1 to 3. Code 4 clears the answer and photos and unlocks editing with status 1; code 5
     * does the same and then switches paperId. The cleared text fires the watcher, which reports a
     * change unless isFirst is still true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(ZhenTiTextSizeEvent event) {
        if (event.getTestSize() <= 3) {
            setMyTextSize(event.getTestSize());
        } else if (event.getTestSize() == 4) {
            mImgList.clear();
            mRecognizedList.clear();
            mUploadImgAdapter.notifyDataSetChanged();
            answerEt.setText("");
            // After clearing, the counter shows 0 added and 4 remaining.
            imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + 0 + "</font> 张，还可以添加 " + 4 + " 张。"));
            initStatus(1);
        } else if (event.getTestSize() == 5) {
            mImgList.clear();
            mRecognizedList.clear();
            mUploadImgAdapter.notifyDataSetChanged();
            answerEt.setText("");
            imgCountView.setText(Html.fromHtml("已添加 <font color='#ce3b3b'>" + 0 + "</font> 张，还可以添加 " + 4 + " 张。"));
            initStatus(1);
            paperId = event.getPaperId();
        }
    }

    /**
     * Prefixed URLs are reduced to their relative names, paths starting with /storage are dropped,
     * and anything else is kept as is. A prefixed URL ending in a.jpg, a /storage path and b.jpg
     * give a.jpg and b.jpg.
     */
    @NonNull
    private ArrayList<String> getLegalImgs() {
        ArrayList<String> legalImgs = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).startsWith("http://img.photos.example/")) {
                legalImgs.add(mImgList.get(i).replace("http://img.photos.example/", ""));
            } else {
                if (!mImgList.get(i).startsWith("/storage")) {
                    legalImgs.add(mImgList.get(i));
                }
            }
        }
        return legalImgs;
    }

    /**
     * Sets the change flag and posts a plain change event, then a second event carrying a preview:
     * the trimmed answer if any, else the first image entry, else an empty string.
     */
    private void isChange() {
        if (!isChangeFlag) {
            isChangeFlag = true;
        }
        EventBus.getDefault().post(new IsContentChangeEvent(essayQuestionId, true));
        if (TUtils.isValue(answerEt.getText().toString().trim())) {
            EventBus.getDefault().post(new IsContentChangeEvent(true, essayQuestionId, answerEt.getText().toString().trim()));
        } else {
            if (mImgList.size() > 0) {
                EventBus.getDefault().post(new IsContentChangeEvent(true, essayQuestionId, mImgList.get(0)));
            } else {
                EventBus.getDefault().post(new IsContentChangeEvent(true, essayQuestionId, ""));
            }
        }
    }

    /**
     * Initial load from the base class; uses isAnswer true so a graded result can post
     * ZhenTiGoToRgpgEvent.
     */
    @Override
    public void getData() {
        getNewData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in createFragment; without it the bus would keep delivering events
        // to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The video block is shown only for a URL longer than 5 characters, so a 5-character string
     * stays hidden. Analysis and standard show when non-empty and are rendered through htmlView.
     */
    private void configVipContent(String video, String analysis, String standard) {
        if (video != null && video.length() > 5) {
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

    CommentExpandAdapter mAdapter;
    private List<CommentsDTOList> mAdapterList;

    private void initExpandableListView(final List<CommentsDTOList> commentList) {
        if (!TUtils.isNotEmpty(mAdapter) || mAdapterList != commentList) {
            mAdapterList = commentList;
            mAdapter = new CommentExpandAdapter(getActivity(), commentList, new CommentReplyListenner() {
                @Override
                public void onReply(int position) {
                    showReplyDialog(position);
                }

                @Override
                public void onPraise(int position, boolean isPraise) {
                    if (isPraise) {
                        deletePraise(position, commentList.get(position).getId());
                    } else {
                        doPraise(position, commentList.get(position).getId());
                    }
                }
            });
        }
        expandableListView.setAdapter(mAdapter);
    }


    /**
     * POSTs a praise for the comment id; on status 200 the cached comment at that position is
     * marked praised and its count raised by one before the adapter refreshes. The loading dialog
     * closes on completion either way.
     */
    @CheckLogin
    private void doPraise(final int position, String id) {
        mLoadingDialog.show(this.getActivity());
        new MyHttpUtil<SimpleResponBean>("https://api.exam.example/practice/api/comment/comments/" + id + "/praises") {
            @Override
            public void onDataSuccess(SimpleResponBean bean) {
                if (bean.getStatus() == BaseCode.SUCCESS) {
                    mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).setPraise(true);
                    mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).setPraiseNumber(mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).getPraiseNumber() + 1);
                    Toast.makeText(getActivity(), "已点赞", Toast.LENGTH_SHORT).show();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete(boolean isSuccess) {
                super.onComplete(isSuccess);
                mLoadingDialog.cancel();
            }
        }.doPost();
    }

    @CheckLogin
    private void showCommentDialog() {
        // A new bottom sheet is built on each open and stored in the shared field the submit
        // handler dismisses.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout, null);
        EditText commentEt = sheetView.findViewById(R.id.dialog_comment_et);
        Button commentBtn = sheetView.findViewById(R.id.dialog_comment_bt);
        mBottomSheetDialog.setContentView(sheetView);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Measuring with unspecified specs gives the sheet's natural height, and using it as the
        // peek height opens the sheet fully expanded.
        sheetView.measure(0, 0);
        behavior.setPeekHeight(sheetView.getMeasuredHeight());

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentEt.getText().toString().trim();
                // A blank or whitespace-only comment shows a toast and keeps the sheet open;
                // otherwise the sheet closes and the comment is posted as JSON for this question
                // with the type code "05".
                if (!TextUtils.isEmpty(content)) {
                    mBottomSheetDialog.dismiss();
                    String s = JSON.toJSONString(new CommentPostBean("05", essayQuestionId, content));
                    mLoadingDialog.show(getActivity());
                    new MyHttpUtil<SimpleResponBean>("https://api.exam.example/practice/api/comment/comments") {
                        @Override
                        public void onDataSuccess(SimpleResponBean bean) {
                            if (bean.getStatus() == BaseCode.SUCCESS) {
                                Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onComplete(boolean isSuccess) {
                            super.onComplete(isSuccess);
                            mLoadingDialog.cancel();
                        }
                    }.doPost(s);
                } else {
                    Toast.makeText(getActivity(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button color changes on any edit, including one that empties the field, and
                // is never reset.
                commentBtn.setBackgroundColor(Color.parseColor("#FFB568"));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Mirror of doPraise using DELETE on the same path; on status 200 the cached comment is
     * unmarked and its count lowered by one.
     */
    @CheckLogin
    private void deletePraise(final int position, String id) {
        mLoadingDialog.show(this.getActivity());
        new MyHttpUtil<SimpleResponBean>("https://api.exam.example/practice/api/comment/comments/" + id + "/praises") {
            @Override
            public void onDataSuccess(SimpleResponBean bean) {
                if (bean.getStatus() == BaseCode.SUCCESS) {
                    mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).setPraise(false);
                    mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).setPraiseNumber(mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).getPraiseNumber() - 1);
                    Toast.makeText(getActivity(), "取消点赞", Toast.LENGTH_SHORT).show();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete(boolean isSuccess) {
                super.onComplete(isSuccess);
                mLoadingDialog.cancel();
            }
        }.doDelete();

    }

    @CheckLogin
    private void showReplyDialog(final int position) {
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout, null);
        EditText commentEt = sheetView.findViewById(R.id.dialog_comment_et);
        Button commentBtn = sheetView.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the comment at that position in the cached response.
        String hintName = mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).getUser().getNickname();
        commentEt.setHint("回复 " + hintName + " 的评论:");
        mBottomSheetDialog.setContentView(sheetView);
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentEt.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mBottomSheetDialog.dismiss();
                    String s = JSON.toJSONString(new CommentReplyBean(content));
                    // The reply is sent only if the cached comment list is non-empty; with an
                    // empty list the sheet closes and nothing is posted.
                    if (mSLZhentiFragmentBean.getResult().getCommentsDTOList() != null &&
                            mSLZhentiFragmentBean.getResult().getCommentsDTOList().size() > 0) {
                        mLoadingDialog.show(getActivity());
                        new MyHttpUtil<SimpleResponBean>("https://api.exam.example/practice/api/comment/comments/" + mSLZhentiFragmentBean.getResult().getCommentsDTOList().get(position).getId()) {
                            @Override
                            public void onDataSuccess(SimpleResponBean bean) {
                                if (bean.getStatus() == BaseCode.SUCCESS) {
                                    Toast.makeText(getActivity(), "回复成功", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onComplete(boolean isSuccess) {
                                super.onComplete(isSuccess);
                                mLoadingDialog.cancel();
                            }
                        }.doPost(s);
                    }
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentBtn.setBackgroundColor(Color.parseColor("#FFB568"));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBottomSheetDialog.show();
    }

}
