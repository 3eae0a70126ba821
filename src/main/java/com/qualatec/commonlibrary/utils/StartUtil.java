/*
 * Starts screens of the app by their fully qualified class names, which needs no compile-time
 * reference to those activities. Each method builds an explicit Intent, attaches any extras under
 * fixed string keys, and calls startActivity on the given Activity or Context, returning at once.
 * The receiving screens read those extras by the same keys and types, so a key or type changed
 * here has to change there too. Only needlogin returns a value; it reads login state from
 * BaseApplication before deciding whether to open the login screen.
 */
package com.qualatec.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.parse.JsonMananger;

import java.util.List;

/**
 * A class name that no longer matches a registered activity is not caught at build time;
 * startActivity throws ActivityNotFoundException when the method is called.
 */
public class StartUtil {

    public static void goLogin(Activity activity){
        // setFlags replaces any flags on the intent with FLAG_ACTIVITY_CLEAR_TOP alone. If a login
        // screen is already in the task, the activities above it are finished rather than a second
        // copy being stacked on top.
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.login.activity.LoginActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void goLogin(Context context){
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.login.activity.LoginActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Returns true with no side effect when BaseApplication.isLogin() is true. Otherwise it opens
     * the login screen itself and returns false, so a caller can write if (!needlogin(ctx))
     * return; to stop its own action.
     */
    public static boolean needlogin(Context context){
        if (BaseApplication.isLogin()){
            return true;
        }
        // This launch repeats goLogin(Context) step for step, so a change to how login is opened
        // has to be made in all three places.
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.login.activity.LoginActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return false;

    }


    public static void goRegAgreeMentActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity");
        // The page to show travels as the url_path extra and the screen title as title. This
        // method and the privacy method share one target activity and differ only in those two
        // values.
        intent.putExtra("url_path", "https://h5.kaoshi-app.example/mobile/agreement");
        intent.putExtra("title", "用户协议");
        context.startActivity(intent);
    }

    public static void goPrivacyProtocolActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity");
        intent.putExtra("url_path", "https://h5.kaoshi-app.example/mobile/privacy");
        intent.putExtra("title", "隐私协议");
        context.startActivity(intent);
    }


    //跳转VIP
    public static void goVIP(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void goVIP(Context context) {
        Intent intent = new Intent();
        // All three goVIP overloads use the same target and CLEAR_TOP flag; only the last one adds
        // an extra.
        intent.setClassName(context, "cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void goVIP(Context context, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity");
        // type is stored as an int under cx_position. The receiver has to read it as an int,
        // because a getLongExtra or getStringExtra lookup on this key returns the default instead.
        intent.putExtra("cx_position", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    //章节作业
    public static void goChapterDetail(Activity activity,String courseId,String catalogId,String resourceId,String resourceType) {
        Intent intent = new Intent();
        // Both goChapterDetail overloads send the same four String extras. resourceType goes under
        // the snake_case key resource_type while the others are camelCase, and the receiver reads
        // them by these exact spellings.
        intent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity");
        intent.putExtra("courseId",courseId);
        intent.putExtra("catalogId",catalogId);
        intent.putExtra("resourceId",resourceId);
        intent.putExtra("resource_type",resourceType);
        activity.startActivity(intent);
    }

    public static void goChapterDetail(Context mContext, String courseId, String catalogId, String resourceId, String resourceType) {
        Intent intent=new Intent();
        intent.setClassName(mContext, "com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity");
        intent.putExtra("courseId",courseId);
        intent.putExtra("catalogId",catalogId);
        intent.putExtra("resourceId",resourceId);
        intent.putExtra("resource_type",resourceType);
        mContext.startActivity(intent);
    }

    //订单详情
    public static void goOrderDetail(Activity activity, String relationId, String relationType, String goodsType) {
        Intent intent = new Intent();
        // The three goOrderDetail overloads share RELATION_ID, RELATION_TYPE and GOODS_TYPE. An
        // extra that an overload does not set is absent from the intent, and a lookup for it
        // returns null or the reader's default.
        intent.setClassName(activity, "com.calravex.cyvelor.app.order.OrderDetailActivity");
        intent.putExtra("RELATION_ID",relationId);
        intent.putExtra("RELATION_TYPE",relationType);
        intent.putExtra("GOODS_TYPE",goodsType);
        activity.startActivity(intent);
    }

    //订单详情
    public static void goOrderDetail(Activity activity,String groupBookingId,String relationId, String relationType, String goodsType) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.order.OrderDetailActivity");
        // groupBookingId is added under GOODS_groupBookingId; the four-argument overload leaves
        // this key out entirely.
        intent.putExtra("GOODS_groupBookingId",groupBookingId);
        intent.putExtra("RELATION_ID",relationId);
        intent.putExtra("RELATION_TYPE",relationType);
        intent.putExtra("GOODS_TYPE",goodsType);

        activity.startActivity(intent);
    }

    //订单详情
    public static void goOrderDetail(Activity activity,String relationId, String relationType, String goodsType, int goodsNum, String goodsTotalPrice, boolean orderChooseFlag) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.order.OrderDetailActivity");
        intent.putExtra("RELATION_ID",relationId);
        intent.putExtra("RELATION_TYPE",relationType);
        intent.putExtra("GOODS_TYPE",goodsType);
        // goodsNum goes in as an int, goodsTotalPrice as a String, and orderChooseFlag as a
        // boolean under GOODS_OrderChoseFlag, whose spelling differs from the parameter name. Each
        // must be read with the matching typed getter.
        intent.putExtra("GOODS_NUM",goodsNum);
        intent.putExtra("GOODS_TOTALMONEY",goodsTotalPrice);
        intent.putExtra("GOODS_OrderChoseFlag",orderChooseFlag);

        activity.startActivity(intent);
    }

    //申论真题
    public static void goSLZhenTi(Activity activity, long paperId,int recordType) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity");
        // paperId is a long, so it is stored as a long extra; reading it with getIntExtra returns
        // the default instead of the value. recordType stays an int.
        intent.putExtra("paperId",paperId);
        intent.putExtra("recordType",recordType);
        activity.startActivity(intent);
    }

