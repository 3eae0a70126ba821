/* Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb): puts an android.webkit.WebView (with
 * JavaScript on) in a container added to the given parent, optionally with a top progress bar and
 * a main-frame error view whose click view reloads, and loads the URL. */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final FrameLayout mContainer;
    private final WebView mWebView;
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final WebCreator mWebCreator = new WebCreator();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();

    private AgentWeb(FrameLayout container, WebView webView) {
        mContainer = container;
        mWebView = webView;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public class JsInterfaceHolder {
        /**
         * Makes the object's @JavascriptInterface methods callable from the page as window.name.
         */
        public void addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        /**
         * Takes the container off its parent and destroys the WebView.
         */
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                parent.removeView(mContainer);
            }
            mWebView.stopLoading();
            mContainer.removeAllViews();
            mWebView.destroy();
        }
    }

    public static class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mErrorLayout;
        private int mReloadViewId;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * A thin progress bar over the top of the page while it loads.
         */
        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        /**
         * Layout shown over the page when the main frame fails to load; a click on reloadViewId
         * hides it and reloads.
         */
        public AgentBuilder setMainFrameErrorView(int errorLayout, int reloadViewId) {
            mErrorLayout = errorLayout;
            mReloadViewId = reloadViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout container = new FrameLayout(mActivity);
            final WebView webView = new WebView(mActivity);
            // Only JavaScript is switched on here, whereas AgentWeb's default settings also turn
            // on DOM storage and set a cache mode, among others.
            webView.getSettings().setJavaScriptEnabled(true);
            container.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (mUseIndicator) {
                final ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
                container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        indicator.setProgress(newProgress);
                        indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            if (mErrorLayout != 0) {
                final View errorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, container, false);
                errorView.setVisibility(View.GONE);
                container.addView(errorView);
                View reloadView = errorView.findViewById(mReloadViewId);
                // An id that matches no view, such as -1, leaves the error view with no reload
                // click in this stub, whereas in AgentWeb a reload id of -1 makes a click anywhere
                // on the error layout reload the page.
                if (reloadView != null) {
                    reloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorView.setVisibility(View.GONE);
                            webView.reload();
                        }
                    });
                }
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (request.isForMainFrame()) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            mParent.addView(container, mLayoutParams);
            return new PreAgentWeb(new AgentWeb(container, webView));
        }
    }

    public static class PreAgentWeb {

        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * The WebView is already set up by createAgentWeb; this only continues the chain.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
