/*
 * Hosts a web page inside a WebView and turns calls made from that page into native screen
 * launches, server requests and social shares. initView builds the page URL, adding the logged-in
 * user's Base64-encoded token and id, then sets up the WebView and loads it. The page reaches
 * native code through a bridge object registered as "androidjs", whose doAction hands each message
 * to the UI thread and routes it by its text or by its parsed "method" field. Several routes call
 * the private helpers here, which start other screens or send a GET and act on its reply. The back
 * key walks the page history before closing the screen, and pause, resume and destroy are
 * forwarded to the WebView.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity;
import com.calravex.cyvelor.app.goods.SaleGoodsActivity;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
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
import com.calravex.cyvelor.utils.StatusBarUtil2;

import java.util.HashMap;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.dialog.XinKeRuleDialog;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

/**
 * 新课页面
 */
public class XinKeActivity extends BaseActivity {

    /**
     * Intent extra key under which launch stores the page address and initView reads it back.
     */
    public static final String URL = "key_url";
    /**
     * Value of a "typeDetail" call's "level" parameter that opens the list screen; any other
     * level, including a missing one, opens the detail screen.
     */
    public static final String LEAFNODE = "0";

    @BindView(R.id.root_webview)
    WebView mWebView;
    /**
     * Rule dialog, created on the first tap of the rule button and reused on later taps so only
     * one instance exists.
     */
    private XinKeRuleDialog mDialog;

