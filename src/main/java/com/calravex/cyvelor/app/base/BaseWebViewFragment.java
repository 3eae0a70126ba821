/*
 * Shows web content in a WebView created in code, loaded either from a server path or from a ready
 * HTML string. newInstance puts the string under one of two argument keys, createFragment reads
 * both keys back, initView builds the WebView and adds it to the layout, and getData loads
 * whichever value was given, preferring the path.
 */
package com.calravex.cyvelor.app.base;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qualatec.commonlibrary.base.BaseFragment;
import com.calravex.cyvelor.R;

public class BaseWebViewFragment extends BaseFragment {

    private static final String URL = "url";
    private static final String HTML = "html";
    @BindView(R.id.ll_discover_content)
    LinearLayout llDiscoverContent;
    private WebView mWebView;
    private String mUrl;
    private String mHtml;

    /**
     * type must be "url" or "html"; any other value leaves the arguments empty, and a null type
     * throws when equals is called on it.
     */
    public static BaseWebViewFragment newInstance(String str,String type){
        Bundle bundle = new Bundle();
        if(type.equals(URL)){
            bundle.putString(URL, str);
        }else if(type.equals(HTML)){
            bundle.putString(HTML, str);
        }
        BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
        baseWebViewFragment.setArguments(bundle);
        return baseWebViewFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString(URL);
            mHtml = arguments.getString(HTML);
        }
    }

    @Override
    public void initView() {
        mWebView = new WebView(mActivity);
        WebSettings settings = mWebView.getSettings();
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        // getData uses mWebView, so it must run after this method has created it.
        llDiscoverContent.addView(mWebView);
    }

    @Override
    public void getData() {
        if(mUrl!=null){
            // mUrl is a path appended to the host prefix, so "/a/1.html" becomes the host followed
            // by that path.
            mWebView.loadUrl("https://www.app-host.example"+mUrl);
        }else{
            // The host is passed as the base URL so that relative links and images in the HTML
            // resolve against it.
            mWebView.loadDataWithBaseURL("https://www.app-host.example",mHtml,"text/html","utf-8",null);
        }
    }
}
