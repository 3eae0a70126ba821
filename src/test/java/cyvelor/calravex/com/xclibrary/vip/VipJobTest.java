/*
 * Robolectric tests that open the membership screen the way the mine tab does and drive it against
 * a local ServerSetting, which serves JSON files from its data folder. Each test builds
 * MainActivity, switches to the mine tab, taps the member row, and then builds VipNewActivity from
 * the intent that tap started. The server is shared by every test in the class, so a file put or
 * deleted by one test stays that way for later ones. The user token lives in BaseApplication and
 * is cleared after each test, so a test is logged out unless it sets a token.
 */
package cyvelor.calravex.com.xclibrary.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.widget.PayEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/** Buying a membership on the membership screen, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {
    /**
     * Compared only with the class name in a started intent, so the login screen is never built.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * Path under the server's data folder; while this file is missing the pack list request fails.
     */
    private static final String BAGS = "api/v2/money/vipBag/list/01.json";
    /**
     * Two packs: the screen shows nowPrice 19900 as 199.0 and 2900 as 29.0, and sysId v2 is what
     * the order intent must carry for the second pack.
     */
    private static final String BAGS_BODY = "{\"result\":[{\"bagName\":\"年卡\",\"nowPrice\":19900,\"sysId\":\"v1\"},"
            + "{\"bagName\":\"月卡\",\"nowPrice\":2900,\"sysId\":\"v2\"}]}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // isSlVip 0 and isXcVip 1 with xcDate: the first test expects that date on screen and the
        // not-opened line for the other membership.
        sServer = new ServerSetting()
                .put(BAGS, BAGS_BODY)
                .put("circle/api/dynamic/user/status.json", "{\"result\":{\"isSlVip\":0,\"isXcVip\":1,\"xcDate\":\"2027-01-01\"}}");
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

    /** The membership screen as the mine tab's member row opens it. */
    private static ActivityController<VipNewActivity> openFromMineTab() {
        // setup() runs create, start and resume, so the tab views exist before the clicks below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.calravex.cyvelor.R.id.ll_tab_mine).performClick();
        // Lets the tab switch finish, so the member row is on screen before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.calravex.cyvelor.R.id.ll_vip_sl).performClick();
        // Robolectric hands back the intent and drops it from its queue, so the new activity gets
        // the same extras as a real launch.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VipNewActivity.class, next).setup();
    }

    /** Taps the view showing this text, or the nearest parent that takes taps. */
    static void tap(Activity activity, String text) {
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started since the last call, because each call consumes the intent
        // it returns.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aMemberPackGoesToTheOrderScreenAndMembershipStaysWhatTheServerSays() throws Exception {
        // Set before the screen opens, so its first loads run as a logged-in user.
        BaseApplication.setUserToken("tok-1");
        ActivityController<VipNewActivity> controller = openFromMineTab();
        VipNewActivity vip = controller.get();
        // Waits for both server answers (the status with its date and the packs with their prices)
        // before anything is tapped.
        Screen.idleUntil(() -> Screen.texts(vip).contains("行测会员到期时间") && Screen.texts(vip).contains("199.0")
                && Screen.texts(vip).containsAll(Arrays.asList("暂未开通申论会员", "2027-01-01", "年卡", "月卡")));

        // the pack of the page shown, once that page has loaded
        View[] found = new View[1];
        // Pages load their views later, so the loop picks the fragment whose cx_position argument
        // equals the shown page, and only once that fragment has a view.
        int shown = ((android.support.v4.view.ViewPager) vip.findViewById(R.id.vpVip)).getCurrentItem();
        Screen.idleUntil(() -> {
            for (android.support.v4.app.Fragment fragment : vip.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments() != null && fragment.getArguments().getInt("cx_position", -1) == shown
                        && fragment.getView() != null) {
                    found[0] = Screen.withText(fragment.getView(), "月卡");
                }
            }
            return found[0] != null;
        });
        Screen.click(found[0]);
        // The total follows the tapped pack: nowPrice 2900 appears as 29.0.
        Screen.idleUntil(() -> "29.0".contentEquals(((TextView) vip.findViewById(R.id.tvPice)).getText()));
        vip.findViewById(R.id.tvSubmit).performClick();
        Intent order = shadowOf(vip).getNextStartedActivity();
        assertEquals("com.calravex.cyvelor.app.order.OrderDetailActivity", order.getComponent().getClassName());
        assertEquals("v2", order.getStringExtra("RELATION_ID"));
        // RELATION_ID is the tapped pack's sysId and RELATION_TYPE is the fixed 04.
        assertEquals("04", order.getStringExtra("RELATION_TYPE"));

        // no payment reports paid: back on the screen, membership is again what the server says
        controller.pause().resume();
        Screen.idleUntil(() -> Screen.texts(vip).contains("暂未开通申论会员"));
        // The default passed is true, so this passes only if false was actually stored under vip.
        assertFalse((Boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "vip", true));
    }

    @Test
    public void loggedOutTheHeaderAndBuyingOpenTheLoginScreen() throws Exception {
        // No token is set, so the screen runs logged out.
        VipNewActivity vip = openFromMineTab().get();
        Screen.idleUntil(() -> Screen.texts(vip).contains("199.0"));
        tap(vip, "立即开通");
        assertEquals(LOGIN, nextScreen(vip));
        // the screen refuses a second launch of the same screen within half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Run after the clock has moved one second, so this second launch is not refused.
        tap(vip, "登录 / 注册");
        assertEquals(LOGIN, nextScreen(vip));
    }

    @Test
    public void aFailedPackListShowsTheRetryViewWhichLoadsItAgain() throws Exception {
        new File(sServer.data, BAGS).delete();
        VipNewActivity vip = openFromMineTab().get();
        Screen.idleUntil(() -> Screen.texts(vip).contains("点击重试"));
        // The file is restored before the retry, so the second load finds it.
        sServer.put(BAGS, BAGS_BODY);
        tap(vip, "点击重试");
        Screen.idleUntil(() -> Screen.texts(vip).contains("年卡"));
    }

    @Test
    public void onlyAPaidOrderOffersTheMembersGroupAndItsServiceScreen() throws Exception {
        sServer.put("api/common/bas/entity/VIPPopupWindow/00.json", "{\"result\":{\"attr1\":\"1\",\"attr2\":\"加入会员群，老师答疑\"}}");
        BaseApplication.setUserToken("tok-1");
        VipNewActivity vip = openFromMineTab().get();
        Screen.idleUntil(() -> Screen.texts(vip).contains("199.0"));
        // No dialog may appear before a payment is reported.
        assertFalse(ShadowDialog.getLatestDialog() instanceof XCTowBtnDialog);
        // the payment stand-ins never report paid: this test says so itself, until the screen has
        // the popup setting and answers
        Screen.idleUntil(() -> {
            // Posted on every poll, because an event sent before the screen has the popup setting
            // produces no dialog.
            EventBus.getDefault().post(new PayEvent());
            return ShadowDialog.getLatestDialog() instanceof XCTowBtnDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screen.withText(dialog.getWindow().getDecorView(), "加入会员群，老师答疑") != null);
        Screen.withText(dialog.getWindow().getDecorView(), "马上联系").performClick();
        // The dialog's button opens the service screen.
        assertEquals("com.calravex.cyvelor.app.mine.activity.ServiceActivity", nextScreen(vip));
    }
}
