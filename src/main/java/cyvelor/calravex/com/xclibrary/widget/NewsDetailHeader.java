/*
 * List header that shows a web page (a course introduction) above the list's own rows. getView
 * inflates the header for the list it goes into; loadUrl then loads the page into it, and
 * getViewHeight reports how tall the header currently is, so the list can scroll past it.
 */
package cyvelor.calravex.com.xclibrary.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cyvelor.calravex.com.xclibrary.R;

public class NewsDetailHeader {

    private View mView;
    private WebView mWebView;

    public View getView(ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xc_header_news_detail, parent, false);
        mWebView = mView.findViewById(R.id.wvNewsDetail);
        return mView;
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /** 0 until the header has been created and laid out. */
    public int getViewHeight() {
        return mView == null ? 0 : mView.getHeight();
    }
}
