/*
 * Checks the main screen under Robolectric against a stub server shared by the class: push client
 * id uploads, tab switching and the back-press exit, deep-link extras, the daily notice, and
 * membership loading. launch() builds and sets up MainActivity from an intent. shown() finds an
 * added fragment by type. uploadedClientIds() and noticeRequests() read the stub's request log.
 * That log is shared by every test in the class, so tests compare counts taken before and after.
 */
package com.calravex.cyvelor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.home.APPHomeCourseFragment;
import com.calravex.cyvelor.app.main.home.APPHomeFragment;
import com.calravex.cyvelor.app.mine.MineFragment;
import com.calravex.cyvelor.broadcast.push.MyIntentService;
import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.HomeFriendFragment;
import cyvelor.calravex.com.xclibrary.home.mvp.ui.fragment.XCPlanFragment;
import stubserver.StubServer;

/** The five-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    /**
     * Answer file paths; each test writes the ones it needs.
     */
    private static final String NOTICE = "api/sl/common/getAdvertise.json";
    private static final String STATUS = "circle/api/dynamic/user/status.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the first added fragment of the type, hidden or not, since the tab tests check
     * isHidden on every tab's fragment.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " missing");
    }

    /** The client ids of the push uploads the server stand-in got, oldest first. */
    private static List<String> uploadedClientIds() {
        // Keeps the log's order, so the newest uploads come last.
        List<String> ids = new ArrayList<>();
        for (StubServer.Recorded request : sServer.server.requests()) {
            if (request.path.equals("/app/msg/upload")) {
                // Same decoding as the form bodies elsewhere: strip the prefix, URL-decode,
                // Base64-decode, then read clientid from the JSON.
                String encryptJson = URLDecoder.decode(request.body.substring("encryptJson=".length()), StandardCharsets.UTF_8);
                ids.add(JSON.parseObject(new String(java.util.Base64.getDecoder().decode(encryptJson))).getString("clientid"));
            }
        }
        return ids;
    }

    @Test
    public void eachStartUploadsThisDevicesPushClientIdAndSoDoesThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Earlier tests in the class may already have uploaded ids, so only uploads after this
        // count.
        int before = uploadedClientIds().size();
        launch(new Intent());
        String id = PushManager.getInstance().getClientid(app);
        assertFalse(TextUtils.isEmpty(id));
        // the push service is handed the id as it connects, and uploads it too
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyIntentService.class, start).create().startCommand(0, 1);
        // a later start uploads the same id
        launch(new Intent());
        // Three uploads are expected (first start, push service, second start), all with the same
        // id.
        Screen.idleUntil(() -> uploadedClientIds().size() == before + 3);
        assertEquals(Arrays.asList(id, id, id), uploadedClientIds().subList(before, before + 3));
    }

    @Test
    public void eachTabShowsItsFragmentAndHighlightsAndBackTwiceLeaves() throws Exception {
        MainActivity main = launch(new Intent());
        assertFalse(shown(main, APPHomeFragment.class).isHidden());
        // Tabs and fragments pair by index; the last click returns to discover, whose
        // APPHomeFragment the launch shows first.
        int[] tabs = {R.id.ll_tab_lesson, R.id.ll_tab_home, R.id.ll_tab_friend, R.id.ll_tab_mine, R.id.ll_tab_discover};
        Class<?>[] fragments = {XCPlanFragment.class, APPHomeCourseFragment.class, HomeFriendFragment.class,
                MineFragment.class, APPHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Class<?> type : fragments) {
                // Each fragment must be hidden exactly when it is not the one paired with the
                // clicked tab.
                assertEquals(type.getSimpleName(), type != fragments[i], shown(main, type.asSubclass(Fragment.class)).isHidden());
            }
        }
        // After the loop discover is selected, so its label is red and mine's is not.
        int red = main.getResources().getColor(R.color.tab_text_color_red);
        assertEquals(red, ((TextView) main.findViewById(R.id.tv_tab_discover)).getCurrentTextColor());
        assertTrue(red != ((TextView) main.findViewById(R.id.tv_tab_mine)).getCurrentTextColor());

        // The first back press only shows a toast; the second finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // xc_type 06 with xc_value 9 must start XCMockInfoActivity with mock_id 9.
        MainActivity main = launch(new Intent().putExtra("xc_type", "06").putExtra("xc_value", "9"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity", next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("mock_id"));
    }

    @Test
    public void theDailyNoticeShowsOnceADayAndItsGatedTargetAsksForLogin() throws Exception {
        // A resource URI from the app itself, so the notice image loads with no network.
        String image = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.mipmap.icon_tab_home_sel;
        sServer.put(NOTICE, "{\"result\":[{\"imgUrl\":\"" + image + "\",\"relationContent\":\"12\",\"relationType\":\"02\"}]}");
        MainActivity main = launch(new Intent());
        Screen.idleUntil(() -> main.findViewById(R.id.ll_main_notice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_main_notice).performClick();
        // With no session, tapping a notice whose target needs login shows a toast and starts
        // LoginActivity.
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("com.calravex.cyvelor.app.login.activity.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_main_close).performClick();
        // The close button hides the notice.
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_notice).getVisibility());

        // The notice was shown today, so a second launch must not request it again.
        long asked = noticeRequests();
        launch(new Intent());
        // One second of idling gives the new launch's delayed work time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asked, noticeRequests());
    }

    private static long noticeRequests() {
        return sServer.server.requests().stream().filter(r -> r.path.endsWith("/getAdvertise")).count();
    }

    @Test
    public void membershipIsLoadedForALoggedInUserAndOnLogin() throws Exception {
        sServer.put(STATUS, "{\"result\":{\"isSlVip\":0,\"isXcVip\":1}}");
        launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no token, the launch sends no status request.
        assertNull(sServer.server.last("/user/status"));

        BaseApplication.setUserToken("tok-1");
        // A token plus a posted LoginEvent triggers the status request, sent as PUT.
        EventBus.getDefault().post(new LoginEvent());
        Screen.idleUntil(() -> sServer.server.last("/user/status") != null);
        assertEquals("PUT", sServer.server.last("/user/status").method);
        // isXcVip 1 is stored as xc_vip true and isSlVip 0 as vip false.
        Screen.idleUntil(() -> Boolean.TRUE.equals(SPUtil.get(RuntimeEnvironment.getApplication(), "xc_vip", false)));
        assertFalse((Boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "vip", true));
    }
}
