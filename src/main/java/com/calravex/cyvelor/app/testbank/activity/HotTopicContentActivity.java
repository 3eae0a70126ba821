/*
 * Shows a hot-topic article in a WebView that is built at runtime, with a bottom bar for liking,
 * commenting and sharing. getData and onNewIntent read the article id from the intent.
 * getArticleContent then loads the page HTML and interactInfo loads the like and comment counts.
 * The page stays hidden behind a loading dialog until onPageFinished injects the image scripts and
 * reveals it. Scripts in the page call back through JavaScriptInterface, whose doAction parses a
 * JSON command and opens other screens, sends likes or shares. The fields sysid, isLike and
 * likeNum are shared by the network callbacks and the click handlers, and mSysidList backs the id
 * rollback in goBack.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.entity.InteractInfoEntity;
import com.calravex.cyvelor.entity.PraiseEntity;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.utils.StatusBarUtil2;
import com.calravex.cyvelor.widget.CustomBubblePopup;
import com.calravex.cyvelor.widget.CustomWebview;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

public class HotTopicContentActivity extends BaseActivity {
    /**
     * Intent extra key for the article id; launch writes it, and getData and onNewIntent read it.
     */
    public static final String ARTICLESYSID = "articleSysId";
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.iv_header_night)
    ImageView ivHeaderNight;
    @BindView(R.id.iv_header_tool)
    ImageView ivHeaderTool;
    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.ll_article_content)
    LinearLayout llArticleContent;
    @BindView(R.id.fl_article_like)
    FrameLayout flArticleLike;
    @BindView(R.id.fl_article_comment)
    FrameLayout flArticleComment;
    @BindView(R.id.tv_article_addComment)
    TextView tvArticleAddComment;
    @BindView(R.id.iv_article_comment)
    ImageView ivArticleComment;
    @BindView(R.id.tv_article_commentNum)
    TextView tvArticleCommentNum;
    @BindView(R.id.iv_article_like)
    ImageView ivArticleLike;
    @BindView(R.id.tv_article_likeNum)
    TextView tvArticleLikeNum;
    @BindView(R.id.iv_article_more)
    FrameLayout mIvArticleMore;
    @BindView(R.id.iv_bottom_left)
    ImageView mIvBotttomLeft;

    /**
     * Created in initView and not inflated, so it stays null until then; the lifecycle overrides
     * check for null before touching it.
     */
    private CustomWebview wvArticleContent;
    /**
     * Id of the article whose counts are shown. getData, onNewIntent and goBack reassign it, and
     * the like, comment and share actions all send it.
     */
    private String sysid;

    //记录每个点击的网页sysid
    private List<String> mSysidList = new ArrayList<>();

    /**
     * interactInfo overwrites this and clickLike toggles it, so a tap made before the count
     * response arrives acts on the default "02".
     */
    private String isLike = "02";//是否点赞 01是 02否
    /**
     * clickLike changes this locally before any server reply, and interactInfo replaces it with
     * the server's number.
     */
    private int likeNum = 0;//点赞数量
    private int commentNum = 0;//评论数量

    @Override
    public int bindLayout() {
        return R.layout.activity_hottopic_webview;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    /**
     * Entry point for other screens; it only packs the id under ARTICLESYSID and starts this
     * activity.
     */
    public static void launch(Activity activity, String sysid) {
        Intent intent = new Intent(activity, HotTopicContentActivity.class);
        intent.putExtra(ARTICLESYSID, sysid);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // Sets a white status bar and switches to dark status icons through the generic and the
        // two vendor light-mode calls, so the icons stay readable on the white background.
        StatusBarUtil2.setColor(this, ContextCompat.getColor(this, R.color.text_color_white), 0);
        StatusBarUtil2.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil2.FlymeSetStatusBarLightMode(getWindow(), true);

        // The bound header row is hidden; the header views still get listeners below.
        mRlToolbar.setVisibility(View.GONE);
        // The WebView is added to llArticleContent at runtime and fills it with MATCH_PARENT in
        // both directions.
        wvArticleContent = new CustomWebview(this);
        //5.0以上开启混合模式加载

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mixed-content mode lets the page load some insecure subresources under
            // a secure base URL; older releases allow this by default, hence the version check.
            wvArticleContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        wvArticleContent.setLayoutParams(params);
        llArticleContent.addView(wvArticleContent);

        // Kept invisible until onPageFinished so the page never shows before image widths are
        // capped and click handlers are attached.
        wvArticleContent.setVisibility(View.INVISIBLE);


        ivHeaderShare.setVisibility(View.VISIBLE);
        ivHeaderTool.setVisibility(View.VISIBLE);

        tvHeaderTitle.setText("话题指数详情");

        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings ws = wvArticleContent.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true); //是否使用预览模式加载界面
        ws.setAppCacheEnabled(true);//是否使用缓存
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//applycation的单列布局。
        ws.setSupportZoom(false);//是否可以缩放，默认true
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式
        //设置user agent标识来区分请求来源
        ws.setUserAgentString(ws.getUserAgentString() + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(this));

        // The same interface type is registered under two names. Page scripts use "androidjs" for
        // doAction, and the script injected by addImageClickListner calls openImage through
        // "imagelistner".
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

            // Replaces the native alert with a MaterialDialog on the UI thread. result.confirm()
            // is called at once, so the script goes on without waiting for the dialog to close,
            // and returning true suppresses the default alert.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MaterialDialog materialDialog = new MaterialDialog(HotTopicContentActivity.this);
                        materialDialog.content(message)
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
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Order matters: image widths are capped, click handlers are attached, image
                // loading is re-enabled if it was off, and only then is the page shown and the
                // loading dialog from getArticleContent cancelled.
                imgReset(view);
                //html加载完成之后，添加监听图片的点击js函数
                addImageClickListner(view);
                if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                wvArticleContent.setVisibility(View.VISIBLE);
                mLoadingDialog.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every navigation the page requests, so link taps load
                // nothing; moving to other content goes through doAction instead.
                return true;
            }
        });

        //webView长按监听
        wvArticleContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press to the WebView's default handling.
                return false;
            }
        });

        ivHeaderTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a bubble popup anchored under the tool icon, pointing down with a 20x10
                // triangle and no animations; the popup receives the WebView it works on.
                new CustomBubblePopup(HotTopicContentActivity.this, wvArticleContent).gravity(Gravity.BOTTOM)
                        .anchorView(v)
                        .triangleWidth(20)
                        .triangleHeight(10)
                        .showAnim(null)
                        .dismissAnim(null)
                        .show();
            }
        });
        mIvArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share type "03" is the same one the header share button sends, so both buttons
                // fetch the same share data for the current sysid.
                getShareInfo(v, "03", sysid);
            }
        });

        mIvBotttomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom-left button follows the same rule as the hardware back key: step back
                // in WebView history first, finish only when none is left.
                goBack(); //返回前一个页面
            }
        });
    }

    /**
     * 重新打开时加载新传入的文章
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent; without it, the next line
        // would still read the id the activity was first started with.
        super.onNewIntent(intent);
        setIntent(intent);
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        if (!TextUtils.isEmpty(sysid)) {
            mSysidList.add(sysid);
            getArticleContent(sysid);
            interactInfo(sysid);
        }
    }

    @Override
    public void getData() {
        // The id is added to mSysidList before the emptiness check, so the list always holds at
        // least this first entry, which goBack never removes.
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        mSysidList.add(sysid);
        if (!TextUtils.isEmpty(sysid)) {
            getArticleContent(sysid);
            interactInfo(sysid);
        }

        // One GoodView is created here and reused by every like tap to play the floating icon
        // animation over ivArticleLike.
        final GoodView goodView = new GoodView(this);
        flArticleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLike(goodView);
            }
        });

        flArticleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the ends of the page. With scrollY 0 it jumps to
                // computeVerticalScrollRange (the full content height); with any other offset, for
                // example 350, it returns to 0.
                if (wvArticleContent.getScrollY() == 0) {//webview处于顶部状态
                    wvArticleContent.scrollTo(0, wvArticleContent.computeVerticalScrollRange());
                } else {
                    wvArticleContent.scrollTo(0, 0);
                }
            }
        });

        tvArticleAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToComment();
            }
        });

        ivHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo(v, "03", sysid);
            }
        });


    }

    /**
     * 跳转到评论
     */
    @CheckLogin
    private void goToComment() {
        // Opens the comment editor with type "03" and the current sysid, so a comment always
        // targets the article whose counts are shown.
        SlArticleAddCommentActivity.launch(HotTopicContentActivity.this, "03", sysid);
    }

    /**
     * 点赞
     *
     * @param goodView
     */
    @CheckLogin
    private void clickLike(GoodView goodView) {
        // Updates the view at once without waiting for the request. For example, isLike "02" and
        // likeNum 4 become "01" and 5 with the selected icon, and a save request goes out. Tapping
        // again gives "02" and 4; reaching 0 hides the count. The request's result is ignored, so
        // the view is never rolled back. Likes send relation type "04".
        if ("02".equals(isLike)) {
            ToastUtil.showShortToast(this, "点赞成功");
            isLike = "01";
            likeNum = likeNum + 1;
            if (likeNum > 0) {
                tvArticleLikeNum.setVisibility(View.VISIBLE);
            }
            tvArticleLikeNum.setText(String.valueOf(likeNum));
            ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);

            praiseAction("https://www.exam-portal.example/app/v2/interact/praise/save", "04", sysid);

            goodView.setImage(R.mipmap.icon_article_like_sel);
            goodView.show(ivArticleLike);

        } else {
            ToastUtil.showShortToast(this, "取消点赞");
            isLike = "02";
            likeNum = likeNum - 1;
            if (likeNum == 0) {
                tvArticleLikeNum.setVisibility(View.GONE);
            }
            tvArticleLikeNum.setText(String.valueOf(likeNum));
            ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);

            praiseAction("https://www.exam-portal.example/app/v2/interact/praise/delete", "04", sysid);

            goodView.setImage(R.mipmap.icon_article_like_nor);
            goodView.show(ivArticleLike);
        }
    }


    /**
     * 获取分享信息并弹出分享框
     *
     * @param view
     * @param type0103 分享类型
     * @param sysId
     */
    private void getShareInfo(final View view, String type0103, final String sysId) {
        // Requests share text for the given type and id. A parsed entity opens a ShareDialog
        // anchored on the tapped view with the result's title, content, link and icon; a failed
        // request shows nothing.
        String url = "https://www.exam-portal.example/app/common/share/" + type0103 + "/" + sysId;
        final HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet(url, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                //解析json
                ShareEntity entity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (entity != null) {
                    final ShareDialog shareDialog = new ShareDialog(HotTopicContentActivity.this,
                            view,
                            entity.getResult().getTitle(),
                            entity.getResult().getContent(),
                            entity.getResult().getUrl(),
                            entity.getResult().getIconImg());
                    shareDialog.showAnim(new Swing()).show();

                }
            }


            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 点赞
     *
     * @param url
     */
    private void praiseAction(String url, String relationType, String relationId) {
        // Sends the relation type and id as PraiseEntity JSON, Base64-encoded in the single form
        // field "encryptJson". Both callbacks are empty, so the caller never learns whether the
        // request succeeded.
        HttpUtil httpUtil = new HttpUtil();
        PraiseEntity entity = new PraiseEntity();
        entity.setRelationalType(relationType);
        entity.setRelationId(relationId);
        Map<String, String> map = new HashMap<>();
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(entity).getBytes()));
        httpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess(String json) {

            }
        });
    }

    /**
     * 获取点赞评论数量，是否点赞评论
     *
     * @param sysId
     */
    private void interactInfo(String sysId) {
        // Replaces isLike, likeNum and commentNum with the server's values and redraws the bar. A
        // count of 0 hides its label; for example 0 comments and 3 likes show only "3" beside a
        // like icon that is selected when isPraise is "01". goBack calls this again to refresh
        // counts for the previous id.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-portal.example/app/v2/interact/hotTopic/interact/info/" + sysId, new JsonCallBack() {
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess(String json) {
                InteractInfoEntity entity = JsonMananger.jsonToBean(json, InteractInfoEntity.class);
                if (entity != null) {
                    isLike = entity.getResult().getIsPraise();
                    likeNum = entity.getResult().getPraiseNum();
                    commentNum = entity.getResult().getCommentsNum();
                    if (commentNum == 0) {//评论数量
                        tvArticleCommentNum.setVisibility(View.GONE);
                    } else {
                        tvArticleCommentNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleCommentNum.setText(String.valueOf(commentNum));
                    if (likeNum == 0) {//点赞数量
                        tvArticleLikeNum.setVisibility(View.GONE);
                    } else {
                        tvArticleLikeNum.setVisibility(View.VISIBLE);
                    }
                    tvArticleLikeNum.setText(String.valueOf(likeNum));
                    if ("01".equals(isLike)) {//是否点赞
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_sel);
                    } else {
                        ivArticleLike.setImageResource(R.mipmap.icon_article_like_nor);
                    }
                }
            }
        });
    }

    /**
     * 获取文章详情html
     *
     * @param sysId
     */
    private void getArticleContent(String sysId) {
        // Shows the loading dialog. A successful load cancels it in onPageFinished; a failed
        // request cancels it in onFailed and also closes the screen. The base URL makes relative
        // links and resources in the HTML resolve against the site's origin.
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGetForHtml("https://www.exam-portal.example/app/v2/interact/hotTopic/detail/" + sysId, new JsonCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    wvArticleContent.loadDataWithBaseURL("https://www.exam-portal.example", data, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null check because the WebView only exists after initView; resuming it restarts its
        // timers and scripts that onPause suspended.
        if (wvArticleContent != null) {
            //激活WebView为活跃状态，能正常执行网页的响应
            wvArticleContent.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView releases them before it is torn
        // down.
        if (wvArticleContent != null) {
            wvArticleContent.removeAllViews();
            wvArticleContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvArticleContent != null) {
            //当页面被失去焦点被切换到后台不可见状态
            wvArticleContent.onPause();
        }
    }

    // 下面是对返回键事件的处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is taken; returning true consumes it, so the default
        // handling that would close the activity never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    goBack(); //返回前一个页面
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Steps back in WebView history and rolls sysid back with it. For example, with the list
        // [A, B] it removes B, sets sysid to A and reloads A's counts. With one entry left the
        // list and sysid stay as they are. With no history the activity finishes.
        if (wvArticleContent.canGoBack()) {
            wvArticleContent.goBack();
            if (mSysidList.size() - 1 > 0) {
                mSysidList.remove(mSysidList.size() - 1);//当前sysid
                sysid = mSysidList.get(mSysidList.size() - 1);//后退一个sysid
                interactInfo(sysid);
            }
        } else {//webview不能后退
            finish();
        }
    }

    private void setWordSize(CustomWebview view, int txtSize) {
        // Calls the page's own fontSizeChange function with the size as a quoted string; 18
        // becomes fontSizeChange('18').
        view.loadUrl("javascript:fontSizeChange('" + txtSize + "')");
    }

    //使用ShareSDK分享
    private void shareContent(String plateFormName) {
        // Shares a fixed webpage card (fixed title, text, links and image) to the platform whose
        // name is passed. The listener reports completion, error or cancel with a long toast.
        ToastUtil.showLongToast(this, "分享中..");

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("18天可以做什么？可以考上公务员！");

        sp.setText("考试大纲、专项训练、申论38篇、真题在线、精选范文");
        sp.setTitleUrl("http://share.essay-app.example/front/cn/share.html");
        sp.setSite("http://share.essay-app.example/front/cn/share.html");
        sp.setSiteUrl("http://share.essay-app.example/front/cn/share.html");
        sp.setUrl("http://share.essay-app.example/front/cn/share.html");
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页类型
        sp.setImageUrl("http://203.0.113.10:80/file/2016/09/05/1473083187747bi3uy.png");

        Platform platform = ShareSDK.getPlatform(plateFormName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object>
                    hashMap) {
                ToastUtil.showLongToast(HotTopicContentActivity.this, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showLongToast(HotTopicContentActivity.this, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showLongToast(HotTopicContentActivity.this, "取消分享");
            }
        });
        platform.share(sp);
    }

    public class JavaScriptInterface {
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String img) {
            PhotoViewActivity.launch(activity, img);
        }

        @JavascriptInterface
        public void doAction(final String name) {
            // The argument is a JSON object with a method name and a params map. Unparseable input
            // or an empty method does nothing, and each case reads its ids from params as strings
            // and opens the matching screen or action.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Rabbit", name);
                    ArticleContentParamsEntity articleContentParamsEntity = JsonMananger.jsonToBean(name, ArticleContentParamsEntity.class);
                    String method = null;
                    if (articleContentParamsEntity != null) {
                        method = articleContentParamsEntity.getMethod();
                    }
                    if (!TextUtils.isEmpty(method)) {
                        switch (method) {
                            case "praiseDelete":
                                praiseDelete(articleContentParamsEntity);
                                break;
                            case "praiseSave":
                                praiseSave(articleContentParamsEntity);
                                break;
                            case "commentList":
                                String commentType = (String) articleContentParamsEntity.getParams().get("relationalType");
                                String commentId = (String) articleContentParamsEntity.getParams().get("relationId");
                                HomeCommentListActivity.launch(HotTopicContentActivity.this, commentType, commentId, null);
                                break;
                            case "shenlun38historyDetial":
                                String relationId = (String) articleContentParamsEntity.getParams().get("sysId");
                                if (!TextUtils.isEmpty(relationId)) {
                                    SLHistoryArticleContentActivity.launch(HotTopicContentActivity.this, relationId);
                                }
                                break;
                            case "historyList":
                                String historyId = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(historyId)) {
                                    HomeMoreArticleListActivity.launch(HotTopicContentActivity.this, "申论38篇更新历史列表", historyId, "historyList");
                                }
                                break;
                            case "examPaperDetail":
                                String id = (String) articleContentParamsEntity.getParams().get("examPaperId");
                                try {
                                    SLZhenTiLastActivity.launch(HotTopicContentActivity.this, Long.parseLong(id), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "evaluationList":
                                String totalArticleId = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(totalArticleId)) {
                                    SlExamActivity.launch(HotTopicContentActivity.this, totalArticleId);
                                }
                                break;
                            case "aticleDetail":
                                String articleId = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(articleId)) {
                                    ArticleContentActivity.launch(HotTopicContentActivity.this, articleId);
                                }
                                break;
                            case "openVip":
                                // Uses the activity captured by the constructor, while the other
                                // cases use the outer HotTopicContentActivity.this.
                                VipNewActivity.Companion.launch(activity);
                                break;
                            // The "address" param picks the share target: qq, qq_zone, weixin or
                            // weixin_zone map to QQ, QZone, Wechat and WechatMoments, and any
                            // other value falls back to WechatMoments.
                            case "share":
                                String shareType = (String) articleContentParamsEntity.getParams().get("address");
                                switch (shareType == null ? "" : shareType) {
                                    case "qq":
                                        shareContent(QQ.NAME);//QQ好友
                                        break;
                                    case "qq_zone":
                                        shareContent(QZone.NAME);//QQ空间
                                        break;
                                    case "weixin":
                                        shareContent(Wechat.NAME);//微信
                                        break;
                                    case "weixin_zone":
                                        shareContent(WechatMoments.NAME);//微信朋友圈
                                        break;
                                    default:
                                        shareContent(WechatMoments.NAME);//微信朋友圈
                                        break;
                                }
                                break;
                            case "examPaperTopicList":
                                String relatedId = (String) articleContentParamsEntity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(HotTopicContentActivity.this, "相关考题列表", relatedId, "examPaperTopicList");
                                break;
                            case "articleTopicList":
                                String articleTopicId = (String) articleContentParamsEntity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(articleTopicId)) {
                                    HomeMoreArticleListActivity.launch(HotTopicContentActivity.this, "相关文章列表", articleTopicId, "articleTopicList");
                                }
                                break;
                            case "hotTopicList":
                                String hotTopicId = (String) articleContentParamsEntity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(hotTopicId)) {
                                    HomeMoreArticleListActivity.launch(HotTopicContentActivity.this, "相关文章列表", hotTopicId, "hotTopicList");
                                }
                                break;
                            case "examPaperHotTopicList":
                                String examRelatedId = (String) articleContentParamsEntity.getParams().get("relationId");
                                HomeMoreZTListActivity.launch(HotTopicContentActivity.this, "相关考题列表", examRelatedId, "examPaperHotTopicList");
                                break;
                        }
                    }
                }
            });
        }
    }


    @CheckLogin
    private void praiseDelete(ArticleContentParamsEntity articleContentParamsEntity) {
        // Unlike clickLike, the relation type and id come from the page's params, not from sysid.
        // The toast is shown before the request is sent, and the bottom-bar count and icon are
        // left unchanged.
        ToastUtil.showShortToast(this, "取消点赞");
        String relationId = (String) articleContentParamsEntity.getParams().get("relationId");
        praiseAction("https://www.exam-portal.example/app/v2/interact/praise/delete",
                (String) articleContentParamsEntity.getParams().get("relationalType"),
                relationId);
    }

    @CheckLogin
    private void praiseSave(ArticleContentParamsEntity articleContentParamsEntity) {
        ToastUtil.showShortToast(this, "点赞成功");
        String relationId = (String) articleContentParamsEntity.getParams().get("relationId");
        praiseAction("https://www.exam-portal.example/app/v2/interact/praise/save",
                (String) articleContentParamsEntity.getParams().get("relationalType"),
                relationId);
    }

    private void imgReset(WebView webView) {
        // Injected after load: gives every img a max width of 100%, so wide images shrink to fit
        // the single-column layout.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{var img = objs[i];       " +
                "img.style.maxWidth = '100%';   }" +
                "})()");
    }

    private void addImageClickListner(WebView webView) {
        // Binds an onclick to each img present when the script runs; a tap passes the image's src
        // to window.imagelistner.openImage, which opens PhotoViewActivity. Images added to the
        // page later get no handler.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }
}
