/*
 * Bridges a web page's script calls into native navigation, course-progress updates and social
 * sharing. Page script calls doAction with either a fixed keyword, which opens a screen by class
 * name, or a JSON string carrying a method and params, which haveParams parses and dispatches.
 * Some JSON methods go through login-checked helpers that redirect to the login screen when no
 * user is logged in. Marking progress and sharing first send an HTTP GET and act only in the
 * success callback. Every launch, toast and redirect uses the stored activity, and resize forwards
 * the page's height to the optional callback.
 */
package com.qualatec.commonlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.just.agentweb.AgentWeb;

import java.util.HashMap;

public class AndroidInterfaceWeb {

    public final static String JS_NAME = "androidjs";
    /**
     * Level value that marks a leaf in typeDetail; it is compared with LEAFNODE.equals(level), so
     * a null level counts as not a leaf.
     */
    public final static String LEAFNODE = "0";
    /**
     * Used as the content type for every share request and as resource_type in courseDetail.
     */
    public final static String SHARE_ARTICLE = "01";
    public final static String SHARE_DISCOVER = "02";
    public final static String SHARE_TOPIC = "03"; /*专题*/
    public final static String SHARE_CHAPTER = "04"; /*章节*/

    /**
     * Context for every Intent, toast and login redirect in this class.
     */
    private Activity activity;
    private AgentWeb agent;

    /**
     * May be null; resize checks it before each call.
     */
    private WebJsInterfaceCallback interfaceCallback;

    /**
     * Stores the collaborators as given; passing a null callback makes resize a no-op.
     */
    public AndroidInterfaceWeb(AgentWeb agent, Activity activity, WebJsInterfaceCallback interfaceCallback) {
        this.agent = agent;
        this.activity = activity;
        this.interfaceCallback = interfaceCallback;
    }

    /**
     * Forwards the height reported by page script to the callback, which runs on the script-call
     * thread rather than the main thread.
     */
    @JavascriptInterface
    public void resize(Float height) {
        if (interfaceCallback != null) {
            interfaceCallback.webHeight(height);
        }
    }

    /**
     * Entry point for page actions: a bare keyword matches one of the fixed cases, and anything
     * else is handed to haveParams as JSON.
     */
    @JavascriptInterface
    public void doAction(String action) {
        // Actions rejected by TUtils.isValue are dropped without any feedback.
        if (TUtils.isValue(action)) {
            // String switch matching is exact and case-sensitive, so "OpenVip" falls to the
            // default branch and is then parsed as JSON.
            switch (action) {
                case "openVip":
                    StartUtil.goVIP(activity);
                    break;
                case "quanZhenMoNi": //全真模拟
                    Intent slIntent = new Intent();
                    // Screens are launched by fully qualified class name, so a name that is not a
                    // declared activity fails only at startActivity with
                    // ActivityNotFoundException.
                    slIntent.setClassName(activity, "cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity");
                    activity.startActivity(slIntent);
                    break;
                case "zhuanXiangPiGai": //专项批改
                    Intent jyIntent = new Intent();
                    jyIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListTitleActivity");
                    activity.startActivity(jyIntent);
                    break;
                case "liNianZhenTi": //历年真题
                    Intent zhenTiIntent = new Intent();
                    zhenTiIntent.setClassName(activity, "cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity");
                    activity.startActivity(zhenTiIntent);
                    break;
                case "shenLun38": //申论38
                    Intent entireIntent = new Intent();
                    entireIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.HomeSlArticleListActivity");
                    activity.startActivity(entireIntent);
                    break;
                case "buyZhuanXiang":
                    Intent buyZhuanXIntent = new Intent();
                    buyZhuanXIntent.setClassName(activity, "com.calravex.cyvelor.app.mine.activity.MineRechangeZXActivity");
                    activity.startActivity(buyZhuanXIntent);
                    break;
                case "zaiXianPiGai": //在线批改
                    Intent istIntent = new Intent();
                    istIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.HomeZJActivity");
                    activity.startActivity(istIntent);
                    break;
                case "shenLunFanWen": //申论范文
                    Intent fIntent = new Intent();
                    fIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity");
                    // shenLunFanWen and shenLunJiQiao open the same list screen and differ only in
                    // the fixed SysId and the columnName title.
                    fIntent.putExtra("SysId", "20160811100000000001");
                    fIntent.putExtra("columnName", "申论范文");
                    activity.startActivity(fIntent);
                    break;
                case "shenLunJiQiao": //申论技巧
                    Intent jIntent = new Intent();
                    jIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity");
                    jIntent.putExtra("SysId", "20160811100000000007");
                    jIntent.putExtra("columnName", "申论技巧");
                    activity.startActivity(jIntent);
                    break;
                case "kaoShiDaGang": //考试大纲
                    Intent klistIntent = new Intent();
                    klistIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.HomeExamInfoListActivity");
                    activity.startActivity(klistIntent);
                    break;
                case "reDianZhiShu": //热点列表
                    Intent lIntent = new Intent();
                    lIntent.setClassName(activity, "cyvelor.calravex.com.xclibrary.hot.mvp.ui.activity.SLHotListActivity");
                    activity.startActivity(lIntent);
                    break;
                default:
                    // For example '{"method":"aticleDetail","params":{"articleId":"5"}}' matches
                    // no keyword and ends up opening ArticleContentActivity with articleSysId "5".
                    haveParams(action);
                    break;
            }
        }
    }


