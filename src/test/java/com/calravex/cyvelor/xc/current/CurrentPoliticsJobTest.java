/*
 * Tests the current-politics papers against a local server holding one paper, 61, with one
 * question, its submit endpoint and its report under record 701. open() launches the list through
 * Companion.launch and waits for the paper title. Tapping a paper goes through two gates: without
 * a token the login screen starts, with a token but no xc_vip flag the membership dialog shows,
 * and with both the detail screen opens. logOut resets the token and the flag after each test.
 */
package com.calravex.cyvelor.xc.current;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.started;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsActivity;
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsCardActivity;
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsDetailActivity;
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsReportActivity;
import stubserver.StubServer;

/** Provincial current-politics papers, behind the login and membership gates. */
@RunWith(RobolectricTestRunner.class)
public class CurrentPoliticsJobTest {
    /**
     * Class name the logged-out tap must start.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * Prefix of every past-paper path served below.
     */
    private static final String PAST = "practice/api/ss/exam/pastPaper/";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The questions response carries paperRecordId 701, which both the submit body and the
        // report path use.
        sServer = new ServerSetting()
                .put(PAST + "papers.json", "{\"result\":[{\"paperId\":61,\"paperName\":\"2026年江苏时政第一期\",\"answerCount\":3,\"status\":0}]}")
                .put(PAST + "ExamArea.json", "{\"result\":[]}")
                .put("practice/api/common/years.json", "{\"result\":[\"全部\",\"2026\"]}")
                .put(PAST + "paper/61/questions.json", "{\"result\":{\"paperRecordId\":701,\"paperName\":\"2026年江苏时政第一期\","
                        + "\"questions\":[{\"questionId\":5,\"questionNum\":1,\"questionType\":\"01\",\"question\":\"江苏的省会是哪里？\","
                        + "\"options\":[{\"answer\":\"苏州\"},{\"answer\":\"南京\"}]}]}}")
                .put(PAST + "paper/submitAnswer.json", "{\"result\":\"ok\"}")
                .put(PAST + "paper/701/report.json", "{\"result\":{\"paperId\":61,\"paperName\":\"2026年江苏时政第一期\",\"correctNumber\":1,"
                        + "\"questionNumber\":1,\"correctRate\":\"100\",\"userTime\":30,\"coefficient\":2.5,\"questions\":[]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        BaseApplication.TOKEN = null;
        SPUtil.remove(BaseApplication.getContext(), "xc_vip");
    }

    private static CurrentPoliticsActivity open() throws Exception {
        Activity host = host();
        CurrentPoliticsActivity.Companion.launch(host);
        CurrentPoliticsActivity list = next(host, CurrentPoliticsActivity.class);
        waitFor(list, "2026年江苏时政第一期");
        return list;
    }

    @Test
    public void aMemberAnswersAPaperSubmitsItAndRetriesFromTheReport() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // The member flag is set before opening, so the paper tap passes both gates.
        SPUtil.put(BaseApplication.getContext(), "xc_vip", true);
        CurrentPoliticsActivity list = open();
        tap(list, "2026年江苏时政第一期");
        CurrentPoliticsDetailActivity detail = next(list, CurrentPoliticsDetailActivity.class);
        waitFor(detail, "南京");
        tap(detail, "南京");
        // The exam card icon opens the answer card, where the paper is submitted.
        detail.findViewById(R.id.iv_exam_card).performClick();
        CurrentPoliticsCardActivity card = next(detail, CurrentPoliticsCardActivity.class);
        card.findViewById(R.id.tvSubmit).performClick();
        // Submitting goes through a request first, so the test waits for the report screen to be
        // started.
        Screen.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        StubServer.Recorded put = sServer.server.last("/paper/submitAnswer");
        // Submit must be a PUT whose body contains record 701.
        assertEquals("PUT", put.method);
        assertTrue(put.body, put.body.contains("701"));
        CurrentPoliticsReportActivity report = next(card, CurrentPoliticsReportActivity.class);
        // correctRate 100 shows as 100%, and correctNumber over questionNumber shows as 1/1.
        waitFor(report, "100%");
        assertTrue(Screen.texts(report).contains("1/1"));
        report.findViewById(R.id.tvGoAgain).performClick();
        // Trying again reopens the detail screen with paper id 61 as the long extra xc_value.
        assertEquals(61L, next(report, CurrentPoliticsDetailActivity.class).getIntent().getLongExtra("xc_value", 0));
    }

    @Test
    public void saveAndLeaveBeforeThePaperHasLoadedClosesTheScreen() throws Exception {
        // paper 62 has no questions on the server, so the paper never loads
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        // Launched directly with paper 62, skipping the list and its gates.
        CurrentPoliticsDetailActivity.Companion.launch(host, 62L);
        CurrentPoliticsDetailActivity detail = next(host, CurrentPoliticsDetailActivity.class);
        // Waits until the questions request has gone out, so back is pressed while the paper is
        // still unloaded.
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.path.endsWith("/paper/62/questions")));
        detail.onBackPressed();
        // Back shows a dialog; save and leave must finish the screen even with nothing loaded.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并退出");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aNonMemberGetsTheMembershipDialogAndALoggedOutUserTheLogin() throws Exception {
        CurrentPoliticsActivity list = open();
        tap(list, "2026年江苏时政第一期");
        // logOut has cleared the token, so the first tap must start the login screen.
        assertEquals(LOGIN, started(list));

        BaseApplication.setUserToken("tok-1");
        tap(list, "2026年江苏时政第一期");
        // Logged in but not a member, the tap starts nothing and the membership dialog shows.
        assertNull(started(list));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该内容为行测会员专享，开通会员后即可使用") != null);
    }
}
