/*
 * Follows the V-star ranking from the friend tab through its rules dialog to the application for
 * verification, against one stub server. Ranking replies are keyed by a two-digit type at the end
 * of the path. Only type 01 is stubbed. The application reply is swapped partway through the test
 * so that the submit gets its own answer.
 */
package cyvelor.calravex.com.xclibrary.friend;

import static cyvelor.calravex.com.xclibrary.friend.Friend.LOGIN;
import static cyvelor.calravex.com.xclibrary.friend.Friend.open;
import static cyvelor.calravex.com.xclibrary.friend.Friend.shows;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.base.dialog.VRankRulesDialog;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VCriterionActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VStarRankActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.HomeFriendFragment;

/** The V-star ranking from the friend tab, and applying for V verification. */
@RunWith(RobolectricTestRunner.class)
public class VStarJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Type 01 is the list shown first; the week tab asks for type 02, which has no stub, so
        // the test only checks that it was requested.
        sServer = new ServerSetting()
                .put("circle/api/dynamic/celebrity/rank/01.json", "{\"result\":{\"celebrityRankVO\":{\"rank\":4,\"score\":\"88\","
                        + "\"whetherAuthentication\":0},\"celebrityRankVOList\":[{\"userName\":\"小冠\",\"score\":\"99\"}]}}")
                .put("circle/api/dynamic/user/celebrity.json", "{\"result\":{\"applyType\":\"01\",\"celebrityConditionDOS\":"
                        + "[{\"titleName\":\"发帖10篇\"}],\"celebrityPrivilegeDOS\":[{\"titleName\":\"专属标识\"}]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Clicks the rank icon of every attached HomeFriendFragment, idles the looper and returns the
     * next started activity, which may be null.
     */
    private static Intent tapRank(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFriendFragment) {
                fragment.getView().findViewById(R.id.ivRank).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theRankingOpensFromTheFriendTabAndLeadsToTheApplication() throws Exception {
        MainActivity main = FriendFeedJobTest.friendTab();
        // The first tap, made with no token, must lead to login.
        assertEquals(LOGIN, tapRank(main).getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        VStarRankActivity rank = open(tapRank(main));
        shows(rank, "小冠");
        assertTrue(Screen.texts(rank).contains("99"));
        tap(rank, "周榜");
        // Waits until the stub server has recorded a request for rank type 02, which tapping the
        // week tab should send.
        Screen.idleUntil(() -> sServer.server.last("/celebrity/rank/02") != null);
        tap(rank, "榜单规则");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VRankRulesDialog);
        ShadowDialog.getLatestDialog().dismiss();

        Intent next = tap(rank, "申请大V认证>");
        assertEquals(VCriterionActivity.class.getName(), next.getComponent().getClassName());
        VCriterionActivity apply = open(next);
        shows(apply, "提交申请");
        assertTrue(Screen.texts(apply).contains("发帖10篇"));
        // The application stub is replaced before submitting, so the submit gets result 1; the
        // conditions were already loaded from the earlier reply.
        sServer.put("circle/api/dynamic/user/celebrity.json", "{\"result\":1}");
        tap(apply, "提交申请");
        shows(apply, "审核中…");
        // last gives the latest recorded request for the path, and the submit must use PUT.
        assertEquals("PUT", sServer.server.last("/user/celebrity").method);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
