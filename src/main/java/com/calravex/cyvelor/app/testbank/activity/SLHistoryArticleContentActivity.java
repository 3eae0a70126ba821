/*
 * Shows one article from an update history as HTML in a WebView, and carries out actions that the
 * page sends back through a JavaScript bridge. launch puts the article id into the intent. getData
 * reads it and calls getArticleContent, which fetches the article as JSON, sets the title and
 * loads the full body or a partial one. The page calls doAction with a JSON command; that command
 * is run on the UI thread to share, to load another article into this same screen, or to open
 * other screens. The shared loading dialog is shown before each fetch and is cancelled when the
 * fetch ends or when the page reaches full progress.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.flyco.animation.Attention.Swing;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.exam.SlExamActivity;
import com.calravex.cyvelor.app.mine.activity.MineUpVipActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.entity.ArticleContentParamsEntity;
import com.calravex.cyvelor.entity.SLHistoryEntity;
import com.calravex.cyvelor.widget.CustomWebview;
import com.calravex.cyvelor.widget.dialog.ShareArticleDialog;

import java.util.HashMap;

import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/**
 * 申论38篇更新历史的文章详情
 */
public class SLHistoryArticleContentActivity extends BaseActivity {
    /**
     * Intent extra key under which launch stores the article id and getData reads it.
     */
    public static final String ARTICLESYSID = "articleSysId";
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;

    @BindView(R.id.wv_article_content)
    CustomWebview wvArticleContent;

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
    /**
     * Tapping this opens MineUpVipActivity; the listener is set in getData.
     */
    @BindView(R.id.ll_article_upVip)
    LinearLayout llArticleUpVip;
    /**
     * Shown only when a fetched article has read ability "01". It is hidden again when a later
     * article is loaded with full content.
     */
    @BindView(R.id.ll_slarticle_vip)
    LinearLayout llSlarticleVip;

    /**
     * The id from the intent. Articles loaded later through the aticleDetail action do not update
     * it.
     */
    private String sysid;

    /**
     * Starts this screen for one article id. If the id is null or empty, getData skips the fetch
     * and the page stays empty.
     */
    public static void launch(Activity activity, String articleSysId) {
        Intent intent = new Intent(activity, SLHistoryArticleContentActivity.class);
        intent.putExtra(ARTICLESYSID, articleSysId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_article_slhistorywebview;
    }


    @Override
    public void initView() {


        // These header icons start out with some other visibility and are shown only on this
        // screen. Only the share icon gets a listener, and it gets it in getData.
        ivHeaderNight.setVisibility(View.VISIBLE);
        ivHeaderShare.setVisibility(View.VISIBLE);
        ivHeaderTool.setVisibility(View.VISIBLE);

        tvHeaderTitle.setText("更新详情");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript must be on for the page to reach the androidjs bridge. The single-column
        // layout and overview mode fit article HTML to the screen width.
        WebSettings settings = wvArticleContent.getSettings();
        settings.setJavaScriptEnabled(true);//设置js交互
        settings.setLoadWithOverviewMode(true);
        //开启应用缓存
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The mixed content mode setting exists only from API 21, hence the version check.
        // Compatibility mode lets the page load some http resources even though its base is https.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //注入到本地Java的调用关系
        wvArticleContent.addJavascriptInterface(new JavaScriptInterface(this),
                "androidjs");


        wvArticleContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The fetch callback also cancels the dialog, so one load can cancel it twice.
                if (newProgress == 100) {
                    mLoadingDialog.cancel();
                }
            }
        });

        wvArticleContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            // Returning true stops the WebView from following any link or redirect inside the
            // page. New content arrives only through getArticleContent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
