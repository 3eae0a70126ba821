/*
 * Checks the rules the practice screens rest on: a login gate on three home rows, saving answers
 * when backing out, the answer card's unanswered warning and a failed submit, a perfect report's
 * review buttons, and the one-time hint with the settings dialog. Tests that need a session call
 * practice, which logs in, puts EaiBrushJobTest.SESSION on the questions path and waits for it to
 * load. The token is static and preferences persist between tests. For that reason logOut clears
 * the token and the two preference keys after every test.
 */
package com.calravex.cyvelor.xc.eai;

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
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.activity.XCAnswerRecordActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity;
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import stubserver.StubServer;

/** The rules the practice screens rest on: the home row's login gate, saving on exit, the answer card's checks, a failed submit, a report with nothing wrong. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // Without this, a later test expecting the login gate would find the token an earlier test
        // set.
        BaseApplication.TOKEN = null;
        // The hint test stores false here and the settings test stores a size; removing both keys
        // brings back the defaults the assertions compare against.
        SPUtil.remove(BaseApplication.getContext(), "xc_exam_hint");
        SPUtil.remove(BaseApplication.getContext(), "xc_exam_text_size");
    }

    /**
     * Shared start for the session tests: logs in, serves the one-question session and returns the
     * practice screen once option B is visible.
     */
    private static XCEaiBrushActivity practice() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(EaiBrushJobTest.QUESTIONS, EaiBrushJobTest.SESSION);
        Activity host = host();
        XCEaiBrushActivity.Companion.launch(host);
        XCEaiBrushActivity brush = next(host, XCEaiBrushActivity.class);
        waitFor(brush, "南京");
        return brush;
    }

    @Test
    public void theHomeRowOpensPracticeOnlyWhenLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No token yet, so each row must open login; the row text is the assertion message, so a
        // failure names the row.
        for (String row : new String[]{"速算训练", "模考大赛", "答题记录"}) {
            tap(main, row);
            assertEquals(row, LOGIN, started(main));
        }
        // With a token set, the same three rows open their own screens, compared by class name.
        BaseApplication.setUserToken("tok-1");
        tap(main, "速算训练");
        assertEquals(XCSpeedTrainActivity.class.getName(), started(main));
        tap(main, "模考大赛");
        assertEquals(XCMockInfoActivity.class.getName(), started(main));
        tap(main, "答题记录");
        assertEquals(XCAnswerRecordActivity.class.getName(), started(main));
    }

    @Test
    public void leavingWithSaveStoresTheAnswersSoFar() throws Exception {
        XCEaiBrushActivity brush = practice();
        tap(brush, "南京");
        // Backing out after an answer brings up a dialog offering to save before leaving.
        brush.onBackPressed();
        // Saving sends to the questions path, so its reply is swapped for a plain ok first.
        sServer.put(EaiBrushJobTest.QUESTIONS, "{\"result\":\"ok\"}");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并退出");
        Screen.idleUntil(brush::isFinishing);
        StubServer.Recorded post = sServer.server.last("/eai/questions");
        // Saving uses POST, while submitting from the card uses PUT.
        assertEquals("POST", post.method);
        assertTrue(post.body, post.body.contains("\"userAnswer\":\"B\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnansweredCardAsksFirstAndAFailedSubmitKeepsTheCard() throws Exception {
        XCEaiBrushActivity brush = practice();
        brush.findViewById(R.id.iv_exam_card).performClick();
        XCEaiBrushCardActivity card = next(brush, XCEaiBrushCardActivity.class);
        card.findViewById(R.id.tvSubmit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The session has one question and none was answered, so the card warns of 1 unanswered
        // question before it submits.
        assertTrue(Screen.withText(dialog, "当前还有道1题未做,是否交卷?") != null);
        tap(dialog, "完善题目");
        // Choosing to go back and complete sends nothing, so the last request is still the
        // session's GET.
        assertEquals("GET", sServer.server.last("/eai/questions").method);

        // With the session file deleted, the stub holds no body for the questions path when the
        // submit PUT arrives, which drives the failure path.
        new File(sServer.data, EaiBrushJobTest.QUESTIONS).delete();
        card.findViewById(R.id.tvSubmit).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续提交");
        Screen.idleUntil(() -> "交卷失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PUT", sServer.server.last("/eai/questions").method);
        // A failed submit neither opens the report nor finishes the card.
        assertNull(shadowOf(card).getNextStartedActivity());
        assertTrue(!card.isFinishing());
    }

    @Test
    public void aReportWithNothingWrongHasNoWrongAnswersToReview() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // A copy of REPORT under id 78 with userRightRate 100.0; every other field is left as in
        // REPORT.
        sServer.put("practice/api/xc/exam/eai/report/78.json", EaiReportJobTest.REPORT.replace("\"reportId\":77", "\"reportId\":78")
                .replace("\"userRightRate\":50.0", "\"userRightRate\":100.0"));
        Activity host = host();
        XCEaiReportActivity.Companion.launch(host, 78L);
        XCEaiReportActivity report = next(host, XCEaiReportActivity.class);
        waitFor(report, "100.0%");
        report.findViewById(R.id.tvGoError).performClick();
        // With everything right, the wrong-answer button only shows a toast and starts nothing,
        // while tvGoAll still opens the review screen.
        assertEquals("无错题,全部正确!", ShadowToast.getTextOfLatestToast());
        assertNull(started(report));
        report.findViewById(R.id.tvGoAll).performClick();
        assertEquals("cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity", started(report));
    }

    @Test
    public void theHintShowsOnceAndTheSettingsChangeTheTextSizeOrAskForHelp() throws Exception {
        XCEaiBrushActivity brush = practice();
        // The hint is a popup window over the practice screen; tapping its image stores
        // xc_exam_hint as false, whose default read here is true.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivHint).performClick();
        assertEquals(false, SPUtil.get(brush, "xc_exam_hint", true));

        TextView question = brush.findViewById(R.id.tv_exam_question);
        float before = question.getTextSize();
        brush.findViewById(R.id.tv_common_right).performClick();
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SeekBar) settings.findViewById(R.id.sb_fontSize_progress)).setProgress(100);
        // Confirming after setting progress 100 saves size level 4 (the default read here is 2),
        // and the question text must grow.
        settings.findViewById(R.id.tv_submit).performClick();
        assertEquals(4, SPUtil.get(brush, "xc_exam_text_size", 2));
        assertTrue(question.getTextSize() > before);

        // Reopening the settings dialog, its help row starts SeekHelpActivity, compared by name.
        brush.findViewById(R.id.tv_common_right).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_seek_help).performClick();
        assertEquals("cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity", started(brush));
    }
}
