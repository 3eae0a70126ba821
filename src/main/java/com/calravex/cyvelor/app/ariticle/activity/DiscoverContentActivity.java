/*
 * Shows a discovery-module article as server-rendered HTML inside a WebView built at runtime, with
 * a bottom bar for like, favourite, comment scrolling and adding a comment. getData reads the
 * article id from the launching Intent, then starts two requests at once: getArticleContent for
 * the HTML and interactInfo for the counts and flags. It then wires the bar's click handlers,
 * which change the counters on screen and post the change without waiting for a reply. Once a page
 * finishes loading, injected scripts cap image widths and send image taps to
 * JavaScriptInterface.openImage. The page itself calls JavaScriptInterface.doAction with JSON
 * commands that open other screens, share, or post likes. The fields sysid, isLike, isFavo,
 * likeNum and favoNum are shared by the network callbacks, the click handlers and the back-key
 * handling.
 */
package com.calravex.cyvelor.app.ariticle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ShareEntity;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.ShareDialog;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.exam.SlExamActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeCommentListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeMoreArticleListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeMoreZTListActivity;
import com.calravex.cyvelor.app.testbank.activity.SLHistoryArticleContentActivity;
import com.calravex.cyvelor.app.testbank.activity.SlArticleAddCommentActivity;
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.entity.InteractInfoEntity;
import com.calravex.cyvelor.entity.PraiseEntity;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.utils.StatusBarUtil2;
import com.calravex.cyvelor.widget.CustomWebview;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/**
 * Describe：发现模块文章详情
 */
public class DiscoverContentActivity extends BaseActivity {

    /**
     * Container the WebView is added to in initView, so this binding has to be in place when
     * initView runs.
     */
    @BindView(R.id.ll_article_content)
    LinearLayout llArticleContent;
    /**
     * Like icon, count label and tap area; the count label is hidden whenever the count is exactly
     * zero.
     */
    @BindView(R.id.iv_article_like)
    ImageView ivArticleLike;
    @BindView(R.id.tv_article_likeNum)
    TextView tvArticleLikeNum;
    @BindView(R.id.fl_article_like)
    LinearLayout flArticleLike;
    /**
     * Favourite icon, count label and tap area, with the same hide-at-zero rule for the label as
     * the like controls.
     */
    @BindView(R.id.iv_article_favo)
    ImageView ivArticleFavo;
    @BindView(R.id.tv_article_favoNum)
    TextView tvArticleFavoNum;
    @BindView(R.id.fl_article_favo)
    LinearLayout flArticleFavo;
    /**
     * Comment icon and count label; a tap on the frame scrolls the WebView rather than opening a
     * comment list.
     */
    @BindView(R.id.iv_article_comment)
    ImageView ivArticleComment;
    @BindView(R.id.tv_article_commentNum)
    TextView tvArticleCommentNum;
    @BindView(R.id.fl_article_comment)
    LinearLayout flArticleComment;
    /**
     * Tapping this opens the add-comment screen for the current sysid.
     */
    @BindView(R.id.tv_article_addComment)
    TextView tvArticleAddComment;

    private boolean isDown;

    /**
     * Intent extra key: launch stores the article id under it, and getData and onNewIntent read it
     * back.
     */
    public static final String ARTICLESYSID = "articleSysId";
    /**
     * Id of the article this screen treats as current; it is set by getData and onNewIntent and
     * by back navigation, and it is read by the like, favourite, add-comment and share actions.
     */
    private String sysid;
    /**
     * Built in initView rather than inflated, and null until then, which is why the lifecycle
     * methods check it first.
     */
    private CustomWebview wvArticleContent;
    /**
     * Stack of visited article ids: getData pushes the first one, onNewIntent pushes more, and the
     * back key pops them.
     */
    private List<String> mSysidList = new ArrayList<>();

    private int mLastYoption = 0;
    /**
     * Flag string from the server, where "01" shows the selected icon. The click handler treats
     * exactly "02" as not yet done and any other value, null included, as done.
     */
    private String isLike = "02";
    private String isFavo = "02";
    /**
     * Counts shown beside the icons; interactInfo overwrites them, and each tap moves them by one.
     */
    private int likeNum = 0;
    private int favoNum = 0;
    private int commentNum = 0;


