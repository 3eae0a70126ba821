/*
 * Tests the exam-skills article screen against a local server that serves one column list for the
 * whole class and an article list that each test replaces. launch() goes through the activity's
 * own Companion.launch from a plain host activity and builds the intent that call started, so the
 * real launch extras are used. The tests cover a loaded list with a tap into an article, an empty
 * list, and a failed list recovered by retry. They also check the query and token the article
 * request carried.
 */
package com.calravex.cyvelor.dratezo.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.dratezo.skill.mvp.ui.activity.XCExamSkillsActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Read exam-skill articles. */
@RunWith(RobolectricTestRunner.class)
public class ExamSkillsJobTest {
    /**
     * Paths of the JSON files under the server's data directory; the article file is replaced in
     * each test and deleted in the failure test.
     */
    private static final String TITLES = "practice/api/sl/knowledge/xc/searchType.json";
    private static final String ARTICLES = "practice/api/sl/knowledge/xc/searchArticle.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // A single column, whose name shows as a tab after the fixed first tab.
        sServer = new ServerSetting().put(TITLES, "{\"result\":[{\"columnName\":\"言语理解\",\"sysId\":\"7\"}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static XCExamSkillsActivity launch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XCExamSkillsActivity.Companion.launch(host);
        // getNextStartedActivity returns null if launch started nothing, and building the activity
        // from it would then fail.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(XCExamSkillsActivity.class, intent).setup().get();
    }

    @Test
    public void showsColumnsAndArticlesAndATapOpensTheArticle() throws Exception {
        sServer.put(ARTICLES, "{\"result\":[{\"articleId\":\"a1\",\"title\":\"片段阅读的三个技巧\","
                + "\"typeName\":\"言语理解\",\"releaseDate\":\"2020-01-02\",\"clickCount\":12}]}");
        XCExamSkillsActivity activity = launch();
        // Waits until the article title is on screen before any assertion reads the texts.
        Screen.idleUntil(() -> Screen.texts(activity).contains("片段阅读的三个技巧"));

        // The click count 12 is shown followed by two spaces and the read label.
        assertTrue(Screen.texts(activity).containsAll(java.util.Arrays.asList("考试技巧", "全部", "言语理解", "12  阅读")));
        // the fixed first tab asks for every column's first page
        assertNull(sServer.server.last("/searchArticle").query);
        // logged out, the request carries no token
        assertNull(sServer.server.last("/searchArticle").token);

        // The click listener sits on the row, so the title text's parent is clicked rather than
        // the text itself.
        View row = (View) Screen.withText(activity.getWindow().getDecorView(), "片段阅读的三个技巧").getParent();
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("articleSysId"));
    }

    @Test
    public void anEmptyListShowsItsPlaceholder() throws Exception {
        // An empty result array must lead to the placeholder text, not to the retry view.
        sServer.put(ARTICLES, "{\"result\":[]}");
        XCExamSkillsActivity activity = launch();
        Screen.idleUntil(() -> Screen.texts(activity).contains("暂无此类文章~"));
    }

    @Test
    public void aFailedListShowsTheRetryViewAndATapLoadsTheListInItsPlace() throws Exception {
        // Setting a token makes the later check that the request carries it meaningful.
        BaseApplication.setUserToken("tok-44");
        // Without the file the server has nothing for the path, so the first request fails and the
        // retry view shows.
        new File(sServer.data, ARTICLES).delete();
        XCExamSkillsActivity activity = launch();
        Screen.idleUntil(() -> Screen.texts(activity).contains("加载失败"));

        // The file is put back before the tap, so the retry request succeeds.
        sServer.put(ARTICLES, "{\"result\":[{\"articleId\":\"a2\",\"title\":\"数量关系速算\",\"clickCount\":3}]}");
        ((View) Screen.withText(activity.getWindow().getDecorView(), "点击重试").getParent()).performClick();
        RecyclerView list = activity.findViewById(R.id.rvCommon);
        // Waits for the single row to be laid out with a height, not just attached, before reading
        // texts.
        Screen.idleUntil(() -> list.isShown() && list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
        assertTrue(Screen.texts(activity).contains("数量关系速算"));
        // The retry view must be gone once the list has loaded.
        assertFalse(Screen.texts(activity).contains("加载失败"));
        // logged in, the feature library's request carries the user's token
        assertEquals("tok-44", sServer.server.last("/searchArticle").token);
    }
}
