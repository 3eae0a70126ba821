/*
 * Drives special practice end to end against a stub server: launching knowledge point 11 loads its
 * questions, and tapping an option answers one. The answer card then submits with a PUT, and the
 * returned id 88 opens the report, whose stage-report button loads stage report 5. The stubs are
 * registered once for the class and used by its single test. The Flow helpers step from each
 * launched activity to the next in the order the screens start.
 */
package com.calravex.cyvelor.xc.special;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity;
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialCardActivity;
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialReportActivity;
import cyvelor.calravex.com.xclibrary.special.mvp.ui.activity.XCSpecialStageReportActivity;
import stubserver.StubServer;

/** Special practice of one knowledge point, submitted, its report and stage report. */
@RunWith(RobolectricTestRunner.class)
public class SpecialJobTest {
    /**
     * Submission path; its stubbed result 88 is the record id the report screen then fetches as
     * report/88.json.
     */
    private static final String QUESTIONS = "practice/api/xc/exam/special/questions.json";
    /**
     * Static so the class-level set-up and tear-down start and stop one server shared by the test.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Questions for type 11 reuse the brush test's question list, with the first question
        // current and no elapsed time. Stage report 5 carries two rate entries, matching the count
        // in the heading the test expects.
        sServer = new ServerSetting()
                .put("practice/api/xc/exam/special/11/questions.json", "{\"result\":{\"currentQuestionNum\":1,\"totalTime\":0,\"gettime\":\"2026-12-18 10:00:00\","
                        + "\"questionList\":" + EaiBrushJobTest.QUESTION_LIST + "}}")
                .put(QUESTIONS, "{\"result\":88}")
                .put("practice/api/xc/exam/special/report/88.json", EaiReportJobTest.REPORT)
                .put("practice/api/xc/exam/special/stageReport/5.json", "{\"result\":{\"title\":\"片段阅读阶段报告\",\"type\":1,"
                        + "\"comment\":\"正确率稳步上升\",\"typeRateList\":[{\"rightRate\":\"40\"},{\"rightRate\":\"60\"}]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void aKnowledgePointIsPractisedSubmittedAndReported() throws Exception {
        // With a token set, the practice and card screens proceed as a logged-in user.
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        // 11 is the knowledge point id the PUT body must carry back as typeId.
        XCSpecialActivity.Companion.launch(host, 11L, "片段阅读");
        XCSpecialActivity special = next(host, XCSpecialActivity.class);
        waitFor(special, "南京");
        // Picks the option waited for above; the body check expects it to be recorded as answer B.
        tap(special, "南京");
        special.findViewById(R.id.iv_exam_card).performClick();
        XCSpecialCardActivity card = next(special, XCSpecialCardActivity.class);
        card.findViewById(R.id.tvSubmit).performClick();
        // Submitting is asynchronous; waiting until the card starts its next activity means the
        // PUT has been recorded before it is read.
        Screen.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        StubServer.Recorded put = sServer.server.last("/special/questions");
        assertEquals("PUT", put.method);
        // The body doubles as the failure message, so a mismatch shows what was actually sent.
        assertTrue(put.body, put.body.contains("\"userAnswer\":\"B\"") && put.body.contains("\"typeId\":11"));
        XCSpecialReportActivity report = next(card, XCSpecialReportActivity.class);
        // The rate and the 1/2 count come from the shared report fixture stubbed under record 88.
        waitFor(report, "50%");
        assertTrue(Screen.texts(report).containsAll(java.util.Arrays.asList("片段阅读", "专项提升", "1/2")));
        // The stage-report button opens the stage report screen, which loads stage report 5.
        report.findViewById(R.id.tvStageReport).performClick();
        XCSpecialStageReportActivity stage = next(report, XCSpecialStageReportActivity.class);
        waitFor(stage, "正确率稳步上升");
        assertTrue(Screen.texts(stage).containsAll(java.util.Arrays.asList("片段阅读阶段报告", "近2次阶段性报告")));
    }
}