    @Override
    public int bindLayout() {
        return R.layout.activity_article_webview;
    }

    /**
     * Sets a white status bar with dark icons, calling two vendor-specific light-mode helpers
     * alongside the generic colour call.
     */
    @Override
    public void initView() {

        StatusBarUtil2.setColor(this, ContextCompat.getColor(this, R.color.bg_primary_white), 0);
        StatusBarUtil2.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil2.FlymeSetStatusBarLightMode(getWindow(), true);

        // The WebView stays invisible until onPageFinished has run the image scripts, so the page
        // first appears with images already limited to the screen width.
        wvArticleContent = new CustomWebview(this);
        // setMixedContentMode exists only from API 21, so the call is guarded to let pages mix
        // http and https resources on newer devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //从sdk21开始Android默认不允许http和https混用
            //将WebView的安全模式设置为MIXED_CONTENT_COMPATIBILITY_MODE
            wvArticleContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        wvArticleContent.setLayoutParams(params);
        llArticleContent.addView(wvArticleContent);
        wvArticleContent.setVisibility(View.INVISIBLE);
        WebSettings setting = wvArticleContent.getSettings();
        // JavaScript is needed both for the injected image scripts and for the page's calls into
        // the androidjs bridge.
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setAppCacheEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setSupportZoom(false);
        setting.setDefaultTextEncodingName("utf-8");
        // Appends a marker and the app's version name to the default agent string, so every
        // request from this WebView carries them.
        setting.setUserAgentString(setting.getUserAgentString() + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(this));
        // The same bridge class is registered under two names: androidjs for page commands through
        // doAction, and imagelistner for the injected image script through openImage. Each name
        // gets its own instance, and both hold this activity.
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

            // The alert text is shown in a one-button dialog, but result.confirm() runs at once
            // instead of on the button press, so the page's script carries on without waiting.
            // Returning true suppresses the WebView's own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // The dialog is built inside runOnUiThread so the view work always happens on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MaterialDialog dialog = new MaterialDialog(DiscoverContentActivity.this);
                        dialog.content(message)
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
            public void onPageFinished(WebView view, String url) {
                // Both scripts run only after loading because they query img elements that exist
                // only once the document has been parsed.
                imgReset(view);
                addImageClickListner(view);
                // Turns automatic image loading back on if it is off when the page completes.
                if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Reveals the WebView hidden in initView and dismisses the loading dialog that
                // getArticleContent showed.
                wvArticleContent.setVisibility(View.VISIBLE);

                DiscoverContentActivity.this.mLoadingDialog.cancel();
            }

            // Returning true cancels every navigation the page tries, so tapping a link never
            // replaces the article; moves to other content go through doAction instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // Returning false leaves long presses to the default handling.
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }



    /**
     * Entry point for other screens: it puts the article id under ARTICLESYSID and starts this
     * activity.
     */
    public static void launch(Activity from, String articleSysId) {
        Intent intent = new Intent(from, DiscoverContentActivity.class);
        intent.putExtra(ARTICLESYSID, articleSysId);
        from.startActivity(intent);
    }

