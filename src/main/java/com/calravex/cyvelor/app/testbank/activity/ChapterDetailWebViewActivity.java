/*
 * Shows one course chapter. Its HTML body is fetched and loaded into a WebView built at runtime,
 * and a separate detail request decides whether the header shows a 16:9 video player or only
 * stores audio for the floating music player. A bottom bar shows like, favourite and comment
 * counts from an interaction request, and changes them locally before posting each toggle. Scripts
 * injected after every page load cap image widths and send image taps to a JavaScript bridge,
 * whose doAction parses JSON commands from the page to open other screens, share, mark progress or
 * play the audio. A one-second Handler loop counts learning time while the screen is resumed, and
 * saveTimer uploads it on leaving.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.H5ChapterEntity;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.ScreenUtil;
import com.qualatec.commonlibrary.utils.ShareEntity;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.FormatUtil;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.widget.MusicPlayerView;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
import com.qualatec.commonlibrary.widget.PayEvent;
import com.qualatec.commonlibrary.widget.ShareDialog;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.musiclib.data.model.Song;
import com.musiclib.player.Player;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity;
import com.calravex.cyvelor.app.exam.SlExamActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import com.calravex.cyvelor.app.offlineload.service.DownLoadVideoFinishService;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListTitleActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.base.BaseWebViewActivity;
import com.calravex.cyvelor.entity.GetAppChapterDetailEntity;
import com.calravex.cyvelor.entity.InteractInfoEntity;
import com.calravex.cyvelor.entity.PraiseEntity;
import com.calravex.cyvelor.entity.TimerSaveEntity;
import com.calravex.cyvelor.helper.jzplayer.MediaPlayHelper;
import com.calravex.cyvelor.helper.jzplayer.utils.VideoUtils;
import com.calravex.cyvelor.utils.EventBusUtil;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.utils.ResUtil;
import com.calravex.cyvelor.utils.TimeUtils;
import com.calravex.cyvelor.widget.CustomWebview;
import com.calravex.cyvelor.widget.DialogHelper;
import com.calravex.cyvelor.widget.dialog.DiscoveryBottomDialog;
import com.calravex.cyvelor.zHttp.MyHttpUtil;
import com.wx.goodview.GoodView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaygoo.library.m3u8downloader.model.VideoModel;

import org.greenrobot.eventbus.Subscribe;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

/**
 * getData's requests depend on the ids that createActivity reads from the intent. Their callbacks
 * also depend on the WebView, player and bar views that initView prepares, so those two must have
 * run before any response arrives.
 */
