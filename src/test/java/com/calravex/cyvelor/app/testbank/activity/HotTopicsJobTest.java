/*
 * Drives the hot-topic screens against a canned server. It covers the hot list leading to a topic
 * whose like is login-gated, and the topic's related-article and history lists reached through the
 * page bridge. It also covers a history article that shows a membership prompt and an upgrade
 * link, and the home daily-practice entry. For discovery articles it checks likes and comment
 * links, including that a like still targets d1 after the bridge has opened a linked article.
 * Last, it checks that a column screen lists its own articles with its tab strip hidden. start
 * checks an intent's target before building that activity, and row waits for a list to render and
 * then taps its first item. The bridge calls reuse ArticlesJobTest's bridge and call helpers.
 */
package com.calravex.cyvelor.app.testbank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicDetailActivity;
import com.calravex.cyvelor.app.ariticle.activity.HotTopicListDetailActivity;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.StartUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.hot.mvp.ui.activity.SLHotListActivity;

/** The hot list and hot topics, their related and history lists, daily practice and discovery articles. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicsJobTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * Shared by the class: started once before the tests and stopped after them, so its request
     * log spans all of them.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Replies for one hot topic h1 and its interaction counts (1 like, 2 comments), one
        // related article, one history article s1 with readAbility "01" and both a short and a
        // full content, one column article a8, and discovery item d1's counts.
        sServer = new ServerSetting()
                .put("api/interact/hotTopic/list.json", "{\"result\":[{\"sysId\":\"h1\",\"ranking\":1,\"name\":\"乡村振兴\","
                        + "\"hotspotIndex\":98.5,\"changeIndex\":1.2}]}")
                .put("app/v2/interact/hotTopic/interact/info/h1.json", "{\"result\":{\"isPraise\":\"02\",\"praiseNum\":1,\"commentsNum\":2}}")
                .put("api/v3/arti/article/topic/hotIndex/list.json", "{\"result\":[{\"sysId\":\"a7\",\"title\":\"产业振兴的路径\"}]}")
                .put("api/arti/article/shenlun38/history/list.json", "{\"result\":[{\"sysId\":\"s1\",\"title\":\"第38篇的更新\"}]}")
                .put("app/arti/article/shenlun38/history/detail/s1.json", "{\"result\":{\"title\":\"第38篇的更新\","
                        + "\"readAbility\":\"01\",\"smallContent\":\"<p>前一段</p>\",\"content\":\"<p>全文</p>\"}}")
                .put("api/v3/arti/type/detail.json", "{\"result\":[{\"sysId\":\"a8\",\"title\":\"每日一练：概括题\"}]}")
                .put("app/common/discoverPush/interact/info/d1.json", "{\"result\":{\"isPraise\":\"02\",\"isCollection\":\"02\","
                        + "\"praiseNum\":0,\"collectionNum\":0,\"commentsNum\":1}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails early with a clear message if the intent targets another screen; a null intent
        // throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the text first so the adapter has rows, then always clicks position 0. Each list
     * here holds one row.
     */
    private static Intent row(Activity activity, int list, String text) throws Exception {
        Screen.idleUntil(() -> Screen.texts(activity).contains(text));
        ListView view = activity.findViewById(list);
        view.performItemClick(view.getChildAt(0), 0, 0);
        // Drains posted work so the activity started by the item click is queued before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aHotTopicFromTheHotListIsLikedAndLeadsToItsRelatedArticles() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SLHotListActivity is a Kotlin class, so its launch is reached through Companion.
        SLHotListActivity.Companion.launch(host);
        SLHotListActivity list = start(SLHotListActivity.class, shadowOf(host).getNextStartedActivity());
        Screen.idleUntil(() -> Screen.texts(list).contains("乡村振兴"));
        View item = Screen.withText(list.getWindow().getDecorView(), "乡村振兴");
        Screen.click(item);
        HotTopicContentActivity topic = start(HotTopicContentActivity.class, shadowOf(list).getNextStartedActivity());
        // Waiting for the comment count "2" ensures h1's interaction reply has been applied before
        // liking.
        Screen.idleUntil(() -> "2".contentEquals(((TextView) topic.findViewById(R.id.tv_article_commentNum)).getText()));

        topic.findViewById(R.id.fl_article_like).performClick();
        // Without a token, like leads to the login screen.
        assertEquals(LOGIN, shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        BaseApplication.setUserToken("tok-1");
        topic.findViewById(R.id.fl_article_like).performClick();
        // The like count goes from 1 to 2 on screen before the request is awaited.
        assertEquals("2", ((TextView) topic.findViewById(R.id.tv_article_likeNum)).getText().toString());
        Screen.idleUntil(() -> sServer.server.last("/praise/save") != null);

        // The page's hotTopicList action with h1 opens the related-article list.
        Intent next = ArticlesJobTest.call(ArticlesJobTest.bridge(topic), "doAction",
                "{\"method\":\"hotTopicList\",\"params\":{\"relationId\":\"h1\"}}", topic);
        HomeMoreArticleListActivity related = start(HomeMoreArticleListActivity.class, next);
        assertEquals(ArticleContentActivity.class.getName(), row(related, R.id.lv_home_ztParams, "产业振兴的路径").getComponent().getClassName());
        // Checked after the row tap; the list screen shows "相关文章列表" as its heading.
        assertTrue(Screen.texts(related).contains("相关文章列表"));
    }

    @Test
    public void aHistoryArticleShowsOnlyItsOpeningToANonMember() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike the first test, the topic is launched directly by id, and the bridge is called
        // without waiting for its counts.
        HotTopicContentActivity.launch(host, "h1");
        HotTopicContentActivity topic = start(HotTopicContentActivity.class, shadowOf(host).getNextStartedActivity());
        Intent next = ArticlesJobTest.call(ArticlesJobTest.bridge(topic), "doAction",
                "{\"method\":\"historyList\",\"params\":{\"articleId\":\"h1\"}}", topic);
        HomeMoreArticleListActivity history = start(HomeMoreArticleListActivity.class, next);
        SLHistoryArticleContentActivity article = start(SLHistoryArticleContentActivity.class,
                row(history, R.id.lv_home_ztParams, "第38篇的更新"));
        // The membership prompt area appears once the s1 detail has loaded.
        Screen.idleUntil(() -> article.findViewById(R.id.ll_slarticle_vip).getVisibility() == View.VISIBLE);
        assertTrue(Screen.texts(article).contains("第38篇的更新"));
        // The upgrade button leads to the membership upgrade screen.
        article.findViewById(R.id.ll_article_upVip).performClick();
        assertEquals("com.calravex.cyvelor.app.mine.activity.MineUpVipActivity",
                shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyPracticeAndADiscoveryArticleOpenFromTheirEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        // Polls until the home tab renders the daily-practice entry, then clicks the entry's
        // parent container.
        Screen.idleUntil(() -> Screen.withText(main.getWindow().getDecorView(), "每日一练") != null);
        ((View) Screen.withText(main.getWindow().getDecorView(), "每日一练").getParent()).performClick();
        HotTopicDetailActivity daily = start(HotTopicDetailActivity.class, shadowOf(main).getNextStartedActivity());
        Intent next = row(daily, R.id.lv_discovery_hot_topic, "每日一练：概括题");
        // The tapped row passes a8, the id from the column-detail reply.
        assertEquals("a8", next.getStringExtra("articleSysId"));

        // Opens discovery item d1 through the shared start helper.
        StartUtil.goDiscover(main, "d1");
        DiscoverContentActivity discover = start(DiscoverContentActivity.class, shadowOf(main).getNextStartedActivity());
        // Comment count "1" comes from d1's interaction reply.
        Screen.idleUntil(() -> "1".contentEquals(((TextView) discover.findViewById(R.id.tv_article_commentNum)).getText()));
        discover.findViewById(R.id.fl_article_like).performClick();
        Screen.idleUntil(() -> sServer.server.last("/praise/save") != null);
        // Discovery comments use relationalType "02".
        next = ArticlesJobTest.call(ArticlesJobTest.bridge(discover), "doAction",
                "{\"method\":\"commentList\",\"params\":{\"relationalType\":\"02\",\"relationId\":\"d1\"}}", discover);
        assertEquals(HomeCommentListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLikeAfterOpeningALinkedArticleStaysOnTheDiscoveryArticleShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartUtil.goDiscover(host, "d1");
        DiscoverContentActivity discover = start(DiscoverContentActivity.class, shadowOf(host).getNextStartedActivity());
        Screen.idleUntil(() -> "1".contentEquals(((TextView) discover.findViewById(R.id.tv_article_commentNum)).getText()));
        // "aticleDetail" is the action name the bridge accepts; it opens the article with id a9.
        Intent next = ArticlesJobTest.call(ArticlesJobTest.bridge(discover), "doAction",
                "{\"method\":\"aticleDetail\",\"params\":{\"articleId\":\"a9\"}}", discover);
        assertEquals(ArticleContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a9", next.getStringExtra("articleSysId"));

        // The praise requests so far are counted, so the wait below can detect the new one, not
        // one left by an earlier test.
        long before = sServer.server.requests().stream().filter(r -> r.path.endsWith("/praise/save")).count();
        discover.findViewById(R.id.fl_article_like).performClick();
        Screen.idleUntil(() -> sServer.server.requests().stream().filter(r -> r.path.endsWith("/praise/save")).count() > before);
        String body = sServer.server.last("/praise/save").body;
        // The same unwrapping as ArticlesJobTest.decoded: the text after "encryptJson=" is
        // URL-decoded, then Base64-decoded as UTF-8.
        String json = new String(java.util.Base64.getDecoder().decode(java.net.URLDecoder.decode(
                body.substring(body.indexOf("encryptJson=") + 12), "UTF-8")), java.nio.charset.StandardCharsets.UTF_8);
        // The like still names d1 with type "02", not the linked article a9.
        assertEquals("{\"relationId\":\"d1\",\"relationalType\":\"02\"}", json);
    }

    @Test
    public void aColumnWhoseSubColumnsFailToLoadListsItsOwnArticles() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched with a column id and the title "申论范文".
        HotTopicListDetailActivity.launch(host, "20160811100000000001", "申论范文");
        HotTopicListDetailActivity column = start(HotTopicListDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Both the title and the article from the column-detail reply must show.
        Screen.idleUntil(() -> Screen.texts(column).contains("每日一练：概括题")
                && Screen.texts(column).contains("申论范文"));
        // The sub-column tab strip stays hidden.
        assertEquals(View.GONE, column.findViewById(R.id.tab_hot_topic).getVisibility());
    }
}
