/*
 * Drives the account flows of the mine tab end to end against a stub server that is filled once
 * for the class and shared by every test. The account screen shows balances, recharge turns a
 * typed amount into an order, a correction pack turns a chosen count into an order, and the order
 * screen sends the pay request for the ticked way. `recharge()`, `account()` and `payWithAlipay()`
 * each set a token first, because without one the account row opens login instead. `PaidAlipay`
 * replaces the Alipay SDK call in the one test that needs a paid result.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.common.CommonPaySuccessActivity;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.calravex.cyvelor.app.mine.activity.MineMyAccountActivity;
import com.calravex.cyvelor.app.mine.activity.MineRechargeActivity;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** My account, recharge, and paying the order. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountJobTest {
    /**
     * Static, so requests from all tests in this class pile up on the same recorder; tests that
     * read `last(...)` must make sure the request they check is the one they caused.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
        // Types 1 to 3 get balances of type times 25, so 01 is 25, 02 is 50 and 03 is 75.
        // `recharge()` waits for the 25 and the 75 to be on screen.
        for (int type = 1; type <= 3; type++) {
            sServer.put("app/v2/money/account/0" + type + ".json", "{\"result\":{\"type\":\"0" + type + "\",\"balanceNum\":" + (type * 25) + "}}");
        }
        // Every order, whatever amount or count was sent, comes back as `NO7` with total 30. Both
        // pay paths below are keyed on that number.
        sServer.put("app/v2/money/order/toSubmit.json", "{\"result\":{\"orderNo\":\"NO7\",\"goodsName\":\"钻石充值\",\"totalMoney\":\"30\"}}");
        sServer.put("app/v2/money/order/payForAlipay/NO7.json", "{\"result\":\"order-string\"}");
        // The WeChat pay answer is a failure status; the WeChat test only checks that a POST was
        // sent, not what follows it.
        sServer.put("app/v2/money/order/payForWx/NO7.json", "{\"status\":500}");
        sServer.put("app/v2/money/accountDetail/list.json", "{\"result\":[{\"sysId\":\"d1\",\"title\":\"充值钻石\",\"changeNum\":\"+30\",\"createDate\":\"2020-05-01\"}]}");
        // Price 5 per correction: one tap of plus takes the count from 1 to 2, which the test
        // expects as a total of 10.
        sServer.put("api/money/correction/01.json", "{\"result\":{\"type\":\"01\",\"price\":\"5\"}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The recharge screen reached from the account row of the mine tab, with the balances shown. */
    private static Activity recharge() throws Exception {
        // Without a token the account row opens login, as `loggedOutTheAccountRowOpensLogin`
        // checks.
        BaseApplication.setUserToken("tok-1");
        Activity account = MineTab.tap(MineTab.open(), R.id.ll_mine_myAccount);
        // Waits until the balances have loaded, so the recharge tap happens on a filled screen.
        Screen.idleUntil(() -> Screen.texts(account).containsAll(java.util.Arrays.asList("25", "75")));
        Activity recharge = MineTab.tap(account, R.id.tv_mine_recharge);
        assertTrue(recharge instanceof MineRechargeActivity);
        return recharge;
    }

    @Test
    public void rechargeOpensTheOrderOfTheAmountPaidWithTheTickedWay() throws Exception {
        Activity recharge = recharge();
        assertTrue(Screen.texts(recharge).contains("25"));
        // Ticking the WeChat row here is what the order screen carries over: its WeChat box is
        // asserted as checked below.
        recharge.findViewById(R.id.ll_rechange_wx).performClick();
        ((EditText) recharge.findViewById(R.id.et_mine_money)).setText("30");
        Activity order = MineTab.tap(recharge, R.id.tv_submit);
        Screen.idleUntil(() -> Screen.texts(order).contains("钻石充值"));
        // The typed amount of 30 travels to the server as `relationId=30` in the submit query.
        assertTrue(sServer.server.last("/toSubmit").query.contains("relationId=30"));
        assertTrue(((CheckBox) order.findViewById(R.id.cb_pay_wx)).isChecked());

        order.findViewById(R.id.tv_order_pay).performClick();
        // The pay request is sent asynchronously, so the test polls for it before reading its
        // method.
        Screen.idleUntil(() -> sServer.server.last("/payForWx/NO7") != null);
        assertEquals("POST", sServer.server.last("/payForWx/NO7").method);
    }

    @Test
    public void rechargeWithoutAnAmountAsksForOne() throws Exception {
        Activity recharge = recharge();
        recharge.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // A missing amount only shows a toast; no order screen is started.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheAccountRowOpensLogin() {
        Activity main = MineTab.open();
        main.findViewById(R.id.ll_mine_myAccount).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The account screen from the mine tab. */
    private static Activity account() {
        BaseApplication.setUserToken("tok-1");
        return MineTab.tap(MineTab.open(), R.id.ll_mine_myAccount);
    }

    @Test
    public void theDetailListsTheAccountsChanges() throws Exception {
        Activity detail = MineTab.tap(account(), R.id.tv_common_right);
        Screen.idleUntil(() -> Screen.texts(detail).contains("充值钻石")
                && Screen.texts(detail).contains("+30"));
    }

    @Test
    public void aCorrectionPackOpensTheOrderOfTheChosenNumber() throws Exception {
        Activity pack = MineTab.tap(account(), R.id.tv_mine_buy_zhuanxiang);
        Screen.idleUntil(() -> Screen.texts(pack).contains("优惠价5元/次"));
        pack.findViewById(R.id.tv_correction_plus).performClick();
        assertTrue(Screen.texts(pack).contains("合计：￥10"));
        // the other tests' orders went to the same server: this one is the order sent after the tap
        long sent = sServer.server.requests().stream().filter(r -> r.path.endsWith("/toSubmit")).count();
        Activity order = MineTab.tap(pack, R.id.tv_correction_buy);
        assertTrue(order instanceof OrderDetailActivity);
        // The order screen opens before its submit lands; polling until the count grows past
        // `sent` ensures `last` returns this test's request.
        Screen.idleUntil(() -> sServer.server.requests().stream().filter(r -> r.path.endsWith("/toSubmit")).count() > sent);
        String query = sServer.server.last("/toSubmit").query;
        assertTrue(query, query.contains("goodsNum=2") && query.contains("totalMoney=10"));
    }

    @Test
    public void anEmptyRedeemCodeIsAskedFor() {
        Activity redeem = MineTab.tap(account(), R.id.ll_mine_account_dui_huan_ma);
        redeem.findViewById(R.id.tv_duihuanma_ok).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        // A null here means no exchange request reached the server at all.
        assertNull(sServer.server.last("/exchange/"));
    }

    /** The order paid with Alipay, the way ticked by default. */
    private static Activity payWithAlipay() throws Exception {
        // No way is ticked, so the order is paid with the default, Alipay.
        Activity recharge = recharge();
        ((EditText) recharge.findViewById(R.id.et_mine_money)).setText("30");
        Activity order = MineTab.tap(recharge, R.id.tv_submit);
        Screen.idleUntil(() -> Screen.texts(order).contains("钻石充值"));
        order.findViewById(R.id.tv_order_pay).performClick();
        return order;
    }

    @Test
    public void anUnpaidOrderOpensNothing() throws Exception {
        Activity order = payWithAlipay();
        // With the real SDK call the result is read as a cancel, so the app shows that toast and
        // opens nothing.
        Screen.idleUntil(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sServer.server.last("/payForAlipay/NO7") != null);
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidOrderOpensTheSuccessScreen() throws Exception {
        Activity order = payWithAlipay();
        // A paid result finishes the order screen, then the test checks the toast and the success
        // screen it started.
        Screen.idleUntil(() -> order.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CommonPaySuccessActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /** This test's Alipay: every order is paid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }
}