    @Override
    public void getData() {
        // A null or empty id is still pushed onto mSysidList, but both requests are then skipped,
        // so the WebView stays invisible.
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        //存储SYSID
        mSysidList.add(sysid);

        // The two requests run side by side, and neither waits for the other.
        if (!TextUtils.isEmpty(sysid)) {
            //获取发现模块文章详情
            getArticleContent(sysid);
            //互动信息
            interactInfo(sysid);
        }

        // One floating-animation view is shared by the like and favourite taps; each tap sets its
        // image or text before showing it.
        final GoodView goodView = new GoodView(this);
        //给点赞按钮添加监听
        flArticleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles optimistically: the flag, count, label and icon change first, and then
                // the save or delete is posted. Example: likeNum 0 becomes 1 and the label shows
                // "1"; a second tap makes it 0 and hides the label. praiseAction's callbacks are
                // empty, so nothing on screen is rolled back whatever the server replies.
                if ("02".equals(isLike)) {
                    ToastUtil.showShortToast(DiscoverContentActivity.this, "点赞成功");
                    isLike = "01";
                    likeNum++;
                    if (likeNum > 0) {
                        tvArticleLikeNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleLikeNum.setText(String.valueOf(likeNum));
                    ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);

                    // Posts with the fixed relational type "02" and the current sysid.
                    praiseAction("https://www.exam-app.example/app/v2/interact/praise/save", "02", sysid);

                    goodView.setImage(R.mipmap.icon_article_like_sel);
                    goodView.show(ivArticleLike);
                } else {
                    ToastUtil.showShortToast(DiscoverContentActivity.this, "取消点赞");
                    isLike = "02";
                    likeNum--;
                    // The label is hidden only when the count reaches exactly zero; any other
                    // value keeps its old visibility.
                    if (likeNum == 0) {
                        tvArticleLikeNum.setVisibility(View.GONE);
                    }
                    tvArticleLikeNum.setText(String.valueOf(likeNum));
                    ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);

                    praiseAction("https://www.exam-app.example/app/v2/interact/praise/delete", "02", sysid);

                    goodView.setImage(R.mipmap.icon_article_like_nor);
                    goodView.show(ivArticleLike);
                }
            }
        });

        //文章收藏
        flArticleFavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same optimistic toggle as the like button, but the floating view shows text
                // instead of an image: red "收藏成功" when adding and grey "取消收藏" when removing, both
                // at size 12.
                if ("02".equals(isFavo)) {
                    ToastUtil.showShortToast(DiscoverContentActivity.this, "收藏成功");
                    isFavo = "01";
                    favoNum++;
                    if (favoNum > 0) {
                        tvArticleFavoNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleFavoNum.setText(String.valueOf(favoNum));
                    ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_sel);

                    // favoAction sends the same payload shape as praiseAction; only the URL picks
                    // save or delete.
                    favoAction("https://www.exam-app.example/app/collection/article/save", "02", sysid);

                    goodView.setTextInfo("收藏成功", Color.parseColor("#ce3b3b"), 12);
                    goodView.show(ivArticleFavo);
                } else {
                    ToastUtil.showShortToast(DiscoverContentActivity.this, "取消收藏");
                    isFavo = "02";
                    favoNum--;
                    if (favoNum == 0) {
                        tvArticleFavoNum.setVisibility(View.GONE);
                    }
                    tvArticleFavoNum.setText(String.valueOf(favoNum));
                    ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_nor);

                    favoAction("https://www.exam-app.example/app/collection/article/delete", "02", sysid);

                    goodView.setTextInfo("取消收藏", Color.parseColor("#b5b5b5"), 12);
                    goodView.show(ivArticleFavo);
                }
            }
        });

        flArticleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the very top, jumps to the full scroll range, which is the bottom; from any
                // other position it jumps back to the top. Example: scrollY 0 goes to
                // computeVerticalScrollRange(), while scrollY 500 goes to 0.
                if(wvArticleContent.getScrollY() == 0){
                    wvArticleContent.scrollTo(0, wvArticleContent.computeVerticalScrollRange());
                }else{
                    wvArticleContent.scrollTo(0,0);
                }
            }
        });

        tvArticleAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-comment screen with the fixed type "02" and the current sysid.
                SlArticleAddCommentActivity.launch(DiscoverContentActivity.this, "02", sysid);
            }
        });


    }

    /**
     * 获取发现文章分享信息
     */
    private void getShareInfo(final View v, String type, String articleId) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/common/share/" + type + "/" + articleId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (shareEntity != null) {
                    new ShareDialog(DiscoverContentActivity.this, v,
                            shareEntity.getResult().getTitle(),
                            shareEntity.getResult().getContent(),
                            shareEntity.getResult().getUrl(),
                            shareEntity.getResult().getIconImg()).showAnim(new Swing()).show();
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 点赞或者取消赞
     */
    private void praiseAction(String url, String relationalType, String relationId) {
        // Serialises a PraiseEntity to JSON and Base64-encodes its bytes into the single form
        // field encryptJson, then posts it to the given URL. Both callbacks are empty, so the call
        // is fire-and-forget. The like button and the praiseSave and praiseDelete page commands
        // all use it.
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(relationalType);
        praiseEntity.setRelationId(relationId);
        Map<String, String> map = new HashMap<>();
        // getBytes() uses the platform default charset before encoding.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(praiseEntity).getBytes()));
        httpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 收藏或者取消收藏
     */
    private void favoAction(String url, String relationalType, String relationId) {
        // Builds exactly the payload praiseAction builds, a PraiseEntity in encryptJson, so it
        // differs from praiseAction only in the URL the caller passes; replies are ignored here
        // too.
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(relationalType);
        praiseEntity.setRelationId(relationId);
        Map<String, String> map = new HashMap<>();
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(praiseEntity).getBytes()));
        httpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 获取互动信息
     */
    private void interactInfo(String articleId) {
        // Fetches the interaction info for an article and overwrites all five state fields, then
        // refreshes the labels and icons from them. It runs when the activity starts, on
        // onNewIntent and on back navigation.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/common/discoverPush/interact/info/" + articleId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                InteractInfoEntity interactInfoEntity = JsonMananger.jsonToBean(json, InteractInfoEntity.class);
                // A null parse result leaves every field and view unchanged.
                if (interactInfoEntity != null) {
                    isLike = interactInfoEntity.getResult().getIsPraise();
                    isFavo = interactInfoEntity.getResult().getIsCollection();
                    likeNum = interactInfoEntity.getResult().getPraiseNum();
                    favoNum = interactInfoEntity.getResult().getCollectionNum();
                    commentNum = interactInfoEntity.getResult().getCommentsNum();

                    // Each label is hidden for zero and shown otherwise; for example commentNum 0
                    // hides the comment label, and 3 shows it with "3".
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

                    tvArticleCommentNum.setText(String.valueOf(commentNum));
                    tvArticleFavoNum.setText(String.valueOf(favoNum));
                    tvArticleLikeNum.setText(String.valueOf(likeNum));

                    //如果赞过，图片显示点亮状态
                    if ("01".equals(isLike)) {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
                    } else {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
                    }

                    //如果收藏过，图片显示点亮状态
                    if ("01".equals(isFavo)) {
                        ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_sel);
                    } else {
                        ivArticleFavo.setImageResource(R.mipmap.icon_article_favo_nor);
                    }
                }
            }

            // On failure the fields keep their earlier values, so on a first load the defaults
            // "02" and zero stay in place.
            @Override
            public void onFailed(Exception e) {

            }
        });
    }


    /**
     * 获取发现模块文章详情
     */
    private void getArticleContent(String articleId) {
        // Shows the loading dialog, which onPageFinished cancels after a successful load and
        // onFailed cancels before closing the screen.
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        // doGetForHtml hands the raw HTML body to onSuccess through the json parameter.
        httpUtil.doGetForHtml("https://www.exam-app.example/app/common/discoverPush/detail/" + articleId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Supplying the site root as base URL lets relative links and image paths in
                    // the HTML resolve against it; the history URL is null.
                    wvArticleContent.loadDataWithBaseURL("https://www.exam-app.example", json, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed fetch closes the screen, because there is no article to show.
                DiscoverContentActivity.this.mLoadingDialog.cancel();
                DiscoverContentActivity.this.finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored Intent makes later getIntent() calls see the new id.
        setIntent(intent);
        // Reloads content and counts for the new id and, like getData, pushes that id onto
        // mSysidList.
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        mSysidList.add(sysid);
        if (!TextUtils.isEmpty(sysid)) {
            getArticleContent(sysid);

            interactInfo(sysid);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvArticleContent != null) {
            // Destroys the WebView when the activity is destroyed, so it releases its resources.
            wvArticleContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvArticleContent != null) {
            // Forwards pause and resume to the WebView so it suspends its processing while the
            // activity is in the background.
            wvArticleContent.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wvArticleContent != null) {
            wvArticleContent.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's down event and consumes it by returning true; every other
        // key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //点击返回时
                //判断是否有上一个页面
                if (wvArticleContent.canGoBack()) {
                    // Goes back in WebView history and pops the top id, then refetches counts for
                    // the id now on top. Example: [A, B] becomes [A], and interactInfo(A) runs;
                    // with [A] alone, the history still goes back but the list and sysid stay as
                    // they are.
                    wvArticleContent.goBack();
                    if (mSysidList.size() - 1 > 0) {
                        mSysidList.remove(mSysidList.size() - 1);
                        sysid = mSysidList.get(mSysidList.size() - 1);
                        interactInfo(sysid);
                    }
                } else {
                    // With no WebView history left, back closes the activity.
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches share info for the given type and the sysid current at call time, fills ShareSDK
     * web-page parameters with the same URL in every link field, and shares straight to the named
     * platform without a chooser. A null parse result or a failed request does nothing; the
     * listener only shows a toast for error, success or cancel.
     */
    private void shareContent(final String platformName, String type) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/common/share/" + type + "/" + sysid, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (shareEntity != null) {
                    ToastUtil.showLongToast(DiscoverContentActivity.this, "分享中..");
                    final Platform.ShareParams sp = new Platform.ShareParams();

                    sp.setTitle(shareEntity.getResult().getTitle());
                    sp.setText(shareEntity.getResult().getContent());
                    sp.setTitleUrl(shareEntity.getResult().getUrl());
                    sp.setSite(shareEntity.getResult().getUrl());
                    sp.setSiteUrl(shareEntity.getResult().getUrl());
                    sp.setUrl(shareEntity.getResult().getUrl());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setImageUrl(shareEntity.getResult().getIconImg());

                    // The platform is looked up by its ShareSDK name, which doAction picks from
                    // the page's address parameter.
                    Platform plat = ShareSDK.getPlatform(platformName);
                    plat.setPlatformActionListener(new PlatformActionListener() {

                        public void onError(Platform platform, int action, Throwable t) {

                            ToastUtil.showLongToast(DiscoverContentActivity.this, "分享失败");
                        }

                        public void onComplete(Platform platform, int action,
                                               HashMap<String, Object> res) {
                            ToastUtil.showLongToast(DiscoverContentActivity.this, "分享成功");
                        }

                        public void onCancel(Platform platform, int action) {
                            ToastUtil.showLongToast(DiscoverContentActivity.this, "取消分享");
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

    private void imgReset(WebView webView) {
        // Runs in the page through a javascript: URL and sets max-width 100% on every img, so wide
        // images shrink to their container instead of overflowing it.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");
    }

    /**
     * Replaces each img's onclick with a call to window.imagelistner.openImage(this.src), which
     * reaches JavaScriptInterface.openImage through the name registered in initView; any onclick
     * the page had set is overwritten.
     */
    private void addImageClickListner(WebView webView) {
        // 遍历所有的img节点并添加onclick函数，点击时调用本地接口传递图片地址
        webView.loadUrl("javascript:(function(){" +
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

    @Override
    public void createActivity(Bundle bundle) {
    }

    public class JavaScriptInterface {

        Activity activity;

        JavaScriptInterface(Activity context) {
            activity = context;
        }

        /**
         * Receives the tapped image's src from the injected script and opens it full screen in
         * PhotoViewActivity.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            PhotoViewActivity.launch(activity, img);
        }


        /**
         * Takes a JSON string holding a method name and a params map, and runs the handling on the
         * UI thread because bridge calls arrive off it. An unparsable string or an empty method
         * does nothing.
         */
        @android.webkit.JavascriptInterface
        public void doAction(final String name) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Rabbit", name);
                    ArticleContentParamsEntity paramsEntity = JsonMananger.jsonToBean(name, ArticleContentParamsEntity.class);

                    String method = null;
                    if (paramsEntity != null) {
                        method = paramsEntity.getMethod();
                    }
                    if (!TextUtils.isEmpty(method)) {
                        switch (method) {
                            // Opens the related-article list for relationId, and skips the launch
                            // when the id is empty.
                            case "hotTopicList":
                                //相关文章列表
                                String relativeArticle = (String) paramsEntity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(relativeArticle)) {
                                    HomeMoreArticleListActivity.launch(DiscoverContentActivity.this, "相关文章列表", relativeArticle, "hotTopicList");
                                }
                                break;
                            // Opens the article in ArticleContentActivity rather than here, so
                            // sysid and mSysidList stay on the article this screen shows.
                            case "aticleDetail":
                                String detailId = (String) paramsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(detailId)) {
                                    ArticleContentActivity.launch(DiscoverContentActivity.this, detailId);
                                }
                                break;
                            // Passes relationId on without an emptiness check.
                            case "examPaperTopicList":
                                //相关考题列表
                                String relativeExamPaper = (String) paramsEntity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(DiscoverContentActivity.this, "相关考题列表", relativeExamPaper, "examPaperTopicList");
                                break;
                            case "examPaperHotTopicList":
                                //相关考题列表
                                String relativetwoExamPaper = (String) paramsEntity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(DiscoverContentActivity.this, "相关考题列表", relativetwoExamPaper, "examPaperHotTopicList");
                                break;
                            // Long.parseLong turns "123" into 123L; a null or non-numeric
                            // examPaperId opens nothing.
                            case "examPaperDetail":
                                String examPaperId = (String) paramsEntity.getParams().get("examPaperId");
                                try {
                                    SLZhenTiLastActivity.launch(DiscoverContentActivity.this, Long.parseLong(examPaperId),  1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "commentList":
                                //评论列表
                                String relationalTypes = (String) paramsEntity.getParams().get("relationalType");
                                String relationIds = (String) paramsEntity.getParams().get("relationId");
                                // Opens the comment list with the page-supplied type and id and a
                                // null last argument.
                                HomeCommentListActivity.launch(DiscoverContentActivity.this, relationalTypes, relationIds, null);
                                break;
                            case "share":
                                String shareType = (String) paramsEntity.getParams().get("address");
                                // The address picks the share platform, any unknown or missing
                                // value falls back to the same platform as "weixin_zone", and every
                                // case uses share type "02".
                                switch (shareType == null ? "" : shareType) {
                                    case "qq_zone":
                                        shareContent(QZone.NAME, "02");
                                        break;
                                    case "weixin":
                                        shareContent(Wechat.NAME, "02");
                                        break;
                                    case "weixin_zone":
                                        shareContent(WechatMoments.NAME, "02");
                                        break;
                                    case "qq":
                                        shareContent(QQ.NAME, "02");
                                        break;
                                    default:
                                        shareContent(WechatMoments.NAME, "02");
                                        break;
                                }
                                break;
                            case "praiseSave":
                                // Uses the type and id from the page rather than sysid, and never
                                // touches isLike, likeNum or the bottom-bar views.
                                ToastUtil.showShortToast(DiscoverContentActivity.this, "点赞成功");
                                String praiseSaveId = (String) paramsEntity.getParams().get("relationId");
                                String praiseSaveType = (String) paramsEntity.getParams().get("relationalType");
                                praiseAction("https://www.exam-app.example/app/v2/interact/praise/save", praiseSaveType, praiseSaveId);
                                break;
                            case "praiseDelete":
                                // The delete mirror of praiseSave, again leaving the bottom-bar
                                // like state untouched.
                                ToastUtil.showShortToast(DiscoverContentActivity.this, "取消点赞");
                                String praiseDelId = (String) paramsEntity.getParams().get("relationId");
                                String praiseDelType = (String) paramsEntity.getParams().get("relationalType");
                                praiseAction("https://www.exam-app.example/app/v2/interact/praise/delete", praiseDelType, praiseDelId);
                                break;
                            case "historyList":
                                //更新历史列表
                                String historyExamPaper = (String) paramsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(historyExamPaper)) {
                                    HomeMoreArticleListActivity.launch(DiscoverContentActivity.this, "申论38篇更新历史列表", historyExamPaper, "historyList");
                                }
                                break;
                            case "evaluationList":
                                // Opens SlExamActivity with articleId, and skips the launch when
                                // the id is empty.
                                String evaluationResult = (String) paramsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(evaluationResult)) {
                                    SlExamActivity.launch(DiscoverContentActivity.this, evaluationResult);
                                }
                                break;
                            case "shenlun38historyDetial":
                                // Opens the history article for sysId, and skips the launch when
                                // the id is empty.
                                String shenlun38 = (String) paramsEntity.getParams().get("sysId");
                                if (!TextUtils.isEmpty(shenlun38)) {
                                    SLHistoryArticleContentActivity.launch(DiscoverContentActivity.this, shenlun38);
                                }
                                break;
                            case "openVip":
                                // Uses the activity stored in this bridge instance to open the VIP
                                // screen.
                                VipNewActivity.Companion.launch(activity);
                                break;
                            // Unknown method names are ignored.
                            default:
                                break;
                        }
                    }

                }
            });

        }
    }
}