    /**
     * Parses the action as H5ChapterEntity and switches on its method, reading the needed fields
     * from params for each case; several method names repeat doAction keywords but open item-level
     * screens using ids from params.
     */
    private void haveParams(String action) {
        H5ChapterEntity chapterEntity = null;
        String method = null;
        H5ChapterEntity.ParamsBean params = null;

        // When the text cannot be turned into an entity the null check below leaves method null,
        // so nothing happens.
        chapterEntity = JsonMananger.jsonToBean(action, H5ChapterEntity.class);
        if (chapterEntity != null) {
            method = chapterEntity.getMethod();
            params = chapterEntity.getParams();
        }
        // An empty or missing method skips every case below.
        if (!TextUtils.isEmpty(method)) {
            switch (method) {
                case "typeDetail":
                    String level = params.getLevel();
                    String relationId = params.getRelationId();
                    String name = params.getName();
                    // Level "0" opens the article list for relationId; any other level opens the
                    // topic detail screen with the same extras.
                    if (LEAFNODE.equals(level)) { //叶子节点
                        //跳转到文章学习列表
                        Intent articleIntent = new Intent();
                        articleIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity");
                        articleIntent.putExtra("SysId", relationId);
                        articleIntent.putExtra("columnName", name);
                        activity.startActivity(articleIntent);

                    } else {
                        //跳转到热门专题
                        Intent topicIntent = new Intent();
                        topicIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity");
                        topicIntent.putExtra("SysId", relationId);
                        topicIntent.putExtra("columnName", name);
                        activity.startActivity(topicIntent);
                    }
                    break;
                // aticleTypeList and aticleTypeDetail pass the same SysId and name but open the
                // list and detail screens respectively.
                case "aticleTypeList": //用户点击热门文章
                    Intent alistIntent = new Intent();
                    alistIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity");
                    alistIntent.putExtra("SysId", params.getSysId());
                    alistIntent.putExtra("columnName", params.getName());
                    activity.startActivity(alistIntent);
                    break;
                case "aticleTypeDetail":
                    Intent atIntent = new Intent();
                    atIntent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity");
                    atIntent.putExtra("SysId", params.getSysId());
                    atIntent.putExtra("columnName", params.getName());
                    activity.startActivity(atIntent);
                    break;
                case "openUrl":
                    Intent openIntent = new Intent();
                    // Opens the shared web-view screen on the given url with an empty title.
                    openIntent.setClassName(activity, "com.calravex.cyvelor.base.BaseWebViewActivity");
                    openIntent.putExtra("urlPath", params.getUrl());
                    openIntent.putExtra("title", "");
                    activity.startActivity(openIntent);
                    break;
                case "openVip":
                    StartUtil.goVIP(activity);
                    break;
                case "evaluationDetail": //评估
                    Intent examIntent = new Intent();
                    examIntent.setClassName(activity, "com.calravex.cyvelor.app.exam.SlExamActivity");
                    examIntent.putExtra("sysId", params.getResourceId());
                    activity.startActivity(examIntent);
                    break;
                case "commentList": //看课题笔记
                    // The relational type goes into the "type" extra and the relation id into
                    // "sysId".
                    String nameNo = params.getRelationalType();
                    String sysId = params.getRelationId();
                    String packageId = params.getPackageId();
                    Intent commentIntent = new Intent();
                    commentIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.HomeCommentListActivity");
                    commentIntent.putExtra("type", nameNo);
                    commentIntent.putExtra("sysId", sysId);
                    commentIntent.putExtra("package_id", "");
                    activity.startActivity(commentIntent);
                    break;
                case "aticleDetail": //课程条目 文章
                    Intent aIntent = new Intent();
                    aIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity");
                    aIntent.putExtra("articleSysId", params.getArticleId());
                    activity.startActivity(aIntent);
                    break;
                case "testDetail": //课程条目 专项批改
                    // testDetail and examPaperDetail go through helpers that check login first,
                    // unlike the zhuanXiangPiGai and liNianZhenTi methods below.
                    zhuanXiangPiGai(params);
                    break;
                case "examPaperDetail": //课程条目 历年真题
                    liNianZhenTi(params);
                    break;
                case "zhuanXiangPiGai": //专项批改
                    Intent zxIntent = new Intent();
                    zxIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity");
                    // Here the practice id comes from subjectTypeRelationId and no login check is
                    // made, while the testDetail helper uses resourceId.
                    zxIntent.putExtra("SHENLUN_PEATICE_ID", Long.parseLong(params.getSubjectTypeRelationId()));
                    activity.startActivity(zxIntent);
                    break;
                case "liNianZhenTi": //历年真题
                    Intent lnIntent = new Intent();
                    lnIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity");
                    // A non-numeric examPaperId is caught so the page call cannot throw; for
                    // example "abc" leaves the screen unchanged.
                    try {
                        lnIntent.putExtra("paperId", Long.parseLong(params.getExamPaperId()));
                    } catch (NumberFormatException e) {
                        // This break leaves the outer switch before startActivity, so no screen
                        // opens.
                        break;
                    }
                    // recordType 1 on this path, while the login-checked examPaperDetail helper
                    // sends 2 to the same screen.
                    lnIntent.putExtra("recordType", 1);
                    activity.startActivity(lnIntent);
                    break;
                case "quanZhenMoNi": //全真模拟
                    Intent qzIntent = new Intent();
                    qzIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity");
                    // Reuses the past-paper screen with the paper id taken from sysId.
                    qzIntent.putExtra("paperId", Long.parseLong(params.getSysId()));
                    qzIntent.putExtra("recordType", 1);
                    activity.startActivity(qzIntent);
                    break;
                case "shareCourse": //课程分享
                    String address = params.getAddress();
                    // Mapping null to "" keeps the string switch from throwing a
                    // NullPointerException on a missing address.
                    switch (address == null ? "" : address) {
                        case "weixin": //微信好友
                            shareContent(Wechat.NAME, SHARE_ARTICLE, params.getPackageId(), params.getCatalogId());
                            break;
                        case "qq": // QQ 好友
                            shareContent(QQ.NAME, SHARE_ARTICLE, params.getPackageId(), params.getCatalogId());
                            break;
                        case "qq_zone": // QQ 空间
                            shareContent(QZone.NAME, SHARE_ARTICLE, params.getPackageId(), params.getCatalogId());
                            break;
                        // "weixin_zone" and any unknown address both share to WechatMoments.
                        case "weixin_zone": //朋友圈
                        default:
                            shareContent(WechatMoments.NAME, SHARE_ARTICLE, params.getPackageId(), params.getCatalogId());
                            break;
                    }
                    break;
                case "buyCourse": //课程条目 购买课程
                    buyCourse(params);
                    break;
                case "mastered": //课程条目 标记为掌握
                    // mastered and masteredOnly both record completion; only mastered then opens
                    // the homework screen.
                    alreadyMaster(params.getPackageId(), params.getCatalogId(), true);
                    break;
                case "masteredOnly": //课程条目 标记为掌握
                    alreadyMaster(params.getPackageId(), params.getCatalogId(), false);
                    break;
                case "courseDetail":
                    Intent courseIntent = new Intent();
                    courseIntent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity");
                    courseIntent.putExtra("courseId", params.getPackageId());
                    courseIntent.putExtra("catalogId", params.getCatalogId());
                    courseIntent.putExtra("resourceId", params.getResourceId());
                    // The course detail screen receives the package, catalog and resource ids plus
                    // SHARE_ARTICLE as resource_type.
                    courseIntent.putExtra("resource_type", SHARE_ARTICLE);
                    activity.startActivity(courseIntent);
                    break;
                case "toCourseIntro": //课程条目 课程简介
                    Intent toCourseIntIntent = new Intent();
                    toCourseIntIntent.setClassName(activity, "cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity");
                    toCourseIntIntent.putExtra("xc_value", params.getPackageId());
                    activity.startActivity(toCourseIntIntent);
                    break;
                case "testList": //课程页面 专项批改列表

                    break;
                case "mock": //课程页面 全真模拟 mock_id
                    Intent mockIntent = new Intent();
                    mockIntent.setClassName(activity, "cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity");
                    mockIntent.putExtra("mock_id", params.getMockId());
                    activity.startActivity(mockIntent);
                    break;
                case "toConfirmOrder": //商品
                    // A null or empty goodsId makes this a no-op.
                    if (!TextUtils.isEmpty(params.getGoodsId())) {
                        Intent goodsIntent = new Intent();
                        goodsIntent.setClassName(activity, "com.calravex.cyvelor.app.goods.SaleGoodsActivity");
                        goodsIntent.putExtra("goodsId", params.getGoodsId());
                        activity.startActivity(goodsIntent);
                    }
                    break;
                case "toBuy":
                    ToastUtil.showShortToast(activity, "请先购买课程！");
                    break;
                case "toLogin":
                    // Shows the prompt and then opens the login screen.
                    ToastUtil.showLongToast(activity, "请先登录");
                    gotoLogin();
                    break;
            }
        }
    }


