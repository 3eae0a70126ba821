/*
 * Shows one article as HTML in a WebView, with like, favourite and comment counters, an optional
 * audio or video player and a study timer. getData and onNewIntent read the article id (sysid)
 * from the intent and start separate requests for the HTML, the interaction counts and a detail
 * record that picks audio or video. Page scripts call JavaScriptInterface.doAction, which routes
 * by method name to other screens or to actions on this one. Methods marked @CheckLogin pass their
 * arguments through an AjcClosure to CheckLoginAspect, which decides whether the matching
 * _aroundBody method runs. sysid and mSysidList are shared by goBack, the toggles, sharing and the
 * timer upload.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.qualatec.commonlibrary.aspectj.CheckLoginAspect;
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
import com.qualatec.commonlibrary.widget.MusicPlayerView;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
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
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.entity.CommonArticleDetailEntity;
import com.calravex.cyvelor.entity.InteractInfoEntity;
import com.calravex.cyvelor.entity.PraiseEntity;
import com.calravex.cyvelor.entity.TimerSaveEntity;
import com.calravex.cyvelor.helper.jzplayer.MediaPlayHelper;
import com.calravex.cyvelor.helper.jzplayer.utils.VideoUtils;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.utils.ResUtil;
import com.calravex.cyvelor.utils.StatusBarUtil2;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

public class ArticleContentActivity extends BaseActivity {

    @BindView(R.id.ll_article_content)
    LinearLayout llArticleContent;
    /**
     * Bound to the back frame in the bottom bar; initView sends its click through goBack, so
     * WebView history is unwound before the screen closes.
     */
    @BindView(R.id.fl_common_back)
    FrameLayout mIvBotttomLeft;
    @BindView(R.id.ivMore)
    ImageView mIvArticleMore;
    /**
     * Shows learnTime; mRunnable refreshes its text every second through FormatUtil.formatTime.
     */
    @BindView(R.id.dv_time)
    DragView dvTime;
    @BindView(R.id.iv_article_like)
    ImageView ivArticleLike;
    @BindView(R.id.tv_article_likeNum)
    TextView tvArticleLikeNum;
    /**
     * Tap target for liking; ivArticleLike and tvArticleLikeNum are what clickLike_aroundBody0 and
     * interactInfo repaint, and the count view is hidden whenever likeNum reaches 0.
     */
    @BindView(R.id.fl_article_like)
    LinearLayout flArticleLike;
    @BindView(R.id.iv_article_comment)
    ImageView ivArticleComment;
    @BindView(R.id.tv_article_commentNum)
    TextView tvArticleCommentNum;
    /**
     * Its click in getData scrolls the WebView between top and bottom rather than opening a
     * comment screen; adding a comment goes through tvArticleAddComment instead.
     */
    @BindView(R.id.fl_article_comment)
    LinearLayout flArticleComment;
    @BindView(R.id.iv_article_favo)
    ImageView ivArticleFavo;
    @BindView(R.id.tv_article_favoNum)
    TextView tvArticleFavoNum;
    @BindView(R.id.fl_article_favo)
    LinearLayout flArticleFavo;
    @BindView(R.id.tv_article_addComment)
    TextView tvArticleAddComment;
    /**
     * Floating audio player; playMusic feeds it a Song built from the fields set by
     * getCommonArticleDetail, and onHanddleMusicView calls autoPlay when the shared Player is
     * already playing or paused.
     */
    @BindView(R.id.music_player_view)
    MusicPlayerView mMusicPlayerView;
    /**
     * Video container, shown only when the detail record has resourceType "02"; setIvLayoutHeight
     * resizes it to 16:9 before it is made visible.
     */
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mJzVideoPlayerStandard;
    /**
     * Id of the article the bottom bar reflects. Set from the intent, replaced by goBack and
     * onNewIntent, and read by the like, favourite, comment, share and timer-upload calls,
     * so any path that changes the shown article must update it too.
     */
    private String sysid;
    /**
     * Intent extra key written by launch and read by getData and onNewIntent.
     */
    public static final String ARTICLESYSID = "articleSysId";
    public static final String LEAFNODE = "0";
    //AspectJ 连接点静态信息
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    /**
     * Created in initView rather than bound, so it is null until initView runs; every request that
     * loads HTML or injects script needs it to exist, and onResume, onPause and onDestroy
     * null-check it.
     */
    private CustomWebview wvArticleContent;
    private int mLastYoption = 0;
    /**
     * Stack of article ids visited inside this screen. getData pushes the starting id,
     * onNewIntent pushes new ones, and goBack pops while leaving at least one entry, whose
     * value becomes sysid.
     */
    private List<String> mSysidList = new ArrayList<>();
    private boolean isDown;
    /**
     * Cleared by the first upload in saveTimer, so the duration is sent at most once per activity
     * instance, even when back is pressed again or the request fails.
     */
    private boolean saveOnce = true;//是否保存过
    /**
     * Whole seconds accumulated by mRunnable while isTiming is true; saveTimer uploads it only
     * once it reaches 15.
     */
    private long learnTime = 0;
    /**
     * True between onResume and onPause, so time spent in the background is not counted.
     */
    private boolean isTiming;
    private Handler mHandler = new Handler();
    /**
     * One-second tick loop. It reposts itself on every run whether or not isTiming is set, so the
     * loop keeps going while paused and only the increment is skipped; onDestroy removes it so it
     * stops touching dvTime. Example: resumed for 75 ticks, paused for 30, resumed for 10 gives
     * learnTime 85.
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

    static {
        // Runs once when the class loads, so the join-point descriptors exist before any
        // @CheckLogin wrapper uses them.
        ajc$preClinit();
    }

    /**
     * Builds one StaticPart per login-checked method with the AspectJ Factory, recording the
     * method name, declaring type, parameter types and names and return type; the wrappers later
     * combine each with the live arguments through Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ArticleContentActivity.java", ArticleContentActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickLike", "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "com.wx.goodview.GoodView", "goodView", "", "void"), 495);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickFavorite",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", "com.wx.goodview.GoodView", "goodView",
                "", "void"), 530);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToComment",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", "", "", "", "void"), 565);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "alreadyMaster",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "java.lang.String:java.lang.String:boolean", "packageId:catalogId:isAotuIntent", "", "void"), 1266);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "zhuanXiangPiGai",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "com.qualatec.commonlibrary.utils.H5ChapterEntity$ParamsBean", "mH5ChapterEntityParams", "", "void"),
                1288);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "praiseDelete",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "com.calravex.cyvelor.entity.ArticleContentParamsEntity", "articleContentParamsEntity", "", "void"), 1293);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "praiseSave",
                "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "com.calravex.cyvelor.entity.ArticleContentParamsEntity", "articleContentParamsEntity", "", "void"), 1301);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "buyCourse", "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity",
                "com.qualatec.commonlibrary.utils.H5ChapterEntity$ParamsBean", "mH5ChapterEntityParams", "", "void"),
                1309);
    }

    /**
     * Puts sysId under ARTICLESYSID and starts this screen from the given activity; doAction's
     * aticleDetail case also uses it to open a linked article.
     */
    public static void launch(Activity activity, String sysId) {
        Intent intent = new Intent(activity, ArticleContentActivity.class);
        intent.putExtra(ARTICLESYSID, sysId);
        activity.startActivity(intent);
    }

    /**
     * Interaction flags kept as strings: "01" is drawn with the selected icon and "02" with the
     * plain one. They start as "02" until interactInfo overwrites them, and the click toggles flip
     * between the two values.
     */
    private String isLike = "02";
    private String isFavo = "02";
    /**
     * Counters shown in the bottom bar; interactInfo sets them from the server and the like and
     * favourite toggles change them locally by one.
     */
    private int likeNum = 0;
    private int favoNum = 0;
    private int commentNum = 0;
    /**
     * Audio fields filled by getCommonArticleDetail for resourceType "01" and read only when the
     * page sends the "play" action; they stay null or 0 until that response arrives.
     */
    private String musicTitle;
    private String musicUrl;
    private int musicUrlDuration;

    @Override
    public int bindLayout() {
        return R.layout.activity_article_webview;
    }

    /**
     * Builds what getData relies on: starts the timer loop, creates and configures the WebView and
     * wires the back and more buttons. It must run before any request that loads into
     * wvArticleContent.
     */
    @Override
    public void initView() {

        // Runs the first tick directly; isTiming is still false here, so learnTime stays 0, but
        // the run posts itself and so starts the once-a-second loop.
        mRunnable.run();
        mJzVideoPlayerStandard.setIvDownLoadVis(true);
        StatusBarUtil2.setColor(this, ContextCompat.getColor(this, R.color.text_color_white), 0);
        StatusBarUtil2.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil2.FlymeSetStatusBarLightMode(getWindow(), true);
        // The WebView is created in code and appended to llArticleContent at match-parent size,
        // which is why it is a plain field instead of a bound view.
        wvArticleContent = new CustomWebview(ArticleContentActivity.this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        wvArticleContent.setLayoutParams(layoutParams2);
        llArticleContent.addView(wvArticleContent);
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                wvArticleContent.reload();
                return false;
            }
        });

        // Uses goBack, the same path as the hardware back key, so both unwind WebView history and
        // the id stack first.
        mIvBotttomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mIvArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoveryBottomDialog dialog = new DiscoveryBottomDialog(ArticleContentActivity.this, wvArticleContent);
                dialog.setOnItemClick(new DiscoveryBottomDialog.OnItemClick() {
                    @Override
                    public void dayMode() {
                    }

                    @Override
                    public void nightMode() {
                    }

                    @Override
                    public void oneShare() {
                    }
                });
                dialog.show();
            }
        });
        WebSettings webSettings = wvArticleContent.getSettings();
        // JavaScript must stay enabled: setWordSize, imgReset and addImageClickListner all run
        // script through loadUrl, and the page reaches doAction and openImage through the
        // registered interfaces.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8"); //防止编码方式而出现乱码问题
        // A fixed marker plus the app's version name is appended to the default user agent, so
        // page script reading navigator.userAgent can tell it runs inside this app and which build
        // it is.
        String iosua = webSettings.getUserAgentString();

        //前端: window.navigator.userAgent获取 以下是后端识别码
        /*Android  ：/hst/ShenLunYiDianTong/VersionNum*/

        iosua = iosua + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(ArticleContentActivity.this);
        webSettings.setUserAgentString(iosua);
        // setMixedContentMode exists only from Lollipop (API 21), hence the version check;
        // compatibility mode lets the page load some http resources under its https base.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // One interface class is exposed under two names; the image script injected by
        // addImageClickListner calls it as window.imagelistner, and both names offer the same
        // openImage and doAction methods.
        wvArticleContent.addJavascriptInterface(new JavaScriptInterface(ArticleContentActivity.this), "androidjs");
        wvArticleContent.addJavascriptInterface(new JavaScriptInterface(ArticleContentActivity.this), "imagelistner");//js调用android的方法
        wvArticleContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * JS Alert
             */
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // The dialog is built inside runOnUiThread and shows the alert text with a single
                // confirm button and swing and slide animations.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MaterialDialog dialog = new MaterialDialog(ArticleContentActivity.this);
                        dialog.content(message)
                                .btnNum(1)
                                .btnText("确定")
                                .showAnim(new Swing())
                                .dismissAnim(new SlideBottomExit())
                                .show();
                    }
                });
                // The result is confirmed at once rather than on button press, so page script
                // resumes immediately; returning true keeps the WebView from showing its own
                // alert.
                result.confirm();
                return true;
            }

        });
        wvArticleContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Font size is stored under the key "wrod_size", with -1 meaning never set; a
                // stored value s is sent as s + 1, so 2 becomes fontSizeChange('3'). It runs after
                // load because the page must already define fontSizeChange.
                int size = (int) SPUtil.get(ArticleContentActivity.this, "wrod_size", -1);
                if (size != -1) {
                    setWordSize(wvArticleContent, size + 1);
                }
                //思路二，只需要加入addjs后，通过给点击事件来获取
                imgReset(view);
                // Both image scripts walk the img elements present at this moment; images inserted
                // later by page script get neither the width cap nor the click handler.
                addImageClickListner(view);
                if (view != null) {
                    // Turns automatic image loading back on if it was disabled before the page
                    // finished; the check skips a redundant settings write.
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                }

            }

            // Returning true tells the WebView not to load any URL the page navigates to, so links
            // never leave the article; moving to other content goes through doAction instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

        });
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }


    /**
     * Changes ll_video's existing params in place to a 16:9 height from the screen width: a width
     * of 1080 gives 1080 * 9 / 16 = 607 after integer division. The cast requires ll_video's
     * parent to be a RelativeLayout.
     */
    @NonNull
    private RelativeLayout.LayoutParams setIvLayoutHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_video.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenWidth(ArticleContentActivity.this) * 9 / 16;
        return layoutParams;
    }

    /**
     * 设置字体大小
     *
     * @param wv
     * @param size
     */
    private void setWordSize(CustomWebview wv, int size) {
        wv.loadUrl("javascript:fontSizeChange('" + size + "')");
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    /**
     * Adopts the new intent so later getIntent calls see it, then pushes the new id onto
     * mSysidList and reloads the HTML and interaction counts for it. Unlike getData it does not
     * request the audio/video detail, and an empty id leaves the page as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        if (!TextUtils.isEmpty(sysid)) {
            mSysidList.add(sysid);
            getArticleContent(sysid);
            interactInfo(sysid);
        }

    }

    //学习时长保存
    private void saveTimer() {
        // Uploads the study time for sysid with relation type 2 only when all three hold: no
        // earlier upload, user logged in, at least 15 seconds counted. Example: 14 s sends nothing
        // and keeps saveOnce true; 15 s sends duration 15 and clears saveOnce. The reply is
        // ignored, so a failed upload is not retried.
        if (saveOnce && MyApplication.isLogin() && learnTime >= 15) {
            saveOnce = false;
            //上传服务器
            TimerSaveEntity entity = new TimerSaveEntity();
            entity.setRelationId(sysid);
            entity.setRelationType(2);
            entity.setDuration(learnTime);
            String s = JsonMananger.beanToJson(entity);
            new MyHttpUtil<String>("https://www.exam-app.example/practice/api/statistics/duration/upload") {
                @Override
                public void onDataSuccess(String jsonResult) {

                }
            }.doPost(s);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts counting and the WebView's timers, then restores the music view if the shared
        // Player kept playing or was paused on another screen.
        isTiming = true;
        if (wvArticleContent != null) {
            wvArticleContent.onResume();
        }
        onHanddleMusicView();

    }

    @Override
    public void getData() {
        // Reads sysid, records it as the bottom of mSysidList and starts three independent
        // requests; nothing orders their replies, so each callback updates only its own part of
        // the screen. The click listeners are attached even when sysid is empty.
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        mSysidList.add(sysid);
        if (!TextUtils.isEmpty(sysid)) {
            getArticleContent(sysid);
            interactInfo(sysid);
            getCommonArticleDetail(sysid);
        }
        // One GoodView serves both like and favourite, so each toggle resets its image or text
        // before showing it.
        GoodView goodView = new GoodView(ArticleContentActivity.this);
        flArticleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLike(goodView);
            }
        });
        flArticleFavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFavorite(goodView);
            }
        });
        flArticleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the very top it jumps to the full scroll range, otherwise back to 0, so
                // repeated taps alternate between the end and the start of the page.
                if (wvArticleContent.getScrollY() == 0) {
                    wvArticleContent.scrollTo(0, wvArticleContent.computeVerticalScrollRange());
                } else {
                    wvArticleContent.scrollTo(0, 0);
                }
            }
        });
        tvArticleAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a comment goes through the login-checked goToComment.
                goToComment();
            }
        });
    }

    //经 CheckLoginAspect 登录校验后执行 clickLike_aroundBody0
    @CheckLogin
    private void clickLike(GoodView goodView) {
        // Login-check wrapper: captures the call as a JoinPoint from ajc$tjp_0, packs {this,
        // goodView, joinPoint} in the order AjcClosure1.run unpacks it, and lets CheckLoginAspect
        // decide whether the closure runs. Any Throwable is rethrown unchecked through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, goodView);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, goodView, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Toggles the like locally before the server call: with isLike "02" and likeNum 4 a tap sets
     * "01", shows 5 and posts the save URL; the next tap restores "02" and 4 and posts delete.
     * Relational type "01" is used for the article. praiseAction ignores the reply, so the UI
     * stays changed even if the request fails.
     */
    static final void clickLike_aroundBody0(ArticleContentActivity activity, GoodView goodView, JoinPoint joinPoint) {
        if ("02".equals(activity.isLike)) {
            ToastUtil.showShortToast(activity, "点赞成功");
            activity.isLike = "01";
            activity.likeNum ++;
            // The count view appears once the count is above 0 and hides again when a cancel
            // brings it back to 0.
            if (activity.likeNum > 0) {
                activity.tvArticleLikeNum.setVisibility(View.VISIBLE);
            }
            activity.tvArticleLikeNum.setText(String.valueOf(activity.likeNum));
            activity.ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
            activity.praiseAction("https://www.exam-app.example/app/v2/interact/praise/save", "01", activity.sysid);
            // GoodView floats the icon that matches the new state above the like icon.
            goodView.setImage(R.mipmap.icon_article_like_sel);
            goodView.show(activity.ivArticleLike);
        }else{
            ToastUtil.showShortToast(activity, "取消点赞");
            activity.isLike = "02";
            activity.likeNum --;
            if (activity.likeNum == 0) {
                activity.tvArticleLikeNum.setVisibility(View.GONE);
            }
            activity.tvArticleLikeNum.setText(String.valueOf(activity.likeNum));
            activity.ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
            activity.praiseAction("https://www.exam-app.example/app/v2/interact/praise/delete", "01", activity.sysid);
            goodView.setImage(R.mipmap.icon_article_like_nor);
            goodView.show(activity.ivArticleLike);
        }
    }

    //经 CheckLoginAspect 登录校验后执行 clickFavorite_aroundBody2
    @CheckLogin
    private void clickFavorite(GoodView goodView) {
        // Same login-check wrapper as clickLike, using ajc$tjp_1 and AjcClosure3.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, goodView);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, goodView, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Mirror of the like toggle for favourites: "02" becomes "01" with the red star, count + 1 and
     * the collection save URL, and the reverse posts delete. Here GoodView floats size-12 text in
     * red or grey instead of an image.
     */
    static final void clickFavorite_aroundBody2(ArticleContentActivity activity, GoodView goodView, JoinPoint joinPoint) {
        if ("02".equals(activity.isFavo)) {
            ToastUtil.showShortToast(activity, "收藏成功");
            activity.isFavo = "01";
            activity.favoNum ++;
            if (activity.favoNum > 0) {
                activity.tvArticleFavoNum.setVisibility(View.VISIBLE);
            }
            activity.tvArticleFavoNum.setText(String.valueOf(activity.favoNum));
            activity.ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_red);
            activity.favoAction("https://www.exam-app.example/app/collection/article/save", "01", activity.sysid);
            goodView.setTextInfo("收藏成功", Color.parseColor("#ce3b3b"), 12);
            goodView.show(activity.ivArticleFavo);
        }else{
            ToastUtil.showShortToast(activity, "取消收藏");
            activity.isFavo = "02";
            activity.favoNum --;
            if (activity.favoNum == 0) {
                activity.tvArticleFavoNum.setVisibility(View.GONE);
            }
            activity.tvArticleFavoNum.setText(String.valueOf(activity.favoNum));
            activity.ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_black);
            activity.favoAction("https://www.exam-app.example/app/collection/article/delete", "01", activity.sysid);
            goodView.setTextInfo("取消收藏", Color.parseColor("#b5b5b5"), 12);
            goodView.show(activity.ivArticleFavo);
        }
    }

    //经 CheckLoginAspect 登录校验后执行 goToComment_aroundBody4
    @CheckLogin
    private void goToComment() {
        // No arguments, so the state array holds only {this, joinPoint}, matching indices 0 and 1
        // in AjcClosure5.run.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void goToComment_aroundBody4(ArticleContentActivity activity, JoinPoint joinPoint) {
        // Opens the comment editor for type "01" and the current sysid, which goBack may have
        // changed since the page first loaded.
        SlArticleAddCommentActivity.launch(activity, "01", activity.sysid);
    }

    /**
     * 播放音乐
     */
    private void playMusic(String title,String path,int duration) {
        // Builds a Song from title, path and duration (milliseconds, as computed in
        // getCommonArticleDetail) and plays it in the floating player.
        Song song = new Song();
        song.setTitle(title);
        song.setPath(path);
        song.setDuration(duration);
        mMusicPlayerView.play(song);
    }

    /**
     * 是否显示 隐藏 音乐播放
     */
    private void onHanddleMusicView() {
        // Player is a singleton, so audio started on another screen is still reported here and the
        // view is shown again for it.
        if (Player.getInstance().isPlaying() || Player.getInstance().isPauce()) {
            mMusicPlayerView.autoPlay();
        }
    }

    private void getShareInfo(View v, String articleType, String articleSysId) {
        // Fetches share text for the article type and id and opens ShareDialog anchored at v with
        // the title, content, url and icon from the reply. A failed request or unparsable body
        // shows nothing.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/common/share/" + articleType + "/" + articleSysId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (shareEntity != null) {
                    new ShareDialog(ArticleContentActivity.this, v, shareEntity.getResult().getTitle(), shareEntity.getResult().getContent(), shareEntity.getResult().getUrl(), shareEntity.getResult().getIconImg())
                            .showAnim(new Swing())
                            .show();
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    private void getCommonArticleDetail(String articleSysId) {
        // Fetches the article's media record and picks a layout from resourceType: null or empty
        // leaves the page as text only, "01" stores audio fields for a later "play" action, and
        // "02" shows the video player. Other values only reach the timing log. The loading dialog
        // shown here is cancelled on both success and failure.
        mLoadingDialog.show(ArticleContentActivity.this);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/v3/arti/AppArticle/detail/" + articleSysId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                CommonArticleDetailEntity commonArticleDetailEntity = JsonMananger.jsonToBean(json, CommonArticleDetailEntity.class);
                if (commonArticleDetailEntity != null && commonArticleDetailEntity.getResult() != null) {
                    final CommonArticleDetailEntity.ResultBean resultBean = commonArticleDetailEntity.getResult();
                    if (resultBean != null) {
                        String resourceType = resultBean.getResourceType();
                        final String soundUrl = resultBean.getResourceUrl();
                        final String originalUrl = resultBean.getOriginalUrl();
                        if(resourceType == null || "".equals(resourceType)){
                            return;
                        }
                        if("01".equals(resourceType)){
                            //音频  显示音频悬浮框
                            musicUrl = soundUrl;
                            // getUrlDuration is truncated to whole seconds before scaling: 125.7
                            // gives 125 * 1000 = 125000 ms.
                            musicUrlDuration = ((int) resultBean.getUrlDuration())*1000;
                            musicTitle = resultBean.getTitle();
                            return;
                        }else if("02".equals(resourceType)){

                            // The container is resized to 16:9 before it becomes visible, so the
                            // player is never drawn at its layout-file height first.
                            RelativeLayout.LayoutParams layoutParams = setIvLayoutHeight();
                            ll_video.setLayoutParams(layoutParams);
                            ll_video.setVisibility(View.VISIBLE);
                            //视频 显示切换显示完整布局
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap firstBitmap = null;
                                    try {
                                        firstBitmap = VideoUtils.getHttpBitmap(soundUrl + "?vframe/jpg/offset/0");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    AlphaAnimation anim = new AlphaAnimation(0,1);
                                    anim.setDuration(100);
                                    anim.setFillAfter(false);
                                    if(mJzVideoPlayerStandard != null && mJzVideoPlayerStandard.thumbImageView != null){
                                        mJzVideoPlayerStandard.thumbImageView.setAnimation(anim);
                                        final Bitmap finalFirstBitmap = firstBitmap;
                                        // setImageBitmap must run on the UI thread, hence
                                        // runOnUiThread; the player is checked for null again
                                        // before use.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(mJzVideoPlayerStandard != null){
                                                    mJzVideoPlayerStandard.thumbImageView.setImageBitmap(finalFirstBitmap);
                                                }

                                            }
                                        });
                                    }
                                }
                            }).start();
                            // Playback and download use originalUrl, with ResUtil.dealUrl applied
                            // for playback, while the thumbnail uses resourceUrl.
                            MediaPlayHelper.startPlay(ArticleContentActivity.this, resultBean.getTitle(), ResUtil.dealUrl(originalUrl), mJzVideoPlayerStandard);
                            mJzVideoPlayerStandard.setOnVideoControlListener(new MyJZVideoPlayerStandard.OnVideoControlListener() {
                                @Override
                                public void offlineDown() {
                                    // Before offering a download, restored OkDownload tasks are
                                    // scanned; a task whose VideoModel url equals originalUrl
                                    // means the video is already cached, so only a toast is shown.
                                    List<DownloadTask> downloadList = OkDownload.restore(DownloadManager.getInstance().getAll());
                                    if(downloadList != null && downloadList.size() > 0){
                                        for(DownloadTask task:downloadList){
                                            VideoModel extra1 = (VideoModel) task.progress.extra1;
                                            if(extra1 != null && extra1.url.equals(originalUrl)){
                                                ToastUtil.showShortToast(MyApplication.getContext(),"缓存已存在!");
                                                return;
                                            }
                                        }
                                    }
                                    // The download starts only after the user confirms in the
                                    // two-button dialog.
                                    DialogHelper.alertTowValidlDialog(ArticleContentActivity.this, "确认缓存视频?", Arrays.asList("取消", "确定"), new DialogHelper.OnItemClick() {
                                        @Override
                                        public void onOk() {
                                            //视频下载
                                            startDownLoad(resultBean,originalUrl);
                                        }
                                    });

                                }
                            });
                        }
                        // Reached for every non-empty resourceType except "01", which returns
                        // early.
                        TimeUtils.testTime("onSuccess---视频代码初始化");

                    }

                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });
    }

    /**
     * 开启下载
     *
     * @param resultBean
     * @param downLoadUrl
     */
    private void startDownLoad(CommonArticleDetailEntity.ResultBean resultBean,String downLoadUrl) {
        ToastUtil.showShortToast(MyApplication.getContext(),"已开始缓存...");
        // Packs the video into a VideoModel and hands it to DownLoadVideoFinishService as a
        // Serializable under "VIDEO_MODEL"; the service does the work, so this returns at once.
        // maxTime is built from milliseconds: 125 s becomes 125000 before TimeUtils.getMinute
        // formats it.
        VideoModel videoModel = new VideoModel();
        videoModel.title = resultBean.getTitle();
        videoModel.urlSize = resultBean.getUrlsize();
        videoModel.maxTime = TimeUtils.getMinute((int)(1.0*resultBean.getUrlDuration()*1000));//秒数获取分秒几个小时长
        videoModel.url = downLoadUrl;
        Intent intent = new Intent(this, DownLoadVideoFinishService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_MODEL", videoModel);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * 点赞和取消点赞
     * @param url
     * @param relationalType
     * @param relationId
     */
    private void praiseAction(String url, String relationalType, String relationId) {
        // Serialises relationalType and relationId with JsonMananger, Base64-encodes the JSON
        // bytes and posts them as the single form field encryptJson. Both callbacks are empty, so
        // callers update the UI themselves and nothing reports a failure.
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity entity = new PraiseEntity();
        entity.setRelationalType(relationalType);
        entity.setRelationId(relationId);
        Map<String,String> map = new HashMap<>();
        String s = JsonMananger.beanToJson(entity);
        map.put("encryptJson", Base64.encode(s.getBytes()));
        httpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    //收藏和取消收藏
    private void favoAction(String url, String relationalType, String relationId){
        // Same request shape as praiseAction; only the URL chosen by clickFavorite_aroundBody2
        // differs.
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity entity = new PraiseEntity();
        entity.setRelationalType(relationalType);
        entity.setRelationId(relationId);
        Map<String,String> map = new HashMap<>();
        String s = JsonMananger.beanToJson(entity);
        map.put("encryptJson", Base64.encode(s.getBytes()));
        httpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    private void interactInfo(String articleSysId) {
        // Loads the like and favourite flags and the three counts for an article and repaints the
        // bottom bar, overwriting any local toggles; goBack calls it again so the bar follows the
        // article now shown. Each count view is hidden at 0: commentNum 0 hides the comment count,
        // 3 shows "3".
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/v3/arti/article/interact/info/" + articleSysId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                InteractInfoEntity interactInfoEntity = JsonMananger.jsonToBean(json, InteractInfoEntity.class);
                if (interactInfoEntity != null && interactInfoEntity.getResult() != null) {
                    //点赞，收藏信息
                    isLike = interactInfoEntity.getResult().getIsPraise();
                    isFavo = interactInfoEntity.getResult().getIsCollection();
                    likeNum = interactInfoEntity.getResult().getPraiseNum();
                    favoNum = interactInfoEntity.getResult().getCollectionNum();
                    commentNum = interactInfoEntity.getResult().getCommentsNum();

                    if (commentNum == 0) {
                        tvArticleCommentNum.setVisibility(View.GONE);
                    }else {
                        tvArticleCommentNum.setVisibility(View.VISIBLE);
                    }
                    if (favoNum == 0) {
                        tvArticleFavoNum.setVisibility(View.GONE);
                    }else {
                        tvArticleFavoNum.setVisibility(View.VISIBLE);
                    }
                    if (likeNum == 0) {
                        tvArticleLikeNum.setVisibility(View.GONE);
                    }else {
                        tvArticleLikeNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleLikeNum.setText(String.valueOf(likeNum));
                    tvArticleCommentNum.setText(String.valueOf(commentNum));
                    tvArticleFavoNum.setText(String.valueOf(favoNum));

                    if ("01".equals(isLike)) {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
                    }else {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
                    }
                    if ("01".equals(isFavo)) {
                        ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_red);
                    }else {
                        ivArticleFavo.setImageResource(R.mipmap.xc_icon_star_black);
                    }

                    // The loading dialog is cancelled on every reply and on failure of this call;
                    // getArticleContent does not cancel it on success, so its dismissal depends on
                    // this call or on getCommonArticleDetail.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });

    }

    /**
     * 获取文章内容
     *
     * @param articleSysId
     */
    private void getArticleContent(String articleSysId) {
        // Shows the loading dialog and fetches the article as HTML. loadDataWithBaseURL uses the
        // site root as base so relative links and images resolve. A failed request closes the
        // screen, since there is nothing to show.
        mLoadingDialog.show(ArticleContentActivity.this);
        HttpUtil httpUtil2 = new HttpUtil();
        httpUtil2.doGetForHtml("https://www.exam-app.example/app/v3/arti/article/detail/" + articleSysId, new JsonCallBack() {

            @Override
            public void onSuccess(String json) {
                try {
                    wvArticleContent.loadDataWithBaseURL("https://www.exam-app.example", json, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the tick loop first so it cannot touch dvTime after destruction, then detaches
        // and destroys the WebView.
        mHandler.removeCallbacks(mRunnable);
        if (wvArticleContent != null) {
            wvArticleContent.removeAllViews();
            wvArticleContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isTiming pauses counting without stopping the loop; Jzvd.releaseAllVideos stops
        // any video, so it is stopped when the screen returns.
        isTiming = false;
        Jzvd.releaseAllVideos();
        if (wvArticleContent != null) {
            wvArticleContent.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key on key-down and routes it through goBack, letting WebView history
        // and the id stack unwind before the screen closes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Steps back inside the WebView when it has history and keeps the id stack in step: [A, B]
        // becomes [A], sysid becomes A and its counts are reloaded; a stack of one entry is not
        // popped. With no history it falls to onBackPressedSupport, which saves the timer.
        if (wvArticleContent.canGoBack()) {
            wvArticleContent.goBack();
             if (mSysidList.size() - 1 > 0) {
                 mSysidList.remove(mSysidList.size() -1);
                 sysid = mSysidList.get(mSysidList.size()-1);
                 interactInfo(sysid);
             }
        } else {
           onBackPressedSupport();
        }
    }

    private void shareContent(String platformType, String articleType) {
        HttpUtil httpUtil = new HttpUtil();
        // Fetches share text for sysid and sends it through the ShareSDK platform named by
        // platformType, taking title, text, links and icon from the reply; each listener outcome
        // shows a toast. A failed fetch shows nothing.
        httpUtil.doGet("https://www.exam-app.example/app/common/share/" + articleType + "/" + sysid, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (shareEntity != null) {
                    ToastUtil.showLongToast(ArticleContentActivity.this, "分享中..");
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(shareEntity.getResult().getTitle());
                    sp.setText(shareEntity.getResult().getContent());
                    sp.setTitleUrl(shareEntity.getResult().getUrl());
                    sp.setSite(shareEntity.getResult().getUrl());
                    sp.setSiteUrl(shareEntity.getResult().getUrl());
                    sp.setUrl(shareEntity.getResult().getUrl());
                    sp.setShareType(4);
                    sp.setImageUrl(shareEntity.getResult().getIconImg());
                    Platform platform = ShareSDK.getPlatform(platformType);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                            //分享成功
                            ToastUtil.showLongToast(ArticleContentActivity.this, "分享成功");
                        }

                        @Override
                        public void onError(Platform plat, int i, Throwable t) {
                            //分享失败
                            ToastUtil.showLongToast(ArticleContentActivity.this, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform plat, int i) {
                            ToastUtil.showLongToast(ArticleContentActivity.this, "取消分享");
                        }
                    });// 设置分享事件回调
                    // 执行图文分享
                    platform.share(sp);
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });

    }


    @Override
    public void onBackPressedSupport() {
        // When Jzvd consumes the back press nothing else happens; otherwise the timer is saved
        // before the screen closes, and this is the only caller of saveTimer.
        if (Jzvd.backPress()) {
            return;
        }
        saveTimer();
        super.onBackPressedSupport();
    }

    /**
     * Because T is erased, the cast is unchecked and any Throwable, checked or not, is thrown
     * without being declared; the RuntimeException return type only lets callers write throw
     * rethrow$(...). It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Bridge for page script. Its methods are called on a WebView background thread, so doAction
     * posts to the UI thread before touching views, while openImage only starts an activity.
     */
    public class JavaScriptInterface {

        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }


        /**
         * 点击图片打开view
         *
         * @param img
         */
        @JavascriptInterface
        public void openImage(String img) {
            // Receives the src of a tapped image from the script injected by addImageClickListner
            // and opens it in PhotoViewActivity.
            PhotoViewActivity.launch(activity, img);
        }

        /**
         * 根据返回数据跳转
         *
         * @param params json字符串
         */
        @JavascriptInterface
        public void doAction(final String params) {
            ArticleContentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.i("Rabbit", params);
                    // The same string is parsed twice: ArticleContentParamsEntity gives the method
                    // and a string map of params, H5ChapterEntity gives the typed ParamsBean. When
                    // a parse yields null, method or mParamsBean stays null.
                    ArticleContentParamsEntity entity = JsonMananger.jsonToBean(params, ArticleContentParamsEntity.class);
                    String method = null;
                    if (entity != null) {
                        method = entity.getMethod();
                    }
                    H5ChapterEntity mH5ChapterEntity = JsonMananger.jsonToBean(params, H5ChapterEntity.class);
                    H5ChapterEntity.ParamsBean mParamsBean = null;
                    if(mH5ChapterEntity != null){
                        mParamsBean = mH5ChapterEntity.getParams();
                    }
                    // Compares the whole raw string, so these cases apply only when the page
                    // passes the bare name itself rather than a JSON object.
                    if (TUtils.isValue(params)) {
                        switch (params) {
                            case "liNianZhenTi":
                                SLZhenTiListActivity.Companion.launch(activity);
                                break;
                            case "quanZhenMoNi"://模考
                                XCMockListActivity.Companion.launch(activity);
                                break;
                            case "zhuanXiangPiGai"://专项 申论
                                SLSpecialListTitleActivity.launch(activity);
                                break;
                        }
                    }
                    if(!TextUtils.isEmpty(method)){
                        switch (method) {
                            case "liNianZhenTi"://历年真题
                                // Long.parseLong throws NumberFormatException when the id is
                                // missing or not numeric, and nothing opens.
                                try {
                                    SLZhenTiLastActivity.launch(activity,Long.parseLong(mParamsBean.getExamPaperId()), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "zhuanXiangPiGai":
                                SLSpecialActivity.launch(activity, Long.parseLong(mParamsBean.getSubjectTypeRelationId()));
                                break;
                            case "mock"://模考
                                XCMockInfoActivity.Companion.launch(activity);
                                break;
                            case "toCourseIntro":
                                SLCourseActivity.Companion.launch(activity, mParamsBean.getPackageId());
                                break;

                            case "aticleDetail":
                                //文章详情  arg.articleId       文章详情方法(sysId为arg.articleId的值)
                                String detailId = entity.getParams().get("articleId");
                                  ArticleContentActivity.launch(ArticleContentActivity.this,detailId);
                                break;

                            case "evaluationList":
                                String articleId = entity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(articleId)) {
                                    SlExamActivity.launch(ArticleContentActivity.this, articleId);
                                }
                                break;
                            case "examPaperDetail"://考题详情
                                String examPaperLastId = entity.getParams().get("examPaperId");
                                try {
                                    SLZhenTiLastActivity.launch(ArticleContentActivity.this,Long.parseLong(examPaperLastId), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "historyList"://热点历史列表
                                String historyArticleId = entity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(historyArticleId)) {
                                    HomeMoreArticleListActivity.launch(ArticleContentActivity.this, "申论38篇更新历史列表", historyArticleId, "historyList");
                                }
                                break;
                            case "shenlun38historyDetial"://申论历史文章详情
                                String articleHistoryId = entity.getParams().get("sysId");
                                if (!TextUtils.isEmpty(articleHistoryId)) {
                                    SLHistoryArticleContentActivity.launch(ArticleContentActivity.this, articleHistoryId);
                                }
                                break;
                            case "articleTopicList"://文章列表
                                String articleIds38 = entity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(articleIds38)) {
                                    HomeMoreArticleListActivity.launch(ArticleContentActivity.this, "相关文章列表", articleIds38, "articleTopicList");
                                }
                                break;
                            case "examPaperTopicList"://相关考题
                                String relationId = entity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(ArticleContentActivity.this, "相关考题列表", relationId, "examPaperTopicList");
                                break;
                            case "praiseSave"://点赞
                                // Page-driven praise uses the relationalType and relationId
                                // supplied by the page and leaves the native like counters and
                                // icons untouched.
                                praiseSave(entity);
                                break;
                            case "praiseDelete"://取消点赞
                                praiseDelete(entity);
                                break;
                            case "commentList"://评论列表
                                String relationalType = entity.getParams().get("relationalType");
                                String relationIds = entity.getParams().get("relationId");
                                HomeCommentListActivity.launch(ArticleContentActivity.this, relationalType, relationIds, null);
                                break;
                            case "examPaperHotTopicList"://热点考题列表
                                String examHotTopicId = entity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(ArticleContentActivity.this, "相关考题列表", examHotTopicId, "examPaperHotTopicList");
                                break;
                            case "hotTopicList"://相关文章列表
                                String articleTopicId = entity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(articleTopicId)) {
                                    HomeMoreArticleListActivity.launch(ArticleContentActivity.this, "相关文章列表", articleTopicId, "hotTopicList");
                                }
                                break;
                            case "typeDetail":
                                String level = entity.getParams().get("level");
                                String articleId1 = entity.getParams().get("relationId");
                                String name = entity.getParams().get("name");
                                // level "0" opens the topic list detail; any other level,
                                // including a missing one, opens the single topic detail.
                                if ("0".equals(level)) {
                                    HotTopicListDetailActivity.launch(ArticleContentActivity.this, articleId1, name);
                                } else {
                                    HotTopicDetailActivity.launch(ArticleContentActivity.this, articleId1, name);
                                }
                                break;
                            case "openUrl":
                                BaseWebViewActivity.launch(activity,mParamsBean.getUrl(),"");
                                break;
                            case "buyCourse":
                                // Goes through the login-checked buyCourse, which opens an order
                                // only for a numeric price.
                                ArticleContentActivity.this.buyCourse(mParamsBean);
                                break;
                            case "toBuy":
                                ToastUtil.showShortToast(MyApplication.getContext(), "请先购买课程！");
                                break;
                            case "mastered":
                                // Both tell the server the catalog is mastered; "mastered" also
                                // opens HomeWorkActivity afterwards, "masteredOnly" does not.
                                ArticleContentActivity.this.alreadyMaster(mParamsBean.getPackageId(),mParamsBean.getCatalogId(),true);
                                break;
                            case "masteredOnly":
                                ArticleContentActivity.this.alreadyMaster(mParamsBean.getPackageId(),mParamsBean.getCatalogId(),false);
                                break;
                            case "evaluationDetail":
                                SlExamActivity.launch(ArticleContentActivity.this, mParamsBean.getResourceId());
                                break;
                            case "testDetail":
                                ArticleContentActivity.this.zhuanXiangPiGai(mParamsBean);
                                break;
                            case "courseDetail"://进入视频学习
                                ChapterDetailWebViewActivity.launch(ArticleContentActivity.this,mParamsBean.getPackageId(),mParamsBean.getCatalogId(),  mParamsBean.getResourceId(), "01");
                                break;
                            case "openVip"://开通vip
                                VipNewActivity.Companion.launch(activity);
                                break;
                            case "play":
                                //播放
                                if (mMusicPlayerView != null) {
                                    // Uses the audio fields from getCommonArticleDetail; if the
                                    // record was not type "01" or has not arrived yet, they are
                                    // still empty.
                                    ArticleContentActivity.this.playMusic(musicTitle, musicUrl, musicUrlDuration);
                                }
                              break;
                            case "share":
                                //分享
                                String platformType = entity.getParams().get("address");
                                // address selects the platform; any value other than the four
                                // listed shares to WechatMoments.
                                switch (platformType == null ? "" : platformType) {
                                    case "qq":
                                        ArticleContentActivity.this.shareContent(QQ.NAME, "01");
                                        break;
                                    case "weixin":
                                        ArticleContentActivity.this.shareContent(Wechat.NAME, "01");
                                        break;
                                    case "qq_zone":
                                        ArticleContentActivity.this.shareContent(QZone.NAME, "01");
                                        break;
                                    case "weixin_zone":
                                        ArticleContentActivity.this.shareContent(WechatMoments.NAME, "01");
                                        break;
                                    default:
                                        ArticleContentActivity.this.shareContent(WechatMoments.NAME, "01");
                                        break;
                                }
                                //微信 微信朋友圈 qq qq空间
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

        }

    }

    //经 CheckLoginAspect 登录校验后执行 alreadyMaster_aroundBody6
    @CheckLogin
    private void alreadyMaster(final String packageId, final String catalogId,boolean isAotuIntent) {
        try {
            // The boolean is boxed with Conversions.booleanObject at index 3 of the state array
            // and unboxed by AjcClosure7 with Conversions.booleanValue; packageId and catalogId
            // sit at indices 1 and 2.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this,
                    new Object[]{packageId, catalogId, Conversions.booleanObject(isAotuIntent)});
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, packageId, catalogId, Conversions.booleanObject(isAotuIntent), joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void alreadyMaster_aroundBody6(ArticleContentActivity activity, final String packageId,
            final String catalogId, boolean isAotuIntent, JoinPoint joinPoint) {
        // Tells the server the catalog was mastered; a null reply stops here, otherwise
        // HomeWorkActivity opens for catalogId only when isAotuIntent is true. A failure is
        // silent.
        new HttpUtil().doGet("https://www.exam-app.example/app/course/updateCourseResource/"
                + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                if(json == null){
                    return;
                }
                if(isAotuIntent){
                    HomeWorkActivity.launch(activity, catalogId);
                }

            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    //经 CheckLoginAspect 登录校验后执行 zhuanXiangPiGai_aroundBody8
    @CheckLogin
    private void zhuanXiangPiGai(H5ChapterEntity.ParamsBean params) {
        try {
            // Same login-check wrapper, using ajc$tjp_4 and AjcClosure9.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, params);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, params, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void zhuanXiangPiGai_aroundBody8(ArticleContentActivity activity, H5ChapterEntity.ParamsBean params,
            JoinPoint joinPoint) {
        // resourceId must parse as a long, or NumberFormatException is thrown.
        SLSpecialActivity.launchFromCourse(activity,Long.parseLong(params.getResourceId()),2);
    }

    //经 CheckLoginAspect 登录校验后执行 praiseDelete_aroundBody10
    @CheckLogin
    private void praiseDelete(ArticleContentParamsEntity entity) {
        try {
            // Same login-check wrapper, using ajc$tjp_5 and AjcClosure11.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, entity);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, entity, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void praiseDelete_aroundBody10(ArticleContentActivity activity, ArticleContentParamsEntity entity,
            JoinPoint joinPoint) {
        // The toast shows before the request, and the reply is never checked.
        ToastUtil.showShortToast(activity, "取消点赞");
        String relationId = entity.getParams().get("relationId");
        //点赞的接口 请求
        activity.praiseAction("https://www.exam-app.example/app/v2/interact/praise/delete", entity.getParams().get("relationalType"), relationId);
    }

    //经 CheckLoginAspect 登录校验后执行 praiseSave_aroundBody12
    @CheckLogin
    private void praiseSave(ArticleContentParamsEntity entity) {
        try {
            // Same login-check wrapper, using ajc$tjp_6 and AjcClosure13.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, entity);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, entity, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure13(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void praiseSave_aroundBody12(ArticleContentActivity activity, ArticleContentParamsEntity entity,
            JoinPoint joinPoint) {
        // As in praiseDelete, the toast shows before the request and the reply is never checked.
        ToastUtil.showShortToast(activity, "点赞成功");
        String relationId = entity.getParams().get("relationId");
        //点赞的接口 请求
        activity.praiseAction("https://www.exam-app.example/app/v2/interact/praise/save", entity.getParams().get("relationalType"), relationId);
    }

    //经 CheckLoginAspect 登录校验后执行 buyCourse_aroundBody14
    @CheckLogin
    private void buyCourse(H5ChapterEntity.ParamsBean paramsBean) {
        try {
            // Same login-check wrapper, using ajc$tjp_7 and AjcClosure15.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, paramsBean);
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            Object[] state = {this, paramsBean, joinPoint};
            aspect.weaveJoinPoint(new ArticleContentActivity$AjcClosure15(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void buyCourse_aroundBody14(ArticleContentActivity activity, H5ChapterEntity.ParamsBean paramsBean,
            JoinPoint joinPoint) {
        // The toast shows in every case. The price is parsed only as a check: "12" opens
        // OrderDetailActivity with ORDER_TYPE_08 and the package and goods type, while "12.5" or
        // null throws NumberFormatException, which is caught and logged, so no order opens.
        ToastUtil.showShortToast(MyApplication.getContext(), "购买课程");
        /*价格不是数字时不进入订单*/
        try {
            Integer.valueOf(paramsBean.getPrice());
            OrderDetailActivity.launch(activity,paramsBean.getPackageId(), APPConstant.ORDER_TYPE_08, paramsBean.getGoodsType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //限制图片宽度不超出页面
    private void imgReset(WebView webView) {
        // Caps every img at 100% of its container so wide images do not overflow the page width.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%';   " + "}"
                + "})()");
    }

    private void addImageClickListner(WebView webView) {
        // Gives each img an onclick that passes its src to window.imagelistner.openImage, which
        // lands in JavaScriptInterface.openImage.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
    }

    @OnClick(R.id.ivMore)
    public void onViewClicked() {
        // Fetches share info for article type "01" and the current sysid and shows the share
        // dialog anchored on the more icon.
        getShareInfo(mIvArticleMore, "01", sysid);
    }


}
