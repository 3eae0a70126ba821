/*
 * Opens the practice report for id 77 and, in one test, checks the score line, the stage report,
 * the wrong-answer review and the share action in sequence. The class-level server holds the three
 * replies that chain reads: the report, the review record and the stage report. The record path
 * uses the report id 77, and the stage path uses the report's stageReportId 5. REPORT is public so
 * PracticeRulesTest can derive a perfect-score variant from it.
 */
package com.calravex.cyvelor.xc.eai;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiStageReportActivity;

/** A practice report, its stage report, reviewing the wrong answers, sharing the report image. */
@RunWith(RobolectricTestRunner.class)
public class EaiReportJobTest {
    /** A report of 1 right out of 2; shared with the other practice tests. */
    public static final String REPORT = "{\"result\":{\"reportId\":77,\"stageReportId\":5,\"userRightRate\":50.0,\"totalTime\":65,"
            + "\"rightCount\":1,\"questionCount\":2,\"difficulty\":3.5,\"isHave\":true,"
            + "\"recommendPlan\":{\"slogan\":\"判断推理需加强\",\"planList\":[]},"
            + "\"extendList\":[{\"typeName\":\"判断推理\",\"rightRate\":50.0}],"
            + "\"questionList\":[{\"questionNum\":1,\"isRight\":1},{\"questionNum\":2,\"isRight\":0}]}}";
    /** The review of one wrongly answered question. */
    public static final String BACK = "{\"result\":[{\"id\":902,\"question\":\"<p>甲乙丙三人谁最高？</p>\",\"userAnswer\":\"A\","
            + "\"correctOption\":\"C\",\"analysis\":\"丙比乙高，乙比甲高。\",\"questionRight\":\"0\","
            + "\"xcExamQuestionOptionDOList\":[{\"questionOption\":\"A\",\"optionValue\":\"甲\"},{\"questionOption\":\"B\",\"optionValue\":\"乙\"},{\"questionOption\":\"C\",\"optionValue\":\"丙\"}]}]}";
    /** A stage report over 12 questions. */
    public static final String STAGE = "{\"result\":{\"totalCount\":12,\"recommendDTO\":{\"slogan\":\"言语理解需加强\",\"planList\":[]},"
            + "\"extendList\":[{\"typeName\":\"言语理解\",\"rightRate\":40.0}]}}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The record and stage paths reuse ids from REPORT: reportId 77 in both the report and
        // record paths, and stageReportId 5 in the stage path.
        sServer = new ServerSetting()
                .put("practice/api/xc/exam/eai/report/77.json", REPORT)
                .put("practice/api/xc/exam/eai/question/record/77/2.json", BACK)
                .put("practice/api/xc/exam/eai/stageReport/5.json", STAGE);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void theReportShowsTheScoreReviewsTheWrongAnswersAndSharesItsImage() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        XCEaiReportActivity.Companion.launch(host, 77L);
        XCEaiReportActivity report = next(host, XCEaiReportActivity.class);
        // 50.0% is userRightRate shown with its decimal and a percent sign; waiting on it means
        // the report reply has been applied.
        waitFor(report, "50.0%");
        // 1/2 is rightCount over questionCount, and 00:01:05 is totalTime 65 read as seconds: 65 =
        // 1 minute and 5 seconds.
        assertTrue(Screen.texts(report).containsAll(java.util.Arrays.asList("1/2", "00:01:05", "判断推理需加强")));

        report.findViewById(R.id.tvStageReport).performClick();
        // The stage screen shows STAGE's slogan, not the report's.
        waitFor(next(report, XCEaiStageReportActivity.class), "言语理解需加强");

        // tvGoError opens the review screen, labelled for all wrong answers. Its question text and
        // its analysis are each awaited on their own.
        report.findViewById(R.id.tvGoError).performClick();
        XCEaiBackActivity back = next(report, XCEaiBackActivity.class);
        waitFor(back, "甲乙丙三人谁最高？");
        assertTrue(Screen.texts(back).contains("全部错题"));
        waitFor(back, "丙比乙高，乙比甲高。");

        // the share icon in the title writes the report image and offers it to the sharing apps, of which there are none
        report.findViewById(R.id.tv_common_right).performClick();
        // Idling the main looper lets any posted work from the click run before the file is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The report image is expected as share.jpg at the root of external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "share.jpg").isFile());
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
