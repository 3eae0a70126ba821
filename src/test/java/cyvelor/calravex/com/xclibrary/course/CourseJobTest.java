/*
 * Tests the course screens. The home tab lists courses by category and sends the first category's
 * id in its encoded query. A course page opened from my courses routes its chapter, membership
 * strip and buy button to their screens. The bottom bar, coupon offer and free-gift share then
 * change with buy state, login and the stored member flag. Packages p1, p2, p3 and p7 are stubbed
 * once for the class. @After logs out and clears the member flag so tests do not leak state. The
 * public constants and helpers are shared with BargainJobTest.
 */
package cyvelor.calravex.com.xclibrary.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calravex.cyvelor.Screen.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.widget.ShareDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.course.dialog.SLCouponFreeDialog;
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.mycourse.mvp.ui.activity.MyCourseActivity;

/** Courses by category on the home page, and a course package's page (from my courses). */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {
    /**
     * Screens outside this library, compared by name with the components of intents the course
     * screens start; LOGIN and ORDER are also used by BargainJobTest.
     */
    public static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    public static final String ORDER = "com.calravex.cyvelor.app.order.OrderDetailActivity";
    public static final String CHAPTER = "com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity";
    public static final String VIP = "cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each package gets info, catalog and recommendation stubs whose values feed the
        // assertions. p1 has a free chapter c1 and a coupon. p2's lastIndex 3, courseCatalogId 7
        // and expiry show up in the bought bar. p3's buyState 00 brings the membership button, and
        // p7's presenter flag shows the free-gift entry.
        sServer = new ServerSetting()
                .put("app/course/getCoursePackageClassifylist.json", "{\"result\":[{\"classify_name\":\"理论精讲\",\"sysId\":\"k1\"},"
                        + "{\"classify_name\":\"真题解析\",\"sysId\":\"k2\"}]}")
                .put("app/course/getCourseListV2.json", "{\"result\":[{\"packageId\":\"p1\",\"courseName\":\"申论高分班\","
                        + "\"chargeType\":\"02\",\"price\":99,\"vipPrice\":79,\"originalPrice\":129,\"studyNumber\":12}]}")
                .put("app/course/getMyCourseList.json", "{\"result\":[{\"packageId\":\"p1\",\"courseName\":\"申论高分班\"}]}")
                .put(info("p1"), "{\"result\":{\"packageId\":\"p1\",\"courseName\":\"申论高分班\",\"goodsType\":\"02\","
                        + "\"moduleType\":1,\"price\":99,\"vipPrice\":79,\"originalPrice\":129,\"buyState\":\"02\"}}")
                .put("app/course/getCatalogList/p1.json", "{\"result\":[{\"catalogPrefix\":\"第一章\",\"catalogName\":\"审题\","
                        + "\"leafCatalogs\":[{\"catalogId\":\"c1\",\"catalogPrefix\":\"1.1\",\"catalogName\":\"找准题眼\","
                        + "\"isFree\":1,\"studyState\":\"01\",\"recourceId\":\"r1\",\"recourceType\":\"01\"}]}]}")
                .put(info("p2"), "{\"result\":{\"packageId\":\"p2\",\"buyState\":\"01\",\"state\":\"02\",\"lastIndex\":3,"
                        + "\"courseCatalogId\":7,\"courseId\":8,\"gmtExpiration\":\"2027-06-30\"}}")
                .put(info("p3"), "{\"result\":{\"packageId\":\"p3\",\"buyState\":\"00\",\"moduleType\":1}}")
                .put("app/course/random/getCourseList/p1.json", "{\"result\":[]}")
                .put("app/course/random/getCourseList/p2.json", "{\"result\":[]}")
                .put("app/course/random/getCourseList/p3.json", "{\"result\":[]}")
                .put("app/course/getCatalogList/p2.json", "{\"result\":[]}")
                .put("app/course/getCatalogList/p3.json", "{\"result\":[]}")
                .put(info("p7"), "{\"result\":{\"packageId\":\"p7\",\"buyState\":\"02\",\"isWhetherPresenter\":true}}")
                .put("app/course/getCatalogList/p7.json", "{\"result\":[]}")
                .put("app/course/random/getCourseList/p7.json", "{\"result\":[]}")
                .put("app/common/share/Presenter/p7.json", "{\"result\":{\"title\":\"会员免费送\",\"content\":\"c\",\"url\":\"u\",\"iconImg\":\"\"}}")
                .put("app/course/getCoupon/course/p1.json", "{\"result\":{\"topTitle\":\"新人专享券\",\"subtractNum\":\"20\","
                        + "\"fullNum\":\"99\",\"status\":\"02\"}}");
    }

    /**
     * Path of a package's info stub, shared so both course test classes register the same path.
     */
    public static String info(String packageId) {
        return "app/course/getCourseInfo/" + packageId + ".json";
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // stored empty too, so a request still under way does not read the token back
        BaseApplication.setUserToken("");
        // Storage is emptied before memory, so a reload cannot bring the token back.
        BaseApplication.TOKEN = null;
        // Resets the stored member flag that one test sets, so later pages show the non-member
        // strip.
        SPUtil.put(RuntimeEnvironment.getApplication(), "vip", false);
    }

    /** The course page as the program's launch helper opens it from a screen. */
    public static SLCourseActivity open(String packageId) {
        // Lets the launch helper start the page from a plain activity, then builds the page from
        // that intent, so the extras are exactly what the helper puts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SLCourseActivity.Companion.launch(from, packageId);
        return Robolectric.buildActivity(SLCourseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theHomePageListsCoursesByCategoryAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.calravex.cyvelor.R.id.ll_tab_home).performClick();
        Screen.idleUntil(() -> Screen.texts(main).contains("申论高分班")
                && Screen.texts(main).containsAll(Arrays.asList("理论精讲", "真题解析", "12 人已学习", "原价￥99")));
        // The parameters travel as encryptJson, a URL-encoded Base64 JSON string; decoding both
        // layers shows the first category k1 was requested.
        String query = sServer.server.last("/getCourseListV2").query;
        String sent = new String(Base64.getDecoder().decode(URLDecoder.decode(query.substring("encryptJson=".length()),
                StandardCharsets.UTF_8.name())), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("\"classifyId\":\"k1\""));

        // Screen.tap returns the intent the tap started; the xc_value extra carries the package
        // id.
        Intent course = tap(main, "申论高分班");
        assertEquals(SLCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("p1", course.getStringExtra("xc_value"));
    }

    @Test
    public void aCoursePageFromMyCoursesShowsItsChaptersAndBuysOrOpensMembership() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.calravex.cyvelor.R.id.ll_tab_mine).performClick();
        // Lets the mine tab settle before its my-course entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.calravex.cyvelor.R.id.ll_mine_my_course).performClick();
        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(mine).contains("申论高分班"));
        // The page is built from the intent started by tapping the course in my courses.
        SLCourseActivity page = Robolectric.buildActivity(SLCourseActivity.class, tap(mine, "申论高分班")).setup().get();
        Screen.idleUntil(() -> Screen.texts(page).contains("1.1 找准题眼")
                && Screen.texts(page).containsAll(Arrays.asList("申论高分班", "1.1 找准题眼", "免费试读", "VIP￥", "79", "立即购买")));

        // The free chapter opens the chapter screen with its catalogId c1.
        Intent chapter = tap(page, "1.1 找准题眼");
        assertEquals(CHAPTER, chapter.getComponent().getClassName());
        assertEquals("c1", chapter.getStringExtra("catalogId"));
        // a user who is not a member sees the membership strip
        assertEquals(View.VISIBLE, page.findViewById(R.id.llNoVip).getVisibility());
        // The membership strip opens the membership screen.
        page.findViewById(R.id.llNoVip).performClick();
        assertEquals(VIP, shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Logged in, buying orders package p1 with relation type 08.
        Intent order = tap(page, "立即购买");
        assertEquals(ORDER, order.getComponent().getClassName());
        assertEquals("p1", order.getStringExtra("RELATION_ID"));
        assertEquals("08", order.getStringExtra("RELATION_TYPE"));
    }

    @Test
    public void theBottomBarFollowsTheBuyState() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // p2 is bought, so its bar offers to continue studying and shows lastIndex 3 and the
        // expiry from the stub.
        SLCourseActivity bought = open("p2");
        Screen.idleUntil(() -> Screen.texts(bought).contains("继续学习")
                && Screen.texts(bought).containsAll(Arrays.asList("您已学习到3节,快来继续学习吧~", "有效期至2027-06-30")));
        Intent chapter = tap(bought, "继续学习");
        assertEquals(CHAPTER, chapter.getComponent().getClassName());
        // Continue opens courseCatalogId 7 from the info stub, since p2's catalog list is empty.
        assertEquals("7", chapter.getStringExtra("catalogId"));

        // p3's bar offers membership instead of a purchase.
        SLCourseActivity forMembers = open("p3");
        Screen.idleUntil(() -> Screen.texts(forMembers).contains("开通VIP"));
        assertEquals(VIP, tap(forMembers, "开通VIP").getComponent().getClassName());
    }

    @Test
    public void loggedOutBuyingOpensTheLoginScreenAndAMemberSeesNoStrip() throws Exception {
        // No token is set, so buying must start the login screen.
        SLCourseActivity page = open("p1");
        Screen.idleUntil(() -> Screen.texts(page).contains("立即购买"));
        assertEquals(LOGIN, tap(page, "立即购买").getComponent().getClassName());

        // The stored member flag is read when the page opens, so only the page opened after this
        // hides the strip.
        SPUtil.put(RuntimeEnvironment.getApplication(), "vip", true);
        SLCourseActivity asMember = open("p1");
        Screen.idleUntil(() -> Screen.texts(asMember).contains("立即购买"));
        assertEquals(View.GONE, asMember.findViewById(R.id.llNoVip).getVisibility());
    }

    @Test
    public void aLoggedInUserIsOfferedTheFreeCouponAfterAWhile() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLCourseActivity page = open("p1");
        Screen.idleUntil(() -> Screen.texts(page).contains("立即购买"));
        // The coupon is not offered as soon as the page loads.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SLCouponFreeDialog);
        // Advancing nine virtual seconds lets the delayed offer run; its text comes from p1's
        // coupon stub, including fullNum 99.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SLCouponFreeDialog);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        assertShows(coupon, "新人专享券");
        assertShows(coupon, "·满99可用");
    }

    /**
     * Searches the dialog's own window, since dialog views are not part of the activity's view
     * tree.
     */
    private static void assertShows(Dialog dialog, String text) {
        assertTrue(text, Screen.withText(dialog.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void theFreeGiftShareAsksForLoginThenShares() throws Exception {
        SLCourseActivity page = open("p7");
        Screen.idleUntil(() -> page.findViewById(R.id.llFree1).getVisibility() == View.VISIBLE);
        // Without a token, the free-gift entry routes to login.
        page.findViewById(R.id.llFree1).performClick();
        assertEquals(LOGIN, shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        // Once logged in, the same click fetches p7's presenter share data and shows the share
        // dialog.
        page.findViewById(R.id.llFree1).performClick();
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(sServer.server.last("/Presenter/p7") != null);
    }
}
