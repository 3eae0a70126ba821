/*
 * Covers the favourites screen and its tabs against a local server serving articles, question
 * categories, essay questions and past-paper answers. open() logs in, launches through
 * XCCollectionActivity's Companion.launch and waits for the single stored article. logOut runs
 * after each test and clears the token and the xc_vip flag, so membership set in one test does not
 * carry into the next. Tests check opening and deleting an article, category questions behind the
 * membership gate, select-all deletion, paging of the article list, and the area filter of the
 * essay tab. Several tests decode the request's form value, which is URL-encoded Base64 JSON, to
 * check what was sent.
 */
package com.calravex.cyvelor.xc.collection;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.started;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.xc.eai.EaiBrushJobTest;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.XCCollectionActivity;
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.XCCollectionExamActivity;
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.SsCollectionExamActivity;

/** My favourites (articles opened and deleted) and practising the collected questions of a category. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The questions of category 7 reuse the question JSON of EaiBrushJobTest, which is where
        // the texts checked on the exam screen come from.
        sServer = new ServerSetting()
                .put("app/collection/article/my/list.json", "{\"result\":["
                        + "{\"sysId\":\"s1\",\"relationId\":\"a9\",\"relationalType\":\"01\",\"articelTitle\":\"申论大作文的写法\","
                        + "\"typeName\":\"写作技巧\",\"createDate\":\"2026-12-01\"}]}")
                .put("app/collection/article/delete.json", "{\"result\":\"ok\"}")
                .put("practice/api/xc/exam/collection/list.json", "{\"result\":[{\"typeId\":7,\"typeName\":\"言语理解\",\"questionIdNum\":1}]}")
                .put("practice/api/ss/exam/pastPaper/collection/questions.json", "{\"result\":{\"title\":\"各省时政\",\"questionNum\":2}}")
                .put("practice/api/xc/exam/collection/question/7.json", "{\"result\":" + EaiBrushJobTest.QUESTION_LIST + "}")
                .put("practice/api/common/areas.json", "{\"result\":[\"全部\",\"江苏\"]}")
                .put("practice/api/sl/exam/collection/essayQuestions.json", "{\"result\":[{\"id\":1,\"essayQuestionId\":55,"
                        + "\"title\":\"2020年江苏申论真题\",\"type\":\"01\",\"status\":3}]}")
                .put("practice/api/ss/exam/pastPaper/collection/questions/answer.json", "{\"result\":{\"paperName\":\"收藏的时政题\",\"title\":\"收藏的时政题\","
                        + "\"questions\":[{\"questionId\":5,\"questionNum\":1,\"questionType\":\"01\",\"question\":\"江苏的省会是哪里？\","
                        + "\"options\":[{\"answer\":\"苏州\"},{\"answer\":\"南京\",\"isIsTrue\":1}]}]}}")
                .put("practice/api/common/years.json", "{\"result\":[\"全部\"]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // Clearing both after every test keeps a later test from starting logged in or as a
        // member.
        BaseApplication.TOKEN = null;
        SPUtil.remove(BaseApplication.getContext(), "xc_vip");
    }

    private static XCCollectionActivity open() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        XCCollectionActivity.Companion.launch(host);
        XCCollectionActivity favourites = next(host, XCCollectionActivity.class);
        waitFor(favourites, "申论大作文的写法");
        return favourites;
    }

    @Test
    public void anArticleOpensAndALongPressDeletesIt() throws Exception {
        XCCollectionActivity favourites = open();
        tap(favourites, "申论大作文的写法");
        assertEquals("com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", started(favourites));

        View row = Screen.withText(favourites.getWindow().getDecorView(), "申论大作文的写法");
        // Climbs from the title text to the first long-clickable ancestor, the row that owns the
        // long press; with none, the cast fails at the top of the view tree.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press posts the popup; idling the main looper shows it before its delete icon
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivDelete).performClick();
        Screen.idleUntil(() -> !com.calravex.cyvelor.xc.Flow.shows(favourites, "申论大作文的写法"));
        String form = sServer.server.last("/article/delete").query;
        // The text after the first = is URL-decoded, then Base64-decoded to JSON, whose relationId
        // and relationalType must match the deleted row.
        String json = new String(Base64.getDecoder().decode(URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8")), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"relationId\":\"a9\"") && json.contains("\"relationalType\":\"01\""));
    }

    @Test
    public void aCategoryOpensItsQuestionsAndTheAllRowIsForMembers() throws Exception {
        XCCollectionActivity favourites = open();
        ((ViewPager) favourites.findViewById(R.id.vpCollection)).setCurrentItem(1);
        // Both the category row and the past-paper collection title must have loaded before the
        // taps.
        waitFor(favourites, "言语理解");
        waitFor(favourites, "各省时政");
        tap(favourites, "各省时政");
        // Without xc_vip the past-paper entry starts nothing and shows the membership dialog.
        assertNull(started(favourites));
        assertNotNull(Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该内容为行测会员专享，开通会员后即可使用"));

        tap(favourites, "言语理解");
        // The category screen is started only after a request, so the test waits for a started
        // intent before reading it.
        Screen.idleUntil(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        XCCollectionExamActivity exam = next(favourites, XCCollectionExamActivity.class);
        waitFor(exam, "南京");
        assertTrue(com.calravex.cyvelor.xc.Flow.shows(exam, "下列哪一项是省会城市？"));

        // With the membership flag set, the same tap now starts SsCollectionExamActivity.
        SPUtil.put(favourites, "xc_vip", true);
        tap(favourites, "各省时政");
        Screen.idleUntil(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        waitFor(next(favourites, SsCollectionExamActivity.class), "江苏的省会是哪里？");
    }

    @Test
    public void editingSelectsAllAndDeletesThem() throws Exception {
        XCCollectionActivity favourites = open();
        View edit = favourites.findViewById(R.id.tvEdit);
        // Edit must be enabled once an article is listed.
        assertTrue(edit.isEnabled());
        edit.performClick();
        tap(favourites, "全选");
        View delete = favourites.findViewById(R.id.tvDeleteCheck);
        // Delete must be enabled after select all has marked the rows.
        assertTrue(delete.isEnabled());
        delete.performClick();
        // The empty-state text shows once every row is gone; the delete request is then waited for
        // in the server's record.
        waitFor(favourites, "暂无收藏");
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.path.endsWith("/article/delete")));
    }

    /** The JSON the last request for a page of collected articles sent. */
    private static String lastArticlePage() throws Exception {
        // The query of the last page request, decoded the same way as the delete request.
        String query = sServer.server.last("/article/my/list").query;
        return new String(Base64.getDecoder().decode(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8")), StandardCharsets.UTF_8);
    }

    private static long articlePages() {
        // Counts the page requests so far, so a test can wait for a new one.
        return sServer.server.requests().stream().filter(r -> r.path.endsWith("/article/my/list")).count();
    }

    @Test
    public void aRefreshAfterLoadingMoreAsksForTheFirstPageAgain() throws Exception {
        String list = "app/collection/article/my/list.json";
        // The current list file is kept so the finally block can put it back for the other tests,
        // which expect the single article.
        String before = new String(java.nio.file.Files.readAllBytes(new java.io.File(sServer.data, list).toPath()), StandardCharsets.UTF_8);
        StringBuilder page = new StringBuilder();
        // Twenty rows, p1 to p20, make a full first page.
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"sysId\":\"p").append(i).append("\",\"relationId\":\"b").append(i)
                    .append("\",\"relationalType\":\"01\",\"articelTitle\":\"第").append(i).append("篇收藏\",\"typeName\":\"写作技巧\"}");
        }
        sServer.put(list, "{\"result\":[" + page + "]}");
        try {
            BaseApplication.setUserToken("tok-1");
            Activity host = host();
            XCCollectionActivity.Companion.launch(host);
            XCCollectionActivity favourites = next(host, XCCollectionActivity.class);
            waitFor(favourites, "第1篇收藏");
            View layout = Screen.withText(favourites.getWindow().getDecorView(), "第1篇收藏");
            // Climbs to the SmartRefreshLayout around the list; the touch events and autoRefresh
            // are sent to it.
            while (!(layout instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
                layout = (View) layout.getParent();
            }
            // the list scrolled to its end, then pulled further up: the next page starts after p20
            ((android.support.v7.widget.RecyclerView) layout.findViewById(R.id.rvCollection)).scrollToPosition(19);
            // Two seconds of main-looper time let the scroll and any pending animation settle.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // The count before the pull, so the wait below needs a new request.
            long pages = articlePages();
            // A down at y 600, moves to 500 and 0, then an up at 0, all at x 100, drag upward past
            // the list's end to trigger loading more.
            for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 600}, {android.view.MotionEvent.ACTION_MOVE, 500},
                    {android.view.MotionEvent.ACTION_MOVE, 0}, {android.view.MotionEvent.ACTION_UP, 0}}) {
                layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
            }
            Screen.idleUntil(() -> articlePages() > pages);
            // The next page request names the last loaded sysId, p20, as nextPage.
            assertTrue(lastArticlePage(), lastArticlePage().contains("\"nextPage\":\"p20\""));

            // a refresh starts again from the first page
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) layout;
            // autoRefresh returns whether it started, so the wait repeats it until the layout
            // accepts the refresh.
            Screen.idleUntil(refresh::autoRefresh);
            // pages + 1, because the load-more request has already raised the count by one.
            Screen.idleUntil(() -> articlePages() > pages + 1);
            // The first page is asked for again, without p20 as nextPage.
            assertFalse(lastArticlePage(), lastArticlePage().contains("\"nextPage\":\"p20\""));
        } finally {
            // Restored even when an assertion fails.
            sServer.put(list, before);
        }
    }

    @Test
    public void theEssayTabIsFilteredByArea() throws Exception {
        XCCollectionActivity favourites = open();
        ((ViewPager) favourites.findViewById(R.id.vpCollection)).setCurrentItem(2);
        // The essay tab lists the collected essay questions next to its past-paper label.
        waitFor(favourites, "2020年江苏申论真题");
        assertTrue(Screen.texts(favourites).contains("历年真题"));
        // popup keeps tapping the filter until its popup shows, since the area list may still be
        // loading.
        View pop = com.calravex.cyvelor.xc.Flow.popup(favourites, "筛选");
        com.calravex.cyvelor.xc.Flow.tap(pop, "江苏");
        com.calravex.cyvelor.xc.Flow.tap(pop, "确定");
        // The filtered request body must carry the chosen area.
        Screen.idleUntil(() -> sServer.server.last("/essayQuestions").body.contains("\"area\":\"江苏\""));
    }
}
