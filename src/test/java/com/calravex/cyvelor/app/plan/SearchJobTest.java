/*
 * Tests the plan search screen, which is reached from the article screen's search button and then
 * checked for results, history, login gating and stale replies. The stub server returns one hot
 * word and one result each for plans, questions and articles, but an empty course list, so a
 * search shows three result pages. History is read from SPUtil under one key as a JSON array of
 * titles. open() waits for the numbered hot word, so every test starts on a loaded screen. One
 * test holds the server with a half-sent request so that two searches overlap, then checks that
 * the page count stays at three.
 */
package com.calravex.cyvelor.app.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.knowledge.article.ArticleFundActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;

/** Searching plans, questions, articles and courses, with hot searches and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * The login screen's class name as it appears in the started intent.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * The SharedPreferences key under which the search history is kept.
     */
    private static final String HISTORY = "searchhistory_hot_artical";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put("practice/api/common/hotSearch.json", "{\"result\":[{\"words\":\"规范词\"}]}")
                .put("practice/api/sl/knowledge/searchPlan.json", "{\"result\":[{\"planId\":7,\"planName\":\"申论入门\"}]}")
                .put("practice/api/sl/knowledge/searchQuestion.json", "{\"result\":[{\"examId\":31,\"name\":\"申论真题一\",\"type\":1}]}")
                .put("practice/api/sl/knowledge/searchArticle.json", "{\"result\":[{\"articleId\":\"a5\",\"title\":\"申论的规范词\"}]}")
                .put("practice/api/sl/knowledge/searchCourse.json", "{\"result\":[]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static HomePlanSearchActivity open() throws Exception {
        // The search screen is started the way the app starts it, from the intent recorded when
        // the article screen's right button is tapped.
        ArticleFundActivity fund = Robolectric.buildActivity(ArticleFundActivity.class).setup().get();
        fund.findViewById(R.id.rl_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fund).getNextStartedActivity();
        HomePlanSearchActivity search = Robolectric.buildActivity(HomePlanSearchActivity.class, next).setup().get();
        // The hot word appears with its rank and two spaces before it.
        Screen.idleUntil(() -> Screen.texts(search).contains("1、  规范词"));
        return search;
    }

    private static String tap(HomePlanSearchActivity search, String text) {
        // Screen.tap returns the intent a tap started, or null, and that null is passed on as a
        // null class name.
        Intent next = Screen.tap(search, text);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aTypedSearchShowsEachKindOfResultAndIsKeptInHistory() throws Exception {
        HomePlanSearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("申论");
        // With text in the field, this button runs the search.
        search.findViewById(R.id.tv_search_cancel).performClick();
        Screen.idleUntil(() -> Screen.texts(search).containsAll(java.util.Arrays.asList("计划", "题目", "文章")));
        // The query is decoded before comparing, because the keyword is sent URL-encoded.
        assertEquals("keywords=申论", URLDecoder.decode(sServer.server.last("/searchArticle").query, "UTF-8"));
        // The course tab is missing because the course search returns an empty list.
        assertTrue(!Screen.texts(search).contains("课程"));
        assertTrue(((String) SPUtil.get(search, HISTORY, "")).contains("\"title\":\"申论\""));
        assertEquals("cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity", tap(search, "申论入门"));

        // a hot search fills the field and searches it
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Tapping the hot word fills the empty field and searches without any press of the button.
        tap(search, "1、  规范词");
        Screen.idleUntil(() -> sServer.server.last("/searchPlan").query.endsWith(URLEncoder.encode("规范词")));
        // The regex requires the earlier word to come before the later one in the stored history.
        assertTrue(((String) SPUtil.get(search, HISTORY, "")).matches(".*申论.*规范词.*"));
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnResults() throws Exception {
        HomePlanSearchActivity search = open();
        EditText field = search.findViewById(R.id.et_search);
        // a client that sends half a request holds the server, so the first search's replies are
        // still due when the second search starts
        try (java.net.Socket hold = new java.net.Socket("127.0.0.1", java.net.URI.create(System.getProperty("app.server")).getPort())) {
            hold.getOutputStream().write("GET /x HTTP/1.1\r\n".getBytes("UTF-8"));
            // Gives the server time to accept the held connection before the searches start.
            Thread.sleep(300);
            field.setText("申论");
            search.findViewById(R.id.tv_search_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            field.setText("规范词");
            search.findViewById(R.id.tv_search_cancel).performClick();
            // Both searches are sent while the server is held, and closing the socket at the end
            // of the block releases it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        android.support.v4.view.ViewPager pages = search.findViewById(R.id.viewpager_search);
        Screen.idleUntil(() -> pages.getAdapter().getCount() >= 3);
        long start = System.currentTimeMillis();
        // Waits a further half second after three pages exist, so any late replies from the first
        // search have time to arrive.
        Screen.idleUntil(() -> System.currentTimeMillis() - start > 500);
        // Both keywords get the same three-kind reply, so more than three pages would mean the
        // first search's results were added on top of the second's.
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void aQuestionResultAsksForLoginFirst() throws Exception {
        HomePlanSearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("真题");
        search.findViewById(R.id.tv_search_cancel).performClick();
        Screen.idleUntil(() -> Screen.texts(search).contains("题目"));
        ((android.support.v4.view.ViewPager) search.findViewById(R.id.viewpager_search)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String question = tap(search, "申论真题一");
        // With no token the question result starts the login screen, and after a token is set the
        // same tap opens the practice screen.
        assertEquals(LOGIN, question);
        BaseApplication.setUserToken("tok-1");
        assertEquals("com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity", tap(search, "申论真题一"));
    }

    @Test
    public void anEmptyQueryIsRefusedAndHistoryIsCleared() throws Exception {
        // History is written before the screen opens, so it is shown at startup.
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), HISTORY, "[{\"title\":\"概括\"}]");
        HomePlanSearchActivity search = open();
        assertTrue(Screen.texts(search).contains("概括"));
        // The plan search count taken here must stay the same after an empty search.
        long asked = sServer.server.requests().stream().filter(r -> r.path.endsWith("/searchPlan")).count();
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, sServer.server.requests().stream().filter(r -> r.path.endsWith("/searchPlan")).count());

        search.findViewById(R.id.iv_search_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing "x" as the default tells an entry emptied by the clean button apart from a
        // missing entry.
        assertEquals("", SPUtil.get(search, HISTORY, "x"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_show_history).getVisibility());
        // With the field empty, the same button closes the screen.
        search.findViewById(R.id.tv_search_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }
}