    //申论专项
    public static void goSLSpecial(Activity activity, long paperId) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity");
        intent.putExtra("SHENLUN_PEATICE_ID",paperId);
        activity.startActivity(intent);
    }

    public static void goSLSpecial(Activity activity, long paperId, String title){
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity");
        // Both goSLSpecial overloads store paperId as a long under SHENLUN_PEATICE_ID. This one
        // also adds the title under SHENLUN_PEATICE_TITLE, which is absent when the two-argument
        // overload is used.
        intent.putExtra("SHENLUN_PEATICE_ID",paperId);
        intent.putExtra("SHENLUN_PEATICE_TITLE",title);
        activity.startActivity(intent);
    }


    //热点
    public static void goArticle(Activity activity,String articleSysId) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity");
        intent.putExtra("articleSysId",articleSysId);
        activity.startActivity(intent);
    }

    //发现
    public static void goDiscover(Activity activity,String articleSysId) {
        Intent intent = new Intent();
        // goArticle and goDiscover use the same articleSysId key but open different activities, so
        // the method chosen decides which screen shows the article.
        intent.setClassName(activity, "com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity");
        intent.putExtra("articleSysId",articleSysId);
        activity.startActivity(intent);
    }

    //跳转特训任务详情
    public static void goTaskDetail(Activity activity,String title,long planId,long taskId,long recommendTime,boolean isStep) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.plan.task.TaskDetailActivity");
        // planId, taskId and recommendTime are longs and isStep is a boolean. Each is stored with
        // its own typed putExtra overload and must be read back as that type.
        intent.putExtra("title", title);
        intent.putExtra("planId", planId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("recommendTime", recommendTime);
        intent.putExtra("isStep", isStep);
        activity.startActivity(intent);
    }

    //反馈
    public static void goFanKui(Context context) {
        Intent intent = new Intent();
        // This launch and the next five take no extras and differ only in the class name string.
        intent.setClassName(context, "com.calravex.cyvelor.app.mine.activity.SuggestionsActivity");
        context.startActivity(intent);
    }

    //跳转申论批改列表
    public static void goSLRecordListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.shenlun.record.SLRecordListActivity");
        context.startActivity(intent);
    }

    //跳转模考大赛列表页
    public static void goMockListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity");
        context.startActivity(intent);
    }

    //跳转申论专项列表页
    public static void goSLSpecialListTitleActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListTitleActivity");
        context.startActivity(intent);
    }

    //申论人工批改
    public static void goSLManualActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.shenlun.Correction.SLManualActivity");
        context.startActivity(intent);
    }

    public static void goArticleFundActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.knowledge.article.ArticleFundActivity");
        context.startActivity(intent);
    }

    //跳转热点专题
    public static void goHotTopicDetailActivity(Context context,String SysId,String columnName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity");
        // The key SysId keeps its capital S. columnName is passed as given, and a null is stored
        // as a null extra.
        intent.putExtra("SysId", SysId);
        intent.putExtra("columnName", columnName);
        context.startActivity(intent);
    }

    //跳转首页webView  广告位
    public static void goWebBannerActivity(Context context, String title, String url, String imgUrl) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.main.WebBannerActivity");
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }
    //跳转大赛详情页
    public static void goMockInfoActivity(Context context,String mockId) {
        Intent intent = new Intent();
        intent.setClassName(context, "cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity");
        // mockId is stored as a String under mock_id, even when it holds only digits.
        intent.putExtra("mock_id", mockId);
        context.startActivity(intent);
    }


    //行测真题选择页
    public static void goSelectTypeActivity(Activity activity,String type) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.calravex.cyvelor.app.dratezo.zhenti.activity.SelectTypeActivity");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void goPhotoViewList(Context context, int position, List<String> list){
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.utils.PhotoViewListActivity");
        // The list is not put in the intent as a list. JsonMananger.beanToJson turns it into one
        // JSON string sent under imgUrl, while position is a plain int index into that list.
        intent.putExtra("imgUrl", JsonMananger.beanToJson(list));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 跳转到充值页
     */
    public static void goMineRechargeActivity(Context context){
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.mine.activity.MineRechargeActivity");
        // money is always the int -1 here; callers cannot set it.
        intent.putExtra("money", -1);
        context.startActivity(intent);
    }

    public static void goKeFu(Context context){
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.mine.activity.ServiceActivity");
        context.startActivity(intent);
    }

    public static void goXinKeGift(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.calravex.cyvelor.app.mine.activity.XinKeActivity");
        // The page address is fixed in code and sent under key_url; no other extras are passed.
        intent.putExtra("key_url","https://h5.kaoshi-app.example/mkt/newguest");
        context.startActivity(intent);
    }
}