    /**
     * @param relationId 课程id 或者 课程包id
     * @param catalogId  章节id
     * @param isAotuIntent 是否智能回跳
     * @Description 完成课程学习记录
     */
    private void alreadyMaster(String relationId, String catalogId, final boolean isAotuIntent) {
        // When logged in, sends a GET built from the two ids; the response body is only checked
        // for null before the optional navigation, and a failed request leaves the screen
        // unchanged.
        if (BaseApplication.isLogin()) {
            String url = "https://app.example/app/course/updateCourseResource/" + relationId + "/" + catalogId;
            HttpUtil http = new HttpUtil();
            http.doGet(url, new JsonCallBack() {
                @Override
                public void onFailed(Exception e) {

                }

                @Override
                public void onSuccess(String json) {
                    // The callback arrives after the request finishes, so the activity may no
                    // longer be in front when the homework screen starts.
                    if (json == null) return;
                    // Captured flag decides whether success also opens the homework screen for
                    // this catalogId.
                    if (isAotuIntent) {
                        Intent homework_course = new Intent();
                        homework_course.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.HomeWorkActivity");
                        homework_course.putExtra("catalog_id", catalogId);
                        activity.startActivity(homework_course);
                    }
                }
            });
        } else {
            gotoLogin();
        }
    }

