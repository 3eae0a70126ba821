/*
 * Tests the bargain screen reached from a course page. An active bargain shows its helpers and the
 * amount cut, shares through the share dialog and buys at the cut price. An ended bargain buys at
 * the original price or starts again, and a logged-out user is sent to login. It reuses
 * CourseJobTest's info path, open helper and target class names. Packages p1 and p4 share the same
 * course stubs but differ in bargain state, and @After clears the token so each test starts logged
 * out.
 */
package cyvelor.calravex.com.xclibrary.course;

import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.LOGIN;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.ORDER;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.info;
import static cyvelor.calravex.com.xclibrary.course.CourseJobTest.open;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.course.dialog.SLBargainMyDialog;
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLBargainActivity;
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

/** Bargaining a course's price down with friends' help, from the course page. */
@RunWith(RobolectricTestRunner.class)
public class BargainJobTest {
    /**
     * Prefix shared by the bargain endpoints stubbed below.
     */
    private static final String DISCOUNT = "practice/api/course/discount/";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
        // Both packages get the same info with buyState 02 plus empty catalog and recommendation
        // lists; only their bargain stubs differ.
        for (String id : new String[]{"p1", "p4"}) {
            sServer.put(info(id), "{\"result\":{\"packageId\":\"" + id + "\",\"courseName\":\"申论高分班\",\"buyState\":\"02\","
                            + "\"price\":99,\"vipPrice\":99,\"originalPrice\":99}}")
                    .put("app/course/getCatalogList/" + id + ".json", "{\"result\":[]}")
                    .put("app/course/random/getCourseList/" + id + ".json", "{\"result\":[]}");
        }
        // p1 has an active bargain d1 that its creator cut by 5.00 and one helper joined. Its
        // share data sits under 11/d1, and 11 is also the relation type the order intent must
        // carry.
        sServer.put(DISCOUNT + "isExistDiscountByUser/p1.json", "{\"result\":{\"discountStatus\":1}}")
                .put(DISCOUNT + "creatorDiscount/p1.json", "{\"result\":{\"isDiscount\":true,\"message\":\"5.00\",\"data\":{\"id\":\"d1\"}}}")
                .put(DISCOUNT + "discountDesc/d1.json", detail(2, 1))
                .put(DISCOUNT + "discountListByParentId.json", "{\"result\":{\"total\":1,\"data\":[{\"userName\":\"小李\","
                        + "\"createTime\":\"12-18 09:30\",\"discountPriceApp\":\"5.00\"}]}}")
                .put("app/common/share/11/d1.json", "{\"result\":{\"title\":\"帮我砍一刀\",\"content\":\"申论高分班\","
                        + "\"url\":\"https://h5.exam-app.example/bargain/d1\",\"iconImg\":\"\"}}")
                // a bargain whose time to bargain is up
                .put(DISCOUNT + "isExistDiscountByUser/p4.json", "{\"result\":{\"discountStatus\":3,\"discountTime\":3600,\"discount\":{\"id\":\"d2\"}}}")
                .put(DISCOUNT + "discountDesc/d2.json", detail(0, 1));
    }

    /**
     * Builds a discount detail for the given status and isDiscount flag. Both details name package
     * p1, which is why ordering from the ended p4 bargain sends p1.
     */
    private static String detail(int status, int isDiscount) {
        return "{\"result\":{\"coursePackage\":{\"bagName\":\"申论高分班\",\"goodsType\":\"02\",\"isDiscount\":" + isDiscount + "},"
                + "\"discount\":{\"packageId\":\"p1\",\"price\":9900,\"discountPrice\":9400},\"alreadyDiscount\":\"5.00\","
                + "\"surplusDiscount\":\"94.00\",\"discountStatus\":" + status + ",\"discountTime\":3600}}";
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // stored empty too, so a request still under way does not read the token back
        BaseApplication.setUserToken("");
        BaseApplication.TOKEN = null;
    }

    /**
     * Waits for the page to show either the bargain entry or the purchase countdown and taps
     * whichever is present. It then builds the bargain activity from the intent that tap returns.
     */
    private static SLBargainActivity bargainFrom(SLCourseActivity page) throws Exception {
        Screen.idleUntil(() -> Screen.texts(page).contains("我要砍价") || Screen.texts(page).contains("购买倒计时"));
        Intent next = tap(page, Screen.texts(page).contains("我要砍价") ? "我要砍价" : "购买倒计时");
        return Robolectric.buildActivity(SLBargainActivity.class, next).setup().get();
    }

    @Test
    public void aBargainCutsThePriceSharesItAndBuysAtTheCutPrice() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLBargainActivity bargain = bargainFrom(open("p1"));
        // Waits both for the content and for SLBargainMyDialog, which shows the amount this user
        // cut.
        Screen.idleUntil(() -> Screen.texts(bargain).containsAll(Arrays.asList("小李", "申论高分班", "￥99", "94.00", "砍价倒计时：", "找小伙伴帮忙", "1/1"))
                && ShadowDialog.getLatestDialog() instanceof SLBargainMyDialog);
        assertTrue(Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "-￥5.00") != null);

        tap(bargain, "找小伙伴帮忙");
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Buying here orders the bargain d1 with relation type 11, not the package.
        Intent order = tap(bargain, "立即购买");
        assertEquals(ORDER, order.getComponent().getClassName());
        assertEquals("d1", order.getStringExtra("RELATION_ID"));
        assertEquals("11", order.getStringExtra("RELATION_TYPE"));
    }

    @Test
    public void loggedOutTheBargainEntryOpensTheLoginScreen() throws Exception {
        // No token is set, so the bargain entry on the page must route to the login screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SLCourseActivity.Companion.launch(from, "p1", true);
        SLCourseActivity page = Robolectric.buildActivity(SLCourseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(page).contains("我要砍价"));
        assertEquals(LOGIN, tap(page, "我要砍价").getComponent().getClassName());
    }

    @Test
    public void anEndedBargainBuysAtThePriceOrStartsAgain() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // p4's stubs describe a bargain whose time is up.
        SLBargainActivity bargain = bargainFrom(open("p4"));
        Screen.idleUntil(() -> Screen.texts(bargain).contains("原价购买"));
        // Buying at the original price orders package p1 with relation type 08, as a plain
        // purchase does in CourseJobTest.
        Intent order = tap(bargain, "原价购买");
        assertEquals("p1", order.getStringExtra("RELATION_ID"));
        assertEquals("08", order.getStringExtra("RELATION_TYPE"));

        // Counts the create requests before the tap, so the wait below sees a new one and shows
        // that restarting creates the bargain again.
        long before = sServer.server.requests().stream().filter(r -> r.path.endsWith("/creatorDiscount/p4")).count();
        tap(bargain, "重新砍价");
        Screen.idleUntil(() -> sServer.server.requests().stream().filter(r -> r.path.endsWith("/creatorDiscount/p4")).count() > before);
    }
}
