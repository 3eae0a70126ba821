/*
 * Drives the push path under Robolectric: a JSON payload goes in through PushManager, the service
 * the app registered is built from the intent that call started, and the tests then check which
 * screen shows the message and where its go button leads. Each test first starts MainActivity
 * through main(), which stores the notification preference before setup, and only then calls
 * deliver(). One local server is created before the tests and stopped after them; it answers the
 * message-list request and records it, so the request body can be decoded and checked. The three
 * tests cover the app closed, the app in front, and notifications switched on.
 */
package com.calravex.cyvelor.broadcast.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.main.PushDialog;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.utils.DialogActivity;
import com.igexin.sdk.PushManager;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

/** A push message reaches the app, and its go button opens the screen its msgType names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * One server for the whole class, so a response put by one test is still served in the tests
     * after it.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Created once before any test; stopServer releases it after the last one.
        sServer = new ServerSetting();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The push stand-in hands the message to the service MainActivity registered, which Android starts. */
    private static void deliver(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // MainActivity's start handed the service its client id
        PushManager.getInstance().receiveTransmitMessage(app, json.getBytes());
        // getNextStartedService returns null if the push call started nothing, and the next line
        // would then fail with a NullPointerException instead of an assertion.
        Intent start = shadowOf(app).getNextStartedService();
        // The service class is taken from the intent's component name, so the test follows
        // whichever service the app registered without naming it.
        Class<? extends Service> service = Class.forName(start.getComponent().getClassName()).asSubclass(Service.class);
        // Robolectric does not run a started service by itself; building it and calling
        // onStartCommand with flags 0 and start id 1 is what runs the message handling.
        Robolectric.buildService(service, start).create().startCommand(0, 1);
        Screen.idleUntil(() -> true);
    }

    /** MainActivity started with the notification setting of the mine settings screen. */
    private static ActivityController<MainActivity> main(boolean notification) {
        // Written before setup so MainActivity reads it as it starts; the notification test passes
        // true and the two dialog tests pass false.
        SPUtil.put(RuntimeEnvironment.getApplication(), "isCloseNotificaiton", notification);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aMessageWhileNoScreenIsOpenIsShownOnMainAndGoOpensItsArticle() throws Exception {
        // The list the app fetches later holds the same sysId as the pushed message, which is what
        // lets the test wait for m1 to appear in the local database.
        sServer.put("app/v2/msg/massMessage/list.json", "{\"result\":[{\"sysId\":\"m1\",\"title\":\"新文章\","
                + "\"pushDate\":\"2020-05-02\",\"pushTime\":\"09:00\",\"readState\":\"02\"}]}");
        // A saved earlier message gives the app a last stored message; its pushDate is the value
        // the list request must carry, as checked at the end of the test.
        DbMessage last = new DbMessage();
        last.setSysId("m0");
        last.setPushDate("2020-05-01");
        last.setPushTime("08:00");
        last.save();
        // the app was opened once (registering the push service) and closed again
        main(false).pause().stop().destroy();
        // msgType 06 with relatedContent a9 is expected to open ArticleContentActivity with
        // articleSysId a9.
        deliver("{\"sysId\":\"m1\",\"title\":\"新文章\",\"text\":\"今日热点\",\"msgType\":\"06\",\"relatedContent\":\"a9\"}");

        // A fresh MainActivity after the delivery is where the stored message shows, as a
        // PushDialog.
        MainActivity main = main(false).get();
        // ShadowDialog keeps every dialog shown in the test; get() throws NoSuchElementException
        // if none of them is a PushDialog.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PushDialog).findFirst().get();
        View root = dialog.getWindow().getDecorView();
        assertTrue(Screen.withText(root, "新文章") != null && Screen.withText(root, "今日热点") != null);
        Screen.withText(root, "立即前往").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity", next.getComponent().getClassName());
        assertEquals("a9", next.getStringExtra("articleSysId"));

        // the list is asked for from the last stored message on, and the opened message is kept as read
        Screen.idleUntil(() -> !DataSupport.where("sysId = ?", "m1").find(DbMessage.class).isEmpty());
        // The opened message is saved with readState 01, while the server list sent it with 02.
        assertEquals("01", DataSupport.where("sysId = ?", "m1").find(DbMessage.class).get(0).getReadState());
        Screen.idleUntil(() -> sServer.server.last("/massMessage/list") != null);
        // The body is a form field encryptJson whose URL-decoded value is Base64 of the JSON sent;
        // the prefix is cut off by its length before decoding.
        String body = URLDecoder.decode(sServer.server.last("/massMessage/list").body.substring("encryptJson=".length()), "UTF-8");
        String json = new String(Base64.decode(body, Base64.DEFAULT));
        // The JSON is also the assertion message, so a failure shows what was sent; the request
        // asks for pages of 20.
        assertTrue(json, json.contains("\"pushDate\":\"2020-05-01\"") && json.contains("\"pageSize\":20"));
    }

    @Test
    public void aMessageOverAnOpenScreenShowsDialogActivityWhoseGoOpensItsTarget() throws Exception {
        // With MainActivity resumed, the delivery starts DialogActivity instead of leaving a
        // PushDialog for later.
        main(false); // in front
        // No relatedContent here; msgType 05 alone is expected to lead to VipNewActivity.
        deliver("{\"sysId\":\"m2\",\"title\":\"会员特惠\",\"text\":\"限时五折\",\"msgType\":\"05\"}");

        // The intent the application recorded is replayed into a built DialogActivity, so its
        // texts and button can be read.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertTrue(Screen.texts(dialog).containsAll(Arrays.asList("会员特惠", "限时五折")));
        Screen.withText(dialog.getWindow().getDecorView(), "立即前往").performClick();
        assertEquals("cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity",
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // Going on also finishes the dialog activity, so it does not stay on top of the target
        // screen.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withNotificationsOnAMessageBecomesANotificationThatOpensItsTarget() throws Exception {
        main(true);
        deliver("{\"sysId\":\"m3\",\"title\":\"报名开始\",\"text\":\"点击查看\",\"msgType\":\"01\",\"relatedContent\":\"https://h5.example/a\"}");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted for the one message.
        assertEquals(1, posted.size());
        assertEquals("报名开始", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, so the
        // target can be checked without tapping.
        Intent target = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("com.calravex.cyvelor.app.main.WebBannerActivity", target.getComponent().getClassName());
        assertEquals("https://h5.example/a", target.getStringExtra("url"));
        // With notifications on, no activity is started directly; the message waits in the
        // notification.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
