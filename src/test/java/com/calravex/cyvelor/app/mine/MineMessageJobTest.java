/*
 * Checks that a message on the mine tab opens its target, here the new-customer gift web page, and
 * that messages kept in the LitePal table are not duplicated when the list is fetched again. The
 * stub server offers two mass messages, both in read state 02, and an empty user-message list.
 * Each message test first empties the DbMessage table and sets a token and login id, so the count
 * and order of kept rows come only from this run. The membership test reaches the same gift page
 * through the VIP screen.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.mine.activity.MineMessageActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My messages open their targets, among them the new-customer gift page. */
@RunWith(RobolectricTestRunner.class)
public class MineMessageJobTest {
    /**
     * Used both as the gift message's objectId and as the prefix of the URL that the web view is
     * expected to load.
     */
    private static final String GIFT = "https://h5.exam-app.example/mkt/newguest";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting()
                .put("app/v2/msg/massMessage/list.json", "{\"result\":["
                        + "{\"sysId\":\"m1\",\"type\":\"15\",\"objectId\":\"" + GIFT + "\",\"title\":\"新客礼包到了\",\"pushDate\":\"2020-05-01\",\"pushTime\":\"08:00\",\"readState\":\"02\"},"
                        + "{\"sysId\":\"m2\",\"type\":\"13\",\"title\":\"佣金到账\",\"pushDate\":\"2020-05-02\",\"pushTime\":\"09:00\",\"readState\":\"02\"}]}")
                .put("app/v2/msg/userMessage/list.json", "{\"result\":[]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The message screen from the mine tab, once the message titled title is listed. */
    private static Activity messages(String title) throws Exception {
        // Clears any DbMessage rows left over from earlier tests, because the later assertion
        // counts the rows exactly.
        for (DbMessage kept : DataSupport.findAll(DbMessage.class)) {
            DataSupport.delete(DbMessage.class, kept.getId());
        }
        BaseApplication.setUserToken("tok-1");
        BaseApplication.setUserLoginId("42");
        Activity screen = MineTab.tap(MineTab.open(), R.id.ll_mine_message);
        // Fails early if the tapped row started a screen other than the message list.
        assertTrue(screen instanceof MineMessageActivity);
        Screen.idleUntil(() -> Screen.withText(screen.getWindow().getDecorView(), title) != null);
        return screen;
    }

    @Test
    public void aGiftMessageOpensTheGiftPageAndStaysReadWhenTheListComesAgain() throws Exception {
        Activity screen = messages("新客礼包到了");
        MineTab.row(screen, "新客礼包到了").performClick();
        XinKeActivity gift = (XinKeActivity) MineTab.next(screen);
        // The web view's URL has the token appended as a query after the gift address.
        String url = shadowOf((WebView) gift.findViewById(R.id.root_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(GIFT + "?token="));
        gift.findViewById(R.id.tv_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the same page of messages again: each is kept once, the opened one still read
        long asked = listRequests();
        MineTab.tap(MineTab.open(), R.id.ll_mine_message);
        Screen.idleUntil(() -> listRequests() > asked);
        // Runs any main-thread work still pending after the reply, so the rows are stored before
        // the table is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<DbMessage> kept = DataSupport.findAll(DbMessage.class);
        // Both messages come back in the same reply, yet each is stored once, and the opened gift
        // message in row 0 has changed to 01 while the other one keeps 02.
        assertEquals(2, kept.size());
        assertEquals("01", kept.get(0).getReadState());
        assertEquals("02", kept.get(1).getReadState());
    }

    private static long listRequests() {
        // Matches the list path by suffix, so the host part of the path plays no role.
        return sServer.server.requests().stream().filter(r -> r.path.endsWith("/massMessage/list")).count();
    }

    @Test
    public void theMembershipScreensGiftRowOpensTheGiftPage() {
        // No reply is put for this route, and the test checks only the loaded URL's suffix.
        Activity vip = MineTab.tap(MineTab.open(), R.id.ll_vip_sl);
        XinKeActivity gift = (XinKeActivity) MineTab.tap(vip, R.id.ll_xinke);
        assertTrue(shadowOf((WebView) gift.findViewById(R.id.root_webview)).getLastLoadedUrl().endsWith("/mkt/newguest"));
    }
}
