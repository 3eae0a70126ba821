/*
 * Walks the mock exam from its info screen to the list, the timed paper, the automatic submit and
 * the report, then checks the year picker and two outside entry points. The class-level server
 * chains ids: list entry 41 opens paper 41, and that paper's submitAnswer reply 501 becomes the
 * report path paper/501/0/report. The info reply is stored under the current year read from
 * Calendar. A renamed copy is stored under the second entry of the years list, so the year test
 * can see the info change. info is the shared launch helper.
 */
package com.calravex.cyvelor.xc.mock;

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
import com.calravex.cyvelor.app.dratezo.zhenti.activity.SelectTypeActivity;
import com.calravex.cyvelor.xc.eai.EaiBrushJobTest;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.AndroidInterfaceWeb;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.widget.CPView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockDetailActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockReportActivity;
import stubserver.StubServer;

/** A timed mock exam, from its info screen to the list, answered, submitted when the time runs out, reported. */
@RunWith(RobolectricTestRunner.class)
public class MockJobTest {
    private static final String SIM = "practice/api/xc/exam/simulation/";
    /**
     * Only simulationName is asserted; the record and score lists are empty.
     */
    private static final String INFO = "{\"result\":{\"isHave\":true,\"simulationName\":\"第一次行测模考\",\"recordDTOList\":[],"
            + "\"scoreDTOList\":[],\"userScoreDTOList\":[]}}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put(SIM + "message/" + Calendar.getInstance().get(Calendar.YEAR) + ".json", INFO)
                .put(SIM + "message/2025.json", INFO.replace("第一次", "2025年"))
                .put("practice/api/common/years.json", "{\"result\":[\"全部\",\"2025\"]}")
                .put(SIM + "listSimulation.json", "{\"result\":[{\"simulationId\":41,\"paperName\":\"第一次行测模考\","
                        + "\"examTime\":\"12月18日 10:00\",\"buttonType\":3}]}")
                .put(SIM + "paper/41/questions.json", "{\"result\":{\"paperName\":\"第一次行测模考\",\"currentQuestionNum\":1,"
                        + "\"examTime\":3,\"lookTime\":0,\"totalTime\":0,\"questionList\":" + EaiBrushJobTest.QUESTION_LIST + ","
                        + "\"questionTypeDTOList\":[{\"typeName\":\"常识判断\",\"questionNum\":[{\"questionNum\":1}]}]}}")
                .put(SIM + "respondence/41.json", "{\"result\":{\"examTime\":3,\"lookTime\":0}}")
                .put(SIM + "paper/41/submitAnswer.json", "{\"result\":501}")
                .put(SIM + "paper/501/0/report.json", "{\"result\":{\"recordId\":501,\"paperName\":\"第一次行测模考\",\"score\":\"66.5\","
                        + "\"totalScore\":100,\"maxScore\":90,\"rightAnswerCount\":1,\"totalQuestionCount\":1,\"diff\":\"3.0\","
                        + "\"allAverage\":\"60\",\"extendList\":[],\"questionTypeDTOList\":[]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Logs in, launches the info screen and returns it once the current year's simulation name
     * shows.
     */
    private static XCMockInfoActivity info() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        XCMockInfoActivity.Companion.launch(host);
        XCMockInfoActivity info = next(host, XCMockInfoActivity.class);
        waitFor(info, "第一次行测模考");
        return info;
    }

    @Test
    public void theExamIsAnsweredSubmittedWhenTheTimeRunsOutAndReported() throws Exception {
        XCMockInfoActivity info = info();
        info.findViewById(R.id.tvGoLook).performClick();
        XCMockListActivity list = next(info, XCMockListActivity.class);
        waitFor(list, "进入考场");
        tap(list, "进入考场");
        XCMockDetailActivity detail = next(list, XCMockDetailActivity.class);
        waitFor(detail, "南京");
        tap(detail, "南京");

        // Advances the main looper clock four seconds, past examTime 3, so the paper submits
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The timed submit runs asynchronously, so this waits until the PUT has been recorded.
        Screen.idleUntil(() -> sServer.server.last("/paper/41/submitAnswer") != null);
        StubServer.Recorded put = sServer.server.last("/paper/41/submitAnswer");
        assertEquals("PUT", put.method);
        assertTrue(put.body, put.body.contains("\"userAnswer\":\"B\""));
        // Once the automatic submit is done a dialog reports it; its report button opens the
        // report for record 501.
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "考试时间到,已经自动帮您交卷") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看报告");
        XCMockReportActivity report = next(detail, XCMockReportActivity.class);
        waitFor(report, "66.5");
        // totalScore 100 is shown with its label.
        assertTrue(Screen.texts(report).contains("总分：100分"));
    }

    @Test
    public void theYearPickerChangesTheInfoShown() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        XCMockInfoActivity.Companion.launch(host);
        // Builds the info screen through a controller from the started intent, instead of through
        // next, so it can be paused and resumed later.
        ActivityController<XCMockInfoActivity> shown = Robolectric.buildActivity(XCMockInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        XCMockInfoActivity info = shown.get();
        waitFor(info, "第一次行测模考");
        info.findViewById(R.id.tvCheckYear).performClick();
        SelectTypeActivity picker = next(info, SelectTypeActivity.class);
        CPView years = picker.findViewById(com.calravex.cyvelor.R.id.cp_view);
        // The picker's wheel fills from the years reply; the test waits for its value to be the
        // second entry, which is then submitted.
        Screen.idleUntil(() -> "2025".equals(years.getValue()));
        picker.findViewById(com.calravex.cyvelor.R.id.tv_submit).performClick();
        assertTrue(picker.isFinishing());
        // Idling delivers the picker's choice, and the info screen shows the chosen year straight
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(info).contains("2025"));
        // The renamed info for the chosen year is expected only after the screen is paused and
        // resumed.
        shown.pause().resume();
        waitFor(info, "2025年行测模考");
    }

    @Test
    public void theWebBridgeAndTheMessageRouteReachTheMockScreens() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity page = host();
        // The web bridge is built with null first and third arguments; this action must open the
        // mock list.
        new AndroidInterfaceWeb(null, page, null).doAction("quanZhenMoNi");
        waitFor(next(page, XCMockListActivity.class), "进入考场");
        // Opening info by id 41 must reach the info screen showing the current year's reply.
        StartUtil.goMockInfoActivity(page, "41");
        waitFor(next(page, XCMockInfoActivity.class), "第一次行测模考");
    }
}
