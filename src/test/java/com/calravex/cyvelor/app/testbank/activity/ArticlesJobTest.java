/*
 * Covers the knowledge-article screens against a canned server. It checks column tabs and the
 * column picker, and that opening an article records a DbArtitle row. It also checks the article's
 * font menu, login-gated like, favourite and comment actions, the study-time upload, the comment
 * list reached through the web view's JavaScript bridge, and audio and video articles. The decoded
 * helper unwraps the form-encoded Base64 "encryptJson" body of the last request to a path, so
 * assertions can compare plain JSON. click performs a click, drains the main looper and returns
 * the next started activity. article and open build ArticleContentActivity through its own launch
 * method. webView, bridge and call reach the page bridge reflectively, and HotTopicsJobTest reuses
 * bridge and call.
 */
package com.calravex.cyvelor.app.testbank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.knowledge.article.ArticleFundActivity;
import com.calravex.cyvelor.app.knowledge.article.ArticleTypeActivity;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.entity.dbEntity.DbArtitle;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

/** Article columns, reading an article and its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesJobTest {
    /**
     * Compared by name string against started intents, so the login class is never loaded here.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static final String COMMENTS = "app/v2/interact/comment/list.json";
    /**
     * One server for the class, started before all tests and stopped after them; requests from
     * earlier tests stay visible through its request log.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Replies for two columns and one column article (a5), plus a5's interaction counts: 4
        // likes, 0 favourites and 3 comments. It also holds two comments, an acknowledgement for
        // saving a comment, and two resource articles. a6 has resourceType "01" and the test
        // expects the music player for it; a7 has resourceType "02" and the video view.
        sServer = new ServerSetting()
                .put("api/v3/arti/type/list.json", "{\"result\":[{\"sysId\":\"c1\",\"columnName\":\"范文精读\"},"
                        + "{\"sysId\":\"c2\",\"columnName\":\"时政热点\"}]}")
                .put("api/v3/arti/type/detail.json", "{\"result\":[{\"sysId\":\"a5\",\"title\":\"申论的规范词\","
                        + "\"columnName\":\"范文精读\",\"releaseDate\":\"2026-12-01\"}]}")
                .put("app/v3/arti/article/interact/info/a5.json", "{\"result\":{\"isPraise\":\"02\",\"isCollection\":\"02\","
                        + "\"praiseNum\":4,\"collectionNum\":0,\"commentsNum\":3}}")
                .put(COMMENTS, "{\"result\":{\"totalCommentNum\":2,\"list\":[{\"sysId\":\"m1\",\"nickName\":\"小林\","
                        + "\"content\":\"写得清楚\",\"praiseNum\":1,\"isPraise\":\"02\"},{\"sysId\":\"m2\",\"nickName\":\"阿周\","
                        + "\"content\":\"收藏了\",\"praiseNum\":0,\"isPraise\":\"02\"}]}}")
                .put("app/v2/interact/comment/save.json", "{\"result\":\"ok\"}")
                .put("app/v3/arti/AppArticle/detail/a6.json", "{\"result\":{\"resourceType\":\"01\",\"title\":\"晨读音频\","
                        + "\"resourceUrl\":\"http://audio.example/a6.mp3\",\"urlDuration\":125}}")
                .put("app/v3/arti/AppArticle/detail/a7.json", "{\"result\":{\"resourceType\":\"02\",\"title\":\"讲解视频\","
                        + "\"resourceUrl\":\"http://video.example/a7.mp4\",\"originalUrl\":\"http://video.example/a7.mp4\","
                        + "\"urlDuration\":60,\"urlsize\":\"12M\"}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Uses the body of the latest request whose path matches.
     */
    private static String decoded(String path) {
        String body = sServer.server.last(path).body;
        // indexOf gives the start of "encryptJson="; adding its 12 characters lands on the first
        // character of the value. The substring runs to the end of the body, so the field must be
        // the last one in the form. The value is URL-decoded first, because Base64's '+', '/' and
        // '=' arrive percent-encoded.
        String value = java.net.URLDecoder.decode(body.substring(body.indexOf("encryptJson=") + 12), StandardCharsets.UTF_8);
        // The decoded bytes are read as UTF-8, so Chinese content in the JSON compares as written.
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains posted work so that any activity started by the click is queued before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theArticleColumnsListTheirArticlesAndMarkAnOpenedOneRead() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        // Polls until the home tab shows the entry, since its content arrives asynchronously.
        Screen.idleUntil(() -> Screen.withText(main.getWindow().getDecorView(), "知识宝典") != null);
        View entry = Screen.withText(main.getWindow().getDecorView(), "知识宝典");
        ((View) entry.getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ArticleFundActivity fund = Robolectric.buildActivity(ArticleFundActivity.class, next).setup().get();
        // "推荐" sits alongside the two server columns, and the a5 title shows once a column page
        // has loaded.
        Screen.idleUntil(() -> Screen.texts(fund).containsAll(Arrays.asList("推荐", "范文精读", "时政热点", "申论的规范词")));

        // the whole column list picks a column, which becomes the shown tab
        next = click(fund, R.id.tv_check_all);
        // Builds the picker from the intent the check-all click started.
        ArticleTypeActivity types = Robolectric.buildActivity(ArticleTypeActivity.class, next).setup().get();
        Screen.idleUntil(() -> Screen.texts(types).contains("时政热点"));
        ((RecyclerView) types.findViewById(R.id.rv_article_type)).getChildAt(2).performClick();
        // Picking a column closes the picker.
        assertTrue(types.isFinishing());
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result code and intent are handed to the fund screen by hand.
        shadowOf(fund).receiveResult(next, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // Tapping the picker's third row leaves the tab at index 2 selected.
        assertEquals(2, ((QMUITabSegment) fund.findViewById(R.id.tabSegment)).getSelectedIndex());
        // Waits for a column page request whose body carries the encrypted parameters.
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.path.endsWith("/type/detail/")
                && r.body != null && r.body.contains("encryptJson")));

        ViewPager pager = fund.findViewById(R.id.vp_article_fund);
        // Returns to the first tab so the a5 row is on screen before the text search.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = Screen.withText(fund.getWindow().getDecorView(), "申论的规范词");
        Screen.click(row);
        next = shadowOf(fund).getNextStartedActivity();
        assertEquals(ArticleContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a5", next.getStringExtra("articleSysId"));
        // Exactly one DbArtitle row with sysId a5 must exist once the article is opened.
        Screen.idleUntil(() -> DataSupport.where("sysId = ?", "a5").find(DbArtitle.class).size() == 1);
    }

    /**
     * Builds a throwaway host activity only so launch can produce the real intent; unlike article,
     * nothing is awaited.
     */
    private static ArticleContentActivity open(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleContentActivity.launch(host, id);
        return Robolectric.buildActivity(ArticleContentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Same start as open("a5"), but waits for the comment count "3" from a5's interaction reply.
     * Later clicks therefore act on loaded counts.
     */
    private static ArticleContentActivity article() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleContentActivity.launch(host, "a5");
        ArticleContentActivity article = Robolectric.buildActivity(ArticleContentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> "3".contentEquals(((TextView) article.findViewById(R.id.tv_article_commentNum)).getText()));
        return article;
    }

    @Test
    public void anArticleIsLikedFavouritedAndCommentedOnOnceLoggedIn() throws Exception {
        ArticleContentActivity article = article();
        // the menu's font size is kept and handed to the page
        click(article, R.id.ivMore);
        // The menu is shown as a dialog, so it is fetched from Robolectric's latest-dialog record.
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_font_big).performClick();
        // The big-font choice is stored as 2 under "wrod_size", while the page is told '3'.
        // SPUtil.get defaults to -1, so a missing key fails.
        assertEquals(2, com.qualatec.commonlibrary.utils.SPUtil.get(article, "wrod_size", -1));
        assertEquals("javascript:fontSizeChange('3')", shadowOf(webView(article.getWindow().getDecorView())).getLastLoadedUrl());
        // Dismissed so later dialog lookups do not find this menu.
        menu.dismiss();

        // With no token, like opens the login screen and shows "请登录".
        assertEquals(LOGIN, click(article, R.id.fl_article_like).getComponent().getClassName());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // The comment entry is gated in the same way.
        assertEquals(LOGIN, click(article, R.id.tv_article_addComment).getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        click(article, R.id.fl_article_like);
        // The like count moves from 4 to 5 before the request is awaited, so the screen updates
        // locally first.
        assertEquals("5", ((TextView) article.findViewById(R.id.tv_article_likeNum)).getText().toString());
        Screen.idleUntil(() -> sServer.server.last("/praise/save") != null);
        // Article likes send relationalType "01"; comment likes send "03".
        assertEquals("{\"relationId\":\"a5\",\"relationalType\":\"01\"}", decoded("/praise/save"));
        click(article, R.id.fl_article_favo);
        // Favourites go from 0 to 1 in the same local-first way.
        assertEquals("1", ((TextView) article.findViewById(R.id.tv_article_favoNum)).getText().toString());
        Screen.idleUntil(() -> sServer.server.last("/collection/article/save") != null);
        Intent next = click(article, R.id.tv_article_addComment);
        assertEquals(SlArticleAddCommentActivity.class.getName(), next.getComponent().getClassName());

        // the study time is uploaded on leaving after 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Advancing the looper clock by 16 s first puts the stay past 15 s, so leaving triggers
        // the duration upload.
        article.onBackPressedSupport();
        Screen.idleUntil(() -> sServer.server.last("/duration/upload") != null);
        // Checked on the raw body rather than through decoded, since the relationId appears in
        // plain text there.
        assertTrue(sServer.server.last("/duration/upload").body.contains("\"relationId\":\"a5\""));
    }

    /** The in-page bridge of the screen's web view, as a page sees it. */
    static Object bridge(Activity activity) {
        // ShadowWebView returns the object registered under "androidjs", or null if none was
        // added.
        return shadowOf(webView(activity.getWindow().getDecorView())).getJavascriptInterface("androidjs");
    }

    static WebView webView(View view) {
        // Searches depth first and returns the first WebView in child order, or null if the tree
        // has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls the bridge as a page would; returns the screen the activity started, if any. */
    static Intent call(Object bridge, String method, String argument, Activity activity) throws Exception {
        // getMethod finds only a public method taking one String; a missing method or a throw
        // inside it propagates as a reflection exception.
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, argument);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theCommentsOfAnArticleAreListedLikedAndAddedTo() throws Exception {
        ArticleContentActivity article = article();
        // The page's commentList action with relationalType "01" and id a5 is expected to open the
        // comment list screen.
        Intent next = call(bridge(article), "doAction",
                "{\"method\":\"commentList\",\"params\":{\"relationalType\":\"01\",\"relationId\":\"a5\"}}", article);
        HomeCommentListActivity comments = Robolectric.buildActivity(HomeCommentListActivity.class, next).setup().get();
        // "2条评论" comes from totalCommentNum 2 in the reply.
        Screen.idleUntil(() -> Screen.texts(comments).containsAll(Arrays.asList("2条评论", "小林", "写得清楚", "收藏了")));
        assertTrue(decoded("/comment/list").contains("\"relationId\":\"a5\""));

        // The token is needed for the comment like below to be sent.
        BaseApplication.setUserToken("tok-1");
        // Locates comment m1 by its text, then climbs two parents to its row to find that row's
        // like button.
        View like = Screen.withText(comments.getWindow().getDecorView(), "写得清楚");
        ((View) like.getParent().getParent()).findViewById(R.id.ll_item_like).performClick();
        // The server is shared across tests, so the wait also requires the latest praise body to
        // mention m1, not an earlier article like.
        Screen.idleUntil(() -> sServer.server.last("/praise/save") != null && decoded("/praise/save").contains("m1"));
        assertTrue(decoded("/praise/save").contains("\"relationalType\":\"03\""));

        next = click(comments, R.id.tv_commentList);
        SlArticleAddCommentActivity add = Robolectric.buildActivity(SlArticleAddCommentActivity.class, next).setup().get();
        click(add, R.id.tv_header_right);
        // An empty comment is refused with a toast and is not sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add_comment)).setText("很有用");
        click(add, R.id.tv_header_right);
        // The add screen closes after a successful save.
        Screen.idleUntil(add::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(decoded("/comment/save").contains("\"content\":\"很有用\""));
    }

    @Test
    public void anArticlesAudioPlaysAndItsVideoIsKeptOffline() throws Exception {
        // a6 has resourceType "01".
        ArticleContentActivity audio = open("a6");
        // the page's play command, once the article's detail has arrived
        Screen.idleUntil(() -> {
            try {
                call(bridge(audio), "doAction", "{\"method\":\"play\",\"params\":{}}", audio);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return Screen.texts(audio).contains("晨读音频");
        });
        assertEquals(View.VISIBLE, audio.findViewById(R.id.music_player_view).getVisibility());

        ArticleContentActivity video = open("a7");
        // a7 has resourceType "02"; the video area appears once its detail has loaded.
        Screen.idleUntil(() -> video.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE);
        // getDeclaredField sees only fields declared in the player view's own class, not in its
        // superclasses.
        java.lang.reflect.Field button = video.findViewById(R.id.jz_video).getClass().getDeclaredField("mIvDownLoad");
        button.setAccessible(true);
        ((View) button.get(video.findViewById(R.id.jz_video))).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(video).size() > 0 && Screen.withText(confirm.getWindow().getDecorView(), "确认缓存视频?") != null);
        Screen.withText(confirm.getWindow().getDecorView(), "确定").performClick();
        assertEquals("已开始缓存...", ShadowToast.getTextOfLatestToast());
        // Confirming the cache starts a service rather than an activity.
        Intent service = shadowOf(video).getNextStartedService();
        assertEquals("com.calravex.cyvelor.app.offlineload.service.DownLoadVideoFinishService", service.getComponent().getClassName());
    }
}
