/*
 * Exercises the essay practice-record list end to end against a canned server. The test opens the
 * home tab, taps the "练习记录" entry and builds the list screen from the intent that tap started. It
 * then waits for three records to render and taps each row to check which screen, and which
 * extras, each record type and status leads to. Finally it asks for the next page and checks the
 * paging key. One server is shared by the class: it starts before any test and stops after all of
 * them.
 */
package com.calravex.cyvelor.app.shenlun.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The essay row's "练习记录": the user's essay answer records. */
@RunWith(RobolectricTestRunner.class)
public class SLRecordListJobTest {
    /**
     * Shared by every test in the class; created in startServer and stopped in stopServer.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Three records, one per case the list distinguishes: recordType 1 with status 2,
        // recordType 2 with status 1 and paperId 9, and recordType 2 with status 3, paperId 8 and
        // score "86". The test expects these to show as "待批改", "作答中" and "86分".
        sServer = new ServerSetting().put("practice/api/sl/exam/respondence.json", "{\"result\":["
                + "{\"record\":31,\"recordType\":1,\"examName\":\"概括拆迁难题\",\"submitDate\":\"2026-03-01\",\"status\":2},"
                + "{\"record\":32,\"recordType\":2,\"paperId\":9,\"examName\":\"2025年国考申论\",\"submitDate\":\"2026-03-02\",\"status\":1},"
                + "{\"record\":33,\"recordType\":2,\"paperId\":8,\"examName\":\"2024年省考申论\",\"score\":\"86\",\"submitDate\":\"2026-03-03\",\"status\":3}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * getChildAt indexes the RecyclerView's attached child views, so the row must already be laid
     * out. The returned intent is taken off Robolectric's started-activity queue, or null if the
     * click started nothing.
     */
    private static Intent tapRow(SLRecordListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.rv_shenlun_record)).getChildAt(row).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void theHomeEntryListsTheRecordsAndATapResumesOrShowsARecord() throws Exception {
        // Sets the user token before the home screen is built, so the flow runs as a logged-in
        // user.
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        // Runs posted main-looper work so the home tab's views exist before the text search.
        shadowOf(Looper.getMainLooper()).idle();
        // The label itself is found by text; the click is then sent to its parent container.
        View entry = Screen.withText(main.getWindow().getDecorView(), "练习记录");
        ((View) entry.getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SLRecordListActivity.class.getName(), intent.getComponent().getClassName());

        SLRecordListActivity list = Robolectric.buildActivity(SLRecordListActivity.class, intent).setup().get();
        Screen.idleUntil(() -> Screen.texts(list).contains("86分")
                && Screen.texts(list).containsAll(Arrays.asList("练习记录", "[专项] 概括拆迁难题", "2026-03-01", "待批改",
                    "[真题] 2025年国考申论", "作答中", "[真题] 2024年省考申论")));
        // The first page is requested with an empty lastId and a page size of 10.
        assertEquals("lastId=&pageSize=10", sServer.server.last("/respondence").query);

        // a special question waiting for correction: its record, to look at
        Intent next = tapRow(list, 0);
        assertEquals("com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity", next.getComponent().getClassName());
        // getLongExtra defaults to 0 here, so a missing extra fails the assertion rather than
        // passing unnoticed.
        assertEquals(31, next.getLongExtra("SHENLUN_PEATICE_RECORD_ID", 0));
        assertTrue(next.getBooleanExtra("gone_btn", false));
        // a paper still being answered: the paper, to go on
        next = tapRow(list, 1);
        assertEquals(SLZhenTiLastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getLongExtra("paperId", 0));
        assertEquals(1, next.getIntExtra("recordType", 0));
        // a corrected paper: its record, to look at
        next = tapRow(list, 2);
        assertEquals(33, next.getLongExtra(SLZhenTiLastActivity.SHENLUN_ZHENTI_PAPERRECORDID, 0));
        assertTrue(next.getBooleanExtra("gone_btn", false));

        // the next page starts after the last record shown
        list.onLoadMore((SmartRefreshLayout) list.findViewById(R.id.srl_shenlun_record));
        // Paging is keyed by record id: 33 is the id of the last row shown.
        Screen.idleUntil(() -> sServer.server.last("/respondence").query.startsWith("lastId=33"));
    }
}
