/*
 * Covers group buying under Robolectric against one stub server. It checks starting or joining a
 * group from a course page, the login gate for both, inviting friends to a running group, and an
 * ended group whose submit is disabled. Course pages open through the CourseJobTest helpers, and
 * their stubs come from course(), which sets gpStatus and the user's own group id. group() builds
 * group pages from a status and a button code. After each test the token is reset, so a test is
 * logged out unless it logs in.
 */
package cyvelor.calravex.com.xclibrary.pintuan;

import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.LOGIN;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.ORDER;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.info;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.open;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.widget.ShareDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;

/** Starting or joining a group buy from a course page. */
@RunWith(RobolectricTestRunner.class)
public class PinTuanJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // p5 has gpStatus 1 and no group of its own, while p6 has gpStatus 2 and group g2; of the
        // groups, only g3 has groupBookingStatus 1, the ended one.
        sServer = new ServerSetting()
                .put(info("p5"), course("p5", 1, ""))
                .put(info("p6"), course("p6", 2, "g2"))
                .put("app/course/group/booking/page/g1.json", group("g1", 0, "01"))
                .put("app/course/group/booking/page/g2.json", group("g2", 0, "03"))
                .put("app/course/group/booking/page/g3.json", group("g3", 1, "02"))
                .put("app/common/share/groupbooking/g2.json", "{\"result\":{\"title\":\"一起拼申论高分班\",\"content\":\"仅需59元\","
                        + "\"url\":\"https://h5.exam-app.example/group/g2\",\"iconImg\":\"\",\"path\":\"\",\"userName\":\"\"}}");
        // Both courses get empty catalogue and related-course lists, so every list request on
        // their pages is answered.
        for (String id : new String[]{"p5", "p6"}) {
            sServer.put("app/course/getCatalogList/" + id + ".json", "{\"result\":[]}")
                    .put("app/course/random/getCourseList/" + id + ".json", "{\"result\":[]}");
        }
    }

    /**
     * Price 99 and group price 59 back the "仅需¥59" and "￥99" checks; the one listed member points
     * at group g1, which the join button opens.
     */
    private static String course(String id, int gpStatus, String groupBookingId) {
        return "{\"result\":{\"packageId\":\"" + id + "\",\"courseName\":\"申论高分班\",\"goodsType\":\"02\",\"buyState\":\"02\","
                + "\"price\":99,\"vipPrice\":99,\"originalPrice\":99,\"whereGroupBooking\":1,\"gpStatus\":" + gpStatus + ","
                + "\"groupBookingId\":\"" + groupBookingId + "\",\"groupBookingPrice\":\"59\","
                + "\"groupBookingUserbeanList\":[{\"groupBookingId\":\"g1\",\"name\":\"小王\",\"groupBookingTime\":3600}]}}";
    }

    /**
     * Every group page lists course p5 and one member, and differs only by id, status and
     * buttonStatus.
     */
    private static String group(String id, int status, String button) {
        return "{\"result\":{\"groupBookingId\":\"" + id + "\",\"groupBookingPrice\":\"59\",\"groupBookingTime\":3600,"
                + "\"groupBookingStatus\":" + status + ",\"buttonStatus\":\"" + button + "\",\"courseListDatabeans\":"
                + "[{\"packageId\":\"p5\",\"courseName\":\"申论高分班\",\"price\":99,\"goodsType\":\"02\"}],"
                + "\"groupBookingUserbeans\":[{\"name\":\"小王\"}]}}";
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // stored empty too, so a request still under way does not read the token back
        BaseApplication.setUserToken("");
        // Both the stored token and the static TOKEN field are reset, so the next test starts with
        // no token either way.
        BaseApplication.TOKEN = null;
    }

    /**
     * Checks that the intent targets the group screen, builds it, and waits for the course name so
     * callers see loaded data.
     */
    private static PinTuanActivity openGroup(Intent intent) throws Exception {
        assertEquals(PinTuanActivity.class.getName(), intent.getComponent().getClassName());
        PinTuanActivity group = Robolectric.buildActivity(PinTuanActivity.class, intent).setup().get();
        Screen.idleUntil(() -> Screen.texts(group).contains("申论高分班"));
        return group;
    }

    @Test
    public void aUserStartsAGroupOrJoinsOneAndGoesToTheOrderScreen() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLCourseActivity page = open("p5");
        // Waits for the join button and the start, price and buy labels together, because they
        // only appear once the course data arrives.
        Screen.idleUntil(() -> Screen.texts(page).contains("去参团")
                && Screen.texts(page).containsAll(Arrays.asList("小王", "发起拼团", "仅需¥59", "单独购买")));
        Intent start = tap(page, "发起拼团");
        assertEquals(ORDER, start.getComponent().getClassName());
        // Starting a new group passes the marker "faqi" where a group id would go, together with
        // the course id p5.
        assertEquals("faqi", start.getStringExtra("GOODS_groupBookingId"));
        assertEquals("p5", start.getStringExtra("RELATION_ID"));

        // The join button opens the listed member's group, g1.
        PinTuanActivity group = openGroup(tap(page, "去参团"));
        assertTrue(Screen.texts(group).containsAll(Arrays.asList("59", "￥99", "小王", "待邀请", "我要参团")));
        Intent join = tap(group, "我要参团");
        assertEquals(ORDER, join.getComponent().getClassName());
        assertEquals("g1", join.getStringExtra("GOODS_groupBookingId"));
        // Joining passes the existing group id g1 and relation type 08.
        assertEquals("08", join.getStringExtra("RELATION_TYPE"));
    }

    @Test
    public void loggedOutStartingOrJoiningOpensTheLoginScreen() throws Exception {
        SLCourseActivity page = open("p5");
        Screen.idleUntil(() -> Screen.texts(page).contains("去参团"));
        assertEquals(LOGIN, tap(page, "发起拼团").getComponent().getClassName());
        // The looper clock is moved on one second between the two taps, before the second tap is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LOGIN, tap(page, "去参团").getComponent().getClassName());
    }

    @Test
    public void aRunningGroupInvitesFriendsAndAnEndedOneTakesNoOne() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLCourseActivity page = open("p6");
        Screen.idleUntil(() -> Screen.texts(page).contains("拼团中"));
        // Course p6 has gpStatus 2, so its page shows the running group and disables the buy
        // button.
        assertFalse(page.findViewById(R.id.tvGoBuy).isEnabled());
        PinTuanActivity mine = openGroup(tap(page, "拼团中"));
        tap(mine, "邀请好友拼团");
        // The invite button opens a ShareDialog backed by the g2 share stub.
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A plain activity serves as the launcher, so the intent that launch builds for g3 can be
        // read back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PinTuanActivity.Companion.launch(from, "g3");
        PinTuanActivity ended = openGroup(shadowOf(from).getNextStartedActivity());
        assertTrue(Screen.texts(ended).contains("拼团已结束"));
        // g3 has groupBookingStatus 1, so its page reads as ended and disables submit.
        assertFalse(ended.findViewById(R.id.tvSubmit).isEnabled());
    }
}
