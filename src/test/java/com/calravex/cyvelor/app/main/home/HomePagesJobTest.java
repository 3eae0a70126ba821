/*
 * Opens the main screen against a stub server that serves the practice type tree and the essay
 * article list. It taps items by their visible text and checks which screen each tap starts.
 * Logged out, gated entries start login; once a token is set, the same taps start the module
 * screens. Each test builds the activity into the static main field that tap reads, so a test must
 * build main before it taps anything.
 */
package com.calravex.cyvelor.app.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a practice module from the two home pages. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesJobTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * The retry test deletes this file and then puts it back, so tests that run later still get
     * the tree.
     */
    private static final String TYPES = "practice/api/xc/exam/special/types.json";
    /**
     * One parent type with one child; the child appears only after the parent is tapped.
     */
    private static final String TREE = "{\"result\":[{\"typeId\":1,\"typeName\":\"言语理解与表达\","
            + "\"childList\":[{\"typeId\":11,\"typeName\":\"片段阅读\"}]}]}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put(TYPES, TREE)
                .put("practice/api/sl/knowledge/choices.json", "{\"result\":[{\"relationId\":\"501\","
                        + "\"title\":\"申论大作文的三种开头\",\"typeName\":\"写作技巧\",\"createDate\":\"2026-12-01\"}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static MainActivity main;

    /**
     * Returns the class name of the screen the tap started, or null when the tap started none.
     */
    private static String tap(String text) {
        Intent next = Screen.tap(main, text);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theXcPageOpensItsModulesAndTheKnowledgeTreeBehindTheLoginGate() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idleUntil(() -> Screen.texts(main).contains("言语理解与表达"));
        assertEquals("com.calravex.cyvelor.dratezo.skill.mvp.ui.activity.XCExamSkillsActivity", tap("考试技巧"));
        assertEquals(LOGIN, tap("智能刷题"));
        // Tapping the parent expands it to show its child type.
        tap("言语理解与表达");
        Screen.idleUntil(() -> Screen.texts(main).contains("片段阅读"));
        assertEquals(LOGIN, tap("片段阅读"));

        BaseApplication.setUserToken("tok-1");
        // With a token set, the two entries that led to login now open their module screens.
        assertEquals("cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity", tap("智能刷题"));
        assertEquals("cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity", tap("片段阅读"));
    }

    @Test
    public void aFailedTreeShowsTheRetryViewWhichAsksAgain() throws Exception {
        new java.io.File(sServer.data, TYPES).delete();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the tree file gone the page shows a failure text. Putting the file back before
        // tapping retry lets the repeated request succeed.
        Screen.idleUntil(() -> Screen.texts(main).contains("加载失败"));
        sServer.put(TYPES, TREE);
        tap("点击重试");
        Screen.idleUntil(() -> Screen.texts(main).contains("言语理解与表达"));
    }

    @Test
    public void theEssayPageListsArticlesAndOpensItsModules() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tab switches to the essay page, which lists the articles from the choices stub.
        main.findViewById(R.id.ll_tab_home).performClick();
        Screen.idleUntil(() -> Screen.texts(main).contains("申论大作文的三种开头"));
        assertEquals("com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", tap("申论大作文的三种开头"));
        assertEquals(LOGIN, tap("练习记录"));
        assertEquals("cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity", tap("历年真题"));
    }
}
