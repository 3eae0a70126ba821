/*
 * Drives the essay correction coupon screen in Robolectric against a local stub server that is
 * started once for the class and stopped after it. The coupon list stub holds type 02 with 2 left,
 * type 03 with none and type 04 with 1; the banner stub links to question 77; the order stub
 * offers a bag of 1 at 30 and a bag of 5 at 120. Each test builds the next activity from the
 * intent the previous screen started, and idles the main looper after clicks so that posted work
 * runs first. The tests cover the account route with a purchase, the home route with the links out
 * of the screen, and the logged-out state.
 */
package com.calravex.cyvelor.app.shenlun.Correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.mine.activity.MineMyAccountActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity.SLCorrectActivity;

/** The essay correction coupons, bought and put to use. */
@RunWith(RobolectricTestRunner.class)
public class SLManualJobTest {
    /**
     * The class name the buy button must start when no token is set, compared as a string.
     */
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * Shared by all three tests, so responses registered in startServer stay for the whole class.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Keys are response paths with a .json suffix; the recorded request paths drop it, which
        // is why the logged-out test filters on /coupon/list.
        sServer = new ServerSetting()
                .put("app/v2/money/coupon/list.json", "{\"result\":[{\"type\":\"02\",\"num\":2,\"sysId\":\"s2\"},"
                        + "{\"type\":\"03\",\"num\":0,\"sysId\":\"s3\"},{\"type\":\"04\",\"num\":1,\"sysId\":\"s4\"}]}")
                .put("practice/api/common/banner/3.json", "{\"result\":{\"imgUrl\":\"\",\"relationLink\":\"77\"}}")
                .put("app/v2/money/order/toSubmit.json", "{\"result\":{\"relationData\":{\"hstCorrectCouponBagList\":["
                        + "{\"count\":1,\"price\":\"30\",\"vipPrice\":\"20\",\"isRecommend\":\"00\"},"
                        + "{\"count\":5,\"price\":\"120\",\"vipPrice\":\"90\",\"isRecommend\":\"01\"}]}}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static Intent tap(Activity activity, String text) {
        // Returns whatever intent Screen.tap yields, so text taps read the same as view clicks
        // below.
        return Screen.tap(activity, text);
    }

    /**
     * For views that are found by id rather than by text. It drains the main looper so handlers
     * posted by the click run before the started intent is read. getNextStartedActivity consumes
     * that intent, so a second read would not see it.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theAccountShowsTheCouponsLeftAndBuysABag() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_mine).performClick();
        // Lets the tab switch settle before the account row inside the mine tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = click(main, main.findViewById(R.id.ll_mine_myAccount));
        MineMyAccountActivity account = Robolectric.buildActivity(MineMyAccountActivity.class, intent).setup().get();
        intent = click(account, account.findViewById(R.id.ll_mine_account_di_yong_quan));
        SLManualActivity coupons = Robolectric.buildActivity(SLManualActivity.class, intent).setup().get();
        // Waits for the coupon list answer. The small counter shows 2 from type 02, and the
        // asserts below pair the big counter with type 04 (1) and the whole-paper counter with
        // type 03 (0).
        Screen.idleUntil(() -> "2".contentEquals(((TextView) coupons.findViewById(R.id.shenlun_manual_small_leave)).getText()));
        assertEquals("1", ((TextView) coupons.findViewById(R.id.shenlun_manual_big_leave)).getText().toString());
        assertEquals("0", ((TextView) coupons.findViewById(R.id.shenlun_manual_all_leave)).getText().toString());
        assertTrue(Screen.texts(coupons).containsAll(Arrays.asList("批改券", "小题批改券", "整卷批改券", "大作文批改券")));

        intent = tap(coupons, "购买批改券");
        // The buy screen receives every sysId in the stub's order, s2, s3, s4.
        assertEquals(Arrays.asList("s2", "s3", "s4"), intent.getStringArrayListExtra("cx_list"));
        SLCorrectActivity buy = Robolectric.buildActivity(SLCorrectActivity.class, intent).setup().get();
        TextView price = buy.findViewById(R.id.tvPice);
        // The bag marked isRecommend 01 (count 5) starts selected, so the price first reads 120;
        // tapping the count 1 bag then sets it to 30.
        Screen.idleUntil(() -> "120".contentEquals(price.getText()));
        tap(buy, "1");
        assertEquals("30", price.getText().toString());
        Intent order = tap(buy, "立即购买");
        // The order carries the first coupon's sysId and type together with the chosen bag's price
        // of 30.
        assertEquals("com.calravex.cyvelor.app.order.OrderDetailActivity", order.getComponent().getClassName());
        assertEquals("s2", order.getStringExtra("RELATION_ID"));
        assertEquals("02", order.getStringExtra("RELATION_TYPE"));
        assertEquals("30", order.getStringExtra("GOODS_TOTALMONEY"));
    }

    @Test
    public void theHomeRowExplainsTheCouponsAndSendsEachToItsPractice() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home row entry 申论批改 yields the intent that builds the coupon screen.
        SLManualActivity coupons = Robolectric.buildActivity(SLManualActivity.class, tap(main, "申论批改")).setup().get();
        assertEquals("cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity.SLCorrectExplainActivity",
                tap(coupons, "批改说明").getComponent().getClassName());

        // Each button is checked through its intent. The small button carries type id -1 and the
        // big button -2 for the special list, and the whole-paper button opens the past-paper
        // list.
        Intent next = click(coupons, coupons.findViewById(R.id.shenlun_manual_small_btn));
        assertEquals("-1", next.getStringExtra("SHENLUN_PAPERLIST_TYPEID"));
        next = click(coupons, coupons.findViewById(R.id.shenlun_manual_big_btn));
        assertEquals("com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListActivity", next.getComponent().getClassName());
        assertEquals("-2", next.getStringExtra("SHENLUN_PAPERLIST_TYPEID"));
        next = click(coupons, coupons.findViewById(R.id.shenlun_manual_all_btn));
        assertEquals("cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity", next.getComponent().getClassName());

        // the free-experience banner opens the question it links to
        View banner = coupons.findViewById(R.id.manual_freequan_btn);
        // The banner gets its listener only after the banner answer arrives, so the click waits
        // for it.
        Screen.idleUntil(banner::hasOnClickListeners);
        next = click(coupons, banner);
        // relationLink 77 from the stub arrives as a long extra.
        assertEquals(77, next.getLongExtra("SHENLUN_PEATICE_ID", 0));
    }

    @Test
    public void loggedOutTheCouponsAreZeroAndBuyingAsksForLogin() throws Exception {
        // Counts the coupon list requests made so far, so the count after the screen opens shows
        // that it asked for none.
        long asked = sServer.server.requests().stream().filter(r -> r.path.endsWith("/coupon/list")).count();
        SLManualActivity coupons = Robolectric.buildActivity(SLManualActivity.class).setup().get();
        // With no coupon answer, each of the three counters shows 0.
        assertEquals(3, Collections.frequency(Screen.texts(coupons), "0"));
        assertEquals(asked, sServer.server.requests().stream().filter(r -> r.path.endsWith("/coupon/list")).count());
        // Buying without a token starts the login screen.
        assertEquals(LOGIN, tap(coupons, "购买批改券").getComponent().getClassName());
    }
}