public class ChapterDetailWebViewActivity extends BaseActivity {
    /**
     * Extra keys written by launch and read back in createActivity. PACKAGEID's key is "courseId",
     * so the package id passed to launch ends up in the courseId field.
     */
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String PACKAGEID = "courseId";
    public static final String CATALOGID = "catalogId";
    public static final String RESOURCEID = "resourceId";
    public static final String URL = "url";
    public static final String LEAFNODE = "0";//叶子结点

    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mJzVideoPlayerStandard;
    @BindView(R.id.fl_article_like)
    LinearLayout flArticleLike;
    @BindView(R.id.fl_article_favo)
    LinearLayout flArticleFavo;
    @BindView(R.id.fl_article_comment)
    LinearLayout flArticleComment;
    @BindView(R.id.tv_article_commentNum)
    TextView tvArticleCommentNum;
    @BindView(R.id.iv_article_comment)
    ImageView ivArticleComment;
    @BindView(R.id.tv_article_likeNum)
    TextView tvArticleLikeNum;
    @BindView(R.id.iv_article_like)
    ImageView ivArticleLike;
    @BindView(R.id.tv_article_favoNum)
    TextView tvArticleFavoNum;
    @BindView(R.id.iv_article_favo)
    ImageView ivArticleFavo;
    @BindView(R.id.tv_article_addComment)
    TextView tvArticleAddComment;
    @BindView(R.id.ivMore)
    ImageView mIvArticleMore;
    @BindView(R.id.ll_article_content)
    LinearLayout llArticleContent;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.music_player_view)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.dv_time)
    DragView dvTime;
    @BindView(R.id.fl_common_back)
    FrameLayout mIvBotttomLeft;

    private String courseId;
    private String catalogId;
    private String resourceId;
    private String resourceType;
    /**
     * Starts as true and is overwritten only when the detail response is a video, with getIsFree()
     * == 1 giving true. startDownLoad copies the value into the cached VideoModel.
     */
    boolean isFree = true;
    private String vedioFileLength;
    /**
     * Audio length in milliseconds, filled by getAppChapterDetail for audio chapters and passed to
     * playMusic when the page sends the play action.
     */
    private int musicUrlDuration;
    private String musicUrl;
    private String musicTitle;
    /**
     * Built in code in initView rather than bound from the layout, so it is null until initView
     * runs. onResume, onPause and onDestroy check for null before using it.
     */
    private CustomWebview wvArticleContent;
    /**
     * The accelerometer listener comes from the video player library. It is registered in onResume
     * and unregistered in onPause, so sensor updates stop while the screen is hidden.
     */
    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private int mLastYoption = 0;
    /**
     * Stack of course ids. getData pushes the starting id, and goBack pops the top so the
     * interaction bar follows the WebView history backwards.
     */
    private List<String> mSysidList = new ArrayList<>();
    /**
     * Seconds counted by mRunnable while isTiming is true. saveTimer uploads it only once it
     * reaches 15.
     */
    private long learnTime =0;
    private boolean isTiming;
    private Handler mHandler = new Handler();
    /**
     * Self-rescheduling ticker: each run posts itself again after 1000 ms whether or not timing is
     * on. The loop therefore keeps going while paused but adds a second only when isTiming is
     * true. onDestroy removes it to end the loop.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (isTiming) {
                learnTime++;
                dvTime.setText(FormatUtil.formatTime(learnTime));
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * String flags for the bar toggles. The click handlers treat "02" as not set and "01" as set,
     * and interactInfo replaces both with server values.
     */
    private String isLike = "02";
    private String isFavo = "02";
    /**
     * Counters shown beside the bar icons. Whenever a count is zero its label is hidden, both in
     * the toggles and in interactInfo.
     */
    private int likeNum = 0;
    private int favoNum = 0;
    private int commentNum = 0;

    /**
     * Starts this screen with the four ids as extras. createActivity reads a missing id back as an
     * empty string and a missing resource type as "01".
     */
    public static void launch(Activity activity, String packageId, String catalogId,String resourceId, String resourceType) {
        Intent intent = new Intent(activity, ChapterDetailWebViewActivity.class);
        intent.putExtra(PACKAGEID, packageId);
        intent.putExtra(CATALOGID, catalogId);
        intent.putExtra(RESOURCEID, resourceId);
        intent.putExtra(RESOURCE_TYPE, resourceType);
        activity.startActivity(intent);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the PayEvent and LoginEvent handlers
        // below fire only while this activity exists.
        EventBusUtil.register(this);
        // The launch helper always adds extras, so getExtras() is non-null on that path; the ids
        // fall back to defaults only when a single key is absent.
        Bundle bundle = getIntent().getExtras();
        courseId = bundle.getString(PACKAGEID, "");
        catalogId = bundle.getString(CATALOGID, "");
        resourceId = bundle.getString(RESOURCEID, "");
        resourceType = bundle.getString(RESOURCE_TYPE, "01");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chapter_detail_webview;
    }

    @Override
    public void onBackPressedSupport() {
        // When the player library reports that it handled the back press, the activity stays open;
        // otherwise normal back handling follows.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming turns counting back on, so only time with the screen in the foreground adds to
        // learnTime.
        isTiming = true;
        if(wvArticleContent != null){
            wvArticleContent.onResume();
        }
        // Relies on initView having already set mSensorManager and mSensorEventListener. The
        // accelerometer feeds the player library's auto-fullscreen listener.
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker loop; otherwise the Runnable would keep reposting itself and keep this
        // activity referenced after destruction.
        mHandler.removeCallbacks(mRunnable);
        if (wvArticleContent != null) {
            // Child views are removed before destroy(), so the WebView is empty when it is torn
            // down.
            wvArticleContent.removeAllViews();
            wvArticleContent.destroy();
        }
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Counting stops while the screen is not visible, although the ticker itself keeps posting
        // every second.
        isTiming = false;
        if(wvArticleContent !=  null){
            wvArticleContent.onPause();
        }
        mSensorManager.unregisterListener(mSensorEventListener);
        // Releasing all players on every pause stops video playback once the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
        // Writes -1.0F under the "speed" preference key on every pause.
        SPUtil.put(this,"speed", -1.0F);
    }

    @Override
    public void initView() {
        // Calling run() directly starts the one-second loop at once. It adds seconds only after
        // onResume sets isTiming.
        mRunnable.run();
        TimeUtils.testTime("initView--start");
        // Shows the player's download icon. Taps reach offlineDown, which is wired up only after a
        // video detail response arrives.
        mJzVideoPlayerStandard.setIvDownLoadVis(true);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // The WebView is built here and added to llArticleContent with MATCH_PARENT in both
        // directions, so it fills the content area.
        wvArticleContent =  new CustomWebview(this);
        if (Build.VERSION.SDK_INT >= 21) {// 支持https与http混合
            wvArticleContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        wvArticleContent.setLayoutParams(layoutParams);
        llArticleContent.addView(wvArticleContent);
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                wvArticleContent.reload();
                return false;
            }
        });
        // The custom back button uploads learning time before closing; saveTimer itself decides
        // whether anything is sent.
        mIvBotttomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTimer();
                finish();
            }
        });
        // Opens the bottom menu with the WebView. Only its share item does work here: it requests
        // share data for the current course and catalog, and the share dialog appears when that
        // returns.
        mIvArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DiscoveryBottomDialog discoveryBottomDialog = new DiscoveryBottomDialog(ChapterDetailWebViewActivity.this, wvArticleContent);
                discoveryBottomDialog.setOnItemClick(new DiscoveryBottomDialog.OnItemClick() {
                    @Override
                    public void oneShare() {
                        getShareInfo(v, "01", courseId, catalogId);
                    }

                    @Override
                    public void dayMode() {

                    }

                    @Override
                    public void nightMode() {

                    }
                });
                discoveryBottomDialog.show();
            }
        });
        WebSettings webSettings = wvArticleContent.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {// 支持https与http混合
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setLoadWithOverviewMode(true);// 保持缩放一致
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setDefaultTextEncodingName("utf-8");
        //修改ua
        String ua = webSettings.getUserAgentString() + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(this);
        // Pages loaded here see the default user agent followed by an app tag and the app's
        // version name.
        webSettings.setUserAgentString(ua);
        // 与js交互
        wvArticleContent.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
        wvArticleContent.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
        wvArticleContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // The alert is shown as an app dialog on the UI thread, and the JsResult is
                // confirmed at once. The page script therefore resumes without waiting for the
                // user, and returning true stops the WebView from showing its own dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MaterialDialog alertDialog = new MaterialDialog(ChapterDetailWebViewActivity.this);
                        alertDialog.content(message)
                                .btnNum(1)
                                .btnText("确定")
                                .showAnim(new Swing())
                                .dismissAnim(new SlideBottomExit())
                                .show();
                    }
                });
                result.confirm();
                return true;
            }
        });
        wvArticleContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TimeUtils.testTime("onPageStarted");
                // A stored value of -1 (the default when the "wrod_size" key is absent) leaves the
                // page font alone. Otherwise the stored value plus one is passed, so a stored 2
                // calls fontSizeChange('3').
                int word_size = (int) SPUtil.get(ChapterDetailWebViewActivity.this, "wrod_size", -1);
                if (word_size != -1) {
                    setWordSize(wvArticleContent, word_size + 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TimeUtils.testTime("onPageFinished-----start");
                // Both scripts act on the img elements of the current DOM, so they run after every
                // finished load: widths are capped first, then click handlers are attached.
                imgReset(view);
                addImageClickListner(view);
                // Automatic image loading is switched on if it was off when the page finished.
                if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                TimeUtils.testTime("onPageFinished-----end");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true without loading anything swallows link navigation inside the
                // page. The page can send the user elsewhere only through the JavaScript bridge.
                return true;
            }
        });
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        // One GoodView is shared by the like and favourite buttons. Each click sets its image or
        // text before showing it over the tapped icon.
        final GoodView goodView = new GoodView(this);
        flArticleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLike(goodView);
            }
        });
        flArticleFavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFavorite(goodView);
            }
        });
        flArticleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a jump toggle: from the very top it scrolls to the full content height,
                // and from anywhere else it returns to the top.
                if (wvArticleContent.getScrollY() == 0) {
                    wvArticleContent.scrollTo(0, wvArticleContent.computeVerticalScrollRange());// setScrollY为像素值
                } else {
                    wvArticleContent.scrollTo(0, 0);
                }
            }
        });
        tvArticleAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToComment();
            }
        });
        // Restores the floating music player if the shared Player is already playing or paused
        // from another screen.
        onHanddleMusicView();
        TimeUtils.testTime("initview---end");
    }

    /**
     * Requests share data with relation type "01" for the current course and catalog. The share
     * dialog opens only after the response parses.
     */
    @OnClick({R.id.ivMore})
    public void onViewClicked() {
        getShareInfo(mIvArticleMore, "01", courseId, catalogId);
    }

    /**
     * 点赞
     */
    @CheckLogin
    private void clickLike(GoodView goodView) {

        // State, count and icon change before the request is sent, and the request's result is
        // never read, so the bar reflects the tap regardless of the server. Example: likeNum 3
        // with isLike "02" becomes 4 with "01" and the selected icon.
        if ("02".equals(isLike)) {
            ToastUtil.showShortToast(this, "点赞成功");
            isLike = "01";
            likeNum++;
            if (likeNum > 0) {
                tvArticleLikeNum.setVisibility(View.VISIBLE);
            }
            tvArticleLikeNum.setText(String.valueOf(likeNum));
            ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
            praiseAction("https://www.course-app.example/app/v2/interact/praise/save", "05", catalogId, courseId);
            goodView.setImage(R.mipmap.icon_article_like_sel);
        } else {
            ToastUtil.showShortToast(this, "取消点赞");
            isLike = "02";
            likeNum--;
            if (likeNum == 0) {
                tvArticleLikeNum.setVisibility(View.GONE);
            }
            tvArticleLikeNum.setText(String.valueOf(likeNum));
            ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
            praiseAction("https://www.course-app.example/app/v2/interact/praise/delete", "05", catalogId, courseId);
            goodView.setImage(R.mipmap.icon_article_like_nor);
        }
        goodView.show(ivArticleLike);
    }

    /**
     * 收藏
     */
    @CheckLogin
    private void clickFavorite(GoodView goodView) {

        // Same local toggle as clickLike, but the GoodView floats coloured text instead of an
        // icon. When the count drops back to 0 its label is hidden.
        if ("02".equals(isFavo)) {
            ToastUtil.showShortToast(this, "收藏成功");
            isFavo = "01";
            favoNum++;
            if (favoNum > 0) {
                tvArticleFavoNum.setVisibility(View.VISIBLE);
            }
            tvArticleFavoNum.setText(String.valueOf(favoNum));
            ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_sel);
            favoAction("https://www.course-app.example/app/collection/article/save", "03", catalogId, courseId);
            goodView.setTextInfo("收藏成功", Color.parseColor("#ce3b3b"), 12);
        } else {
            ToastUtil.showShortToast(this, "取消收藏");
            isFavo = "02";
            favoNum--;
            if (favoNum == 0) {
                tvArticleFavoNum.setVisibility(View.GONE);
            }
            tvArticleFavoNum.setText(String.valueOf(favoNum));
            ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_black);
            favoAction("https://www.course-app.example/app/collection/article/delete", "03", catalogId, courseId);
            goodView.setTextInfo("取消收藏", Color.parseColor("#b5b5b5"), 12);
        }
        goodView.show(ivArticleFavo);
    }

    /**
     * 去评论
     */
    @CheckLogin
    private void goToComment() {
        // Opens the comment editor with relation type "04", the catalog id as the relation and the
        // current course id.
        SlArticleAddCommentActivity.launch(ChapterDetailWebViewActivity.this, "04", catalogId, courseId);
    }

    /**
     * 处理音乐播放
     */
    private void onHanddleMusicView() {
        if (Player.getInstance().isPlaying() || Player.getInstance().isPauce()) {
            mMusicPlayerView.autoPlay();
        }
    }

    @NonNull
    private RelativeLayout.LayoutParams setIvLayoutHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_video.getLayoutParams();
        // Height is width × 9 / 16 in integer math; a screen 1080 pixels wide gives 9720 / 16 =
        // 607 pixels.
        layoutParams.height = ScreenUtil.getScreenWidth(this) * 9 / 16;
        return layoutParams;
    }

    private void setWordSize(CustomWebview webView, int wordSize) {
        // Runs a page-side fontSizeChange function with the size as a quoted string; the loaded
        // page must define that function for this to take effect.
        webView.loadUrl("javascript:fontSizeChange('" + wordSize + "')");
    }

    @Override
    public void getData() {
        //详情
        getAppChapterDetail(courseId, catalogId);

        // The starting course id becomes the bottom entry of the goBack stack, even when it is
        // empty.
        mSysidList.add(courseId);
        // Article HTML and interaction counts are fetched only for a non-empty course id, while
        // the detail request above runs regardless.
        if(!TextUtils.isEmpty(courseId)){
            //文章类型接口调用
            getArticleContent(courseId,catalogId);
            interactInfo(courseId,catalogId);
        }
    }

    /**
     * 获取视频详情
     */
    private void getAppChapterDetail(String courseId, String catalogId) {
        TimeUtils.testTime("onSuccess---视频内容加载--start");
        // mLoadingDialog is shown by getArticleContent and interactInfo as well, and each of them
        // cancels it in its own callback. Whichever cancel runs first closes it for all three.
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.course-app.example/app/course/getAppCourseResource/" + courseId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
                if(mLoadingDialog!=null){
                    mLoadingDialog.cancel();
                }
                TimeUtils.testTime("onSuccess---视频内容加载");
                GetAppChapterDetailEntity mGetAppChapterDetailEntity = JsonMananger.jsonToBean(msg, GetAppChapterDetailEntity.class);
                // If the entity, its result, the course detail or the resource type is missing,
                // the callback returns without changing the header.
                if (mGetAppChapterDetailEntity == null || mGetAppChapterDetailEntity.getResult() == null) {
                    return;
                }
                GetAppChapterDetailEntity.ResultBean resultBean = mGetAppChapterDetailEntity.getResult();
                if (resultBean == null) {
                    return;
                }
                GetAppChapterDetailEntity.ResultBean.CourseDetailBean courseDetail = resultBean.getCourseDetail();
                if (courseDetail == null) {
                    return;
                }
                String courseRecourType = courseDetail.getResourceType();//01音频
                String soundUrl = courseDetail.getSoundUrl();
                final String originalUrl = courseDetail.getOriginalUrl();
                // A resource type of "01" is treated as audio: url, duration and title are kept
                // for the page's play action and the video area is hidden. Every other non-empty
                // type takes the video branch.
                if (courseRecourType == null || "".equals(courseRecourType)) {
                    return;
                } else if ("01".equals(courseRecourType)) {
                    //音频资源
                    musicUrl = soundUrl;
                    // The cast applies to the getter's result before the multiplication, so the
                    // value is made an int first and then turned into milliseconds.
                    musicUrlDuration = (int) courseDetail.getUrlDuration() * 1000;
                    courseDetail.getUrlDuration();
                    musicTitle = courseDetail.getTitle();
                    ll_video.setVisibility(View.GONE);
                } else {
                    //视频资源
                    //免费
                    isFree =  courseDetail.getIsFree() == 1 ;
                    //动态设置视频的高
                    RelativeLayout.LayoutParams layoutParams = setIvLayoutHeight();
                    ll_video.setLayoutParams(layoutParams);
                    ll_video.setVisibility(View.VISIBLE);
                    // The first frame is fetched on a worker thread because it is a network call.
                    // The bitmap, or null after an IOException, is then set as the thumbnail on
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap firstBitmap = null;
                            try {
                                firstBitmap = VideoUtils.getHttpBitmap(originalUrl + "?vframe/jpg/offset/0");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            final Bitmap finalFirstBitmap = firstBitmap;
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(100);
                            alphaAnimation.setFillAfter(false);
                            if (mJzVideoPlayerStandard != null && mJzVideoPlayerStandard.thumbImageView != null) {
                                mJzVideoPlayerStandard.thumbImageView.setAnimation(alphaAnimation);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mJzVideoPlayerStandard != null) {
                                            mJzVideoPlayerStandard.thumbImageView.setImageBitmap(finalFirstBitmap);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                    // Playback uses the url after ResUtil.dealUrl, while the thumbnail request and
                    // the cache check in offlineDown use originalUrl unchanged.
                    MediaPlayHelper.startPlay(ChapterDetailWebViewActivity.this, courseDetail.getTitle(), ResUtil.dealUrl(originalUrl), mJzVideoPlayerStandard);
                    mJzVideoPlayerStandard.setOnVideoControlListener(new MyJZVideoPlayerStandard.OnVideoControlListener() {
                        @Override
                        public void offlineDown() {
                            // Existing tasks are restored from the download database and compared
                            // through the VideoModel stored in each task's extra1. A matching url
                            // ends here with a toast, so the same video is not queued twice.
                            List<DownloadTask> downLoadTaskList = OkDownload.restore(DownloadManager.getInstance().getAll());
                            if (downLoadTaskList != null && downLoadTaskList.size() > 0) {
                                for (DownloadTask task : downLoadTaskList) {
                                    VideoModel videoModel = (VideoModel) task.progress.extra1;
                                    if (videoModel != null && videoModel.url.equals(originalUrl)) {
                                        ToastUtil.showShortToast(MyApplication.getContext(), "缓存已存在!");
                                        return;
                                    }
                                }
                            }
                            // Only the confirm button of this two-button dialog starts the
                            // download.
                            DialogHelper.alertTowValidlDialog(ChapterDetailWebViewActivity.this,"确认缓存视频?",Arrays.asList(new String[]{"取消","确定"}),new DialogHelper.OnItemClick(){
                                @Override
                                public void onOk() {
                                    startDownLoad(courseDetail,originalUrl);
                                }
                            });
                        }
                    });
                    TimeUtils.testTime("onSuccess---视频代码初始化");
                }
            }

            @Override
            public void onFailed(Exception e) {
                if(mLoadingDialog!=null){
                    mLoadingDialog.cancel();
                }
            }
        });
    }

    /**
     * Packs the course metadata into a VideoModel and hands it, serialized under "VIDEO_MODEL", to
     * the download service. The "started" toast appears before the service is even asked to start.
     */
    private void startDownLoad(GetAppChapterDetailEntity.ResultBean.CourseDetailBean courseDetail, String originalUrl) {
        ToastUtil.showShortToast(MyApplication.getContext(),"已开始缓存...");
        VideoModel videoModel = new VideoModel();
        videoModel.isFree = isFree;
        videoModel.packageId = courseId;
        videoModel.title = courseDetail.getTitle();
        videoModel.name = courseDetail.getAuthorName();
        videoModel.urlSize = courseDetail.getUrlsize();
        // Here the product is formed in double before the cast, so a fractional duration of 12.5
        // gives 12500 ms before TimeUtils.getMinute formats it.
        videoModel.maxTime = TimeUtils.getMinute((int) (courseDetail.getUrlDuration()*1.0*1000));
        videoModel.url = originalUrl;
        Intent intent = new Intent(ChapterDetailWebViewActivity.this, DownLoadVideoFinishService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_MODEL", videoModel);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Fetches title, content, url and icon for the given relation and opens the share dialog
     * anchored to v. A failed request or an unparsable response shows nothing.
     */
    private void getShareInfo(final View v, String relationType, String packageId, String catalogId) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.course-app.example/app/common/share/" + relationType + "/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
                ShareEntity mShareEntity = JsonMananger.jsonToBean(msg, ShareEntity.class);
                if (mShareEntity != null) {
                    new ShareDialog(ChapterDetailWebViewActivity.this, v, mShareEntity.getResult().getTitle(), mShareEntity.getResult().getContent(), mShareEntity.getResult().getUrl(), mShareEntity.getResult().getIconImg())
                            .showAnim(new Swing()).show();
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * The PraiseEntity is turned into JSON, its bytes are Base64-encoded and the result is posted
     * as the single form field encryptJson. Both callbacks are empty, so nothing on screen reacts
     * to the outcome. Calls from the page bridge pass null as packageId.
     */
    private void praiseAction(String url, String relationalType, String relationId, String packageId) {
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity mPraiseEntity = new PraiseEntity();
        mPraiseEntity.setRelationalType(relationalType);
        mPraiseEntity.setRelationId(relationId);
        mPraiseEntity.setPackageId(packageId);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encryptJson", Base64.encode(JsonMananger.beanToJson(mPraiseEntity).getBytes()));
        httpUtil.doPost(url, paramsMap, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * Builds exactly the same payload as praiseAction and differs only in the url the caller
     * supplies.
     */
    private void favoAction(String url, String relationalType, String relationId, String packageId) {
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity mPraiseEntity = new PraiseEntity();
        mPraiseEntity.setRelationalType(relationalType);
        mPraiseEntity.setRelationId(relationId);
        mPraiseEntity.setPackageId(packageId);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encryptJson", Base64.encode(JsonMananger.beanToJson(mPraiseEntity).getBytes()));
        httpUtil.doPost(url, paramsMap, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 获取互动参数
     */
    private void interactInfo(String packageId, String catalogId) {
        TimeUtils.testTime("onSuccess---底部布局内容加载--start");
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.course-app.example/app/course/getInteractionInfo/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
                TimeUtils.testTime("onSuccess---底部布局内容加载");
                InteractInfoEntity mInteractInfoEntity = JsonMananger.jsonToBean(msg, InteractInfoEntity.class);
                if (mInteractInfoEntity != null) {
                    // The server values replace the local flags and counts, so any toggle made
                    // before this response arrives is overwritten on screen.
                    isLike = mInteractInfoEntity.getResult().getIsPraise();
                    isFavo = mInteractInfoEntity.getResult().getIsCollection();
                    likeNum = mInteractInfoEntity.getResult().getPraiseNum();
                    favoNum = mInteractInfoEntity.getResult().getCollectionNum();
                    commentNum = mInteractInfoEntity.getResult().getCommentsNum();
                    // Each count of zero hides its label, and any other value shows it. A flag of
                    // "01" selects the matching icon, and any other value shows the normal one.
                    if (commentNum == 0) {
                        tvArticleCommentNum.setVisibility(View.GONE);
                    } else {
                        tvArticleCommentNum.setVisibility(View.VISIBLE);
                    }
                    if (favoNum == 0) {
                        tvArticleFavoNum.setVisibility(View.GONE);
                    } else {
                        tvArticleFavoNum.setVisibility(View.VISIBLE);
                    }
                    if (likeNum == 0) {
                        tvArticleLikeNum.setVisibility(View.GONE);
                    } else {
                        tvArticleLikeNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleLikeNum.setText(String.valueOf(likeNum));
                    tvArticleCommentNum.setText(String.valueOf(commentNum));
                    tvArticleFavoNum.setText(String.valueOf(favoNum));
                    if ("01".equals(isLike)) {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
                    } else {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
                    }
                    if ("01".equals(isFavo)) {
                        ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_sel);
                    } else {
                        ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_black);
                    }
                    if(mLoadingDialog!=null){
                        mLoadingDialog.cancel();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 已掌握
     */
    @CheckLogin
    private void alreadyMaster(final String packageId, final String catalogId, final boolean isAotuIntent) {
        // Reports the resource as mastered. A null response stops here; otherwise the exercise
        // list for the catalog id passed in opens only when isAotuIntent is true, which the page's
        // "mastered" command sets and "masteredOnly" does not.
        new HttpUtil().doGet("https://www.course-app.example/app/course/updateCourseResource/" + packageId + "/" + catalogId,
                new JsonCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        if (msg == null) {
                            return;
                        }
                        if (isAotuIntent)
                            HomeWorkActivity.launch(ChapterDetailWebViewActivity.this, catalogId);
                    }

                    @Override
                    public void onFailed(Exception e) {

                    }
                });
    }

    /**
     * 根据id 获取文章内容
     * @param packageId
     */
    private void getArticleContent(String packageId, String catalogId) {
        TimeUtils.testTime("onSuccess---文章内容加载--start");
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        // doGetForHtml returns the page markup, which is loaded with the site root as base URL, so
        // relative links and resources in it resolve against that host.
        httpUtil.doGetForHtml("https://www.course-app.example/app/course/getCourseResource/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
                try {
                    TimeUtils.testTime("onSuccess---文章内容加载");
                    wvArticleContent.loadDataWithBaseURL("https://www.course-app.example", msg, "text/html","utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(mLoadingDialog!=null){
                    mLoadingDialog.cancel();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // Without article content there is nothing to show, so a failed request cancels
                // the dialog and closes the screen.
                finish();
            }
        });
    }


    /**
     * Steps the WebView back one page and pops the id stack, refetching interaction data for the
     * id now on top; the first id is never popped. Example: stack [A, B] becomes [A] and courseId
     * becomes A. With no WebView history the activity closes instead.
     */
    private void goBack() {
        /*文章 返回到上一个id*/

        if (wvArticleContent.canGoBack()) {
            wvArticleContent.goBack();
            if (mSysidList.size() - 1 > 0) {
                mSysidList.remove(mSysidList.size() - 1);
                courseId = mSysidList.get(mSysidList.size() - 1);
                interactInfo(courseId,catalogId);
            }
        } else {
            finish();
        }
    }

    public class JavaScriptInterface {
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Opens the photo viewer for the image url sent by the injected click script.
            PhotoViewActivity.launch(activity, img);
        }

        /**
         * H5 调用原生方法
         */
        @JavascriptInterface
        public void doAction(final String name) {
            // WebView calls bridge methods on a background thread, so all view and navigation work
            // is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Rabbit",name);
                    // The string is parsed as JSON with a method and params. If it does not parse,
                    // action stays null and the method ends after the plain-name checks below.
                    H5ChapterEntity mWebViewBean = JsonMananger.jsonToBean(name, H5ChapterEntity.class);
                    String action = null;
                    H5ChapterEntity.ParamsBean mH5ChapterEntityParams = null;
                    if(mWebViewBean!=null){
                        action = mWebViewBean.getMethod();
                        mH5ChapterEntityParams = mWebViewBean.getParams();
                    }
                    TimeUtils.testTime("tag Rabbit---Rabbit");
                    //作为专项还是历年真题
                    if (TUtils.isValue(name)) {
                        switch (name) {
                            //全真模拟
                            case "quanZhenMoNi":
                                XCMockListActivity.Companion.launch(JavaScriptInterface.this.activity);
                                break;
                            //专项批改
                            case "zhuanXiangPiGai":
                                SLSpecialListTitleActivity.launch(JavaScriptInterface.this.activity);
                                break;
                            //历年真题
                            case "liNianZhenTi":
                                SLZhenTiListActivity.Companion.launch(JavaScriptInterface.this.activity);
                                break;
                        }
                    }
                    //作为专项还是历年真题
                    else if (TUtils.isValue(name)) {
                        switch (name) {
                            //全真模拟
                            case "quanZhenMoNi":
                                XCMockListActivity.Companion.launch(JavaScriptInterface.this.activity);
                                break;
                            //专项批改
                            case "zhuanXiangPiGai":
                                SLSpecialListTitleActivity.launch(JavaScriptInterface.this.activity);
                                break;
                            //历年真题
                            case "liNianZhenTi":
                                SLZhenTiListActivity.Companion.launch(JavaScriptInterface.this.activity);
                                break;
                        }
                    }

                    // Commands beyond the plain names need a method field; without one nothing
                    // more happens.
                    if(TextUtils.isEmpty(action)){
                        return;
                    }
                    switch (action){
                        //推荐课程-课程详情(id=toCourseIntro)
                        case "toCourseIntro":
                            SLCourseActivity.Companion.launch(JavaScriptInterface.this.activity,mH5ChapterEntityParams.getPackageId());
                            break;
                        //开通vip(id=openVip)
                        case "openVip":
                            VipNewActivity.Companion.launch(JavaScriptInterface.this.activity);
                            break;
                        //跳转专项批改 (id=zhuanXiangPiGai)
                        case "zhuanXiangPiGai":
                            SLSpecialActivity.launch(JavaScriptInterface.this.activity,Long.parseLong(mH5ChapterEntityParams.getSubjectTypeRelationId()));
                            break;
                        //跳转历年真题 (id=liNianZhenTi)
                        case "liNianZhenTi":
                            try {
                                // A non-numeric exam paper id is caught and logged, and the paper
                                // screen simply does not open.
                                SLZhenTiLastActivity.launch(JavaScriptInterface.this.activity,Long.parseLong(mH5ChapterEntityParams.getExamPaperId()), 1);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        //跳转全真模拟 (id=quanZhenMoNi)
                        case "quanZhenMoNi":
                            XCMockListActivity.Companion.launch(JavaScriptInterface.this.activity);
                            break;
                        //跳转模考详情 (id=mock)
                        case "mock":
                            XCMockInfoActivity.Companion.launch(JavaScriptInterface.this.activity);
                            break;
                        //跳转文章详情 (id=aticleDetail)
                        case "aticleDetail":
                            String articleId = mH5ChapterEntityParams.getArticleId();
                            ArticleContentActivity.launch(ChapterDetailWebViewActivity.this,articleId);
                            break;
                        //跳转专题详情列表 (id=typeDetail)
                        case "typeDetail":
                            String level1 = mH5ChapterEntityParams.getLevel();
                            String relationId = mH5ChapterEntityParams.getRelationId();
                            String title = mH5ChapterEntityParams.getName();
                            // A level of "0" marks a leaf, which opens the article list directly;
                            // any other level opens the topic detail screen.
                            if ("0".equals(level1)) {//叶子节点 直接去文章列表
                                HotTopicListDetailActivity.launch(ChapterDetailWebViewActivity.this, relationId, title);
                            } else {
                                HotTopicDetailActivity.launch(ChapterDetailWebViewActivity.this, relationId, title);
                            }
                            break;
                        //跳转链接 (id=openUrl)
                        case "openUrl":
                            String url = mH5ChapterEntityParams.getUrl();
                            // Opens the url in the shared web screen with an empty title.
                            BaseWebViewActivity.launch(JavaScriptInterface.this.activity,url,"");
                            break;
                        //跳转评估 (id=evaluationDetail)
                        case "evaluationDetail":
                            SlExamActivity.launch((ChapterDetailWebViewActivity.this),(mH5ChapterEntityParams.getResourceId()));
                            break;
                        //播放全局音频任务调用 (id=play)
                        case "play":
                            Log.d("tag", "run: play");
                            if(mMusicPlayerView!=null){
                                // Plays the audio that getAppChapterDetail stored. Before that
                                // response arrives, or for a video chapter, title and url are
                                // still unset and the duration is 0.
                                playMusic(musicTitle,musicUrl,musicUrlDuration);
                            }
                            break;
                        //跳转已掌握(H5调用原生方法)(id=mastered)
                        case "mastered":
                            alreadyMaster(mH5ChapterEntityParams.getPackageId(),
                                    mH5ChapterEntityParams.getCatalogId(),true);
                            break;
                        //标记已掌握，不跳转(id=masteredOnly)
                        case "masteredOnly":
                            alreadyMaster(mH5ChapterEntityParams.getPackageId(),
                                    mH5ChapterEntityParams.getCatalogId(),false);
                            break;
                        //跳转课程练习(id=testList)
                        case "testList":
                            HomeWorkActivity.launch(ChapterDetailWebViewActivity.this, catalogId);
                            break;
                        //跳转专项练习(id=testDetail)
                        case "testDetail":
                            zhuanXiangPiGai(mH5ChapterEntityParams);
                            break;
                        //跳转真题试卷(id=examPaperDetail)
                        case "examPaperDetail":
                            liNianZhenTi(mH5ChapterEntityParams);
                            break;
                        //购买课程(id=buyCourse)
                        case "buyCourse":
                            buyCourse(mH5ChapterEntityParams);
                            break;
                        //课程详情
                        case "courseDetail":
                            // Opens a fresh instance of this screen for the ids in the params,
                            // always with resource type "01".
                            launch(ChapterDetailWebViewActivity.this
                                    ,mH5ChapterEntityParams.getPackageId(),mH5ChapterEntityParams.getCatalogId(),mH5ChapterEntityParams.getResourceId(),"01");
                            break;
                        //提示先购买课程
                        case "toBuy":
                            ToastUtil.showShortToast(MyApplication.getContext(),"请先购买课程！");
                            break;
                        //评论
                        case "commentList":
                            String relationalType =  mH5ChapterEntityParams.getRelationalType();
                            String relationId1 =  mH5ChapterEntityParams.getRelationId();
                            String packageId = mH5ChapterEntityParams.getPackageId();
                            // Opens the comment list for the relation type and id sent by the
                            // page, with null as the last argument.
                            HomeCommentListActivity.launch(ChapterDetailWebViewActivity.this,relationalType,relationId1,null);
                            break;
                        //点赞 (id=praiseSave)
                        case "praiseSave":
                             praiseSave(mH5ChapterEntityParams);
                            break;
                        //取消点赞 (id=praiseDelete)
                        case "praiseDelete":
                            praiseDelete(mH5ChapterEntityParams);
                            break;
                        case "shareCourse":
                            String address = mH5ChapterEntityParams.getAddress();
                            // A null address is treated as an empty string and falls to the
                            // default branch, which shares to WeChat Moments like "weixin_zone".
                            switch (address == null ? "" : address){
                                case "weixin_zone":
                                    ChapterDetailWebViewActivity.this.shareContent(WechatMoments.NAME, "01",mH5ChapterEntityParams.getPackageId() ,mH5ChapterEntityParams.getCatalogId());

                                    break;
                                case "weixin":
                                    ChapterDetailWebViewActivity.this.shareContent(Wechat.NAME, "01",mH5ChapterEntityParams.getPackageId() ,mH5ChapterEntityParams.getCatalogId());

                                    break;
                                case "qq_zone":
                                    ChapterDetailWebViewActivity.this.shareContent(QZone.NAME, "01",mH5ChapterEntityParams.getPackageId() ,mH5ChapterEntityParams.getCatalogId());
                                    break;
                                case "qq":
                                    ChapterDetailWebViewActivity.this.shareContent(QQ.NAME, "01",mH5ChapterEntityParams.getPackageId() ,mH5ChapterEntityParams.getCatalogId());
                                    break;
                                default:
                                    ChapterDetailWebViewActivity.this.shareContent(WechatMoments.NAME, "01",mH5ChapterEntityParams.getPackageId() ,mH5ChapterEntityParams.getCatalogId());

                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Wraps title, url and duration in milliseconds in a Song and hands it to the floating player
     * view; the url goes into the path field.
     */
    private void playMusic(String musicName, String imagePath,int mUrlLength) {
        Song song = new Song();
        song.setTitle(musicName);
        song.setPath(imagePath);
        song.setDuration(mUrlLength);
        mMusicPlayerView.play(song);
    }

    /**
     * 购买后刷新界面
     * @param mPayEventList
     */
    @Subscribe
    public void onEventMainThread(PayEvent mPayEventList) {
        // After a purchase event the article HTML is fetched again, while the detail and
        // interaction data stay as they were.
        getArticleContent(courseId,catalogId);
    }

    /**
     * 登录后刷新
     * @param loginEvent
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // After login the detail and the article are fetched again, but the interaction bar keeps
        // its earlier values.
        getAppChapterDetail(courseId,catalogId);
        getArticleContent(courseId,catalogId);
    }
    /**
     * Uploads the counted seconds as JSON only when the user is logged in and at least 15 seconds
     * were counted. For example, 14 sends nothing, while 15 sends duration 15 with relation type 2
     * for the current course id. The response is ignored, and learnTime is left unchanged.
     */
    private void saveTimer(){

        if( MyApplication.isLogin()){
            if(learnTime>=15){
                TimerSaveEntity mHot = new TimerSaveEntity();
                mHot.setRelationId(courseId);
                mHot.setRelationType(2);
                mHot.setDuration(learnTime);
                String paramsJson = JsonMananger.beanToJson(mHot);
                MyHttpUtil<String> mMyHttpUtil = new MyHttpUtil<String>("https://www.course-app.example/practice/api/statistics/duration/upload") {
                    @Override
                    public void onDataSuccess(String mHomeSubjectEntity) {
                    }
                };
                mMyHttpUtil.doPost(paramsJson);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only Back, calls saveTimer before the default key handling runs.
        saveTimer();
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 限制webview中图片的最大宽度
     */
    private void imgReset(WebView view) {
        //覆盖图片宽度
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");

    }

    /**
     * Attaches an onclick to every img in the current document that passes the image's src to
     * openImage through the imagelistner bridge. Images added to the page after this script runs
     * get no handler.
     */
    private void addImageClickListner(WebView mWebView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        //通过js代码找到标签为img的代码块，设置点击事件
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    @CheckLogin
    private void liNianZhenTi(H5ChapterEntity.ParamsBean mH5ChapterEntityParams){
        try {
            // The exam paper id is parsed as a long, and a bad value is caught and logged so
            // nothing opens. This path passes 2 as the last argument, while the plain liNianZhenTi
            // case in doAction passes 1.
            SLZhenTiLastActivity.launch(ChapterDetailWebViewActivity.this,Long.parseLong(mH5ChapterEntityParams.getExamPaperId()), 2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    @CheckLogin
    private void zhuanXiangPiGai(H5ChapterEntity.ParamsBean mH5ChapterEntityParams){
        // Opens the special practice screen from a course, parsing the page's resource id as a
        // long and passing 2 as the last argument.
        SLSpecialActivity.launchFromCourse(ChapterDetailWebViewActivity.this,Long.parseLong(mH5ChapterEntityParams.getResourceId()), 2);
    }
    /**
     * 取消点赞
     */
    @CheckLogin
    private void praiseDelete(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        // Shows the toast first, then posts the delete with the page's relation type and id and a
        // null package id. The bottom bar's like state and count are left untouched.
        ToastUtil.showShortToast(ChapterDetailWebViewActivity.this, "取消点赞");
        String relationId2 = mH5ChapterEntityParams.getRelationId();
        praiseAction("https://www.course-app.example/app/v2/interact/praise/delete", mH5ChapterEntityParams.getRelationalType(), relationId2,null);
    }

    /**
     * 点赞
     * @param mH5ChapterEntityParams
     */

    @CheckLogin
    private void praiseSave(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        // Mirror of praiseDelete that posts to the save url instead. The toast appears before the
        // request, and the request's result is never read.
        ToastUtil.showShortToast(ChapterDetailWebViewActivity.this, "点赞成功");
        String relationId1 = mH5ChapterEntityParams.getRelationId();
        praiseAction("https://www.course-app.example/app/v2/interact/praise/save", mH5ChapterEntityParams.getRelationalType(), relationId1,null);
    }

    /**
     * 购买课程
     * @param mH5ChapterEntityParams
     */
    @CheckLogin
    private void buyCourse(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        // The price is parsed only as a gate: a missing or non-integer price throws
        // NumberFormatException, which is caught, and the order screen does not open. Otherwise
        // the order screen opens for the package, the fixed order type and the page's goods type.
        ToastUtil.showShortToast(MyApplication.getContext(),"购买课程");
        try {
            int price = Integer.valueOf(mH5ChapterEntityParams.getPrice());
            OrderDetailActivity.launch(ChapterDetailWebViewActivity.this, mH5ChapterEntityParams.getPackageId(),  APPConstant.ORDER_TYPE_08,mH5ChapterEntityParams.getGoodsType());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
    /**
     * 去分享
     */
    private void shareContent(final String tag, String relationType, String packageId, String catalogId) {
        // Fetches the share payload, then shares it directly to the platform named by tag as a web
        // page, without the chooser dialog. The same url fills every url field of the share
        // parameters.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.course-app.example/app/common/share/" + relationType + "/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String msg) {
                ShareEntity mShareEntity = JsonMananger.jsonToBean(msg, ShareEntity.class);
                if (mShareEntity != null) {
                    ToastUtil.showLongToast(ChapterDetailWebViewActivity.this, "分享中..");
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(mShareEntity.getResult().getTitle());
                    sp.setText(mShareEntity.getResult().getContent());
                    sp.setTitleUrl(mShareEntity.getResult().getUrl());
                    sp.setSite(mShareEntity.getResult().getUrl());
                    sp.setSiteUrl(mShareEntity.getResult().getUrl());
                    sp.setUrl(mShareEntity.getResult().getUrl());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setImageUrl(mShareEntity.getResult().getIconImg());
                    // The platform is looked up by the name constant passed in as tag, and its
                    // listener reports completion, error or cancellation with a toast.
                    Platform plat = ShareSDK.getPlatform(tag);
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.showLongToast(ChapterDetailWebViewActivity.this, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.showLongToast(ChapterDetailWebViewActivity.this, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.showLongToast(ChapterDetailWebViewActivity.this, "取消分享");
                        }
                    });
                    plat.share(sp);
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }
}
