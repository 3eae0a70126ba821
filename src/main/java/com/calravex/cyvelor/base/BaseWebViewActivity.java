/*
 * Shows a web page (a full URL) inside the app under the common title bar. launch passes the URL
 * and a title; with an empty title the page's own title is shown. Links open in the same view and
 * back steps back through the page history before it closes the screen.
 */
package com.calravex.cyvelor.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calravex.cyvelor.R;

public class BaseWebViewActivity extends BaseHttpBackActivity {

    private String mUrl;
    private String mTitle;
    private WebView mWebView;

    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("urlPath", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_base_webview_page;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("urlPath");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        setTitleText(mTitle);
        mWebView = findViewById(R.id.web_page);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitle)) {
                    setTitleText(title);
                }
            }
        });
    }

    @Override
    public void getData() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
