/*
 * Walks the share-and-commission screens from the Mine tab against stubbed responses: the share
 * page, entering an invitation code, the commission records and the cash-out form. The share
 * helper logs in and opens the share page. The cashOut helper goes on through my commission to the
 * cash-out screen, waiting at each step for the stubbed text so the next tap acts on loaded data.
 * The cash-out tests submit the form and check the phone format, the amount limit and that the
 * amount is a number, looking at toasts, requests and whether the screen finished.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.CashOutActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.MyCommissionActivity;

/** Share and earn commission: invite code, commission records, cash out. */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The share page stub gives code AB12, 3 invitees and 8.50 in commission. The commission
        // page stub gives 20 available, of which 5 is frozen.
        sServer = new ServerSetting()
                .put("practice/api/share/sharePage.json", "{\"result\":{\"code\":\"AB12\",\"apprenticeNum\":3,\"nowCommission\":\"8.50\",\"isWhereMaster\":false}}")
                .put("practice/api/share/input/code/XY99.json", "{\"result\":\"ok\"}")
                .put("practice/api/share/commission/page.json", "{\"result\":{\"nowCommission\":\"20\",\"freezeCommission\":\"5\",\"isWhereWithdraw\":true}}")
                .put("practice/api/share/commission/record/page.json", "{\"result\":[{\"text\":\"徒弟购课返佣\",\"sjDate\":\"2020-05-01\",\"commission\":\"2.5\"}]}")
                .put("practice/api/share/commission/withdraw/page.json", "{\"result\":[]}")
                .put("practice/api/share/apply/withdraw.json", "{\"result\":\"ok\"}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static Activity share() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity share = MineTab.tap(MineTab.open(), R.id.ivYJ);
        // Waiting for 8.50 makes sure the share data has arrived before anything is tapped.
        Screen.idleUntil(() -> Screen.texts(share).contains("8.50"));
        return share;
    }

    @Test
    public void theShareScreenShowsMyCommissionAndTakesAnInvitationCode() throws Exception {
        Activity share = share();
        assertTrue(Screen.texts(share).contains("3"));
        // While the stub reports no master, ll3 opens a dialog that takes an invitation code.
        share.findViewById(R.id.ll3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("XY99");
        dialog.findViewById(R.id.tvSubmit).performClick();
        Screen.idleUntil(() -> !dialog.isShowing());
        // The code is sent in the request path, with the POST method.
        assertEquals("POST", sServer.server.last("/input/code/XY99").method);
        assertEquals("恭喜您成为受邀用户，获得1元现金", ShadowToast.getTextOfLatestToast());
        // now that the code is accepted the user has a master
        share.findViewById(R.id.ll3).performClick();
        Screen.inDialog("已有上级");
    }

    /** The cash-out screen reached through my commission (opened by the given entry), with 15 yuan to take out. */
    private static Activity cashOut(int entry) throws Exception {
        Activity commission = MineTab.tap(share(), entry);
        // Both entry views must lead to my commission.
        assertTrue(commission instanceof MyCommissionActivity);
        // the amount to take out is known once the commission page has shown
        Screen.idleUntil(() -> Screen.texts(commission).containsAll(java.util.Arrays.asList("徒弟购课返佣", "包含冻结金额 5 元")));
        Activity cashOut = MineTab.tap(commission, R.id.tvSubmit);
        assertTrue(cashOut instanceof CashOutActivity);
        // 15.0 is the 20 available less the 5 frozen, so amounts above 15 are refused.
        Screen.idleUntil(() -> Screen.texts(cashOut).contains("可提现金额：15.0元"));
        return cashOut;
    }

    /**
     * Fills in name, phone and amount, then submits; the validation results appear as toasts.
     */
    private static void fill(Activity cashOut, String name, String phone, String amount) {
        ((EditText) cashOut.findViewById(R.id.et1)).setText(name);
        ((EditText) cashOut.findViewById(R.id.et2)).setText(phone);
        ((EditText) cashOut.findViewById(R.id.et3)).setText(amount);
        cashOut.findViewById(R.id.tvSubmit).performClick();
    }

    @Test
    public void cashOutSendsTheApplication() throws Exception {
        Activity cashOut = cashOut(R.id.tvGoCash);
        fill(cashOut, "张三", "13812345678", "10");
        Screen.idleUntil(() -> sServer.server.last("/apply/withdraw") != null);
        // The application is sent as PUT with the phone in the body, and the screen finishes once
        // it succeeds.
        assertEquals("PUT", sServer.server.last("/apply/withdraw").method);
        assertTrue(sServer.server.last("/apply/withdraw").body.contains("13812345678"));
        Screen.idleUntil(cashOut::isFinishing);
    }

    @Test
    public void cashOutRefusesAWrongPhoneAndTooMuchMoney() throws Exception {
        Activity cashOut = cashOut(R.id.ll5);
        fill(cashOut, "张三", "12345", "10");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The second submit comes after a real-time wait of just over two seconds, and its toast
        // must then be the amount error.
        Thread.sleep(2100);
        // 16 is more than the 15.0 available.
        fill(cashOut, "张三", "13812345678", "16");
        assertEquals("输入金额大于可提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashOutAsksAgainForAnAmountThatIsNotANumber() throws Exception {
        Activity cashOut = cashOut(R.id.tvGoCash);
        // Counts withdraw requests made so far, since the shared server also holds those from
        // earlier tests. The count must be unchanged after the bad input.
        long sent = sServer.server.requests().stream().filter(r -> r.path.endsWith("/apply/withdraw")).count();
        // "." is not a number, so it is treated as if no amount had been entered and nothing is
        // sent.
        fill(cashOut, "张三", "13812345678", ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!cashOut.isFinishing());
        assertEquals(sent, sServer.server.requests().stream().filter(r -> r.path.endsWith("/apply/withdraw")).count());
    }

    @Test
    public void loggedOutTheShareEntryOpensLogin() {
        // Opened without setting a token here; the share entry then starts login instead of the
        // share page.
        Activity main = MineTab.open();
        main.findViewById(R.id.ivYJ).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
