/*
 * Walks the mine tab's account screens through Robolectric: logout, forced offline and re-login,
 * profile edits, settings, feedback, customer service and input checks. A stub server, filled once
 * for the class and extended by some tests, answers the user, update, unbind and login calls. The
 * helpers hold it together. `logIn()` fakes a logged-in session, `next()` turns the last started
 * intent into a built activity, `dialogText()` finds text in showing dialogs, and `json()` unwraps
 * the encoded form bodies. `logOut()` runs after each test, so every test starts logged out unless
 * it calls `logIn()`.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.mine.activity.MineAboutActivity;
import com.calravex.cyvelor.app.mine.activity.MineAletrNameActivity;
import com.calravex.cyvelor.app.mine.activity.MineForgetPwdActivity;
import com.calravex.cyvelor.app.mine.activity.MineInforActivity;
import com.calravex.cyvelor.app.mine.activity.MineQuestionListActivity;
import com.calravex.cyvelor.app.mine.activity.MineSettingActivity;
import com.calravex.cyvelor.app.mine.activity.ServiceActivity;
import com.calravex.cyvelor.app.mine.activity.SuggestionsActivity;
import com.calravex.cyvelor.broadcast.ForceOfflineReceiver;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Log out, profile, settings, feedback, customer service, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Serves as the cached user, the `userInfo` answer and the password-login answer. Its mobile
     * appears masked as "138****0000", and its province, city and town appear joined by spaces on
     * the profile.
     */
    private static final String USER = "{\"status\":200,\"timestamp\":1700000000000,\"result\":"
            + "{\"userId\":\"u7\",\"token\":\"tok-7\",\"mobile\":\"13800000000\",\"name\":\"Ann\",\"gender\":\"女\","
            + "\"province\":\"广东省\",\"city\":\"深圳市\",\"town\":\"南山区\",\"qq\":true}}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
        sServer.put("app/user/userInfo.json", USER);
        sServer.put("app/user/updateUser.json", "{\"status\":200}");
        sServer.put("app/user/unBindThirdAccount.json", "{\"status\":200}");
        sServer.put("api/user/login.json", USER);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Resets the session token and remote-login flag after each test, so a test that forgets
     * `logIn()` sees the logged-out behaviour, as `gatesAndFailedRequests` relies on.
     */
    @After
    public void logOut() {
        BaseApplication.TOKEN = null;
        MyApplication.isRemoteLogin = false;
    }

    /** A user logged in as the login screens leave one: session and cached user. */
    private static void logIn() {
        UserDataUtil.updateUserInfo(JsonMananger.jsonToBean(USER, UserEntity.class));
        BaseApplication.setUserToken("tok-7");
        BaseApplication.setUserLoginId("u7");
    }

    /**
     * Builds the main screen, switches to the mine tab and idles the main looper so the tab switch
     * and anything it posts have run before the caller clicks.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.ll_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Asserts that `from` started an activity of `type`, then builds that activity from the very
     * intent, so its extras reach `onCreate`. If nothing was started, the intent is null and the
     * call fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing this text in a dialog on screen, the latest first. */
    private static View dialogText(String text) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? Screen.withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The user allows the permissions the screen asked for last. */
    private static void allow(Activity activity) {
        // Takes the last permission request the activity made, grants it at the application level,
        // then feeds the activity a granted result, the way the system would after the user allows
        // it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** A small picture, as the album hands it over. */
    private static byte[] png() {
        // A 4×4 bitmap compressed to PNG gives real image bytes for a registered content URI to
        // hand over in place of an album photo.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The JSON a form post carried Base64-encoded in encryptJson. */
    private static String json(String body) {
        // Strips the `encryptJson=` prefix, URL-decodes the rest, then Base64-decodes it to UTF-8.
        // This turns an update body back into plain JSON such as `{"name":"Bob"}`.
        String value = URLDecoder.decode(body.substring("encryptJson=".length()), StandardCharsets.UTF_8);
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static String updated() {
        // Needs an `/updateUser` request to exist already; with none, `last` returns null and
        // reading its body throws.
        return json(sServer.server.last("/updateUser").body);
    }

    @Test
    public void logOutFromSettingsClearsTheSessionTheCachedUserAndMembership() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Membership flags set beforehand, so the assertions after logout show that one is reset
        // to false and the other removed, its default "none" coming back.
        SPUtil.put(app, "vip", true);
        SPUtil.put(app, "xc_vip", true);
        MainActivity main = mineTab();
        main.findViewById(R.id.fl_mine_settings).performClick();
        MineSettingActivity settings = next(main, MineSettingActivity.class);

        settings.findViewById(R.id.tv_mine_exit).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(BaseApplication.isLogin());
        assertFalse("u7".equals(BaseApplication.getUserLoginId()));
        // After logout the cached user is still readable but with an empty mobile.
        assertEquals("", UserDataUtil.getUserInfo().getResult().getMobile());
        assertEquals(false, SPUtil.get(app, "vip", true));
        assertEquals("none", SPUtil.get(app, "xc_vip", "none"));
        // A freshly built settings screen hides the exit row, confirming the logged-out state
        // persists beyond the screen that did the logout.
        MineSettingActivity again = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_mine_exit).getVisibility());
    }

    @Test
    public void aForcedOfflineBroadcastLogsOutAndItsLoginScreenReopensTheMainScreen() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "vip", true);
        // The receiver gets a code and message as extras; the message must come back as a toast.
        app.sendBroadcast(new Intent(app, ForceOfflineReceiver.class).putExtra("code", 40004).putExtra("msg", "账号已在其他设备登录"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseApplication.isLogin());
        assertEquals(false, SPUtil.get(app, "vip", true));
        assertTrue(ShadowToast.showedToast("账号已在其他设备登录"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is started from the application, not an activity, which is why it must
        // carry `FLAG_ACTIVITY_NEW_TASK`.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_go_psw).performClick();
        // The password page is a fragment added after the tap; `top()` gives a blank view until it
        // is attached, so the poll sees null instead of throwing.
        Screen.idleUntil(() -> top(login).findViewById(R.id.et_phone_psw) != null);
        View page = top(login);
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_phone_psw)).setText("secret1");
        // The agreement box must be ticked, or the login request is not sent and the screen never
        // finishes.
        page.findViewById(R.id.checkAgree).performClick();
        page.findViewById(R.id.tv_go_msg).performClick();
        Screen.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.isRemoteLogin);
        // The token now comes from the stubbed login answer, `tok-7`, and the remote-login flag is
        // cleared by the successful login.
        assertEquals("tok-7", BaseApplication.getUserToken());
    }

    /**
     * The newest fragment's view, or an empty view with no children when it has none yet, so
     * `findViewById` returns null during the wait.
     */
    private static View top(LoginActivity login) {
        java.util.List<android.support.v4.app.Fragment> all = login.getSupportFragmentManager().getFragments();
        View view = all.get(all.size() - 1).getView();
        return view != null ? view : new View(login);
    }

    @Test
    public void theProfileOpensFromTheMineTabShowsTheUserAndSavesEachEdit() throws Exception {
        logIn();
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_mine_information).performClick();
        MineInforActivity info = next(main, MineInforActivity.class);
        Screen.idleUntil(() -> Screen.texts(info).contains("138****0000")
                && Screen.texts(info).containsAll(java.util.Arrays.asList("Ann", "女", "广东省 深圳市 南山区")));

        info.findViewById(R.id.ll_mine_alterName).performClick();
        MineAletrNameActivity rename = next(info, MineAletrNameActivity.class);
        assertEquals("Ann", ((EditText) rename.findViewById(R.id.et_mine_alertName)).getText().toString());
        ((EditText) rename.findViewById(R.id.et_mine_alertName)).setText("Bob");
        rename.findViewById(R.id.tv_header_right).performClick();
        Screen.idleUntil(() -> sServer.server.last("/updateUser") != null);
        // Each edit posts only the changed field, so the body is exactly the new name.
        assertEquals("{\"name\":\"Bob\"}", updated());

        info.findViewById(R.id.ll_mine_alterSex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View male = dialogText("男");
        ((ListView) male.getParent()).performItemClick(male, 0, 0);
        // Waits until the newest update is the gender one, since the rename update is still the
        // last until then.
        Screen.idleUntil(() -> updated().contains("gender"));
        assertEquals("{\"gender\":\"男\"}", updated());

        info.findViewById(R.id.ll_mine_alterPlace).performClick();
        // Confirming the city picker unchanged still posts the full place, town included.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_ok).performClick();
        Screen.idleUntil(() -> updated().contains("province"));
        assertTrue(updated(), updated().contains("\"town\":\"南山区\""));

        // the avatar, picked from the album, is uploaded and saved under the key the upload returned
        sServer.upToken("a1");
        // Granting camera and storage beforehand lets the picker skip any permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.ll_mine_alterUserHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View album = dialogText("手机相册");
        ((ListView) album.getParent()).performItemClick(album, 1, 1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://gallery.example/photo/1");
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        // Returns the registered URI as the album's result, so the app reads the PNG bytes from
        // the content resolver and uploads them.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Screen.idleUntil(() -> updated().contains("imageId"));
        assertEquals("{\"imageId\":\"http://img.cdn.example/a1.jpg\"}", updated());
        // The upload stored a non-empty `a1.jpg` under the stub server's data folder.
        assertTrue(new File(sServer.data, "a1.jpg").length() > 0);

        info.findViewById(R.id.ll_mine_qq).performClick();
        // Unbinding QQ needs the confirm button of the dialog; the unbind body names the account
        // type.
        dialogText("确定").performClick();
        Screen.idleUntil(() -> ShadowToast.showedToast("解绑QQ成功"));
        assertEquals("{\"thirdAccount\":\"QQ\"}", json(sServer.server.last("/unBindThirdAccount").body));

        info.findViewById(R.id.ll_mine_alterPwd).performClick();
        // Change password reuses the forgot-password screen, told apart by its header title.
        assertEquals("修改密码", ((TextView) next(info, MineForgetPwdActivity.class).findViewById(R.id.tv_header_title)).getText().toString());
        info.findViewById(R.id.ll_mine_written_off).performClick();
        // Confirming account deletion opens customer service, which `next` asserts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_written_off_ok).performClick();
        next(info, ServiceActivity.class);
    }

    @Test
    public void settingsSwitchNotificationsClearTheSearchHistoryFindAnUpdateAndOpenRateAndAbout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored search history and a false `first` flag, so clearing can be seen to empty the
        // one and set the other to true.
        SPUtil.put(app, "searchhistory_hot_artical", "[\"申论\"]");
        SPUtil.put(app, "first", false);
        sServer.put("api/common/bas/entity/AndroidVersion/00.json",
                "{\"status\":200,\"result\":{\"attr1\":\"1.0.1\",\"attr2\":\"normal\",\"attr3\":\"修复问题\",\"attr4\":\"http://apk.example/a.apk\"}}");
        MainActivity main = mineTab();
        main.findViewById(R.id.fl_mine_settings).performClick();
        MineSettingActivity settings = next(main, MineSettingActivity.class);
        // The settings page shows the app's version name, 1.0.0, which the stubbed 1.0.1 below is
        // newer than.
        assertTrue(Screen.texts(settings).contains("1.0.0"));

        settings.findViewById(R.id.ll_mine_notification).performClick();
        // Tapping notifications once stores false under this key (spelled as the app spells it)
        // and toasts the closing.
        assertEquals(false, SPUtil.get(app, "isCloseNotificaiton", true));
        assertTrue(ShadowToast.showedToast("关闭消息提醒"));
        settings.findViewById(R.id.ll_mine_love_eyes).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.mine_setting_eyes)).isChecked());
        assertEquals(10, SPUtil.get(app, "isCloseEyes", 0));
        // Eye care stores 10 and applies it as window brightness 10/255, about 0.039.
        assertEquals(10 / 255f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

        // without the storage permission each row asks for it and, once allowed, goes on to its own action
        settings.findViewById(R.id.ll_mine_clear).performClick();
        // Clearing first asks for storage; only after `allow` does the confirm dialog appear.
        allow(settings);
        dialogText("清除").performClick();
        assertEquals("", SPUtil.get(app, "searchhistory_hot_artical", "?"));
        assertEquals(true, SPUtil.get(app, "first", false));
        // After clearing, the cache label reads "0K".
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_mine_cache)).getText().toString());

        // Storage is revoked, so the version row must ask again before checking for an update.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.ll_mine_version).performClick();
        allow(settings);
        // The update check is async; the dialog shows the upgrade button and the `attr3` notes.
        Screen.idleUntil(() -> dialogText("点我升级") != null);
        assertTrue(dialogText("修复问题") != null);
        // The clear-cache dialog from earlier must no longer be showing.
        assertNull(dialogText("亲,是否要清除缓存?"));

        settings.findViewById(R.id.ll_mine_market).performClick();
        // Rating opens a market URI built from the app's package name.
        assertEquals("market://details?id=com.calravex.cyvelor", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.ll_mine_aboutUs).performClick();
        MineAboutActivity about = next(settings, MineAboutActivity.class);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(R.id.tvAgreement).performClick();
        PrivacyProtocolActivity agreement = next(about, PrivacyProtocolActivity.class);
        // The agreement screen loads its page into a WebView; the shadow reports the URL last
        // loaded.
        assertEquals("https://h5.app.example/mobile/agreement",
                shadowOf((WebView) agreement.findViewById(R.id.wv_privacy_protocol)).getLastLoadedUrl());
    }

    @Test
    public void feedbackFromSettingsRefusesAnEmptyTextAndSendsTheTextWithAPhoto() throws Exception {
        logIn();
        sServer.put("practice/api/common/feedback.json", "{\"status\":200,\"message\":\"感谢您的反馈\"}");
        // Built directly rather than from the tab, since only the feedback row is under test here.
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_mine_helper).performClick();
        SuggestionsActivity feedback = next(settings, SuggestionsActivity.class);

        feedback.findViewById(R.id.tv_submit).performClick();
        // An empty text is refused locally; nothing is posted.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(sServer.server.last("/feedback"));

        ((EditText) feedback.findViewById(R.id.et_yjfk)).setText("题目解析很有用");
        // a photo from the album goes with it, under the key its upload returned
        sServer.upToken("f1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) feedback.findViewById(R.id.gr_yjfk)).getChildAt(0).findViewById(R.id.iv_gridview_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View album = dialogText("手机相册");
        ((ListView) album.getParent()).performItemClick(album, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://gallery.example/photo/2");
        shadowOf(feedback.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Waits for both the uploaded file and the progress dialog to close, so submit runs with
        // the image key in place.
        Screen.idleUntil(() -> new File(sServer.data, "f1.jpg").isFile() && !ShadowDialog.getLatestDialog().isShowing());
        feedback.findViewById(R.id.tv_submit).performClick();
        Screen.idleUntil(feedback::isFinishing);
        // Unlike the profile updates, the feedback body is compared as plain JSON, not via
        // `json()`.
        assertEquals("{\"content\":\"题目解析很有用\",\"images\":\"f1.jpg\"}", sServer.server.last("/feedback").body);
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
    }

    @Test
    public void customerServiceOpensQqChatAndTheFaqListShowsAnswers() throws Exception {
        // One FAQ entry; the list numbers it, so the row reads with a "1. " prefix.
        sServer.put("api/common/problem/List.json", "{\"status\":200,\"result\":[{\"sysId\":\"q1\",\"question\":\"如何退款？\",\"answer\":\"联系客服办理\"}]}");
        MainActivity main = mineTab();
        main.findViewById(R.id.ll__header_kefu).performClick();
        ServiceActivity service = next(main, ServiceActivity.class);
        assertEquals("在线客服", ((TextView) service.findViewById(R.id.tv_header_title)).getText().toString());
        service.findViewById(R.id.ll_qq1).performClick();
        // The first QQ row opens a QQ chat URI with that number as `uin`.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001&version=1",
                shadowOf(service).getNextStartedActivity().getDataString());

        MineQuestionListActivity faq = Robolectric.buildActivity(MineQuestionListActivity.class).setup().get();
        Screen.idleUntil(() -> Screen.texts(faq).contains("1. 如何退款？"));
        // The FAQ list asks for a page of 20 in its encoded body.
        assertEquals("{\"pageSize\":20}", json(sServer.server.last("/problem/List/").body));
        ListView list = faq.findViewById(R.id.lv_mine_question);
        // Clicking an entry toasts its answer.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("联系客服办理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatesAndFailedRequests() throws Exception {
        // logged out, the feedback's submit opens the login screen and sends nothing
        SuggestionsActivity feedback = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_yjfk)).setText("x");
        // Logged out because of `logOut()`: submit toasts a login request and starts login.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShadowToast.showedToast("请登录"));
        next(feedback, LoginActivity.class);

        // the nickname rules
        MineAletrNameActivity rename = Robolectric.buildActivity(MineAletrNameActivity.class).setup().get();
        rename.findViewById(R.id.tv_header_right).performClick();
        // The nickname must be non-empty and 2 to 12 characters; "A" is one character, so it is
        // refused and the screen stays open.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_mine_alertName)).setText("A");
        rename.findViewById(R.id.tv_header_right).performClick();
        assertEquals("昵称仅支持2-12个字符噢~", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());

        // the same version is the newest; a failed check shows no dialog
        sServer.put("api/common/bas/entity/AndroidVersion/00.json",
                "{\"status\":200,\"result\":{\"attr1\":\"1.0.0\",\"attr2\":\"normal\",\"attr3\":\"\",\"attr4\":\"\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_mine_version).performClick();
        Screen.idleUntil(() -> ShadowToast.showedToast("当前版本已为最新版本"));
        // Deleting the stub's file under `sServer.data` makes the same request fail.
        new File(sServer.data, "api/common/bas/entity/AndroidVersion/00.json").delete();
        // Clears recorded toasts, so the wait below can only pass on a toast shown by the second
        // check.
        ShadowToast.reset();
        settings.findViewById(R.id.ll_mine_version).performClick();
        Screen.idleUntil(() -> ShadowToast.showedToast("网络请求失败，请稍后重试"));
        // A failed check shows only the error toast, never the upgrade dialog.
        assertNull(dialogText("点我升级"));
    }
}
