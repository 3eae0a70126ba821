/*
 * Shows an agreement page (user agreement, privacy policy): the page at extra "url_path" under the
 * title in extra "title".
 */
package com.calravex.cyvelor.app.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;

/**
 * initView assigns mWebView and getData loads into it, so initView must run first.
 */
public class PrivacyProtocolActivity extends BaseHttpActivity {

    private WebView mWebView;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyProtocolActivity.class);
        intent.putExtra("url_path", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_header_title);
        // A missing "title" extra yields null, which TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        ImageView ivBack = findViewById(R.id.iv_header_left);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.wv_privacy_protocol);
        // links of the agreement stay in this screen
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void getData() {
        // The WebView keeps its default settings here, so JavaScript stays off unless the page's
        // settings are changed elsewhere.
        mWebView.loadUrl(getIntent().getStringExtra("url_path"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
