/*
 * A shop item's page: the item's HTML from the shop server, shown in a WebView under the page's
 * title; links of the shop stay in this screen.
 */
package com.calravex.cyvelor.app.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;

/**
 * Fetches a shop item's page as HTML through HttpUtil and renders it in a WebView that initView
 * builds and adds to llDiscoverContent. getData uses mWvWebSite, so initView has to run before it.
 */
public class SaleGoodsActivity extends BaseHttpActivity {

    /**
     * SHOP is the prefix of the detail request and also the base URL passed to
     * loadDataWithBaseURL, so relative links and resources in the returned HTML resolve against
     * the shop.
     */
    private static final String SHOP = "https://www.exam-shop.example";

    /**
     * initView uses llDiscoverContent, ivHeaderLeft and tvHeaderTitle, so they must be assigned
     * before it runs or it throws NullPointerException.
     */
    LinearLayout llDiscoverContent;
    ImageView ivHeaderLeft;
    TextView tvHeaderTitle;
    TextView tvHeaderRight;
    LinearLayout llHeaderKefu;
    ImageView ivHeaderShare;
    ImageView ivHeaderNight;
    ImageView ivHeaderTool;
    ImageView ivHeaderImg;
    TextView tvHeaderTxt;

    private WebView mWvWebSite;

    /**
     * The id travels in extra "goodsId", which getData appends unchanged to the detail path; a
     * null id concatenates as "null".
     */
    public static void launch(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, SaleGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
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
        // The WebView is created in code and sized to fill its parent.
        mWvWebSite = new WebView(this);
        mWvWebSite.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llDiscoverContent.addView(mWvWebSite);
        mWvWebSite.getSettings().setJavaScriptEnabled(true);
        mWvWebSite.getSettings().setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        mWvWebSite.setWebViewClient(new WebViewClient());
        mWvWebSite.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the default "商品详情" set below stays until the page
                // reports a real title, which arrives after loading starts.
                if (!TextUtils.isEmpty(title)) {
                    tvHeaderTitle.setText(title);
                }
            }
        });
        tvHeaderTitle.setText("商品详情");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getData() {
        // Both callbacks cancel the dialog, so it closes whether the request succeeds or fails.
        mLoadingDialog.show(this);
        new HttpUtil().doGetForHtml(SHOP + "/app/goods/detail/" + getIntent().getStringExtra("goodsId"), new JsonCallBack() {
            @Override
            public void onSuccess(String html) {
                mLoadingDialog.cancel();
                mWvWebSite.loadDataWithBaseURL(SHOP, html, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(Exception e) {
                // On failure only the dialog closes; the WebView stays blank and nothing retries.
                mLoadingDialog.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy tears down the activity.
        mWvWebSite.destroy();
        super.onDestroy();
    }
}
