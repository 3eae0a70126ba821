/*
 * Opens the answer-record list as a logged-in user and taps each of the three records the server
 * returns, one for each branch of the list's tap handling. The submitted record opens
 * XCEaiReportActivity carrying its record number, the unsubmitted one starts XCEaiBrushActivity,
 * and the one marked isNeedVip starts nothing and shows the membership dialog. Flow's helpers
 * launch through the real Companion.launch and read back the started intent, so each tap is
 * checked against what the list itself started.
 */
package com.calravex.cyvelor.xc.answerRecord;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.started;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.activity.XCAnswerRecordActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;

/** My answer records; a submitted one opens its report, an unfinished one resumes, a members' one asks for membership. */
@RunWith(RobolectricTestRunner.class)
public class AnswerRecordJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Records 77, 78 and 79 are set up as submitted, unsubmitted and members-only; the
        // past-paper record path answers with an empty list.
        sServer = new ServerSetting()
                .put("practice/api/xc/exam/respondence.json", "{\"result\":["
                        + "{\"record\":77,\"examName\":\"E-AI刷题第3次\",\"score\":\"80\",\"submitDate\":\"2026-12-17\",\"isSubmit\":true},"
                        + "{\"record\":78,\"examName\":\"E-AI刷题第4次\",\"score\":\"0\",\"submitDate\":\"2026-12-18\",\"isSubmit\":false},"
                        + "{\"record\":79,\"examName\":\"会员专享练习\",\"score\":\"90\",\"submitDate\":\"2026-12-18\",\"isSubmit\":true,\"isNeedVip\":true}]}")
                .put("practice/api/ss/exam/pastPaper/paperjilu.json", "{\"result\":[]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void recordsOpenTheirReportResumeOrAskForMembership() throws Exception {
        // A token is set before launching, so the list is requested as a logged-in user.
        BaseApplication.setUserToken("tok-1");
        Activity host = host();
        XCAnswerRecordActivity.Companion.launch(host);
        XCAnswerRecordActivity records = next(host, XCAnswerRecordActivity.class);
        waitFor(records, "E-AI刷题第3次");
        // The list request must carry examType 1 in its body.
        assertTrue(sServer.server.last("/xc/exam/respondence").body.contains("\"examType\":1"));

        tap(records, "E-AI刷题第3次");
        // Record 77 arrives as the long extra xc_value; 0 is the default if the extra is missing.
        assertEquals(77L, next(records, XCEaiReportActivity.class).getIntent().getLongExtra("xc_value", 0));
        tap(records, "E-AI刷题第4次");
        // Only the class name is checked; started also consumes the intent, so the next check
        // starts from an empty queue.
        assertEquals(XCEaiBrushActivity.class.getName(), started(records));
        tap(records, "会员专享练习");
        // null means the members-only tap started no activity, so the dialog text is checked
        // instead.
        assertNull(started(records));
        assertNotNull(Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该内容为行测会员专享，开通会员后即可使用"));
    }
}
