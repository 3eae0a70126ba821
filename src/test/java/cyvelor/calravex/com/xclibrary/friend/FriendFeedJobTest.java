/*
 * Opens the main screen's friend tab under Robolectric and checks the community feed against a
 * stub server shared by the whole class. Each feed tab loads the same dynamic.json route, told
 * apart by the quType in the query, and load-more adds a paging number. Tests that swap the FEED
 * body, or rename its file so the request fails, put both back in a finally block, because later
 * tests expect the single post 11. The helpers friendTab and page must be called in that order:
 * page looks for the friend fragment that the tab click creates.
 */
package cyvelor.calravex.com.xclibrary.friend;

import static cyvelor.calravex.com.xclibrary.friend.Friend.LOGIN;
import static cyvelor.calravex.com.xclibrary.friend.Friend.post;
import static cyvelor.calravex.com.xclibrary.friend.Friend.shows;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.widget.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.base.dialog.FdFirstDialog;
import cyvelor.calravex.com.xclibrary.friend.base.dialog.SeekHelpHintDialog;
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicChoiceActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicDetailActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.HomeFriendFragment;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.SonFriendTypeFragment;

/** The community feed on the friend tab, its tabs, load-more and topics. */
@RunWith(RobolectricTestRunner.class)
public class FriendFeedJobTest {
    /**
     * The route every feed tab requests; tests replace its body to make the list long enough for
     * load-more.
     */
    static final String FEED = "circle/api/dynamic/dynamic.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put(FEED, "{\"result\":[" + post(11, "小林", "今天刷了五十道题", 0) + "]}")
                .put("circle/api/dynamic/topic.json", "{\"result\":[{\"id\":5,\"topicName\":\"申论写作\",\"text\":\"大作文\",\"discussNum\":3,\"lookNum\":9}]}")
                .put("circle/api/dynamic/dim/topic.json", "{\"result\":[{\"id\":6,\"topicName\":\"面试技巧\",\"text\":\"结构化\"}]}")
                .put("circle/api/dynamic/topic/dynamic.json", "{\"result\":[" + post(12, "小王", "话题里的精选", 0) + "]}")
                .put("circle/api/dynamic/topic/dynamic/details/1/5.json", "{\"result\":{\"topicVO\":{\"id\":5,\"topicName\":\"申论写作\","
                        + "\"text\":\"大作文\",\"discussNum\":3,\"lookNum\":9},\"dynamicList\":[" + post(13, "小周", "开头三种写法", 0) + "]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Forcing the static enabled flag to true before the click lets it register even when an
     * earlier test's looper left it false. Clicking the friend tab creates the HomeFriendFragment
     * that page() searches for.
     */
    static MainActivity friendTab() throws Exception {
        // ButterKnife's tab clicks wait for a re-enable a previous test's looper may never have run
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.calravex.cyvelor.R.id.ll_tab_friend).performClick();
        return main;
    }

