/*
 * Drives the login screens under Robolectric against a stub server and checks both what the
 * screens do and the JSON each request carried. A ServerSetting shared by the class answers the
 * captcha token and captcha sending. Each test writes the other answers it needs, and @After
 * clears the static session so one test's login does not carry into the next. The helpers chain
 * the flows: next() follows the activity just started, top() waits for a fragment's view,
 * passwordPage() fills the password form, and json() decodes the encryptJson form field.
 */
package com.calravex.cyvelor.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.login.activity.ForgetPwdActivity;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity;
import com.calravex.cyvelor.app.login.activity.SetPassActivity;
import com.calravex.cyvelor.app.login.fragment.LoginMsgFragment;
import com.calravex.cyvelor.app.login.fragment.LoginPSWFragment;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.main.WelcomeActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

/** Log in by SMS code or password, set or reset the password, read the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Canned login answer; its token tok-7 and userId u7 are the values the session assertions
     * expect.
     */
    private static final String USER = "{\"status\":200,\"timestamp\":1700000000000,\"result\":"
            + "{\"userId\":\"u7\",\"token\":\"tok-7\",\"mobile\":\"13800000000\",\"name\":\".\",\"newUser\":true}}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
        // With this answer, the token cap-1 comes back inside the signed sendCaptcha body that the
        // SMS test checks.
        sServer.put("api/user/getCaptchaToken.json", "{\"status\":200,\"result\":{\"token\":\"cap-1\"}}");
        sServer.put("api/user/sendCaptcha.json", "{\"status\":200}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // These static fields outlive each test in the shared JVM; clearing them keeps isLogin()
        // false at the start of the next test.
        BaseApplication.TOKEN = null;
        BaseApplication.LOGINID = null;
        MyApplication.isRemoteLogin = false;
    }

    /** Counts the LoginEvents posted. */
    public static class LoginEvents {
        /**
         * Incremented once for each LoginEvent delivered while registered; the SMS test expects
         * exactly 1.
         */
        int count;

        @Subscribe
        public void onLogin(LoginEvent event) {
            count++;
        }
    }

    /**
     * Takes the intent that the activity started most recently, asserts it targets the expected
     * class, then builds that activity from the same intent so its extras arrive.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fragment transactions commit asynchronously, so this waits until the last fragment in the
     * manager has the wanted type and has a view.
     */
    static View top(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        Screen.idleUntil(() -> {
            List<Fragment> all = activity.getSupportFragmentManager().getFragments();
            return type.isInstance(all.get(all.size() - 1)) && all.get(all.size() - 1).getView() != null;
        });
        // The list fetched inside the lambda is not kept, so it is read again here.
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    /** The JSON a form post carried Base64-encoded in encryptJson. */
    static String json(String body) throws Exception {
        // Drops the "encryptJson=" prefix, URL-decodes the rest, since form encoding escapes
        // Base64's + / and = (a trailing %3D%3D becomes ==), then Base64-decodes it to UTF-8 JSON.
        String value = URLDecoder.decode(body.substring("encryptJson=".length()), "UTF-8");
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    /**
     * Opens the main screen, switches to the mine tab and taps the messages row, which needs a
     * login; with no session a toast shows and LoginActivity starts.
     */
    private static LoginActivity loginFromTheMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.ll_tab_mine).performClick();
        // Runs the tab switch's posted work so that the mine tab's row exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_mine_message).performClick(); // @CheckLogin goToMyMessage
        assertTrue(ShadowToast.showedToast("请登录"));
        return next(main, LoginActivity.class);
    }

    private static View passwordPage(LoginActivity login, String phone, String password) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // Switches from the SMS-code page to the password fragment.
        login.findViewById(R.id.tv_go_psw).performClick();
        View page = top(login, LoginPSWFragment.class);
        ((EditText) page.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) page.findViewById(R.id.et_phone_psw)).setText(password);
        // Ticks the agreement box, as every login in these tests does before submitting.
        page.findViewById(R.id.checkAgree).performClick();
        return page;
    }

    @Test
    public void smsCodeLoginFromTheMineTabGateStoresTheSessionAndANewUserSetsAPassword() throws Exception {
        // Written here rather than before the class because another test deletes this file to
        // force a failed login, and test order is not fixed.
        sServer.put("api/user/loginByMobileValidCode.json", USER);
        sServer.put("app/user/setPassword.json", "{\"status\":200}");
        LoginEvents events = new LoginEvents();
        // Registered before the login starts so that the event posted on success is counted.
        EventBus.getDefault().register(events);
        LoginActivity login = loginFromTheMineTab();

        // Checked before typing: with no phone number the send-code button is disabled.
        assertFalse(login.findViewById(R.id.tv_go_msg).isEnabled());
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000000");
        login.findViewById(R.id.checkAgree).performClick();
        login.findViewById(R.id.tv_go_msg).performClick();
        // The send-code click both requests a captcha and shows LoginMsgFragment with the phone
        // number echoed.
        View code = top(login, LoginMsgFragment.class);
        assertEquals("13800000000", ((TextView) code.findViewById(R.id.tvPhone)).getText().toString());
        String sent = json(sServer.server.last("/api/user/sendCaptcha").body);
        // Takes the timestamp out of the sent JSON so the expected sign can be recomputed from the
        // same value.
        String timestamp = sent.replaceAll(".*\"timestamp\":\"(\\d+)\".*", "$1");
        // The expected sign is the MD5 of phone + captcha token + timestamp + the constant suffix,
        // e.g. "13800000000cap-1" then the timestamp digits; %032x keeps the leading zeros that
        // BigInteger drops.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("13800000000cap-1" + timestamp + "YOUR_SIGN_SALT").getBytes());
        assertTrue(sent, sent.contains("\"sign\":\"" + String.format("%032x", new BigInteger(1, md5)) + "\""));
        assertTrue(sent, sent.contains("\"token\":\"cap-1\""));

        ((EditText) code.findViewById(R.id.et_phone_num)).setText("246810");
        code.findViewById(R.id.tv_go_msg).performClick();
        // A successful login finishes the activity, so waiting on isFinishing also waits for the
        // answer to be handled.
        Screen.idleUntil(login::isFinishing);
        assertTrue(json(sServer.server.last("/loginByMobileValidCode").body).contains("\"validCode\":\"246810\""));
        assertEquals("tok-7", BaseApplication.getUserToken());
        assertEquals("u7", BaseApplication.getUserLoginId());
        // The phone number is kept in shared preferences under user_name.
        assertEquals("13800000000", SPUtil.get(login, "user_name", ""));
        assertEquals(1, events.count);
        EventBus.getDefault().unregister(events);

        // After the login the screen has started SetPassActivity, whose password is posted as JSON
        // to setPassword.
        SetPassActivity setPass = next(login, SetPassActivity.class);
        ((EditText) setPass.findViewById(R.id.et_set_login_password)).setText("secret99");
        setPass.findViewById(R.id.btn_set_ok).performClick();
        Screen.idleUntil(setPass::isFinishing);
        assertEquals("{\"password\":\"secret99\"}", json(sServer.server.last("/setPassword").body));
    }

    @Test
    public void passwordLoginClosesTheScreenWhileWeChatAndQqAuthoriseNothing() throws Exception {
        sServer.put("api/user/login.json", USER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two third-party sign-in buttons are clicked; nothing is authorised, so no
        // loginByThirdAccount request follows and the screen stays open.
        login.findViewById(R.id.iv_login_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        login.findViewById(R.id.iv_login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sign-in stand-ins answer: nothing authorised
        assertNull(sServer.server.last("/loginByThirdAccount"));
        assertFalse(BaseApplication.isLogin());
        assertFalse(login.isFinishing());

        // The phone is typed with spaces, yet the request carries 13800000000, so the spaces are
        // removed before sending.
        View page = passwordPage(login, "138 0000 0000", "secret1");
        page.findViewById(R.id.tv_go_msg).performClick();
        Screen.idleUntil(login::isFinishing);
        String sent = json(sServer.server.last("/api/user/login").body);
        assertTrue(sent, sent.contains("\"username\":\"13800000000\"") && sent.contains("\"password\":\"secret1\""));
        assertEquals("tok-7", BaseApplication.getUserToken());
        // Unlike the SMS path with this answer, the password login starts no further screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The captcha answers come from the class setup; only the reset answer is added here.
        sServer.put("api/user/resetPassword.json", "{\"status\":200,\"message\":\"ok\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link needs no filled fields to open its screen.
        passwordPage(login, "", "").findViewById(R.id.tv_go_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_header_title)).getText().toString());

        ((EditText) forget.findViewById(R.id.et_login_phone)).setText("13800000000");
        forget.findViewById(R.id.tv_login_getCode).performClick();
        // Waits for the sent-code toast, which follows the sendCaptcha answer, before the code is
        // typed.
        Screen.idleUntil(() -> ShadowToast.showedToast("验证码已发送"));
        ((EditText) forget.findViewById(R.id.et_login_checkCode)).setText("135790");
        ((EditText) forget.findViewById(R.id.et_login_password)).setText("newpass1");
        forget.findViewById(R.id.tv_login_fwd).performClick();
        Screen.idleUntil(forget::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        // The reset request carries the typed code as captcha and the new password.
        String sent = json(sServer.server.last("/resetPassword").body);
        assertTrue(sent, sent.contains("\"captcha\":\"135790\"") && sent.contains("\"password\":\"newpass1\""));
    }

    @Test
    public void theAgreementsOpenFromTheLoginScreenAndTheConsentDialog() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy link on the login screen opens PrivacyProtocolActivity on the privacy page.
        login.findViewById(R.id.tvPrivacyProtocol).performClick();
        PrivacyProtocolActivity page = next(login, PrivacyProtocolActivity.class);
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("https://h5.app-service.example/mobile/privacy",
                shadowOf((WebView) page.findViewById(R.id.wv_privacy_protocol)).getLastLoadedUrl());

        // Setting up WelcomeActivity shows the consent dialog; its text view is found by the full
        // text.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View text = Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "服务协议和隐私政策在使用APP前，请您认真阅读、充分理解“服务协议”和“隐私政策”。当您点击同意并开始使用产品服务时，即代表您已理解并同意条款内容。点击查看《用户协议》和《隐私政策》。 ");
        ClickableSpan[] links = ((Spanned) ((TextView) text).getText()).getSpans(0, 200, ClickableSpan.class);
        // The first clickable span is the user agreement link; clicking it must open the agreement
        // page.
        links[0].onClick(text);
        page = next(welcome, PrivacyProtocolActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("https://h5.kaoshi-app.example/mobile/agreement",
                shadowOf((WebView) page.findViewById(R.id.wv_privacy_protocol)).getLastLoadedUrl());
    }

    @Test
    public void wrongFieldsAreRefusedAndAFailedLoginKeepsTheScreen() throws Exception {
        // Request count taken first; the three refused forms below must send nothing.
        int asked = sServer.server.requests().size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.checkAgree).performClick();
        // No phone number has been entered, so validation refuses the form before any request.
        login.findViewById(R.id.tv_go_msg).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A five-character password breaks the 6–20 length rule.
        View page = passwordPage(login, "13800000000", "12345");
        page.findViewById(R.id.tv_go_msg).performClick();
        assertEquals("密码长度必须为6-20位", ShadowToast.getTextOfLatestToast());
        SetPassActivity setPass = Robolectric.buildActivity(SetPassActivity.class).setup().get();
        ((EditText) setPass.findViewById(R.id.et_set_login_password)).setText(" abc12 ");
        setPass.findViewById(R.id.btn_set_ok).performClick();
        assertEquals("密码长度必须为6-20位", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, sServer.server.requests().size());

        // the code is refused: the stand-in has no answer for the login
        new File(sServer.data, "api/user/loginByMobileValidCode.json").delete();
        // With the answer file gone, the stub answers the SMS login with an error.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.et_phone_num)).setText("13800000000");
        second.findViewById(R.id.checkAgree).performClick();
        second.findViewById(R.id.tv_go_msg).performClick();
        View code = top(second, LoginMsgFragment.class);
        ((EditText) code.findViewById(R.id.et_phone_num)).setText("246810");
        // Cleared so the wait below can only match a toast from this attempt.
        ShadowToast.reset();
        code.findViewById(R.id.tv_go_msg).performClick();
        Screen.idleUntil(() -> ShadowToast.showedToast("网络请求失败，请稍后重试"));
        // A failed login keeps the screen open and leaves no session.
        assertFalse(second.isFinishing());
        assertFalse(BaseApplication.isLogin());
    }

    @Test
    public void anAnswerThatTheLoginIsOverSignsOutAndALoginThereReturnsToTheMainScreen() throws Exception {
        // Two requests that the mine tab sends for a logged-in user.
        String status = "circle/api/dynamic/user/status.json", duration = "practice/api/statistics/duration/my.json";
        sServer.put(status, "{\"status\":200,\"result\":{\"isSlVip\":1,\"slDate\":\"2027-01-01\"}}");
        sServer.put(duration, "{\"status\":500,\"message\":\"busy\"}");
        sServer.put("api/user/login.json", USER);
        // Builds a logged-in session directly (stored user info, token, login id), skipping the
        // login screens.
        UserDataUtil.updateUserInfo(JsonMananger.jsonToBean(USER, UserEntity.class));
        BaseApplication.setUserToken("tok-7");
        BaseApplication.setUserLoginId("u7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_mine).performClick();
        // the answers 200 and 500 are handled and sign nobody out
        Screen.idleUntil(() -> Screen.texts(main).contains("2027-01-01 >") && sServer.server.last("/duration/my") != null
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Completed calls post their callbacks to the main looper; idling runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-7", BaseApplication.getUserToken());
        // isSlVip 1 in the status answer is stored as vip true.
        assertEquals(true, SPUtil.get(main, "vip", false));

        // the membership status request that MainActivity sends at its start is answered so
        sServer.put(status, "{\"status\":40004,\"message\":\"账号已在其他设备登录\"}");
        // A new MainActivity sends the status request again at its start and now receives 40004.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits until no calls are running, so no answer lands after the assertions.
        Screen.idleUntil(() -> ShadowToast.showedToast("账号已在其他设备登录")
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The 40004 answer clears the session: token, login id, the vip flag and the stored
        // mobile.
        assertNull(BaseApplication.getUserToken());
        assertNull(BaseApplication.getUserLoginId());
        assertEquals(false, SPUtil.get(again, "vip", true));
        assertEquals("", UserDataUtil.getUserInfo().getResult().getMobile());
        // Besides signing out, it starts LoginActivity.
        LoginActivity login = next(again, LoginActivity.class);

        // after the new login the membership status is answered as before
        sServer.put(status, "{\"status\":200,\"result\":{\"isSlVip\":1,\"slDate\":\"2027-01-01\"}}");
        // The status answer is restored first so that the login that follows is not signed out
        // again.
        passwordPage(login, "13800000000", "secret1").findViewById(R.id.tv_go_msg).performClick();
        Screen.idleUntil(login::isFinishing);
        assertEquals("tok-7", BaseApplication.getUserToken());
        // A login reached this way starts MainActivity, unlike the plain password login, which
        // starts nothing.
        next(login, MainActivity.class);
    }
}