    /**
     * Starts this screen from the given activity, passing the page address that initView loads.
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, XinKeActivity.class);
        intent.putExtra(URL,url);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_xinke;
    }

    @Override
    public void initView() {
        // Colours the status bar to match the page header, then asks for dark status-bar icons on
        // the two vendor systems that need their own calls.
        StatusBarUtil2.setColor(this, ContextCompat.getColor(this, R.color.xinke), 0);
        StatusBarUtil2.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil2.FlymeSetStatusBarLightMode(getWindow(), true);

        // The address may lack the user's credentials; they are added below only when the address,
        // the token and the user id all have values.
        String url = getIntent().getStringExtra(URL);
        String token = MyApplication.getUserToken();
        String userId = MyApplication.getUserLoginId();
        if(TUtils.isValue(url) && TUtils.isValue(token) && TUtils.isValue(userId)){
            token =  Base64.encode(token.getBytes());
            userId = Base64.encode(userId.getBytes());
            if(!url.contains("?")){
                url += "?token=" + token + "&userId=" + userId;
            }else{
                url += "&token=" + token + "&userId=" + userId;
            }
        }

        // Nothing is set up or loaded when no address was passed, and the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setSupportZoom(false);
            webSettings.setDefaultTextEncodingName("utf-8");

            // 允许 https 页面加载 http 图片等资源，但不加载 http 脚本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Appends a marker and the app's version name to the default user agent, so the server
            // can tell requests from this app apart from a plain browser.
            String ua = webSettings.getUserAgentString()+ "/hst/ShenLunYiDianTong" + AppUtil.getVersionName(this);
            webSettings.setUserAgentString(ua);
            // Exposes the bridge to page scripts under the name "androidjs". This needs JavaScript
            // to be on, which is enabled above.
            mWebView.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");

            // Both overrides only call the parent, so titles and progress are not shown natively.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            // Host of the starting page, captured once so that later navigations can be compared
            // with it. Appending the query does not change the host.
            final String host = Uri.parse(url).getHost();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Links on the starting page's host stay in this WebView; links on any other
                    // host go to whatever app handles ACTION_VIEW. If no app can handle one, the
                    // exception is caught and the tap does nothing.
                    if (!TextUtils.isEmpty(url)) {
                        if (TextUtils.equals(Uri.parse(url).getHost(), host)) {
                            mWebView.loadUrl(url);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Returning true means the WebView never follows a link on its own; every
                    // navigation is decided by the branch above, and an empty address is simply
                    // dropped.
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {

                }
            });

            // Loads the address built above, with credentials when they were available.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    /**
     * The left header icon closes the screen; the rule text opens the rule dialog.
     */
    @OnClick({R.id.iv_header_left, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_rule:
                if(mDialog == null){
                    mDialog = new XinKeRuleDialog(this);
                }
                mDialog.show();
                break;
        }
    }
    /**
     * Bridge object whose annotated method page scripts can call. It keeps the activity it was
     * built with so that screens can be launched from it.
     */
    public class JavaScriptInterface {

        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * Called with one string per page message. Bridge calls arrive off the main thread, so the
         * work is posted to the UI thread before any screen is started or any view is touched.
         */
        @JavascriptInterface
        public void doAction(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String method = null;
                    H5ChapterEntity.ParamsBean paramsBean = null;
                    Log.i("Rabbit", json);
                    // The same message is parsed twice, first into a bean whose params are a
                    // string map and then into a bean with typed params; the map is read by the
                    // later cases that call pDEntity.getParams().
                    ArticleContentParamsEntity pDEntity = JsonMananger.jsonToBean(json, ArticleContentParamsEntity.class);
                    if(pDEntity != null){
                        method = pDEntity.getMethod();
                    }
                    Log.i("Rabbit", json);
                    // When this second parse succeeds, its method overrides the one found above,
                    // and its typed params serve the cases that read paramsBean.
                    H5ChapterEntity entity = JsonMananger.jsonToBean(json, H5ChapterEntity.class);
                    if(entity != null){
                        method = entity.getMethod();
                        paramsBean = entity.getParams();
                    }
                    // The raw message is also matched as a plain action name, so a page can send a
                    // bare word such as "openVip" instead of JSON. A bare word gives no method
                    // here, so only this switch acts on it.
                    switch (json) {
                        case "liNianZhenTi":
                            //历年真题
                            SLZhenTiListActivity.Companion.launch(activity);
                            break;
                        case "openVip":
                            //开通会员
                            VipNewActivity.Companion.launch(activity);
                            break;
                        case "zhuanXiangPiGai":
                            //专项批改
                            SLSpecialListTitleActivity.launch(activity);
                            break;
                        case "shenLun38":
                            //38句式
                            HomeSlArticleListActivity.launch(activity);
                            break;
                        case "buyZhuanXiang":
                            //购买专项
                            MineRechangeZXActivity.launch(activity);
                            break;
                        case "zaiXianPiGai":
                            //在线批改
                            HomeZJActivity.launch(activity);
                            break;
                        case "shenLunFanWen":
                            //申论范文
                            HotTopicListDetailActivity.launch(activity, "20160811100000000001", "申论范文");
                            break;
                        case "shenLunJiQiao":
                            //申论技巧
                            HotTopicListDetailActivity.launch(activity, "20160811100000000007", "申论技巧");
                            break;
                        case "reDianZhiShu"://热点政术
                            SLHotListActivity.Companion.launch(activity);
                            break;
                        case "kaoShiDaGang"://考试大纲
                            HomeExamInfoListActivity.launch(activity);
                            break;
                        case "quanZhenMoNi"://全真模拟
                            XCMockListActivity.Companion.launch(activity);
                            break;
                    }

                    // The second dispatch runs only when one of the parses produced a method; a
                    // message can match both switches if its text and its method are both known
                    // names.
                    if(!TextUtils.isEmpty(method)) {
                        switch (method) {
                            case "toLogin":
                                //登录
                                ToastUtil.showLongToast(activity, "请先登录");
                                LoginActivity.launch(activity);
                                break;
                            case "openUrl":
                                // Opens the page's address in the shared web view screen with an
                                // empty title.
                                String url = paramsBean.getUrl();
                                BaseWebViewActivity.launch(activity, url, "");
                                break;
                            case "buyCourse":
                                buyCourse(paramsBean);
                                break;
                            case "toBuy":
                                ToastUtil.showShortToast(MyApplication.getContext(), "请先购买课程！");
                                break;
                            case "mastered":
                                //已掌握资源
                                alreadyMaster(paramsBean.getPackageId(), paramsBean.getCatalogId(), true);
                                break;
                            case "masteredOnly":
                                alreadyMaster(paramsBean.getPackageId(), paramsBean.getCatalogId(), false);
                                break;
                            // Method-based past-paper route; it goes through liNianZhenTi, which
                            // uses mode 2, while the "liNianZhenTi" method below launches with
                            // mode 1.
                            case "examPaperDetail"://历年真题
                                liNianZhenTi(paramsBean);
                                break;
                            case "courseDetail":
                                //课程内容页面
                                ChapterDetailWebViewActivity.launch(XinKeActivity.this, paramsBean.getPackageId(), paramsBean.getCatalogId(),paramsBean.getResourceId(), "01");
                                break;
                            case "testDetail"://专项批改
                                zhuanXiangPiGai(paramsBean);
                                break;
                            case "commentList": // 评论列表
                                String type = paramsBean.getRelationalType();
                                String relationId = paramsBean.getRelationId();
                                HomeCommentListActivity.launch(XinKeActivity.this, type, relationId, null);
                                break;
                            // Asks the server for share data and posts it to the platform named by
                            // the "address" parameter.
                            case "shareCourse"://分享
                                String address = paramsBean.getAddress();
                                // A null address is mapped to "" because a Java string switch on
                                // null throws NullPointerException; "" then falls through to the
                                // default.
                                switch (address == null ? "" : address) {
                                    case "weixin_zone"://微信朋友圈
                                        shareContent(WechatMoments.NAME, "01", paramsBean.getPackageId(), paramsBean.getCatalogId());
                                        break;
                                    case "weixin"://微信好友
                                        shareContent(Wechat.NAME, "01", paramsBean.getPackageId(), paramsBean.getCatalogId());
                                        break;
                                    case "qq_zone"://QQ空间
                                        shareContent(QZone.NAME, "01", paramsBean.getPackageId(), paramsBean.getCatalogId());
                                        break;
                                    case "qq"://QQ好友
                                        shareContent(QQ.NAME, "01", paramsBean.getPackageId(), paramsBean.getCatalogId());
                                        break;
                                    // An unknown or missing address shares to WeChat Moments, the
                                    // same as "weixin_zone".
                                    default:
                                        shareContent(WechatMoments.NAME, "01", paramsBean.getPackageId(), paramsBean.getCatalogId());
                                }
                                break;
                            case "toConfirmOrder":
                                // Values from the map params; the order screen opens only when the
                                // goods id is non-empty.
                                String goodsId = pDEntity.getParams().get("goodsId");
                                if (!TextUtils.isEmpty(goodsId))
                                    SaleGoodsActivity.launch(activity,goodsId);
                                break;
                            case "toCourseIntro":
                                String packageID = pDEntity.getParams().get("packageId");
                                SLCourseActivity.Companion.launch(activity,packageID);
                                break;
                            case "zhuanXiangPiGai":
                                String relationId1111 = pDEntity.getParams().get("subjectTypeRelationId");
                                SLSpecialActivity.launch(activity,Long.parseLong(relationId1111), "专项批改");
                                break;
                            case "liNianZhenTi":
                                String lnzt = pDEntity.getParams().get("examPaperId");
                                // An examPaperId that is not a number is caught and logged, so
                                // nothing opens.
                                try {
                                    SLZhenTiLastActivity.launch(activity, Long.parseLong(lnzt), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "quanZhenMoNi":
                                String sysId = pDEntity.getParams().get("sysId");
                                SLZhenTiLastActivity.launch(activity, Long.parseLong(sysId) ,1);
                                break;
                            case "aticleTypeList":
                                String sysId1 = pDEntity.getParams().get("sysId");
                                String name = pDEntity.getParams().get("name");
                                HotTopicListDetailActivity.launch(activity,sysId1,name);
                                break;
                            case "typeDetail":
                                String level = pDEntity.getParams().get("level");
                                String name1 = pDEntity.getParams().get("name");
                                String relationId11 = pDEntity.getParams().get("relationId");
                                // Example: level "0" opens the list screen with relationId and
                                // name; level "1" or a missing level opens the detail screen with
                                // the same values.
                                if(LEAFNODE.equals(level)){
                                    HotTopicListDetailActivity.launch(activity,relationId11,name1);
                                }else{
                                    HotTopicDetailActivity.launch(activity,relationId11,name1);
                                }
                                break;
                            case "aticleTypeDetail":
                                String sysId3 = pDEntity.getParams().get("sysId");
                                String name3 = pDEntity.getParams().get("name");
                                HotTopicDetailActivity.launch(activity,sysId3,name3);
                                break;
                            case "aticleDetail":
                                String id5 = pDEntity.getParams().get("articleId");
                                ArticleContentActivity.launch(activity, id5);
                                break;
                            case "mock":
                                String mockId = pDEntity.getParams().get("mockId");
                                XCMockInfoActivity.Companion.launch(activity);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 购买课程
     */
    @CheckLogin
    private void buyCourse(H5ChapterEntity.ParamsBean mH5ChapterEntityParams){
        // The toast is shown before the price check, so it appears even when no order screen
        // follows.
        ToastUtil.showShortToast(MyApplication.getContext(), "购买课程");
        // Integer.valueOf is used only as a check and its value is dropped. A price of "30" passes
        // and opens the order screen; "19.9", an empty string or null throws
        // NumberFormatException, which is caught, so no order is started.
        try {
            // 价格不是数字时不进入下单
            Integer.valueOf(mH5ChapterEntityParams.getPrice());
            OrderDetailActivity.launch(this, mH5ChapterEntityParams.getPackageId(), APPConstant.ORDER_TYPE_08, mH5ChapterEntityParams.getGoodsType());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * 已掌握资源
     */
    @CheckLogin
    private void alreadyMaster(String packageId, String catalogId, boolean isAotuIntent){
        // Sends a GET whose path ends with the package and catalog ids to record the resource as
        // mastered. The reply body is not parsed, and a failed request is silently ignored.
        new HttpUtil().doGet("https://www.app.example/app/course/updateCourseResource/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // Any non-null reply counts as success. The "mastered" call passes true, which
                // then opens the homework screen for the catalog; "masteredOnly" passes false and
                // only records the state.
                if(json == null) return;
                if(isAotuIntent){
                    HomeWorkActivity.launch(XinKeActivity.this,catalogId);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    /**
     * 历年真题
     */
    @CheckLogin
    private void liNianZhenTi(H5ChapterEntity.ParamsBean mH5ChapterEntityParams){
        try {
            // Opens the past-paper screen in mode 2. An exam paper id that is not a number is
            // caught and logged, and nothing opens.
            SLZhenTiLastActivity.launch(this, Long.parseLong(mH5ChapterEntityParams.getExamPaperId()), 2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 专项批改
     */
    @CheckLogin
    private void zhuanXiangPiGai(H5ChapterEntity.ParamsBean mH5ChapterEntityParams){
        // Opens the special-practice screen for the resource id with mode 2, using the course
        // entry point rather than launch.
        SLSpecialActivity.launchFromCourse(this, Long.parseLong(mH5ChapterEntityParams.getResourceId()), 2);
    }

    /**
     * 分享
     * @param mediaType  分享平台
     * @param contentType 分享内容大类
     */
    private void shareContent(final String mediaType, String contentType, String packageId, String catalogId) {
        // Fetches share text, link and icon from the server for the content type and ids, then
        // shares them. The only caller passes content type "01". A failed request does nothing.
        new HttpUtil().doGet("https://www.app.example/app/common/share/" + contentType + "/" + packageId + "/" + catalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // A reply that does not parse into ShareEntity gives null, and then nothing is
                // shared or shown.
                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                if (shareEntity != null) {
                    ToastUtil.showLongToast(XinKeActivity.this,"分享中..");
                    // The same link from the reply fills the title link, site, site link and page
                    // link fields, so each platform finds it in the field it reads.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(shareEntity.getResult().getTitle());
                    sp.setText(shareEntity.getResult().getContent());
                    sp.setTitleUrl(shareEntity.getResult().getUrl());
                    sp.setSite(shareEntity.getResult().getUrl());
                    sp.setSiteUrl(shareEntity.getResult().getUrl());
                    sp.setUrl(shareEntity.getResult().getUrl());
                    sp.setShareType(4);
                    sp.setImageUrl(shareEntity.getResult().getIconImg());

                    // Looks up the ShareSDK platform whose name the caller passed (WeChat,
                    // Moments, QQ or QZone); the listener reports the outcome as a toast.
                    Platform weibo = ShareSDK.getPlatform(mediaType);
                    // 设置分享事件回调
                    weibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.showLongToast(XinKeActivity.this, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.showLongToast(XinKeActivity.this, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.showLongToast(XinKeActivity.this, "取消分享");
                        }
                    });
                    // 执行分享
                    weibo.share(sp);
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step through the page history while there is any, and closes the screen
        // only on the first page. Returning true stops the default back handling in both cases.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are removed from the WebView before it is destroyed, after the activity's own
        // teardown.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed in step with the activity, so the page does not keep
        // running while the screen is hidden.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
}
