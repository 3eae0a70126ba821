/*
 * Shows the VIP explanation page in a WebView built at runtime and lets that page open native
 * screens through a JavaScript bridge. initView creates and configures the WebView and keeps it
 * hidden behind the loading dialog until a page finishes; getData then loads the fixed page. After
 * every page load, scripts are injected that cap image widths and attach image click handlers.
 * Calls from page script reach JavaScriptInterface, move to the UI thread, are ignored unless the
 * current page shares the fixed page's scheme and host, and then open the native activity the call
 * names.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.goods.SaleGoodsActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListTitleActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeExamInfoListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeFWArticleListActivity;
import cyvelor.calravex.com.xclibrary.hot.mvp.ui.activity.SLHotListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeJQArticleListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeSlArticleListActivity;
import com.calravex.cyvelor.app.testbank.activity.HomeZJActivity;
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.utils.PhotoViewActivity;

import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

@SuppressLint({"SetJavaScriptEnabled"})
public class MineVipPrivilege extends BaseActivity {
    // Serves both as the start page and as the reference origin for isAppPage, so changing its
    // scheme or host changes which pages may use the bridge.
    private static final String VIP_EXPLAIN_URL = "https://www.app.example/mobile/cn/vip-explain.html";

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
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.ll_discover_content)
    LinearLayout llDiscoverContent;

    // Created in initView rather than bound from the layout. Every other method assumes it is
    // non-null, so getData must not run before initView.
    private WebView mWvWebSite;

    // Takes no extras, because the page to show is fixed in this class.
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineVipPrivilege.class));
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public int bindLayout() {
        return (R.layout.activity_webview);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {
        // The WebView is added at full size to the bound container, so llDiscoverContent must
        // already be bound when this runs.
        mWvWebSite = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWvWebSite.setLayoutParams(layoutParams);
        llDiscoverContent.addView(mWvWebSite);

        // Stays hidden until onPageFinished, so a half-rendered page is never shown behind the
        // loading dialog.
        mWvWebSite.setVisibility(View.INVISIBLE);
        tvHeaderTitle.setTextSize(16);
        llHeaderKefu.setVisibility(View.GONE);
        ivHeaderShare.setVisibility(View.GONE);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //WebView的设置，准备加载url
        WebSettings webSettings = mWvWebSite.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setAppCacheEnabled(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放
        webSettings.setSupportZoom(true);
        //支持通过JS打开新窗口（是）
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String ua = webSettings.getUserAgentString();//默认UA
        // Reads the platform's default user agent first and then extends it with a fixed marker
        // and the app's version name, so the server sees both.
        webSettings.setUserAgentString(ua + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(MineVipPrivilege.this));
        // Page scripts reach this object as window.androidjs. Only its methods marked
        // @JavascriptInterface can be called from script.
        mWvWebSite.addJavascriptInterface(new MineVipPrivilege.JavaScriptInterface(MineVipPrivilege.this), "androidjs");

        mWvWebSite.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    mLoadingDialog.show(MineVipPrivilege.this);
                    mWvWebSite.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both scripts run after every finished page, including pages reached through
                // links, because each navigation replaces the DOM they patch.
                imgReset(view);
                addImageClickListner(view);
                // Switches automatic image loading back on if something has turned it off, so
                // images on the finished page get fetched.
                if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // This is the only place that reveals the WebView and cancels the dialog, so a
                // page that never finishes leaves both as they are.
                mWvWebSite.setVisibility(View.VISIBLE);
                mLoadingDialog.cancel();
            }
        });

        mWvWebSite.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title keeps the previous header text instead of blanking it.
                if (!TextUtils.isEmpty(title)) {
                    tvHeaderTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // The dialog is built on the UI thread. The alert is confirmed at once and true is
                // returned, so the platform shows no alert of its own and the script does not wait
                // for the button press.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MaterialDialog materialDialog = new MaterialDialog(MineVipPrivilege.this);
                        materialDialog.content(message)
                                .btnNum(1)
                                .btnText("确定")
                                .showAnim(new Swing())
                                .dismissAnim(new SlideBottomExit())
                                .show();
                    }
                });
                //注意，下面必须调用confirm()或者cancel()方法。如果不掉用它会挂起webview，不响应点击事件
                result.confirm();
                return true;
            }
        });
        mLoadingDialog.show(this);
    }

    @Override
    public void getData() {
        mWvWebSite.loadUrl(VIP_EXPLAIN_URL);
    }

    @Override
    protected void onDestroy() {
        if (mWvWebSite != null) {
            llDiscoverContent.removeView(mWvWebSite);
            mWvWebSite.destroy();
            mWvWebSite = null;
        }
        super.onDestroy();
    }

    // Accepts a URL only when its scheme and host equal the fixed page's, ignoring case; path and
    // query are not compared. For example, another path on the same host over https passes, while
    // the same host over http fails on the scheme. A URL with no scheme gives null, and
    // equalsIgnoreCase(null) is false.
    private boolean isAppPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(VIP_EXPLAIN_URL);
        return base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost());
    }

    // Runs through the javascript: scheme so the script executes inside the loaded page. Capping
    // each img at 100% of its container keeps wide images within the single-column layout.
    private void imgReset(WebView view) {
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "    img.style.maxWidth = '100%';   " +
                " }" +
                "})()";
        view.loadUrl(js);
    }

    // Assigns an onclick to each img present when the page finished. Images the page adds later
    // get no handler.
    private void addImageClickListner(WebView view) {
        // 遍历所有的img节点并添加onclick函数，点击图片时调用window.androidjs.openImage并传递图片地址
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "          window.androidjs.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    // js通信接口
    public class JavaScriptInterface {
        /**
         * Used as the launch context for every screen the bridge opens.
         */
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(final String img) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWvWebSite == null || !isAppPage(mWvWebSite.getUrl())) {
                        return;
                    }
                    // Passes the image address on exactly as the page sent it.
                    PhotoViewActivity.launch(activity, img);
                }
            });
        }

        @JavascriptInterface
        public void doAction(final String name) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWvWebSite == null || !isAppPage(mWvWebSite.getUrl())) {
                        return;
                    }
                    Log.i("Rabbit", name);
                    // When parsing gives a model, its method field drives the second switch below.
                    // Otherwise method stays null and only the name switch can act.
                    ArticleContentParamsEntity model = JsonMananger.jsonToBean(name, ArticleContentParamsEntity.class);
                    String method = null;
                    if (model != null) {
                        method = model.getMethod();
                    }
                    // Matches the raw string against fixed action names. An unknown name,
                    // including any JSON text, falls through without doing anything here.
                    switch (name) {
                        case "openVip":
                            VipNewActivity.Companion.launch(activity);
                            break;
                        case "liNianZhenTi":
                            SLZhenTiListActivity.Companion.launch(activity);
                            break;
                        case "shenLun38":
                            HomeSlArticleListActivity.launch(activity);
                            break;
                        case "zhuanXiangPiGai":
                            SLSpecialListTitleActivity.launch(activity);
                            break;
                        case "buyZhuanXiang":
                            MineRechangeZXActivity.launch(activity);
                            break;
                        case "zaiXianPiGai":
                            HomeZJActivity.launch(activity);
                            break;
                        case "shenLunFanWen":
                            HomeFWArticleListActivity.launch(activity);
                            break;
                        case "shenLunJiQiao":
                            HomeJQArticleListActivity.launch(activity);
                            break;
                        case "reDianZhiShu":
                            SLHotListActivity.Companion.launch(activity);
                            break;
                        case "kaoShiDaGang":
                            HomeExamInfoListActivity.launch(activity);
                            break;
                    }
                    // Only toConfirmOrder is handled. It reads goodsId from the parsed params and
                    // opens the goods screen only when that id is non-empty.
                    if (!TextUtils.isEmpty(method)) {
                        switch (method) {
                            case "toConfirmOrder":
                                String goodsId = (String) model.getParams().get("goodsId");
                                if (!TextUtils.isEmpty(goodsId)) {
                                    SaleGoodsActivity.launch(activity, goodsId);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

}