    /**
     * Returns the child page at the given index inside the friend fragment. Index 0 is the page
     * that loads quType=01. It throws an AssertionError if the friend tab was never opened.
     */
    static SonFriendTypeFragment page(MainActivity main, int index) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFriendFragment) {
                return (SonFriendTypeFragment) fragment.getChildFragmentManager().getFragments().get(index);
            }
        }
        throw new AssertionError("no friend tab");
    }

    @Test
    public void theFeedShowsEachTabsPostsAndAPostOpens() throws Exception {
        MainActivity main = friendTab();
        shows(main, "今天刷了五十道题");
        // The first load asks for quType=01, page 1.
        assertEquals("quType=01&paging=1", sServer.server.last("/circle/api/dynamic/dynamic").query);
        // The first-run hint dialog is looked up among all shown dialogs, because other dialogs
        // may have opened after it. Confirming it stores false under fd_first_hint so the hint is
        // not shown again.
        Dialog first = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FdFirstDialog).findFirst().get();
        first.findViewById(R.id.tvSubmit).performClick();
        assertEquals(false, SPUtil.get(main, "fd_first_hint", true));

        tap(main, "最新");
        // Each tab sends its own quType: 07 for this one and 03 for the next. The test waits on
        // the query prefix because the paging part can vary.
        Screen.idleUntil(() -> sServer.server.last("/circle/api/dynamic/dynamic").query.startsWith("quType=07"));
        tap(main, "问答");
        Screen.idleUntil(() -> sServer.server.last("/circle/api/dynamic/dynamic").query.startsWith("quType=03"));
        // Opening the 03 tab also shows the seek-help hint, whose confirm stores false under
        // xc_seek_hint.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SeekHelpHintDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        assertEquals(false, SPUtil.get(main, "xc_seek_hint", true));

        Intent next = tap(main, "今天刷了五十道题");
        assertEquals(FriendDynamicActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's intent carries the post entity under cx_bean, so the detail screen gets
        // id 11 without parsing the feed again.
        assertEquals(11, ((FriendSayRvEntity) next.getSerializableExtra("cx_bean")).getDynamicId());
    }

    @Test
    public void loadingMoreRecommendedPostsAsksForLoginAndGoesOnAfterIt() throws Exception {
        // Builds twenty posts, ids 101 to 120 and texts 第1条 to 第20条, joined by commas into one
        // result array.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append(post(100 + i, "用户" + i, "第" + i + "条", 0));
        }
        sServer.put(FEED, "{\"result\":[" + page + "]}");
        try {
            MainActivity main = friendTab();
            shows(main, "第1条");
            // the list scrolled to its end, then pulled further up
            View view = page(main, 0).getView();
            ((android.support.v7.widget.RecyclerView) view.findViewById(R.id.rvFriend)).scrollToPosition(19);
            // Idling two seconds lets the scroll and its layout settle before the drag starts.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            View layout = view.findViewById(R.id.srlFriend);
            // Each pair is an action and a y value at x=100. The finger goes down at y=600, moves
            // to 500 and then 0, and lifts, an upward drag of 600 pixels past the end of the list
            // that triggers load-more.
            for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 600}, {android.view.MotionEvent.ACTION_MOVE, 500},
                    {android.view.MotionEvent.ACTION_MOVE, 0}, {android.view.MotionEvent.ACTION_UP, 0}}) {
                layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A logged-out load-more shows the login toast and starts the login screen instead of
            // requesting page 2.
            assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
            assertEquals(LOGIN, shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            BaseApplication.setUserToken("tok-1");
            // Posting LoginEvent after setting a token makes the feed carry on with the load-more
            // it held back.
            EventBus.getDefault().post(new LoginEvent());
            // The test searches all recorded requests rather than the last one, because other
            // requests may arrive after the page-2 request.
            Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> "quType=01&paging=2".equals(r.query)));
        } finally {
            sServer.put(FEED, "{\"result\":[" + post(11, "小林", "今天刷了五十道题", 0) + "]}");
        }
    }

    @Test
    public void afterAFailedRefreshLoadingMoreAsksForTheNextPageNotTheFirst() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append(post(100 + i, "用户" + i, "第" + i + "条", 0));
        }
        sServer.put(FEED, "{\"result\":[" + page + "]}");
        java.io.File feed = new java.io.File(sServer.data, FEED);
        java.io.File away = new java.io.File(sServer.data, "feed.away");
        try {
            // Logging in first means load-more is not held back by the login prompt.
            BaseApplication.setUserToken("tok-1");
            MainActivity main = friendTab();
            shows(main, "第1条");
            View view = page(main, 0).getView();
            com.scwang.smartrefresh.layout.SmartRefreshLayout layout = view.findViewById(R.id.srlFriend);
            // a pull-to-refresh that fails keeps the 20 rows and shows the retry header
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Renaming the route's file away makes the refresh request fail; the test then waits
            // for the retry header text before putting the file back.
            assertTrue(feed.renameTo(away));
            assertTrue(layout.autoRefresh());
            shows(main, "网络不给力，");
            assertTrue(away.renameTo(feed));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Counts the quType=01 requests already made, so that only requests sent after this
            // point are examined below.
            long before = sServer.server.requests().stream().filter(r -> r.query != null && r.query.startsWith("quType=01")).count();

            // the list scrolled to its end, then pulled further up
            ((android.support.v7.widget.RecyclerView) view.findViewById(R.id.rvFriend)).scrollToPosition(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 600}, {android.view.MotionEvent.ACTION_MOVE, 500},
                    {android.view.MotionEvent.ACTION_MOVE, 0}, {android.view.MotionEvent.ACTION_UP, 0}}) {
                layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
            }
            // Waits until at least one new quType=01 request appears after the count taken before
            // the drag.
            Screen.idleUntil(() -> sServer.server.requests().stream().filter(r -> r.query != null && r.query.startsWith("quType=01")).count() > before);
            // the rows shown are page 1, so the next page is 2; page 1 again would repeat them
            assertEquals("quType=01&paging=2", sServer.server.requests().stream()
                    .filter(r -> r.query != null && r.query.startsWith("quType=01")).skip(before).findFirst().get().query);
        } finally {
            // Runs even if an assertion failed midway, so the file is never left renamed for later
            // tests.
            away.renameTo(feed);
            sServer.put(FEED, "{\"result\":[" + post(11, "小林", "今天刷了五十道题", 0) + "]}");
        }
    }

    @Test
    public void aFailedFeedShowsTheRetryViewWhichAsksAgain() throws Exception {
        java.io.File feed = new java.io.File(sServer.data, FEED);
        java.io.File away = new java.io.File(sServer.data, "feed.away");
        // With the route's file renamed away, the first load fails and the retry view is shown.
        assertTrue(feed.renameTo(away));
        MainActivity main = friendTab();
        shows(main, "点击重试");
        assertTrue(away.renameTo(feed));
        // Once the file is restored, tapping retry asks again and the post appears.
        tap(main, "点击重试");
        shows(main, "今天刷了五十道题");
    }

    @Test
    public void followingAnAuthorFromTheFeedNeedsLogin() throws Exception {
        MainActivity main = friendTab();
        shows(main, "今天刷了五十道题");
        // Logged out, tapping the follow label returns an intent for the login screen.
        assertEquals(LOGIN, tap(main, "+ 关注").getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        // Registers the follow route here, because this class's server does not set it up at
        // start.
        sServer.put("circle/api/dynamic/follow.json", "{\"result\":\"ok\"}");
        tap(main, "+ 关注");
        Screen.idleUntil(() -> Screen.texts(main).contains("已关注"));
        assertEquals("PUT", sServer.server.last("/circle/api/dynamic/follow").method);
        // post(11, ...) sets userId to "u" + id, so the author id sent in the PUT body is u11.
        assertEquals("{\"userId\":\"u11\"}", sServer.server.last("/circle/api/dynamic/follow").body);
    }

    @Test
    public void theTopicsTabListsTopicsAndATopicShowsItsPosts() throws Exception {
        MainActivity main = friendTab();
        // The topics tab label is awaited first because the tab strip is filled asynchronously.
        shows(main, "话题");
        tap(main, "话题");
        // The topics tab shows posts from topic/dynamic.json and topics from topic.json.
        shows(main, "话题里的精选");
        shows(main, "申论写作");
        Intent next = tap(main, "申论写作");
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());

        // The see-all link opens topic choice with xc_value false.
        Intent all = tap(main, "查看全部 >");
        assertEquals(TopicChoiceActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(false, all.getBooleanExtra("xc_value", true));
        TopicChoiceActivity topics = Friend.open(all);
        ((EditText) topics.findViewById(R.id.etIput)).setText("面试");
        // Searching 面试 is answered by dim/topic.json, whose only topic has id 6, and choosing it
        // starts a screen with xc_id "6".
        tap(topics, "搜索");
        Screen.click(Screen.inDialog("面试技巧"));
        assertEquals("6", shadowOf(topics).getNextStartedActivity().getStringExtra("xc_id"));

        // The detail intent captured earlier for topic 5 is built now. It loads details/1/5, whose
        // JSON holds both the post text and the topic text the test waits for.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        Screen.idleUntil(() -> Screen.texts(topic).contains("开头三种写法")
                && Screen.texts(topic).contains("大作文"));
    }
}