    /**
     * Public so code holding the bridge can trigger the same login redirect used by the
     * login-checked actions.
     */
    public void gotoLogin() {
        StartUtil.goLogin(activity);
    }

    /**
     * 课程条目 历年真题
     */
    private void liNianZhenTi(H5ChapterEntity.ParamsBean params) {
        // Without a logged-in user this opens login instead of the paper.
        if (BaseApplication.isLogin()) {
            Intent zhentiIntent = new Intent();
            zhentiIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity");
            long sjId;
            try {
                // A missing or non-numeric examPaperId makes the method return silently after the
                // login check has passed.
                sjId = Long.parseLong(params.getExamPaperId());
            } catch (NumberFormatException e) {
                return;
            }
            zhentiIntent.putExtra("paperId", sjId);
            zhentiIntent.putExtra("recordType", 2);
            activity.startActivity(zhentiIntent);
        } else {
            gotoLogin();
        }
    }

    /**
     * 课程条目 专项批改
     */
    private void zhuanXiangPiGai(H5ChapterEntity.ParamsBean params) {
        if (BaseApplication.isLogin()) {
            Intent zIntent = new Intent();
            zIntent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity");
            // The practice id is parsed from resourceId and sent with SHENLUN_PEATICE_FROMCOURSE
            // set to 2 to mark the course path.
            long sjId = Long.parseLong(params.getResourceId());
            zIntent.putExtra("SHENLUN_PEATICE_ID", sjId);
            zIntent.putExtra("SHENLUN_PEATICE_FROMCOURSE", 2);
            activity.startActivity(zIntent);
        } else {
            gotoLogin();
        }
    }