//返回true，页面内的跳转一律不加载
                return true;
            }
        });
    }

    @Override
    public void getData() {
        // Fetches only when an id was passed; the share and member listeners are set either way.
        sysid = getIntent().getStringExtra(ARTICLESYSID);
        if (!TextUtils.isEmpty(sysid)) {
            getArticleContent(sysid);
        }

        ivHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only shows an animation tied to the tapped view. No article data is
                // passed to it.
                new ShareArticleDialog(SLHistoryArticleContentActivity.this, v).showAnim(new Swing()).show();

            }
        });

        llArticleUpVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineUpVipActivity.launch(SLHistoryArticleContentActivity.this);
            }
        });

    }

    /**
     * Fetches one article by id and replaces the title and page content in place. It is called
     * from getData and from the aticleDetail bridge action, so every article reuses the same title
     * view and WebView.
     */
    private void getArticleContent(String articleSysId) {
        mLoadingDialog.show(SLHistoryArticleContentActivity.this);

        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.app-backend.example/app/arti/article/shenlun38/history/detail/" + articleSysId,
                new JsonCallBack() {
                    @Override
                    public void onSuccess(String o) {
                        // If parsing returns null, nothing is shown but the dialog is still
                        // cancelled. An exception thrown while reading the result, such as from a
                        // null result object, is caught and printed, so the cancel below still
                        // runs.
                        SLHistoryEntity articleContentEntity = JsonMananger.jsonToBean(o, SLHistoryEntity.class);
                        if (articleContentEntity != null) {
                            try {
                                tvArticleTitle.setText(articleContentEntity.getResult().getTitle());
                                // "01"时只显示部分内容并提示开通会员
                                if ("01".equals(articleContentEntity.getResult().getReadAbility())) {
                                    // The base URL makes relative links and resources in the HTML
                                    // resolve against the backend host.
                                    wvArticleContent.loadDataWithBaseURL("https://www.app-backend.example", articleContentEntity.getResult().getSmallContent(), "text/html", "utf-8", null);
                                    llSlarticleVip.setVisibility(View.VISIBLE);
                                } else {
                                    wvArticleContent.loadDataWithBaseURL("https://www.app-backend.example", articleContentEntity.getResult().getContent(), "text/html", "utf-8", null);
                                    llSlarticleVip.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mLoadingDialog.cancel();

                    }

                    @Override
                    public void onFailed(Exception e) {
                        // On failure only the dialog closes. No message is shown, and the page
                        // keeps whatever it showed before.
                        mLoadingDialog.cancel();

                    }
                }
        );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to free its resources. The field is checked for null first.
        if (wvArticleContent != null) {
            wvArticleContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView with the activity, so page work stops while the screen is
        // hidden.
        if (wvArticleContent != null) {
            wvArticleContent.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wvArticleContent != null) {
            wvArticleContent.onResume();
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下回退键时，网页能回退则回退，否则关闭页面
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvArticleContent.canGoBack()) {
                wvArticleContent.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also act on
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives calls from page scripts. WebView delivers these calls on a background thread, not
     * the UI thread, which is why doAction posts its work with runOnUiThread.
     */
    public class JavaScriptInterface {
        /**
         * Used only by the openVip action.
         */
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void doAction(String jsonStr) {
            Log.i("Rabbit", jsonStr);
            // Expects a JSON object holding a method name and a params map. A null or empty method
            // is ignored.
            final ArticleContentParamsEntity articleContentParamsEntity = JsonMananger.jsonToBean(jsonStr, ArticleContentParamsEntity.class);
            final String method = articleContentParamsEntity.getMethod();
            if (!TextUtils.isEmpty(method)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (method) {
                            case "share":
                                //分享功能
                                String address = (String) articleContentParamsEntity.getParams().get("address");
                                // Maps the page's address names to sharing platforms. Any other
                                // address shares to WechatMoments, the same as "weixin_zone".
                                switch (address == null ? "" : address) {
                                    case "weixin":
                                        shareContent(Wechat.NAME);
                                        break;
                                    case "qq":
                                        shareContent(QQ.NAME);
                                        break;
                                    case "weixin_zone":
                                        shareContent(WechatMoments.NAME);
                                        break;
                                    case "qq_zone":
                                        shareContent(QZone.NAME);
                                        break;
                                    default:
                                        shareContent(WechatMoments.NAME);
                                        break;
                                }

                                break;
                            case "aticleDetail":
                                //加载另一篇文章
                                String articleId = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(articleId)) {
                                    // Reloads this same activity with the other article instead of
                                    // opening a new screen. The stored sysid keeps the first id.
                                    getArticleContent(articleId);
                                }
                                break;
                            case "evaluationList":
                                String articleId1 = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(articleId1)) {
                                    SlExamActivity.launch(SLHistoryArticleContentActivity.this, articleId1);
                                }
                                break;
                            case "examPaperDetail":
                                String examPaperDetail = (String) articleContentParamsEntity.getParams().get("examPaperDetail");
                                // The param must be a decimal number string. For example, "12a"
                                // makes Long.parseLong throw NumberFormatException, and nothing opens.
                                try {
                                    SLZhenTiLastActivity.launch(SLHistoryArticleContentActivity.this, Long.parseLong(examPaperDetail), 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "shenlun38historyDetial":
                                // Accepted and ignored.
                                break;
                            case "historyList":
                                String articleId2 = (String) articleContentParamsEntity.getParams().get("articleId");
                                if (!TextUtils.isEmpty(articleId2)) {
                                    // This case and articleTopicList both open
                                    // HomeMoreArticleListActivity with a fixed title, the given
                                    // id, and the method name as the list type.
                                    HomeMoreArticleListActivity.launch(SLHistoryArticleContentActivity.this, "申论38篇更新历史列表",articleId2,"historyList");
                                }
                                break;
                            case "articleTopicList":
                                String relationId = (String) articleContentParamsEntity.getParams().get("relationId");
                                if (!TextUtils.isEmpty(relationId)) {
                                    HomeMoreArticleListActivity.launch(SLHistoryArticleContentActivity.this, "相关文章列表",relationId,"articleTopicList");
                                }
                                break;
                            case "commentList":
                                //评论功能
                                String relationalType = (String) articleContentParamsEntity.getParams().get("relationalType");
                                String relationId2 = (String) articleContentParamsEntity.getParams().get("relationId");
                                // Unlike the other cases, this passes the ids on without an empty
                                // check, and null as the last argument.
                                HomeCommentListActivity.launch(SLHistoryArticleContentActivity.this, relationalType,relationId2,null);
                                break;
                            case "openVip":
                                //会员功能
                                VipNewActivity.Companion.launch(activity);
                                break;
                            default:
                                break;

                        }
                    }
                });


            }
        }
    }


    /**
     * 分享功能实现
     */
    private void shareContent(String platform) {
        ToastUtil.showLongToast(SLHistoryArticleContentActivity.this, "分享中..");

        Platform.ShareParams oks = new Platform.ShareParams();
        oks.setTitle("18天可以做什么？可以考上公务员！");
        oks.setText("考试大纲、专项训练、申论38篇、真题在线、精选范文");
        oks.setTitleUrl("http://share-site.example/front/cn/share.html");
        oks.setSite("http://share-site.example/front/cn/share.html");
        oks.setSiteUrl("http://share-site.example/front/cn/share.html");
        oks.setUrl("http://share-site.example/front/cn/share.html");
        oks.setShareType(Platform.SHARE_WEBPAGE);
        oks.setImageUrl("http://203.0.113.10:80/file/2016/09/05/1473083187747bi3uy.png");
        // Looks the platform up by its name constant; for example, the "weixin" address passes
        // Wechat.NAME.
        Platform platformDemo = ShareSDK.getPlatform(platform);
        platformDemo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showLongToast(SLHistoryArticleContentActivity.this, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showLongToast(SLHistoryArticleContentActivity.this, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showLongToast(SLHistoryArticleContentActivity.this, "取消分享");
            }
        });
        platformDemo.share(oks);
    }


}
