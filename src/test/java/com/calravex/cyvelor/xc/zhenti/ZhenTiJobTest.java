/*
 * Tests the past-paper flow. The list loads papers, and the filter popup re-queries them with a
 * chosen area or year. A paper opens only for a logged-in user, who answers it, submits it, and
 * sees its report and wrong-answer review. Stubs for paper 31 and its record 301 are set for the
 * whole class. One test temporarily replaces the paper list and restores it in finally, so the
 * other tests still find paper 31. open() is the shared entry that waits until the list shows that
 * paper.
 */
package com.calravex.cyvelor.xc.zhenti;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.started;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.xc.eai.EaiBrushJobTest;
import com.calravex.cyvelor.xc.eai.EaiReportJobTest;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiCardActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiDetailActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiReportActivity;
import stubserver.StubServer;

/** XC past papers, filtered by area and year, answered, submitted, reported. */
@RunWith(RobolectricTestRunner.class)
public class ZhenTiJobTest {
    /**
     * Compared by name with the component of the intent the list starts when login is required.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static final String PAPERS = "practice/api/xc/exam/pastPaper/papers.json";
    /**
     * Prefix for paper 31; its submitAnswer stub returns 301, the record id under which the report
     * and wrong-answer review are fetched.
     */
    private static final String PAPER = "practice/api/xc/exam/pastPaper/paper/31/";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Areas and years each hold the all-entry plus one value, giving the filter one real
        // choice to tap. The paper starts with status 0, and after submitting the list must show
        // it as done.
        sServer = new ServerSetting()
                .put(PAPERS,
                        "{\"result\":[{\"paperId\":31,\"paperName\":\"2020年江苏省考行测真题\",\"answerCount\":12,\"status\":0}]}")
                .put("practice/api/common/areas.json", "{\"result\":[\"全部\",\"江苏\"]}")
                .put("practice/api/common/years.json", "{\"result\":[\"全部\",\"2020\"]}")
                .put(PAPER + "questions.json", "{\"result\":{\"paperName\":\"2020年江苏省考行测真题\",\"currentQuestionNum\":1,"
                        + "\"questionList\":" + EaiBrushJobTest.QUESTION_LIST + ","
                        + "\"questionTypeDTOList\":[{\"typeName\":\"常识判断\",\"questionNum\":[{\"questionNum\":1}]}]}}")
                .put(PAPER + "submitAnswer.json", "{\"result\":301}")
                .put("practice/api/xc/exam/pastPaper/paper/301/2.json", EaiReportJobTest.BACK)
                .put("practice/api/xc/exam/pastPaper/paper/301/report.json", "{\"result\":{\"recordId\":301,\"paperName\":\"2020年江苏省考行测真题\",\"score\":\"78.5\","
                        + "\"totalScore\":100,\"rightAnswerCount\":1,\"totalQuestionCount\":1,\"diff\":\"3.0\",\"allAverage\":\"60\","
                        + "\"recommendPlan\":{\"slogan\":\"继续保持\",\"planList\":[]},\"extendList\":[],"
                        + "\"questionTypeDTOList\":[{\"typeName\":\"常识判断\",\"questionNum\":[{\"questionNum\":1,\"rightOrError\":1}]}]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Launches the list from a host activity and returns only once the stubbed paper is shown, so
     * callers start from a loaded list.
     */
    private static XCZhenTiActivity open() throws Exception {
        Activity host = host();
        XCZhenTiActivity.Companion.launch(host);
        XCZhenTiActivity list = next(host, XCZhenTiActivity.class);
        waitFor(list, "2020年江苏省考行测真题");
        return list;
    }

    @Test
    public void aPaperIsFilteredAnsweredSubmittedAndReported() throws Exception {
        BaseApplication.setUserToken("tok-1");
        XCZhenTiActivity list = open();
        // Opens the filter popup through its label on the list.
        View pop = com.calravex.cyvelor.xc.Flow.popup(list, "筛选");
        com.calravex.cyvelor.xc.Flow.tap(pop, "江苏");
        com.calravex.cyvelor.xc.Flow.tap(pop, "确定");
        // The filter travels with the next papers request; waiting until a recorded body contains
        // the area shows the choice was applied.
        Screen.idleUntil(() -> sServer.server.last("/pastPaper/papers").body.contains("江苏"));

        tap(list, "2020年江苏省考行测真题");
        XCZhenTiDetailActivity detail = next(list, XCZhenTiDetailActivity.class);
        waitFor(detail, "南京");
        tap(detail, "南京");
        detail.findViewById(R.id.iv_exam_card).performClick();
        XCZhenTiCardActivity card = next(detail, XCZhenTiCardActivity.class);
        card.findViewById(R.id.tvSubmit).performClick();
        // Waits for the card to start its next activity, which means the submit response has
        // arrived and the PUT is recorded.
        Screen.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        StubServer.Recorded put = sServer.server.last("/paper/31/submitAnswer");
        assertEquals("PUT", put.method);
        assertTrue(put.body, put.body.contains("\"userAnswer\":\"B\""));
        XCZhenTiReportActivity report = next(card, XCZhenTiReportActivity.class);
        // The score, total and right counts come from the record 301 report stub.
        waitFor(report, "78.5");
        assertTrue(Screen.texts(report).contains("总分：100分"));
        // Opens the wrong-answer review, whose stub at record 301 is the shared BACK fixture
        // containing the question text waited for.
        report.findViewById(R.id.tvGoError).performClick();
        waitFor(next(report, XCEaiBackActivity.class), "甲乙丙三人谁最高？");
        // the list marks the paper done
        shadowOf(Looper.getMainLooper()).idle();
        // Pending main-thread work has run, so the list has refreshed after the report before the
        // done label is checked.
        assertTrue(Screen.texts(list).contains("已完成"));
    }

    @Test
    public void aPaperOpensOnlyWhenLoggedIn() throws Exception {
        // This test sets no token; tapping the paper is expected to start the login screen rather
        // than the paper.
        XCZhenTiActivity list = open();
        tap(list, "2020年江苏省考行测真题");
        assertEquals(LOGIN, started(list));
    }

    @Test
    public void savingAndLeavingAPaperThatDidNotLoadJustCloses() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        // Paper 32 has no stub registered, so its detail screen ends up with nothing loaded.
        XCZhenTiDetailActivity.Companion.launch(host, 32);
        XCZhenTiDetailActivity detail = next(host, XCZhenTiDetailActivity.class);
        // Waits until the questions request is made, then runs the looper so the empty load is
        // handled before back is pressed.
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.path.endsWith("/paper/32/questions")));
        shadowOf(Looper.getMainLooper()).idle();

        detail.onBackPressed();
        // Chooses save-and-exit from the dialog shown on back.
        Screen.click(Screen.inDialog("保存并退出"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        // nothing was loaded, so there is no progress to save
        assertTrue(sServer.server.requests().stream().noneMatch(r -> r.path.contains("/paper/32/") && !r.path.endsWith("/questions")));
    }

    @Test
    public void aFilterWithNoPapersShowsThePlaceholder() throws Exception {
        BaseApplication.setUserToken("tok-1");
        XCZhenTiActivity list = open();
        // Keeps the current papers stub file from the server's data directory so finally can
        // restore it for the other tests.
        String papers = new String(java.nio.file.Files.readAllBytes(new java.io.File(sServer.data, PAPERS).toPath()), "UTF-8");
        try {
            // An empty list makes the filtered query come back with no papers.
            sServer.put(PAPERS, "{\"result\":[]}");
            // the filter, once its years have loaded
            View[] pop = new View[1];
            // Years load asynchronously: each try opens the popup, and if the year is not there
            // yet, dismisses it so the next try opens a fresh one.
            Screen.idleUntil(() -> {
                try {
                    pop[0] = com.calravex.cyvelor.xc.Flow.popup(list, "筛选");
                } catch (InterruptedException e) {
                    // The lambda cannot throw the checked exception, so it is wrapped as a test
                    // failure.
                    throw new AssertionError(e);
                }
                if (Screen.withText(pop[0], "2020") != null) {
                    return true;
                }
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                return false;
            });
            com.calravex.cyvelor.xc.Flow.tap(pop[0], "2020");
            com.calravex.cyvelor.xc.Flow.tap(pop[0], "确定");
            // An empty result shows the no-content placeholder.
            waitFor(list, "报告，没有找到相关内容");
            // Confirms that the request which came back empty carried the chosen year.
            assertTrue(sServer.server.last("/pastPaper/papers").body.contains("2020"));
        } finally {
            sServer.put(PAPERS, papers);
        }
    }
}
