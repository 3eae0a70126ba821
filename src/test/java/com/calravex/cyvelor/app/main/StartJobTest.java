/*
 * Drives the launch screen under Robolectric against a stub server shared by the whole class. On
 * first use it shows a consent dialog. Agreeing opens the guide and stores the "first" flag as
 * false, so a second launch shows no dialog and requests the ad instead. Declining closes the
 * screen and leaves the flag unset. Each ad test writes the flag and sets or deletes the ad
 * response before building the activity, so the screen meets that state when it starts. The ad
 * cases cover routing a tap, skipping, the countdown, and falling through to the main screen when
 * the request fails or the list is empty.
 */
package com.calravex.cyvelor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The start: first-use consent and guide, later the launch ad. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Path under the server's data directory that serves the ad list; tests overwrite or delete
     * this file to pick the case they check.
     */
    private static final String AD = "api/v3/common/banner/ad.json";
    /**
     * Started once before the first test and stopped after the last, so responses set by one test
     * stay in place for later ones unless replaced.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * The screen starts its next activity asynchronously, so this waits until one is queued and
     * then consumes it; a later call sees the following intent, not this one.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Screen.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void consentOnFirstUseOpensTheGuideAndIsNotAskedAgain() throws Exception {
        Activity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        Screen.withText(consent.getWindow().getDecorView(), "同意").performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        // SPUtil returns the given default true when the key is unset, so reading false proves the
        // agree tap stored it.
        assertFalse((Boolean) SPUtil.get(first, "first", true));

        // Clears the recorded dialog so that a null below means the second launch showed none,
        // rather than still seeing the first launch's dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent already given, the second launch goes on to request the ad.
        Screen.idleUntil(() -> sServer.server.last("/banner/ad") != null);
    }

    @Test
    public void declinedConsentLeaves() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(welcome.isFinishing());
        // Declining leaves the flag at its default of true, so consent is asked again on the next
        // launch.
        assertTrue((Boolean) SPUtil.get(welcome, "first", true));
    }

    @Test
    public void theAdRoutesItsTapSkipsAndCountsDownToTheMainScreen() throws Exception {
        sServer.put(AD, "{\"result\":[{\"bannerAddr\":\"https://img.example/a.png\","
                + "\"relationAddr\":\"https://www.example/spring\",\"type\":\"01\"}]}");
        // Marks first use as done so the ad path runs instead of the consent dialog.
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "first", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen.idleUntil(() -> welcome.findViewById(R.id.fl_ad).getVisibility() == View.VISIBLE);

        welcome.findViewById(R.id.fl_ad_action).performClick();
        Intent tapped = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("https://www.example/spring", tapped.getStringExtra("xc_value"));
        assertEquals("01", tapped.getStringExtra("xc_type"));

        welcome.findViewById(R.id.tv_time).performClick();
        // Tapping the countdown label skips to the main screen, and that intent carries no ad type
        // extra.
        assertNull(nextStarted(welcome).getStringExtra("xc_type"));

        // One second in, the label reads 4s and nothing has started yet; four more seconds end the
        // countdown and open the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Screen.withText(welcome.getWindow().getDecorView(), "4s 跳过"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void aFailedAdRequestOpensTheMainScreenAtOnce() throws Exception {
        // With the ad file gone the request fails; the screen then goes straight to main and keeps
        // the ad frame hidden.
        new File(sServer.data, AD).delete();
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "first", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertEquals(View.GONE, welcome.findViewById(R.id.fl_ad).getVisibility());
    }

    @Test
    public void anEmptyAdListOpensTheMainScreenAtOnce() throws Exception {
        // A successful response with no entries is handled the same way as a failed request.
        sServer.put(AD, "{\"result\":[]}");
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "first", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertEquals(View.GONE, welcome.findViewById(R.id.fl_ad).getVisibility());
    }
}