    /**
     * 课程条目 购买课程
     */
    private void buyCourse(H5ChapterEntity.ParamsBean params) {
        // Logged-in users see a short toast and then the order screen for the package; others go
        // to login.
        if (BaseApplication.isLogin()) {
            String sm = "购买课程";
            ToastUtil.showShortToast(activity, sm);
            try {
                Intent payIntent = new Intent();
                payIntent.setClassName(activity, "com.calravex.cyvelor.app.order.OrderDetailActivity");
                payIntent.putExtra("RELATION_ID", params.getPackageId());
                payIntent.putExtra("RELATION_TYPE", "08");
                payIntent.putExtra("GOODS_TYPE", params.getGoodsType());
                activity.startActivity(payIntent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * 发现内容分享
     *
     * @param shareChannel 对应微信好友、朋友圈、QQ、空间等渠道
     * @param contentType  分享类型
     * @param relationalId
     * @param catalogId
     */
    private void shareContent(final String shareChannel, String contentType, String relationalId, String catalogId) {

        // eg: /share/{relationalType}/{relationalId}/{catalogueId}  common

        String shareUrl = "https://app.example/app/common/share/" + contentType + "/" + relationalId + "/" + catalogId;
        // Fetches share details for the content type, relation and catalog ids; the ShareSDK
        // dialog or app is opened only from the success callback.
        HttpUtil hu = new HttpUtil();
        hu.doGet(shareUrl, new JsonCallBack() {

            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess(String json) {

                ShareEntity shareEntity = JsonMananger.jsonToBean(json, ShareEntity.class);
                // A body that does not parse to ShareEntity ends the share with no toast.
                if (shareEntity != null) {
                    ToastUtil.showLongToast(activity, "分享中..");
                    Platform.ShareParams sp = new Platform.ShareParams();
                    // The result's url fills the title link, site, site url and url fields, and
                    // the share is sent as a web page with the icon image.
                    sp.setTitle(shareEntity.getResult().getTitle());
                    sp.setText(shareEntity.getResult().getContent());
                    sp.setTitleUrl(shareEntity.getResult().getUrl()); // 标题的超链接
                    sp.setSite(shareEntity.getResult().getUrl());
                    sp.setSiteUrl(shareEntity.getResult().getUrl());
                    sp.setUrl(shareEntity.getResult().getUrl());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setImageUrl(shareEntity.getResult().getIconImg());
                    // Picks the ShareSDK platform by the channel name chosen in haveParams, such
                    // as Wechat.NAME or QQ.NAME.
                    Platform p = ShareSDK.getPlatform(shareChannel);
                    // The listener is attached before share is called so completion, error and
                    // cancel each produce their toast.
                    p.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.showLongToast(activity, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.showLongToast(activity, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.showLongToast(activity, "取消分享");
                        }
                    });
                    // Hands the parameters to the chosen platform; the outcome arrives later
                    // through the listener above.
                    p.share(sp);
                }
            }
        });
    }
}
