/*
 * Shows the user's order page from the shop site inside a WebView and routes its links and script
 * calls back into native screens. initView builds the WebView in code, configures it and installs
 * the clients, while getData fetches the order page's HTML and loads it against the site's base
 * URL. The WebView stays invisible behind the loading dialog until a page finishes, when injected
 * scripts cap image widths and make images open a native viewer. Same-site links stay in the
 * WebView, other links go to the system, and page scripts call JavaScriptInterface to open app
 * screens.
 */
package com.calravex.cyvelor.app.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.activity.MineRechangeZXActivity;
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

@SuppressLint("SetJavaScriptEnabled")
public class SaleMyOrderActivity extends BaseActivity {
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
    /**
     * Created in initView rather than bound from the layout, so it is null until initView runs;
     * every client callback below reaches the view through this field.
     */
    private WebView mWvWebSite;

    /**
     * Takes no extras; the page shown always comes from the fixed order address fetched in
     * getMyOrder.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SaleMyOrderActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The WebView becomes a full-size child of llDiscoverContent and stays INVISIBLE until
        // onPageFinished, so the loading dialog, not a half-rendered page, is what the user sees
        // first.
        mWvWebSite = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWvWebSite.setLayoutParams(params);
        llDiscoverContent.addView(mWvWebSite);
        mWvWebSite.setVisibility(View.INVISIBLE);
        tvHeaderTitle.setTextSize(16);
        llHeaderKefu.setVisibility(View.GONE);
        ivHeaderShare.setVisibility(View.GONE);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaleMyOrderActivity.this.finish();
            }
        });
        WebSettings settings = mWvWebSite.getSettings();
        settings.setJavaScriptEnabled(true); //允许与js交互
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);  //开启应用缓存
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);  //支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过js打开新窗口
        settings.setDefaultTextEncodingName("utf-8");
        // Appends a marker and the app version to the default user agent, so every request from
        // this WebView carries them; the bridge registered next is reached by page scripts as
        // window.androidjs, the name the injected image script calls.
        settings.setUserAgentString(settings.getUserAgentString() + "/hst/ShenLunYiDianTong/" + AppUtil.getVersionName(this));
        //允许通过js代码调用Android中的方法
        mWvWebSite.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
        mWvWebSite.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so a page without a title leaves the previous header
                // text in place.
                if (!TextUtils.isEmpty(title)) {
                    tvHeaderTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MaterialDialog dialog = new MaterialDialog(SaleMyOrderActivity.this);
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
        mWvWebSite.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (isSiteUrl(url)) {
                        mLoadingDialog.show(SaleMyOrderActivity.this);
                        mWvWebSite.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both scripts act on the DOM as it stands when loading finishes, so images the
                // page adds afterwards get neither the width cap nor the click handler.
                imgReset(view);
                addImageClickListner(view);
                //判断WebView是否自动加载图片
                if(view!=null && !view.getSettings().getLoadsImagesAutomatically()){
                    /**下面代码是实现自动加载图片**/
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Revealing the view and cancelling the dialog here also ends the dialog shown by
                // getMyOrder or by a same-site link.
                mWvWebSite.setVisibility(View.VISIBLE);
                mLoadingDialog.cancel();
            }
        });
        // Shows the dialog before any page loads; it stays up until onPageFinished or a failed
        // fetch cancels it.
        mLoadingDialog.show(SaleMyOrderActivity.this);

    }

    @Override
    public void getData() {
        getMyOrder();
    }

    private void getMyOrder() {
        // Fetches the order page as raw HTML; on failure the dialog is cancelled and the activity
        // closes, since there is then nothing to show.
        mLoadingDialog.show(SaleMyOrderActivity.this);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGetForHtml("https://www.exam-shop.example/app/goods/myOrder", new JsonCallBack() {
            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                finish();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // Using the site root as base URL makes relative links and resources in the
                    // fetched HTML resolve against the site, and lets clicked relative links pass
                    // isSiteUrl. The dialog stays up here and is cancelled in onPageFinished.
                    mWvWebSite.loadDataWithBaseURL("https://www.exam-shop.example", json, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isSiteUrl(String url) {
        // Compares only scheme and host, case-insensitively; path, port and query are ignored. A
        // relative URL has no scheme and a mailto: URL has no host, so equalsIgnoreCase receives
        // null and the result is false.
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse("https://www.exam-shop.example");
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    private void imgReset(WebView view) {
        // Sets max-width 100% on every img so wide images shrink to the WebView's width instead of
        // overflowing it.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   }" +
                "})()");
    }

    /**
     * 图片点击的回调接口
     */
    private void addImageClickListner(WebView view) {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history and only closes the activity when there is
        // none; the back event is consumed in both cases.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWvWebSite.canGoBack())
                mWvWebSite.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWvWebSite != null) {
            llDiscoverContent.removeView(mWvWebSite);
            mWvWebSite.destroy();
        }
        super.onDestroy();
    }


    public class JavaScriptInterface {
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * 点击图片
         */

        @JavascriptInterface
        public void openImage(String img) {
            // Opens the native photo viewer with the src of the clicked image, as passed by the
            // script from addImageClickListner.
            PhotoViewActivity.launch(activity, img);
        }

        /**
         * 点击js特殊协议
         */

        @JavascriptInterface
        public void doAction(final String name) {
            // Dispatch is posted to the UI thread because the bridge calls this method on a
            // background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Rabbit", name);
                    // The same string is read two ways: as a plain keyword for the first switch,
                    // and as JSON whose method drives the second. For example, "openVip" opens
                    // VipNewActivity, while a JSON payload matches no keyword case and, if its
                    // method is toConfirmOrder with a non-empty goodsId param, opens
                    // SaleGoodsActivity for that goods id.
                    ArticleContentParamsEntity entity = JsonMananger.jsonToBean(name, ArticleContentParamsEntity.class);
                    String methodId = null;
                    if (entity != null)
                        methodId = entity.getMethod();
                    // Names matching no case do nothing here and fall through to the method check.
                    switch (name) {
                        case "liNianZhenTi":
                            SLZhenTiListActivity.Companion.launch(activity);
                            break;
                        case "openVip":
                            VipNewActivity.Companion.launch(activity);
                            break;
                        case "buyZhuanXiang":
                            MineRechangeZXActivity.launch(activity);
                            break;
                        case "zhuanXiangPiGai":
                            SLSpecialListTitleActivity.launch(activity);
                            break;
                        case "zaiXianPiGai":
                            HomeZJActivity.launch(activity);
                            break;
                        case "shenLun38":
                            HomeSlArticleListActivity.launch(activity);
                            break;
                        case "kaoShiDaGang":
                            HomeExamInfoListActivity.launch(activity);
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
                    }
                    if (!TextUtils.isEmpty(methodId)) {
                        switch (methodId) {
                            case "toConfirmOrder":
                                // entity is non-null here, because methodId is only set from a
                                // non-null entity.
                                String goodsId = (String) entity.getParams().get("goodsId");
                                if (!TextUtils.isEmpty(goodsId)) {
                                    SaleGoodsActivity.launch(activity , goodsId);
                                }
                                break;
                            default:
                        }
                    }
                }
            });
        }


    }
}
