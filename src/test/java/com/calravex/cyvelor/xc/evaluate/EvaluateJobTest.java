/*
 * Runs the learning evaluation from start to report, switches the exam type through a confirm
 * dialog, and checks that the mine tab's report and favourites rows need a login. The class-level
 * server holds the six evaluation topics, the essay type list, the two save endpoints and the two
 * report replies. Each test puts its own isExistLearningRepor reply, because the tests use
 * different values. Answers are checked through the recorded bodies of userMessage and
 * updateLearningRepor, and logOut clears the token and the saved exam type after each test.
 */
package com.calravex.cyvelor.xc.evaluate;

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
import android.widget.ListView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.xc.Flow;
import com.calravex.cyvelor.app.main.MainActivity;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.XCCollectionActivity;
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity.SLEvaluateActivity;
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity.SLExamTypeActivity;
import stubserver.StubServer;

/** The learning evaluation, its report and switching the exam type; the mine tab's login gate on it and on the favourites. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateJobTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static final String REPORT = "practice/api/report/";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Builds six topics, each with one route whose id is k*10+1. For k=2 it appends
        // ,{"topicName":"第2题","routes":[{"id":21,"topicValue":0,"topicName":"选项2"}]}, and the
        // closing ]} is added when the server is set up.
        StringBuilder topics = new StringBuilder("{\"result\":[");
        for (int k = 1; k <= 6; k++) {
            topics.append(k > 1 ? "," : "").append("{\"topicName\":\"第").append(k).append("题\",\"routes\":[{\"id\":")
                    .append(k * 10 + 1).append(",\"topicValue\":0,\"topicName\":\"选项").append(k).append("\"}]}");
        }
        sServer = new ServerSetting()
                .put(REPORT + "getUserLearningReportTopic.json", topics.append("]}").toString())
                .put(REPORT + "getUserLearningReporEssayQuestiontTopic.json", "{\"result\":[{\"typeName\":\"言语理解\",\"isSlXc\":0}]}")
                .put(REPORT + "userMessage.json", "{\"result\":\"ok\"}")
                .put(REPORT + "updateLearningRepor.json", "{\"result\":\"ok\"}")
                .put(REPORT + "getXCReportByUser.json", "{\"result\":{\"desc\":\"继续保持行测练习\",\"learningTime\":\"每天1小时\","
                        + "\"coursePackage\":[],\"plan\":[],\"article\":[]}}")
                .put(REPORT + "getXCEssayQuestionScoreByUser.json", "{\"result\":[{\"typeName\":\"言语理解\",\"userRank\":60}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        BaseApplication.TOKEN = null;
        SPUtil.remove(BaseApplication.getContext(), "xc_exam_type");
    }

    @Test
    public void theEvaluationIsAnsweredAndTheReportShows() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // This test serves -1 here, while the other two tests serve 0.
        sServer.put(REPORT + "isExistLearningRepor.json", "{\"result\":-1}");
        Activity host = host();
        SLEvaluateActivity.Companion.launch(host);
        SLEvaluateActivity evaluate = next(host, SLEvaluateActivity.class);
        // the start button opens the questions once they have loaded
        Screen.idleUntil(() -> {
            // The start button may not be attached while the topics load, so each idle pass clicks
            // it only once attached, until option 1 is shown.
            View start = evaluate.findViewById(R.id.tvSubmit);
            if (start != null && start.isAttachedToWindow()) {
                start.performClick();
            }
            return Flow.shows(evaluate, "选项1");
        });
        // Each of the six questions is answered with its only option, after waiting for that
        // option to appear.
        for (int k = 1; k <= 6; k++) {
            waitFor(evaluate, "选项" + k);
            tap(evaluate, "选项" + k);
        }
        tap(evaluate, "请选择地区");
        // Choosing a region starts the city list for a result; the test builds that activity
        // itself from the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(evaluate).getNextStartedActivityForResult();
        CityListSelectActivity picker = Robolectric.buildActivity(CityListSelectActivity.class, pick.intent).setup().get();
        // Clicks list position 5, passing 5 as both position and id.
        cityList(picker).performItemClick(null, 5, 5);
        // Results between separately built activities are not delivered automatically, so the
        // picker's result code and intent are handed back by hand.
        shadowOf(evaluate).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(evaluate, "南京市");
        tap(evaluate, "下一步");
        waitFor(evaluate, "掌握");
        tap(evaluate, "掌握");
        tap(evaluate, "提交");

        waitFor(evaluate, "继续保持行测练习");
        assertTrue(Screen.texts(evaluate).contains("行测学习报告"));
        String body = sServer.server.last("/userMessage").body;
        // The saved body carries the chosen area code, exam subject 0 and a score of 6.
        assertTrue(body, body.contains("\"area\":320100") && body.contains("\"examSubject\":0") && body.contains("\"score\":6"));
    }

    /**
     * The list is the second child of the picker's layout root, which is the first child of the
     * content frame; this lookup follows the city picker library's layout.
     */
    private static ListView cityList(Activity picker) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) root.getChildAt(1);
    }

    @Test
    public void theExamTypeIsSwitchedAfterConfirming() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(REPORT + "isExistLearningRepor.json", "{\"result\":0}");
        // Starting from type 0 makes the switch to the other subject a real change.
        SPUtil.put(BaseApplication.getContext(), "xc_exam_type", 0);
        Activity host = host();
        SLExamTypeActivity.Companion.launch(host);
        SLExamTypeActivity type = next(host, SLExamTypeActivity.class);
        waitFor(type, "申论");
        tap(type, "申论");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(type, "掌握");
        tap(type, "掌握");
        tap(type, "提交");
        Screen.idleUntil(type::isFinishing);

        StubServer.Recorded update = sServer.server.last("/updateLearningRepor");
        // After the switch the update carries examSubject 1, and the same 1 is saved under
        // xc_exam_type and passed on as xc_mode. The -11 default makes a missing extra fail.
        assertTrue(update.body, update.body.contains("\"examSubject\":1") && update.body.contains("\"score\":6"));
        assertEquals(1, SPUtil.get(type, "xc_exam_type", -1));
        assertEquals(1, shadowOf(type).getNextStartedActivity().getIntExtra("xc_mode", -11));
    }

    @Test
    public void theMineRowsAskForLoginFirst() throws Exception {
        sServer.put(REPORT + "isExistLearningRepor.json", "{\"result\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the mine tab and idles the main looper so its pending work runs before the rows
        // are clicked.
        main.findViewById(R.id.ll_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a token both rows start login; after logging in they open the evaluation and the
        // favourites screens.
        main.findViewById(R.id.ll_report).performClick();
        assertEquals(LOGIN, started(main));
        main.findViewById(R.id.ll_mine_myFavo).performClick();
        assertEquals(LOGIN, started(main));

        BaseApplication.setUserToken("tok-1");
        main.findViewById(R.id.ll_report).performClick();
        assertEquals(SLEvaluateActivity.class.getName(), started(main));
        main.findViewById(R.id.ll_mine_myFavo).performClick();
        assertEquals(XCCollectionActivity.class.getName(), started(main));
    }
}
