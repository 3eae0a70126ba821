/*
 * Shows a web page in a WebView built at runtime and, when a user is signed in, appends that
 * user's Base64-encoded token and login id to the start URL as query parameters. Links on the
 * start URL's host load in place, and other links go to an external app through ACTION_VIEW. After
 * each page finishes loading, injected scripts shrink wide images and send image taps back through
 * a Java bridge. The page drives native screens by calling doAction with either a bare keyword or
 * a JSON message whose method and params choose a screen, a share or a server request. A login
 * event relaunches the activity from its intent extras, and the WebView follows the activity's
 * pause, resume and destroy calls.
 */
package com.calravex.cyvelor.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.H5ChapterEntity;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ShareEntity;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity;
import com.calravex.cyvelor.app.goods.SaleGoodsActivity;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.calravex.cyvelor.app.mine.activity.MineRechangeZXActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListTitleActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeCommentListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeExamInfoListActivity;
import cyvelor.calravex.com.xclibrary.hot.mvp.ui.activity.SLHotListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeSlArticleListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeWorkActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeZJActivity;
import com.calravex.cyvelor.base.BaseWebViewActivity;
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.widget.dialog.ShareDiscoverDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

/**
 * Description Web network
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebBannerActivity extends BaseActivity {

    /**
     * Intent extra keys that launch writes and initView and onSubLoginEvent read back, so the two
     * sides must stay in step.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String IMGURL = "imgUrl";
    /**
     * The level value that makes a typeDetail message open the list screen; any other level,
     * including null, opens the detail screen.
     */
    public static final String LEAFNODE = "0";
    /**
     * Starts as the title extra and is replaced by the page's own document title once one arrives.
     * The share dialog reads it at click time, so it shares the latest title.
     */
    private String mTitle;

    /**
     * Header views bound from the shared header layout; initView hides the customer-service block,
     * shows the share icon and wires the back arrow and share button.
     */
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_discover_content)
    LinearLayout llDiscoverContent;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;

    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;

    @BindView(R.id.iv_header_night)
    ImageView ivHeaderNight;
    @BindView(R.id.iv_header_tool)
    ImageView ivHeaderTool;

    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;

    /**
     * Created in initView rather than inflated, so it stays null until initView runs; the
     * lifecycle methods check for null before using it.
     */
    private WebView mWvWebSite;
    /**
     * The start URL after the credentials are appended. Its host also decides which tapped links
     * stay inside this WebView.
     */
    private String mUrl;
    private String mImgUrl;
    /**
     * The URL exactly as passed in the intent, read before any credentials are appended, so the
     * share dialog never carries the token or user id.
     */
    private String shareUrl;


    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy and is what lets
        // onSubLoginEvent receive login events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getData() {

    }

    public WebBannerActivity() {
    }

    /**
     * @param context  context
     * @param title    title
     * @param url      url
     * @param imageUrl imageUrl
     */
    public static void launch(Activity context, String title, String url,String imageUrl) {

        // Any of the three values may be null: initView skips the title when it is empty and skips
        // loading entirely when the URL is empty.
        Intent intent = new Intent(context, WebBannerActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(IMGURL, imageUrl);
        context.startActivity(intent);

    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {
        // The WebView fills the content container and stays invisible until onPageFinished. Until
        // then the loading dialog covers it, so a half-rendered page never shows.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mWvWebSite = null;
        mWvWebSite = new WebView(this);
        mWvWebSite.setLayoutParams(mParams);
        llDiscoverContent.addView(mWvWebSite);

        mWvWebSite.setVisibility(View.INVISIBLE);

        mTitle = getIntent().getStringExtra(TITLE);

        mUrl = getIntent().getStringExtra(URL);

        // Read a second time on purpose, before the token is appended below, so the shared link
        // stays free of credentials.
        shareUrl = getIntent().getStringExtra(URL);

        String loginToken = MyApplication.getUserToken();
        String loginId = MyApplication.getUserLoginId();
        // Credentials are added only when the URL and both stored values pass TUtils.isValue. For
        // example, "/page" becomes "/page?token=T&userId=U", while "/page?a=1" becomes
        // "/page?a=1&token=T&userId=U", where T and U are the Base64 forms.
        if (TUtils.isValue(mUrl)) {
            if (TUtils.isValue(loginToken) && TUtils.isValue(loginId)) {
                String token = Base64.encode(loginToken.getBytes());
                String userId = Base64.encode(loginId.getBytes());
                if (!mUrl.contains("?")) {

                    mUrl += "?token=" + token + "&userId=" + userId;
                } else {
                    mUrl += "&token=" + token + "&userId=" + userId;
                }
            }
        }

        mImgUrl = getIntent().getStringExtra(IMGURL);

        if (!android.text.TextUtils.isEmpty(mTitle)) {
            tvHeaderTitle.setText(mTitle);
        }
        // TextView.setTextSize with a single argument uses scaled-pixel units, so this is 16sp.
        tvHeaderTitle.setTextSize(16);
        llHeaderKefu.setVisibility(View.GONE);
        ivHeaderShare.setVisibility(View.VISIBLE);

        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current title, a fixed caption, the image extra and the
                // credential-free shareUrl to the share dialog.
                ShareDiscoverDialog shareDiscoverDialog=new ShareDiscoverDialog(WebBannerActivity.this,view,mTitle,"我在示例学堂等你!",mImgUrl,shareUrl);
                shareDiscoverDialog.showAnim(new Swing()).show();
            }
        });

        // Every WebView setting, both clients and the first load depend on a non-empty URL.
        // Without one, the page stays blank and invisible and no loading dialog appears.
        if (!android.text.TextUtils.isEmpty(mUrl)) {
            WebSettings mWsWebSettings = mWvWebSite.getSettings();

            mWsWebSettings.setJavaScriptEnabled(true);
            mWsWebSettings.setLoadWithOverviewMode(true);
            mWsWebSettings.setAppCacheEnabled(true);

            mWsWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWsWebSettings.setSupportZoom(false);
            mWsWebSettings.setDefaultTextEncodingName("utf-8");
            // Mixed-content mode exists only from API 21, hence the version guard; older versions
            // keep their default handling.
            if (Build.VERSION.SDK_INT >= 21) {
                mWsWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            String ua = mWsWebSettings.getUserAgentString();
            // Appends a marker and the app's version name to the default user agent, so pages can
            // tell they are running inside this app.
            mWsWebSettings.setUserAgentString(ua + "/hst/ShenLunYiDianTong" + AppUtil.getVersionName(this));

            // The same bridge class is exposed under two names. The injected image script calls
            // imagelistner.openImage, and page scripts can call doAction through either name.
            mWvWebSite.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
            mWvWebSite.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
            mWvWebSite.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Empty titles are ignored, so the header keeps the intent title until the
                    // page provides a real one.
                    if (!TextUtils.isEmpty(title)) {
                        Log.e("setWebChromeClient", "onReceivedTitle----->" + title);
                        mTitle = title;
                        tvHeaderTitle.setText(mTitle);
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                }


                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {


                    // The dialog is posted to the UI thread while the alert is confirmed at once.
                    // The script therefore continues without waiting for the user to dismiss the
                    // dialog, and returning true stops WebView from showing its own alert.
                    WebBannerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            MaterialDialog dialog = new MaterialDialog(WebBannerActivity.this);
                            dialog.content(message)
                                    .btnNum(1)
                                    .btnText("确定")
                                    .showAnim(new Swing())
                                    .dismissAnim(new SlideBottomExit())
                                    .show();
                        }
                    });

                    result.confirm();// 这里必须调用，否则页面会阻塞造成假死
                    return true;
                }
            });
            mWvWebSite.setWebViewClient(new WebViewClient() {

                /***
                 * 同站跳转链接在当前 WebView 中加载，其他链接交给外部应用打开
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Always returns true, so WebView never navigates on its own: same-host links
                    // are loaded explicitly with the loading dialog, and empty URLs are consumed
                    // and ignored. For example, with a start URL on host h, a link to h/next loads
                    // here, while a link on another host, or a scheme with no host such as tel:123
                    // (whose host is null), is handed to the system.
                    if (!android.text.TextUtils.isEmpty(url)) {
                        String host = Uri.parse(url).getHost();
                        if (host != null && host.equals(Uri.parse(mUrl).getHost())) {
                            mLoadingDialog.show(WebBannerActivity.this);
                            mWvWebSite.loadUrl(url);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                // When no installed app can handle the link, the tap is simply
                                // dropped and the page stays as it is.
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }

                /**
                 * 页面加载结束后的调用
                 */
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished load, including in-place navigations, so each new
                    // page gets the image width limit and the tap handlers once its DOM exists.
                    imgReset(view);
                    addImageClickListner(view);
                    // Turns automatic image loading back on if it was found off, so images on the
                    // finished page are fetched.
                    if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }

                    mWvWebSite.setVisibility(View.VISIBLE);

                    // Pairs with the show calls before each load; the first page becomes visible
                    // only at this point.
                    mLoadingDialog.cancel();//关闭数据正在请求的dialog

                }

            });

            // The dialog is shown before the first load and is cancelled in onPageFinished.
            mLoadingDialog.show(WebBannerActivity.this);
            mWvWebSite.loadUrl(mUrl);
        }
    }

    /**
     * Reads the stream in 4 KB chunks until read returns -1 and returns all bytes read; an empty
     * stream gives a zero-length array. It does not close the stream, so the caller keeps that
     * job.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024 * 4];

        int n = 0;

        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }

        return output.toByteArray();
    }

    @Subscribe
    public void onSubLoginEvent(LoginEvent loginEvent) {
        // Relaunches from the raw URL extra rather than mUrl, so the new instance appends the
        // newly stored credentials once instead of stacking a second set onto old ones. This
        // instance then finishes.
        WebBannerActivity.launch(this,getIntent().getStringExtra(TITLE),getIntent().getStringExtra(URL),mImgUrl);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWvWebSite != null) {
            // The WebView is detached from its children and destroyed only after the activity's
            // own teardown. EventBus unregistration follows so no login event reaches a dead
            // activity.
            mWvWebSite.removeAllViews();
            mWvWebSite.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWvWebSite != null) {
            // Forwards the activity pause to the WebView so the page's own activity is paused
            // while the screen is hidden; onResume undoes this.
            mWvWebSite.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWvWebSite != null) {
            mWvWebSite.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first and closes the activity only when there
        // is no earlier page. In both cases the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWvWebSite.canGoBack()) {
                mWvWebSite.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void imgReset(WebView webView) {
        // Runs a javascript: URL that limits every img element to the width of its container, so
        // wide images do not force sideways scrolling.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];    "
                + "   img.style.maxWidth = '100%';   "
                + "}" + "})()");
    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner(WebView webView) {
        // 遍历所有的img节点，并添加onclick函数，点击时调用本地接口传递图片url
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  "
                + "}" + "})()");
    }

    public class JavaScriptInterface {
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * @param img img
         */
        @JavascriptInterface
        public void openImage(String img) {
            // Receives the src of the tapped image from the script injected in
            // addImageClickListner and opens it in the photo viewer.
            PhotoViewActivity.launch(activity, img);
        }

        @JavascriptInterface
        public void doAction(final String msg) {
            WebBannerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Rabbit", msg);
                    ArticleContentParamsEntity entity = JsonMananger.jsonToBean(msg, ArticleContentParamsEntity.class);
                    String method = null;
                    if (null != entity) {
                        method = entity.getMethod();
                    }

                    Log.i("Rabbit", msg);
                    H5ChapterEntity messageEntity = JsonMananger.jsonToBean(msg, H5ChapterEntity.class);
                    H5ChapterEntity.ParamsBean mParams = null;
                    if (null != messageEntity) {
                        method = messageEntity.getMethod();
                        mParams = messageEntity.getParams();
                    }

                    // Bare-keyword routing, for example the message "openVip" opens the VIP
                    // screen. A JSON message does not equal any of these keywords, so only the
                    // method switch below acts on it.
                    switch (msg) {
                        case "quanZhenMoNi":
                            XCMockListActivity.Companion.launch(activity);
                            break;

                        case "kaoShiDaGang":
                            HomeExamInfoListActivity.launch(activity);
                            break;

                        case "reDianZhiShu":
                            SLHotListActivity.Companion.launch(activity);
                            break;

                        case "shenLunJiQiao":
                            // These two keywords open the same list screen, each with its own
                            // fixed id and heading.
                            HotTopicListDetailActivity.launch(activity, "20160811100000000007", "申论技巧");
                            break;

                        case "shenLunFanWen":
                            HotTopicListDetailActivity.launch(activity, "20160811100000000001", "申论范文");
                            break;

                        case "zaiXianPiGai":
                            HomeZJActivity.launch(activity);
                            break;
                        case "buyZhuanXiang":
                            MineRechangeZXActivity.launch(activity);
                            break;
                        case "zhuanXiangPiGai":
                            SLSpecialListTitleActivity.launch(activity);
                            break;
                        case "shenLun38":
                            HomeSlArticleListActivity.launch(activity);
                            break;
                        case "openVip":
                            VipNewActivity.Companion.launch(activity);
                            break;
                        case "liNianZhenTi":
                            SLZhenTiListActivity.Companion.launch(activity);
                            break;
                    }

                    // Runs only when some method was found. Cases read their values either from
                    // entity's params map or from the typed mParams, depending on which message
                    // shape the page sends for that method.
                    if (!TextUtils.isEmpty(method)) {
                        switch (method) {
                            case "aticleDetail":
                                String articleId = (String) entity.getParams().get("articleId");
                                ArticleContentActivity.launch(activity, articleId);
                                break;
                            case "typeDetail":
                                String level = (String) entity.getParams().get("level");
                                String name = (String) entity.getParams().get("name");
                                String relationId = (String) entity.getParams().get("relationId");

                                // Example: level "0", relationId "R", name "N" opens the list
                                // screen for R titled N; level "1" opens the detail screen
                                // instead.
                                if (LEAFNODE.equals(level)) {
                                    HotTopicListDetailActivity.launch(activity, relationId, name);
                                } else {
                                    HotTopicDetailActivity.launch(activity, relationId, name);
                                }
                                break;
                            case "aticleTypeList":
                                String systemArticleId = (String) entity.getParams().get("sysId");
                                String sysName = (String) entity.getParams().get("name");
                                HotTopicListDetailActivity.launch(activity, systemArticleId, sysName);
                                break;
                            case "aticleTypeDetail":
                                String systemId = (String) entity.getParams().get("sysId");
                                String sysNamex = (String) entity.getParams().get("name");
                                HotTopicDetailActivity.launch(activity, systemId, sysNamex);
                                break;
                            case "zhuanXiangPiGai":
                                String subjectTypeRelationId = (String) entity.getParams().get("subjectTypeRelationId");
                                // The relation id arrives as a string and is parsed to a long for
                                // the special-practice screen.
                                SLSpecialActivity.launch(activity, Long.parseLong(subjectTypeRelationId), "专项批改");
                                break;
                            case "liNianZhenTi":
                                String examPaperId = (String) entity.getParams().get("examPaperId");
                                // A non-numeric exam paper id is caught and logged, so nothing
                                // opens.
                                try {
                                    SLZhenTiLastActivity.launch(activity, Long.parseLong(examPaperId), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "quanZhenMoNi":
                                String sysId = (String) entity.getParams().get("sysId");
                                // Opens the same exam screen as liNianZhenTi, in mode 1, using
                                // sysId as the paper id.
                                SLZhenTiLastActivity.launch(activity, Long.parseLong(sysId), 1);
                                break;
                            case "toConfirmOrder":
                                String goodsId = (String) entity.getParams().get("goodsId");
                                // An empty or missing goods id opens nothing.
                                if (!TextUtils.isEmpty(goodsId)){
                                    SaleGoodsActivity.launch(activity,goodsId);
                                }
                                break;
                            case "toCourseIntro":
                                String packageId = (String) entity.getParams().get("packageId");
                                SLCourseActivity.Companion.launch(activity,packageId);
                                break;
                            case "shareCourse":
                                String address = mParams.getAddress();
                                // A null address is treated as "", which falls to the default
                                // branch and shares to WeChat Moments, just like "weixin_zone".
                                // Every branch passes course type "01".
                                switch (address == null ? "" : address) {
                                    case "weixin_zone":
                                        shareContent(WechatMoments.NAME, "01", mParams.getPackageId(), mParams.getCatalogId());
                                        break;
                                    case "weixin":
                                        shareContent(Wechat.NAME, "01", mParams.getPackageId(), mParams.getCatalogId());
                                        break;
                                    case "qq_zone":
                                        shareContent(QZone.NAME, "01", mParams.getPackageId(), mParams.getCatalogId());
                                        break;
                                    case "qq":
                                        shareContent(QQ.NAME, "01", mParams.getPackageId(), mParams.getCatalogId());
                                        break;
                                    default:
                                        shareContent(WechatMoments.NAME, "01", mParams.getPackageId(), mParams.getCatalogId());
                                        break;

                                }
                                break;
                            case "commentList":
                                String relationType = mParams.getRelationalType();
                                String id = mParams.getRelationId();
                                // Opens the comment list for the relation type and id that the
                                // page sent, with null as the last argument.
                                HomeCommentListActivity.launch(WebBannerActivity.this, relationType, id, null);
                                break;

                            case "testDetail":
                                // This method and the other helpers marked @CheckLogin below are
                                // reached only from page messages.
                                zhuanXiangPiGai(mParams);
                                break;
                            case "courseDetail":
                                ChapterDetailWebViewActivity.launch(WebBannerActivity.this, mParams.getPackageId(), mParams.getCatalogId(), mParams.getResourceId(), "01");
                                break;

                            case "examPaperDetail":
                                liNianZhenTi(mParams);
                                break;


                            case "toBuy":
                                // Only a reminder toast; no purchase flow starts here, unlike
                                // buyCourse.
                                ToastUtil.showShortToast(MyApplication.getContext(), "请先购买课程！");
                                break;
                            case "buyCourse":
                                buyCourse(mParams);
                                break;

                            case "masteredOnly":
                                // masteredOnly and mastered send the same request; only mastered
                                // opens the homework screen when the request succeeds.
                                alreadyMaster(mParams.getPackageId(), mParams.getCatalogId(), false);
                                break;

                            case "mastered":
                                alreadyMaster(mParams.getPackageId(), mParams.getCatalogId(), true);
                                break;

                            case "openUrl":
                                // Opens the page-supplied URL in a separate web screen with an
                                // empty title.
                                BaseWebViewActivity.launch(activity, mParams.getUrl(), "");
                                break;

                            case "toLogin":
                                ToastUtil.showLongToast(activity,"请先登录");
                                LoginActivity.launch(activity);
                                break;

                            case "mock":
                                String mockId = (String) entity.getParams().get("mockId");
                                // Opens the mock-exam info screen without arguments.
                                XCMockInfoActivity.Companion.launch(activity);
                                break;
                            default:
                                break;
                        }

                    }

                }
            });
        }
    }


    /**
     * Shows a toast, then opens the order screen with the package id, ORDER_TYPE_08 and the goods
     * type. Integer.valueOf also throws NumberFormatException on a null price, so a missing price
     * skips the order just as "99.5" does, while "99" goes through.
     */
    @CheckLogin
    private void buyCourse(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        ToastUtil.showShortToast(MyApplication.getContext(), "购买课程");
        try {
            // 价格不是整数时不下单
            Integer price = Integer.valueOf(mH5ChapterEntityParams.getPrice());
            OrderDetailActivity.launch(this, mH5ChapterEntityParams.getPackageId(), APPConstant.ORDER_TYPE_08, mH5ChapterEntityParams.getGoodsType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @CheckLogin
    private void alreadyMaster(String packageId, String catalogId, boolean isAotuIntent) {
        // Sends a GET request with the package and catalog ids as path segments. A null result and
        // any failure are ignored silently. Only when isAotuIntent is true does a non-null result
        // open the homework screen for catalogId.
        new HttpUtil().doGet("https://www.exam-app.example/app/course/updateCourseResource/" + packageId + "/" + catalogId, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {

                if (result == null) {
                    return;
                }
                if (isAotuIntent) {
                    HomeWorkActivity.launch(WebBannerActivity.this, catalogId);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    @CheckLogin
    private void liNianZhenTi(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        try {
            // Opens the exam screen in mode 2, unlike mode 1 on the bridge's own liNianZhenTi
            // path; a non-numeric paper id is caught and logged.
            SLZhenTiLastActivity.launch(this, Long.parseLong(mH5ChapterEntityParams.getExamPaperId()), 2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @CheckLogin
    private void zhuanXiangPiGai(H5ChapterEntity.ParamsBean mH5ChapterEntityParams) {
        // Parses the resource id to a long and opens special practice from the course in mode 2.
        SLSpecialActivity.launchFromCourse(this, Long.parseLong(mH5ChapterEntityParams.getResourceId()), 2);
    }

    private void shareContent(String shareName, String courseType, String packageId, String catalogId) {
        // Fetches share content for the course type, package and catalog, then shares it as a web
        // page on the named ShareSDK platform. If the result does not parse into a ShareEntity, or
        // the request fails, nothing is shared and no message is shown.
        new HttpUtil().doGet("https://www.exam-app.example/app/common/share/" + courseType + "/" + packageId + "/" + catalogId, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {

                ShareEntity shareEntity = JsonMananger.jsonToBean(result, ShareEntity.class);
                if (shareEntity != null) {

                    ToastUtil.showLongToast(WebBannerActivity.this, "分享中..");

                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setTitle(shareEntity.getResult().getTitle());
                    shareParams.setText(shareEntity.getResult().getContent());
                    // The same result URL is used as the title link, site, site URL and target
                    // URL, so each platform finds the link in whichever field it reads.
                    shareParams.setTitleUrl(shareEntity.getResult().getUrl());
                    shareParams.setSite(shareEntity.getResult().getUrl());
                    shareParams.setSiteUrl(shareEntity.getResult().getUrl());
                    shareParams.setUrl(shareEntity.getResult().getUrl());
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setImageUrl(shareEntity.getResult().getIconImg());

                    Platform platform = ShareSDK.getPlatform(shareName);
                    // The listener only reports the outcome to the user as success, failure or
                    // cancel toasts; no state is changed.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                            ToastUtil.showLongToast(WebBannerActivity.this, "分享成功");

                        }

                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            ToastUtil.showLongToast(WebBannerActivity.this, "分享失败");

                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            ToastUtil.showLongToast(WebBannerActivity.this, "取消分享");

                        }
                    });
                    platform.share(shareParams);
                }

            }

            @Override
            public void onFailed(Exception e) {
            }

        });
    }

}
