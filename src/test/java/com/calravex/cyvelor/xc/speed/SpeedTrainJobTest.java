/*
 * Tests timed speed training, in which the first question gets a three-second limit. The main
 * looper is then advanced past that limit, and the screen must show the question locked as
 * unanswered along with the correct answer B. The questions stub is swapped between the two
 * phases: the same path first serves the questions and later answers the PUT with 66, the report
 * id to open. Only the report stub is set for the class; the questions stub put inside the test
 * stays in place afterwards.
 */
package com.calravex.cyvelor.xc.speed;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedCardActivity;
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainReportActivity;
import stubserver.StubServer;

/** Timed speed training; a question whose time runs out is locked unanswered, the card submits. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTrainJobTest {
    /**
     * Used both to load the questions and to submit them; the test re-puts it between the two
     * phases.
     */
    private static final String QUESTIONS = "practice/api/xc/exam/speed/questions.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put("practice/api/xc/exam/speed/report/66.json", EaiReportJobTest.REPORT);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void theTimeRunsOutAndTheUnansweredCardIsSubmitted() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // The comma after 1 keeps the match off numbers such as 10, so only question 1 gets
        // oneTime 3. The gettime value is what the PUT body must echo back.
        sServer.put(QUESTIONS, "{\"result\":{\"currentQuestionNum\":1,\"gettime\":\"2026-12-18 10:05:00\",\"totalTime\":0,\"questionList\":"
                + EaiBrushJobTest.QUESTION_LIST.replace("\"questionNum\":1,", "\"questionNum\":1,\"oneTime\":3,") + "}}");
        Activity host = host();
        XCSpeedTrainActivity.Companion.launch(host);
        XCSpeedTrainActivity speed = next(host, XCSpeedTrainActivity.class);
        waitFor(speed, "南京");
        // Four virtual seconds pass the three-second limit, so the timer fires without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(speed, "您的答案是：未作答");
        assertTrue(Screen.texts(speed).contains("正确答案是：B"));

        speed.findViewById(R.id.iv_exam_card).performClick();
        XCSpeedCardActivity card = next(speed, XCSpeedCardActivity.class);
        // Swapped before submitting, so the PUT is answered with 66 and the report screen loads
        // report/66.
        sServer.put(QUESTIONS, "{\"result\":66}");
        card.findViewById(R.id.tvSubmit).performClick();
        // Submitting with an unanswered question raises a confirmation dialog; tapping the
        // continue-submitting text in the latest dialog's window confirms it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续提交");
        Screen.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        StubServer.Recorded put = sServer.server.last("/speed/questions");
        assertEquals("PUT", put.method);
        // The empty userAnswer is the timed-out question, and the fetch time from the questions
        // response is sent back unchanged.
        assertTrue(put.body, put.body.contains("\"userAnswer\":\"\"") && put.body.contains("2026-12-18 10:05:00"));
        XCSpeedTrainReportActivity report = next(card, XCSpeedTrainReportActivity.class);
        // The 1/2 count comes from the shared report fixture stubbed under report 66.
        waitFor(report, "1/2");
    }
}
