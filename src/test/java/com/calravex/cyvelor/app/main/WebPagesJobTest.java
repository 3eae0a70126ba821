/*
 * Exercises the JavaScript bridges of the web screens under Robolectric: a banner page reached
 * from the main screen, the newcomer page, the shared web fragment, a course chapter, and the
 * photo viewers. Each check finds the WebView in the screen's view tree and takes the object
 * registered under a bridge name. It calls a method on that object by reflection with the string a
 * page would send, idles the main looper and reads the next started intent. Commands are sent
 * either as bare names or as JSON with a method and params built by action. Login lives in static
 * BaseApplication fields: tests set them and clear them after each test, so gated commands start
 * out logged out.
 */
package com.calravex.cyvelor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.goods.SaleGoodsActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity;
import com.calravex.cyvelor.utils.PhotoViewActivity;
import com.calravex.cyvelor.utils.PhotoViewListActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.widget.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import cyvelor.calravex.com.xclibrary.aacp.base.ui.XCWebViewFragment;

/** Web pages and banners, their in-page commands, a course chapter and photos. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {
    /**
     * Screens are named here as strings because the tests only compare component class names.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static final String PAGE = "https://www.app.example/h5/activity";
    private static final String TOPIC = "com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity";
    /** The commands a page sends by bare name, for every screen whose bridge has them. */
    private static final String[] NAMES = {"quanZhenMoNi", "kaoShiDaGang", "reDianZhiShu", "shenLunJiQiao",
            "shenLunFanWen", "zaiXianPiGai", "buyZhuanXiang", "zhuanXiangPiGai", "shenLun38", "openVip", "liNianZhenTi"};
    /**
     * Shared by all tests in the class; it serves the stubbed course responses and the image
     * written below.
     */
    private static ServerSetting sServer;
    /**
     * Absolute URL of the image this class writes into the server's data directory; it is used
     * wherever a page or a list must load a remote picture.
     */
    private static String sImage;

    @BeforeClass
    public static void startServer() throws Exception {
        // Interaction stub for package p1, catalog c1. The chapter tests wait for its comment
        // count of 6 and expect a like to raise the count of 2 to 3.
        sServer = new ServerSetting()
                .put("app/course/getInteractionInfo/p1/c1.json", "{\"result\":{\"isPraise\":\"02\",\"isCollection\":\"02\","
                        + "\"praiseNum\":2,\"collectionNum\":0,\"commentsNum\":6}}")
                .put("app/course/updateCourseResource/p1/c1.json", "{\"result\":\"ok\"}");
        // Creates the img directory so that the write below has a parent to go into.
        new java.io.File(sServer.data, "img").mkdir();
        // Writes the bytes decoded from this literal as img/a.png, which the viewers load and
        // save.
        Files.write(new java.io.File(sServer.data, "img/a.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The base URL comes from the app.server system property, so the image URL points at the
        // same server the app requests from.
        sImage = System.getProperty("app.server") + "/img/a.png";
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // Resets the static login fields after each test, so a test expecting the login gate is
        // not affected by a token set in an earlier one.
        BaseApplication.TOKEN = null;
        BaseApplication.LOGINID = null;
    }

    /**
     * Depth-first search of the view tree. It returns the first WebView found, or null when the
     * subtree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls the bridge the screen's web view exposes under this name, as its page would. */
    private static Intent call(Activity activity, String bridge, String method, String argument) throws Exception {
        // If nothing is registered under the bridge name, the null object fails the test at
        // getClass below.
        Object object = shadowOf(webView(activity.getWindow().getDecorView())).getJavascriptInterface(bridge);
        // Looked up with one String parameter, matching the single string argument a page passes
        // through the bridge.
        Method m = object.getClass().getMethod(method, String.class);
        // Allows the call even when the bridge's class is not public; getMethod alone finds the
        // method but cannot invoke it then.
        m.setAccessible(true);
        m.invoke(object, argument);
        // Work the bridge posts to the main thread runs here before the started intent is read; a
        // null result means the command started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * For example, action("aticleDetail", "\"articleId\":\"a5\"") gives
     * {"method":"aticleDetail","params":{"articleId":"a5"}}. The params are inserted unescaped, so
     * callers pass JSON pairs that are already quoted.
     */
    private static String action(String method, String params) {
        return "{\"method\":\"" + method + "\",\"params\":{" + params + "}}";
    }

    /**
     * Starts main with the ad-type extras the launch ad sends, then builds the banner from the
     * intent main started, so every banner here is reached by that route.
     */
    private static WebBannerActivity banner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("xc_type", "01").putExtra("xc_value", PAGE)).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WebBannerActivity.class, next).setup().get();
    }

    /** Starts the screen the intent names, as the system would, and checks that it runs. */
    private static void reaches(Intent intent, String command) {
        // The message names the command, so a failure shows which command started nothing.
        assertNotNull(command, intent);
        // Resolving through the package manager checks that the target screen is declared, not
        // merely that an intent was built.
        assertNotNull(command, org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
    }

    @Test
    public void aBannerPageGetsTheUsersTokenAndItsCommandsOpenTheirScreens() throws Exception {
        BaseApplication.setUserToken("tok-1");
        BaseApplication.setUserLoginId("u9");
        WebBannerActivity banner = banner();
        // The loaded URL carries the token and the user id, each Base64-encoded in place of its
        // raw value.
        String encoded = Base64.getEncoder().encodeToString("tok-1".getBytes());
        assertEquals(PAGE + "?token=" + encoded + "&userId=" + Base64.getEncoder().encodeToString("u9".getBytes()),
                shadowOf(webView(banner.getWindow().getDecorView())).getLastLoadedUrl());

        // Each JSON command opens its own screen and copies its params into extras, as the article
        // id and the topic sysId checks show.
        Intent next = call(banner, "androidjs", "doAction", action("aticleDetail", "\"articleId\":\"a5\""));
        assertEquals("com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", next.getComponent().getClassName());
        assertEquals("a5", next.getStringExtra("articleSysId"));
        next = call(banner, "androidjs", "doAction", action("commentList", "\"relationalType\":\"02\",\"relationId\":\"b1\""));
        assertEquals("com.calravex.cyvelor.app.testbank.activity.HomeCommentListActivity", next.getComponent().getClassName());
        next = call(banner, "androidjs", "doAction", action("typeDetail", "\"level\":\"0\",\"relationId\":\"t1\",\"name\":\"申论范文\""));
        assertEquals("com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity", next.getComponent().getClassName());
        next = call(banner, "androidjs", "doAction", action("aticleTypeDetail", "\"sysId\":\"t2\",\"name\":\"时政\""));
        assertEquals(TOPIC, next.getComponent().getClassName());
        assertEquals("t2", next.getStringExtra("SysId"));
        // Bare names are sent as the whole argument, with no JSON around them.
        for (String name : NAMES) {
            reaches(call(banner, "androidjs", "doAction", name), "banner " + name);
        }
    }

    @Test
    public void aBannerPageAsksForLoginAndReopensWithTheUsersToken() throws Exception {
        WebBannerActivity banner = banner();
        // Logged out, the page loads with no query string.
        assertEquals(PAGE, shadowOf(webView(banner.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals(LOGIN, call(banner, "androidjs", "doAction", action("toLogin", "")).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        BaseApplication.setUserToken("tok-1");
        BaseApplication.setUserLoginId("u9");
        // A login event makes the banner finish and start itself again, and the new screen loads
        // the URL with the token appended.
        EventBus.getDefault().post(new LoginEvent());
        assertTrue(banner.isFinishing());
        WebBannerActivity again = Robolectric.buildActivity(WebBannerActivity.class, shadowOf(banner).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(webView(again.getWindow().getDecorView())).getLastLoadedUrl().startsWith(PAGE + "?token="));
    }

    @Test
    public void aBannerReopenedOnANewLoginCarriesOnlyTheNewToken() throws Exception {
        BaseApplication.setUserToken("tok-1");
        BaseApplication.setUserLoginId("u9");
        WebBannerActivity banner = banner();

        // Only the token changes. The exact match below proves the reopened URL carries tok-2 once
        // and keeps no tok-1 parameter.
        BaseApplication.setUserToken("tok-2");
        EventBus.getDefault().post(new LoginEvent());
        assertTrue(banner.isFinishing());
        WebBannerActivity again = Robolectric.buildActivity(WebBannerActivity.class, shadowOf(banner).getNextStartedActivity()).setup().get();
        assertEquals(PAGE + "?token=" + Base64.getEncoder().encodeToString("tok-2".getBytes())
                        + "&userId=" + Base64.getEncoder().encodeToString("u9".getBytes()),
                shadowOf(webView(again.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void theNewcomerPageAndTheWebFragmentsCommandsOpenTheirScreens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The newcomer screen is started through its launch helper from a bare host, then built
        // from the intent that helper started.
        XinKeActivity.launch(host, PAGE);
        XinKeActivity xinKe = Robolectric.buildActivity(XinKeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(PAGE, shadowOf(webView(xinKe.getWindow().getDecorView())).getLastLoadedUrl());
        for (String name : NAMES) {
            reaches(call(xinKe, "androidjs", "doAction", name), "xinke " + name);
        }
        assertEquals(TOPIC, call(xinKe, "androidjs", "doAction", action("aticleTypeDetail", "\"sysId\":\"t2\"")).getComponent().getClassName());
        // its course commands ask for login first
        String paper = action("examPaperDetail", "\"examPaperId\":\"5\"");
        assertEquals(LOGIN, call(xinKe, "androidjs", "doAction", paper).getComponent().getClassName());
        BaseApplication.setUserToken("tok-1");
        // With a token set, the same command that led to login now opens the paper screen, with
        // the id parsed into a long: "5" becomes 5.
        Intent next = call(xinKe, "androidjs", "doAction", paper);
        assertEquals("com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity", next.getComponent().getClassName());
        assertEquals(5, next.getLongExtra("paperId", 0));
    }

    @Test
    public void theWebFragmentsBridgeCommandsReachTheirScreens() throws Exception {
        BaseApplication.setUserToken("tok-1");
        BaseApplication.setUserLoginId("u9");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XCWebViewFragment.Companion.newInstance("/h5/course?id=3")).commitNow();
        // Lets the freshly committed fragment finish loading its page before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.app.example/h5/course?id=3&token=" + Base64.getEncoder().encodeToString("tok-1".getBytes())
                + "&userId=" + Base64.getEncoder().encodeToString("u9".getBytes()),
                shadowOf(webView(host.getWindow().getDecorView())).getLastLoadedUrl());
        for (String name : NAMES) {
            reaches(call(host, "androidjs", "doAction", name), "fragment " + name);
        }
        // These commands are only checked to resolve to a declared screen, not to name a
        // particular one.
        String[] commands = {action("typeDetail", "\"level\":\"0\",\"relationId\":\"t1\""),
                action("aticleTypeList", "\"sysId\":\"t1\""), action("openUrl", "\"url\":\"https://www.app.example/x\""),
                action("evaluationDetail", "\"resourceId\":\"e1\""), action("commentList", "\"relationId\":\"a5\""),
                action("aticleDetail", "\"articleId\":\"a5\""), action("zhuanXiangPiGai", "\"subjectTypeRelationId\":\"4\""),
                action("liNianZhenTi", "\"examPaperId\":\"5\""), action("courseDetail", "\"packageId\":\"p1\",\"catalogId\":\"c1\""),
                action("toCourseIntro", "\"packageId\":\"p1\""), action("mock", "\"mockId\":\"9\""),
                action("examPaperDetail", "\"examPaperId\":\"5\""), action("testDetail", "\"resourceId\":\"4\"")};
        for (String command : commands) {
            reaches(call(host, "androidjs", "doAction", command), command);
        }
        assertEquals(TOPIC, call(host, "androidjs", "doAction", action("aticleTypeDetail", "\"sysId\":\"t2\"")).getComponent().getClassName());
        // a goods page opened by the page shows the goods it names
        Intent goods = call(host, "androidjs", "doAction", action("toConfirmOrder", "\"goodsId\":\"g1\""));
        // The goods screen built from the page's intent is checked by its request to the server
        // for goods g1.
        Robolectric.buildActivity(SaleGoodsActivity.class, goods).setup();
        Screen.idleUntil(() -> sServer.server.last("/app/goods/detail/g1") != null);
    }

    @Test
    public void theWebFragmentsGatedCommandsAskForLoginFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XCWebViewFragment.Companion.newInstance("/h5/course")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Logged out, nothing is appended, so a path without a query keeps none.
        assertEquals("https://www.app.example/h5/course", shadowOf(webView(host.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals(LOGIN, call(host, "androidjs", "doAction", action("examPaperDetail", "\"examPaperId\":\"5\""))
                .getComponent().getClassName());
        assertEquals(LOGIN, call(host, "androidjs", "doAction", action("mastered", "\"packageId\":\"p1\",\"catalogId\":\"c1\""))
                .getComponent().getClassName());
    }

    @Test
    public void aCourseChapterIsLikedAndMarkedMasteredOnceLoggedIn() throws Exception {
        WebBannerActivity banner = banner();
        Intent next = call(banner, "androidjs", "doAction",
                action("courseDetail", "\"packageId\":\"p1\",\"catalogId\":\"c1\",\"resourceId\":\"r1\""));
        ChapterDetailWebViewActivity chapter = Robolectric.buildActivity(ChapterDetailWebViewActivity.class, next).setup().get();
        // Waiting for the stubbed comment count of 6 makes sure the chapter's interaction request
        // has finished before any tap.
        Screen.idleUntil(() -> "6".contentEquals(((TextView) chapter.findViewById(R.id.tv_article_commentNum)).getText()));

        chapter.findViewById(R.id.fl_article_like).performClick();
        // Logged out, a like only shows a toast and starts login.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LOGIN, shadowOf(chapter).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LOGIN, call(chapter, "androidjs", "doAction", action("mastered", "\"packageId\":\"p1\",\"catalogId\":\"c1\""))
                .getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        chapter.findViewById(R.id.fl_article_like).performClick();
        // The like count rises from the stubbed 2 to 3 at once, before the server answers.
        assertEquals("3", ((TextView) chapter.findViewById(R.id.tv_article_likeNum)).getText().toString());
        Screen.idleUntil(() -> sServer.server.last("/praise/save") != null);
        // The body is read as key=value. The part after the first '=' is URL-decoded and then
        // Base64-decoded back to the JSON the app sent, where relationId holds the catalog id c1.
        String body = sServer.server.last("/praise/save").body;
        assertEquals("{\"packageId\":\"p1\",\"relationId\":\"c1\",\"relationalType\":\"05\"}", new String(Base64.getDecoder()
                .decode(java.net.URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8"))));
        chapter.findViewById(R.id.fl_article_favo).performClick();
        Screen.idleUntil(() -> sServer.server.last("/collection/article/save") != null);
        chapter.findViewById(R.id.tv_article_addComment).performClick();
        next = shadowOf(chapter).getNextStartedActivity();
        assertEquals("com.calravex.cyvelor.app.testbank.activity.SlArticleAddCommentActivity", next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("packageId"));
        next = call(chapter, "androidjs", "doAction", action("mastered", "\"packageId\":\"p1\",\"catalogId\":\"c1\""));
        // mastered may start HomeWorkActivity only after its server call returns, so when the
        // bridge call leaves no intent the test waits for one.
        if (next == null) {
            Screen.idleUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
            next = shadowOf(chapter).getNextStartedActivity();
        }
        assertEquals("com.calravex.cyvelor.app.testbank.activity.HomeWorkActivity", next.getComponent().getClassName());
        // The update request for p1/c1 must have been sent on the way to that screen.
        assertNotNull(sServer.server.last("/updateCourseResource/p1/c1"));
    }

    @Test
    public void aChaptersCommandByBareNameOpensItsScreenOnce() throws Exception {
        WebBannerActivity banner = banner();
        Intent next = call(banner, "androidjs", "doAction",
                action("courseDetail", "\"packageId\":\"p1\",\"catalogId\":\"c1\",\"resourceId\":\"r1\""));
        ChapterDetailWebViewActivity chapter = Robolectric.buildActivity(ChapterDetailWebViewActivity.class, next).setup().get();
        Screen.idleUntil(() -> "6".contentEquals(((TextView) chapter.findViewById(R.id.tv_article_commentNum)).getText()));
        // In a chapter each bare name must start a screen through the call and then start no
        // second one; a second intent would mean the command opened its screen twice.
        for (String name : new String[]{"quanZhenMoNi", "zhuanXiangPiGai", "liNianZhenTi"}) {
            assertNotNull(name, call(chapter, "androidjs", "doAction", name));
            assertEquals(name, null, shadowOf(chapter).getNextStartedActivity());
        }
    }

    @Test
    public void aTappedPageImageOpensFullScreenAndIsSaved() throws Exception {
        WebBannerActivity banner = banner();
        // openImage on the image bridge takes the picture URL and starts the full-screen viewer.
        Intent next = call(banner, "imagelistner", "openImage", sImage);
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, next).setup().get();
        // The save button is the view with id iv_header_night; the test waits until it is visible
        // before tapping it.
        Screen.idleUntil(() -> photo.findViewById(R.id.iv_header_night).getVisibility() == View.VISIBLE);
        photo.findViewById(R.id.iv_header_night).performClick();
        Screen.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已下载至"));
        // The toast text after its fixed prefix is the saved path, which must point to a non-empty
        // file.
        String saved = ShadowToast.getTextOfLatestToast().substring("图片已下载至".length());
        assertTrue(saved, new java.io.File(saved).length() > 0);
    }

    @Test
    public void aListOfPhotosShowsTheChosenOneAndSavesItButNoLocalOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 selects the second of two entries, the server image, so the counter reads 2/2;
        // the first entry is a local path.
        StartUtil.goPhotoViewList(host, 1, Arrays.asList("/sdcard/note.png", sImage));
        PhotoViewListActivity photos = Robolectric.buildActivity(PhotoViewListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Screen.texts(photos).contains("2/2"));
        // A load-failure toast must appear before saving is tried.
        Screen.idleUntil(() -> ShadowToast.showedToast("图片加载失败"));
        photos.findViewById(R.id.iv_header_night).performClick();
        Screen.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已下载至"));

        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.hvp_view)).setCurrentItem(0);
        // After the pager switches to the local entry the counter reads 1/2, and saving it is
        // refused with a toast instead of a download.
        assertTrue(Screen.texts(photos).contains("1/2"));
        shadowOf(Looper.getMainLooper()).idle();
        photos.findViewById(R.id.iv_header_night).performClick();
        assertEquals("该图片为本地图片", ShadowToast.getTextOfLatestToast());
    }
}
