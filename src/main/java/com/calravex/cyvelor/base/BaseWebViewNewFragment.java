/*
 * Shows a web page inside the fragment with AgentWeb, loading a path passed at creation under a
 * fixed site prefix. newInstance stores the path in the arguments. createFragment turns it into
 * the full address in mUrl and subscribes to EventBus, and initView adds the login credentials as
 * query parameters before loading. The fragment's pause, resume and destroy are passed on to the
 * WebView, and a LoginEvent rebuilds the address and reloads the same WebView.
 */
package com.calravex.cyvelor.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.utils.AndroidInterfaceWeb;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 使用AgentWeb加载网页
 *
 */


public class BaseWebViewNewFragment extends BaseFragment {


    /**
     * Bundle key that newInstance writes the page path under and createFragment reads it back
     * from.
     */
    private static final String URL = "url";
    @BindView(R.id.article_detail_web_view)
    FrameLayout mWebContent;

    /**
     * Created in initView; the lifecycle overrides and the login handler all dereference it, so
     * they rely on initView having run.
     */
    private AgentWeb mAgentWeb;
    /**
     * Stays null when the fragment has no arguments; otherwise it holds the prefix plus the path,
     * later extended with credentials.
     */
    private String mUrl;
    private String mBaseUrl;

    public static BaseWebViewNewFragment newInstance(String url) {

        Bundle args = new Bundle();

        args.putString(URL, url);
        BaseWebViewNewFragment fragment = new BaseWebViewNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void createFragment(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is joined to the prefix with no separator, so a path such as "/p"
            // yields the prefix followed by "/p".
            mUrl = "https://www.app.example" + bundle.getString(URL);
            mBaseUrl = mUrl;
        }

        // Pairs with unregister in onDestroy; without this, onSubLoginEvent is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {

        String token = MyApplication.getUserToken();
        String userId = MyApplication.getUserLoginId();
        // Credentials are added only when the address and both stored values pass TUtils.isValue;
        // otherwise the page loads without them.
        if (TUtils.isValue(mUrl) && TUtils.isValue(token) && TUtils.isValue(userId)) {
            // Both values are Base64-encoded from their default-charset bytes. For example, "/p"
            // becomes "/p?token=T&userId=U" and "/p?x=1" becomes "/p?x=1&token=T&userId=U", where
            // T and U are the encoded forms.
            token = Base64.encode(token.getBytes());
            userId = Base64.encode(userId.getBytes());
            //判断是否包含?号
            if (mUrl.indexOf("?") == -1) {
                mUrl += "?token=" + token + "&userId=" + userId;
            } else {
                mUrl += "&token=" + token + "&userId=" + userId;
            }
        }

        //清除缓存
        AgentWebConfig.clearDiskCache(getContext());

        // -1 is MATCH_PARENT, so the WebView fills mWebContent; a failed main-frame load shows the
        // given error layout instead of the page.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setMainFrameErrorView(R.layout.webview_error_view,R.id.error_reload_tv)
                .createAgentWeb()
                .ready()
                .go(mUrl);

        //设置jsbridge
        mAgentWeb.getJsInterfaceHolder().addJavaObject("androidjs", new AndroidInterfaceWeb(mAgentWeb,getActivity(),null));

        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();

        // The existing user agent is kept and a fixed marker plus the app's version name is
        // appended to it.
        String ua = settings.getUserAgentString();
        //user agent
        settings.setUserAgentString(ua + "/hst/ShenLunYiDianTong" + AppUtil.getVersionName(getContext()));


    }

    @Override
    public void getData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own onPause; onResume below likewise resumes
        // it before super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Tears down the WebView first, then the fragment, then drops the EventBus subscription
        // made in createFragment.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus calls this on whatever thread posted the LoginEvent.
     */
    @Subscribe
    public void onSubLoginEvent(LoginEvent event) {
        //登录设置webview
        String token = MyApplication.getUserToken();
        String userId = MyApplication.getUserLoginId();
        if (TUtils.isValue(mUrl) && TUtils.isValue(token) && TUtils.isValue(userId)) {
            mUrl = mBaseUrl;
            token = Base64.encode(token.getBytes());
            userId = Base64.encode(userId.getBytes());
            //判断是否包含?号
            if (mUrl.indexOf("?") == -1) {
                mUrl += "?token=" + token + "&userId=" + userId;
            } else {
                mUrl += "&token=" + token + "&userId=" + userId;
            }
        }

        // Reloads the existing WebView with mUrl whether or not credentials were appended above.
        mAgentWeb.getWebCreator().getWebView().loadUrl(mUrl);
    }

}
