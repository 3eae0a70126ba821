/*
 * Tests the learning-plan screens: the lesson tab's lists of my plans and featured plans, the
 * all-plans screen, and a plan's detail page with joining and the membership gate. plan() builds
 * list entries from an id, name, chargeType and status. The my-plans stub returns four entries and
 * the featured stub returns one. All tests share one stub server. The refresh test makes the
 * featured request fail by renaming its stub file, and puts the file back in a finally block.
 */
package cyvelor.calravex.com.xclibrary.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.AllPlansActivity;
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity;

/** The plan lists of the lesson tab, a plan's page and joining it. */
@RunWith(RobolectricTestRunner.class)
public class PlansJobTest {
    /**
     * Fully qualified class name compared with the component of started intents.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    private static final String MINE = "practice/api/sl/learning/userPlans.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only plans 7 and 8 get detail stubs: plan 7 is free and has one locked task, and plan 8
        // has chargeType 2, the member-only case.
        sServer = new ServerSetting()
                .put(MINE, "{\"result\":[" + plan(7, "申论入门", 1, 1) + "," + plan(8, "面试冲刺", 2, 1) + ","
                        + plan(9, "公文写作", 1, 2) + "," + plan(10, "图推专练", 1, 1) + "]}")
                .put("practice/api/sl/learning/plans.json", "{\"result\":[" + plan(11, "常识百日", 1, 0) + "]}")
                .put("practice/api/sl/learning/7/plan.json",
                        "{\"result\":{\"planName\":\"申论入门\",\"brief\":\"从零开始\",\"count\":12,\"totalDay\":30,\"stage\":\"初级\",\"status\":0}}")
                .put("practice/api/sl/learning/8/plan.json",
                        "{\"result\":{\"planName\":\"面试冲刺\",\"chargeType\":2,\"type\":1,\"status\":0}}")
                .put("practice/api/sl/learning/plan/tasks.json",
                        "{\"result\":[{\"taskId\":70,\"taskName\":\"归纳概括\",\"recommendTime\":20,\"lockStatus\":1}]}");
    }

    /**
     * Every entry reports a count of 5; the detail stubs carry their own counts.
     */
    private static String plan(long id, String name, int chargeType, int status) {
        return "{\"planId\":" + id + ",\"planName\":\"" + name + "\",\"chargeType\":" + chargeType
                + ",\"status\":" + status + ",\"count\":5}";
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * row is a child index among the laid-out rows; the result is null when the click opens a
     * dialog instead of starting an activity.
     */
    private static Intent tapRow(Activity activity, RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the membership tip only while the latest dialog is still showing, else null, so a
     * dismissed dialog reads as no tip.
     */
    private static String vipTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tvVipTip)).getText().toString() : null;
    }

    @Test
    public void theLessonTabListsMyAndFeaturedPlansAndOpensThem() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_lesson).performClick();
        Screen.idleUntil(() -> Screen.texts(main).contains("常识百日") && Screen.texts(main).contains("面试冲刺")
                && Screen.texts(main).contains("公文写作"));
        // The tab shows 面试冲刺 and 公文写作 but not 图推专练, even though all four come back from the same
        // stub.
        assertTrue(!Screen.texts(main).contains("图推专练"));
        // The regex keeps only the digit after type=, so a query such as "a=b&type=2" gives "2".
        assertEquals("2", sServer.server.last("/userPlans").query.replaceAll(".*type=(\\d).*", "$1"));

        Intent next = tapRow(main, main.findViewById(R.id.rvChoicePlan), 0);
        assertEquals(SLPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 of the featured list is plan 11, passed to the detail screen as xc_value.
        assertEquals(11, next.getLongExtra("xc_value", 0));
        // a member-only plan of mine, as a non-member: the membership dialog instead of the plan
        assertEquals(null, tapRow(main, main.findViewById(R.id.rvMyPlan), 1));
        // The tip is read from the dialog that row opened, which must still be showing.
        assertEquals("该内容为申论会员专享，开通会员后即可使用", vipTip());
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.llCheckMore).performClick();
        next = shadowOf(main).getNextStartedActivity();
        // The intent carries xc_type 2, while the all-plans screen's request then goes out with
        // the query type=1.
        assertEquals(2, next.getIntExtra("xc_type", -1));
        AllPlansActivity all = Robolectric.buildActivity(AllPlansActivity.class, next).setup().get();
        Screen.idleUntil(() -> Screen.texts(all).contains("申论入门")
                && Screen.texts(all).contains("我的计划"));
        assertEquals("type=1", sServer.server.last("/userPlans").query);
        // Tapping plan 8 by name starts nothing and shows the membership tip instead.
        assertEquals(null, Screen.tap(all, "面试冲刺"));
        assertEquals("该内容为申论会员专享，开通会员后即可使用", vipTip());
    }

    @Test
    public void logedOutTheLessonTabShowsNoPlansOfMine() throws Exception {
        // No token is set, so the my-plans section shows its empty message next to the featured
        // list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_lesson).performClick();
        Screen.idleUntil(() -> Screen.texts(main).contains("常识百日")
                && Screen.texts(main).contains("你还没有学习计划"));
        main.findViewById(R.id.llCheckAll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AllPlansActivity all = Robolectric.buildActivity(AllPlansActivity.class, next).setup().get();
        Screen.idleUntil(() -> Screen.texts(all).contains("常识百日")
                && Screen.texts(all).contains("精选计划"));
        // The featured list is requested with recommendStatus=1.
        assertTrue(sServer.server.last("/plans/").query.contains("recommendStatus=1"));
    }

    @Test
    public void aFailedRefreshOfTheFeaturedPlansEndsTheRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_lesson).performClick();
        Screen.idleUntil(() -> Screen.texts(main).contains("常识百日"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = main.findViewById(R.id.srfLayout);
        // Renaming the stub file makes the featured request fail; the finally block restores it so
        // later tests still get the list even if an assert fails.
        java.io.File plans = new java.io.File(sServer.data, "practice/api/sl/learning/plans.json");
        java.io.File away = new java.io.File(sServer.data, "plans.away");
        try {
            assertTrue(plans.renameTo(away));
            // The first true shows that a refresh started while the stub is gone; the wait below
            // repeats autoRefresh until a new one can start.
            assertTrue(layout.autoRefresh());
            // the failed refresh ends, so the user can pull again
            Screen.idleUntil(layout::autoRefresh);
        } finally {
            away.renameTo(plans);
        }
    }

    /**
     * Launches the detail screen from a plain host activity and waits until the submit button has
     * a click listener before returning it.
     */
    private static SLPlanDetailActivity open(long planId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SLPlanDetailActivity.Companion.launch(host, planId);
        SLPlanDetailActivity plan = Robolectric.buildActivity(SLPlanDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> plan.findViewById(R.id.tvSubmit).hasOnClickListeners());
        return plan;
    }

    @Test
    public void joiningAPlanAsksForLoginThenJoinsAndUnlocksItsTasks() throws Exception {
        SLPlanDetailActivity plan = open(7);
        // Plan 7's count 12 and totalDay 30 show as "12人" and "30天", and the task name comes from
        // the tasks stub.
        assertTrue(Screen.texts(plan).containsAll(java.util.Arrays.asList("从零开始", "12人", "30天", "初级", "归纳概括")));
        // Before joining, the task row (lockStatus 1) starts nothing.
        assertEquals(null, tapRow(plan, plan.findViewById(R.id.rvPlanDetail), 0));

        plan.findViewById(R.id.tvSubmit).performClick();
        // With no token, submit opens login instead of joining.
        assertEquals(LOGIN, shadowOf(plan).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        plan.findViewById(R.id.tvSubmit).performClick();
        // After login, submit sends a PUT for plan 7 and the button text changes; the same task
        // row then opens the task detail screen.
        Screen.idleUntil(() -> "已参与".contentEquals(((TextView) plan.findViewById(R.id.tvSubmit)).getText()));
        assertEquals("PUT", sServer.server.last("/7/plan").method);
        Intent next = tapRow(plan, plan.findViewById(R.id.rvPlanDetail), 0);
        assertEquals("com.calravex.cyvelor.app.plan.task.TaskDetailActivity", next.getComponent().getClassName());
    }

    @Test
    public void aMemberPlanIsNotJoinedByANonMember() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLPlanDetailActivity plan = open(8);
        plan.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该内容为申论会员专享，开通会员后即可使用", vipTip());
        // No PUT for plan 8 may appear among all the recorded requests, and the submit button
        // stays visible.
        assertTrue(sServer.server.requests().stream().noneMatch(r -> "PUT".equals(r.method) && r.path.endsWith("/8/plan")));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tvSubmit).getVisibility());
    }
}
