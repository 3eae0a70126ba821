/*
 * Drives the essay special-question flow: the type list and its area filter, answering question 77
 * in text or by photo, sending the answer for manual correction with or without coupons, urgent
 * correction, smart correction for a non-member, the materials screen and the logged-out path. A
 * stub server started for the class serves the list, the question, an answer endpoint returning id
 * 55, the order, the payment and the materials. Tests add coupon balances, upload tokens and a
 * recognition answer as they go. The question helper keeps its controller in mQuestion so that
 * logOut can tear the screen down and clear the token after each test.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calravex.cyvelor.Screen.click;
import static com.calravex.cyvelor.Screen.inDialog;
import static com.calravex.cyvelor.Screen.inPopup;
import static com.calravex.cyvelor.Screen.openPopup;
import static com.calravex.cyvelor.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog;

/** Essay special questions by type, answered and sent for correction. */
@RunWith(RobolectricTestRunner.class)
public class SLSpecialJobTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * The balance path for this flow's coupons; tests that submit overwrite it with 2 or 0 before
     * they open the question.
     */
    private static final String COUPONS = "app/v2/money/account/02.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Question 77 is served both in the list for type id -1 and as a single question with
        // limitCount 200, which the question screen shows as the counter 0/200.
        sServer = new ServerSetting()
                .put("practice/api/sl/exam/-1/essayQuestions.json", "{\"result\":[{\"essayQuestionId\":77,"
                        + "\"title\":\"概括老街拆迁的难点\",\"status\":1,\"smallOrLargeEssay\":1}]}")
                .put("practice/api/common/areas.json", "{\"result\":[\"全部\",\"北京\"]}")
                .put("practice/api/common/years.json", "{\"result\":[\"全部\",\"2025\"]}")
                .put("practice/api/sl/exam/77/type/essayQuestion.json", "{\"result\":{\"essayQuestionId\":77,"
                        + "\"title\":\"概括老街拆迁的难点\",\"typeName\":\"概括题\",\"question\":\"老街拆迁的经过\","
                        + "\"requirement\":\"不超过200字\",\"limitCount\":200,\"status\":1,\"smallOrLargeEssay\":1}}")
                .put("practice/api/sl/exam/essayQuestion/answer.json", "{\"result\":55}")
                .put("app/v2/money/order/toSubmit.json", "{\"result\":{\"orderNo\":\"N1\",\"goodsName\":\"专项批改券\",\"totalMoney\":\"30\"}}")
                .put("app/v2/money/order/payForAlipay/N1.json", "{\"result\":\"order-string\"}")
                .put("practice/api/sl/exam/materials.json", "{\"result\":[{\"title\":\"材料一\",\"content\":\"老街的来历\"},"
                        + "{\"title\":\"材料二\",\"content\":\"居民的诉求\"}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The question screen of a test; closed after it, so its page no longer takes the bus's events. */
    private ActivityController<SLSpecialActivity> mQuestion;

    @After
    public void logOut() {
        // Clears the token directly, so every test that needs a login sets one again, and the
        // logged-out test runs without one.
        BaseApplication.TOKEN = null;
        if (mQuestion != null) {
            // Walks the screen through pause, stop and destroy in lifecycle order.
            mQuestion.pause().stop().destroy();
        }
    }

    /** The question as the list opens it, answered with the given text. */
    private SLSpecialActivity question(String answer) throws InterruptedException {
        // Balance requests made so far; the wait below needs one more, so the balance was fetched
        // for this screen and not left over from an earlier one.
        long asked = sServer.server.requests().stream().filter(r -> r.path.endsWith("/account/02")).count();
        // Opens question 77 with the same extras that the list puts on its intent.
        mQuestion = Robolectric.buildActivity(SLSpecialActivity.class, new Intent()
                .putExtra("SHENLUN_PEATICE_ID", 77L).putExtra("SHENLUN_PEATICE_TITLE", "小题")).setup();
        SLSpecialActivity question = mQuestion.get();
        // Waits for the question, its requirement and the empty counter to show, and for the new
        // balance request.
        Screen.idleUntil(() -> Screen.texts(question).containsAll(Arrays.asList("老街拆迁的经过", "要求：不超过200字", "0/200"))
                && sServer.server.requests().stream().filter(r -> r.path.endsWith("/account/02")).count() > asked);
        // the coupons left are not shown: give their answer a moment to come in
        long start = System.currentTimeMillis();
        Screen.idleUntil(() -> System.currentTimeMillis() - start > 500);
        ((EditText) question.findViewById(R.id.shenlun_special_answer_et)).setText(answer);
        // The answer text is set only after the loading waits.
        return question;
    }

    /** How many answers the server got so far. */
    private static long answers() {
        // Counts every request to the answer endpoint; tests compare the count before and after to
        // show that nothing was sent.
        return sServer.server.requests().stream().filter(r -> r.path.endsWith("/essayQuestion/answer")).count();
    }

    /** The screen's own "交卷" bar under the question page. */
    private static void submit(SLSpecialActivity question) {
        // The submit bar has no id of its own. It is reached as the sibling right after ll_rgpg in
        // the same parent, so this depends on that layout order.
        View bar = question.findViewById(R.id.ll_rgpg);
        ViewGroup parent = (ViewGroup) bar.getParent();
        parent.getChildAt(parent.indexOfChild(bar) + 1).performClick();
        // Runs whatever the click posted, so the dialog it opens is showing when the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHomeRowListsQuestionsOfATypeFilteredByAreaAndATapOpensOne() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home row leads to the type list, and its 小题 row opens the list whose stub path uses
        // type id -1.
        Activity types = Robolectric.buildActivity(SLSpecialListTitleActivity.class, tap(main, "专项训练")).setup().get();
        assertTrue(Screen.texts(types).containsAll(Arrays.asList("小题", "大作文")));
        SLSpecialListActivity list = Robolectric.buildActivity(SLSpecialListActivity.class, tap(types, "小题")).setup().get();
        Screen.idleUntil(() -> Screen.texts(list).containsAll(Arrays.asList("概括老街拆迁的难点", "作答中")));
        // Opens the filter popup once it lists 北京; the area is then picked and confirmed inside
        // that popup.
        openPopup(list, "筛选", "北京");
        // The popup's content is taken from the latest popup window that the application shadow
        // recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(Screen.withText(popup, "北京"));
        click(Screen.withText(popup, "确定"));
        // Decodes the query so the Chinese area compares as typed; with only the area chosen,
        // lastId and year stay empty and pageSize is 10.
        Screen.idleUntil(() -> URLDecoder.decode(sServer.server.last("/essayQuestions").query, StandardCharsets.UTF_8)
                .equals("lastId=&area=北京&year=&pageSize=10"));

        Intent next = tap(list, "概括老街拆迁的难点");
        assertEquals(SLSpecialActivity.class.getName(), next.getComponent().getClassName());
        // The list passes the question id as a long and passes the type title through unchanged.
        assertEquals(77, next.getLongExtra("SHENLUN_PEATICE_ID", 0));
        assertEquals("小题", next.getStringExtra("SHENLUN_PEATICE_TITLE"));
    }

    @Test
    public void anAnswerSentForCorrectionSpendsACouponAndUrgentCorrectionGoesToPay() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Two coupons left, so the manual choice leads to a prompt to use one.
        sServer.put(COUPONS, "{\"result\":{\"type\":\"02\",\"balanceNum\":2}}");
        SLSpecialActivity question = question("补偿标准不统一");
        submit(question);
        // Choosing 人工批改 in the submit dialog brings up the prompt quoting the balance of 2.
        click(inDialog("人工批改"));
        inDialog("还有2张专项小题批改券，是否使用？");
        click(inDialog("使用"));
        // Peeks without consuming, so getNextStartedActivity below still returns the intent.
        Screen.idleUntil(() -> shadowOf(question).peekNextStartedActivity() != null);
        // The body carries the question id and the typed answer, with empty userImages because no
        // photo was picked.
        String answer = "{\"essayQuestionId\":77,\"intelligenceStatus\":1,\"type\":1,\"userAnswer\":\"补偿标准不统一\",\"userImages\":\"\"}";
        assertEquals("POST", sServer.server.last("/essayQuestion/answer").method);
        assertEquals(answer, sServer.server.last("/essayQuestion/answer").body);

        Intent intent = shadowOf(question).getNextStartedActivity();
        assertEquals(SLCommitSuccessActivity.class.getName(), intent.getComponent().getClassName());
        SLCommitSuccessActivity success = Robolectric.buildActivity(SLCommitSuccessActivity.class, intent).setup().get();
        assertTrue(Screen.texts(success).containsAll(Arrays.asList("提交成功", "加急批改")));
        tap(success, "加急批改");
        click(inDialog("去加急"));
        Intent order = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The answer id 55 from the stub becomes the urgent order's relation id, with goods type
        // 01.
        assertEquals("55", order.getStringExtra("RELATION_ID"));
        assertEquals("01", order.getStringExtra("GOODS_TYPE"));
    }

    @Test
    public void withNoCouponsTheUserIsSentToPayAndThePaymentNeverReportsPaid() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Answer count before this test, to show later that the unpaid path sent none.
        long answers = answers();
        sServer.put(COUPONS, "{\"result\":{\"type\":\"02\",\"balanceNum\":0}}");
        SLSpecialActivity question = question("补偿标准不统一");
        submit(question);
        click(inDialog("人工批改"));
        // A zero balance replaces the use prompt with a shortfall dialog that offers payment.
        inDialog("专项批改券（小作文） 批改次数不足");
        click(inDialog("去付款"));
        Intent intent = shadowOf(question).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Here the order relates to question 77 itself, not to an answer id.
        assertEquals("77", intent.getStringExtra("RELATION_ID"));

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The order screen shows the stub's total of 30.
        Screen.idleUntil(() -> Screen.texts(order).contains("￥30"));
        click(Screen.withText(order.getWindow().getDecorView(), "立即支付"));
        // The payment ends with the cancel toast; the order screen then starts nothing, stays open
        // and sends no answer.
        Screen.idleUntil(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
        assertEquals(answers, answers());
    }

    @Test
    public void anEmptyAnswerIsNotSentAndOneGivenAsAPhotoIsSentWithItsKey() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(COUPONS, "{\"result\":{\"type\":\"02\",\"balanceNum\":2}}");
        SLSpecialActivity question = question("");
        submit(question);
        // An empty answer stops at a toast, and no correction dialog is left showing.
        assertEquals("请先作答", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Upload token s1 names the uploaded file s1.jpg, which the body and stored-file checks
        // below rely on.
        sServer.upToken("s1");
        // Grants camera and storage permissions so that the photo source dialog can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) question.findViewById(R.id.shenlun_special_anwer_gridview)).getChildAt(0).findViewById(R.id.iv_gridview_image).performClick();
        // Clicking the first grid cell's image opens the source dialog; the album entry is then
        // clicked as list position 1.
        View album = inDialog("手机相册");
        ((ListView) album.getParent()).performItemClick(album, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's request is answered with a 4 by 4 PNG registered on the content resolver,
        // so the screen reads real image bytes from the returned URI.
        Intent pick = shadowOf(question).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://gallery.example/photo/3");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(question.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(question).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        submit(question);
        click(inDialog("人工批改"));
        click(inDialog("使用"));
        // The upload runs before the answer is posted, so the wait is for a POST whose body
        // already names s1.jpg.
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.endsWith("/essayQuestion/answer") && r.body.contains("s1.jpg")));
        String body = sServer.server.last("/essayQuestion/answer").body;
        // With no text, userAnswer is empty and userImages ends with the uploaded file name.
        assertTrue(body, body.contains("\"userAnswer\":\"\",\"userImages\":\"") && body.endsWith("s1.jpg\"}"));
        // The stub keeps the upload under its data directory, byte for byte the PNG that was
        // picked.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(sServer.data, "s1.jpg").toPath()));
    }

    private static long recognitions() {
        return sServer.server.requests().stream().filter(r -> r.path.endsWith("/charactersRecognition")).count();
    }

    @Test
    public void aSecondPhotoAddsOnlyItsOwnRecognizedText() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Upload token s2, plus a recognition stub that answers 老街 for every photo.
        sServer.upToken("s2").put("practice/api/sl/exam/charactersRecognition.json", "{\"result\":{\"characters\":\"老街\"}}");
        try {
            long before = recognitions();
            SLSpecialActivity question = question("");
            EditText answer = question.findViewById(R.id.shenlun_special_answer_et);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Screen.pickPhoto(question, R.id.shenlun_special_anwer_gridview, "content://gallery.example/photo/4");
            // The first photo's text fills the empty answer field.
            Screen.idleUntil(() -> "老街".equals(answer.getText().toString()));
            Screen.pickPhoto(question, R.id.shenlun_special_anwer_gridview, "content://gallery.example/photo/5");
            // Waits for two recognitions and at least four characters, then half a second more, so
            // that a third request or a repeat of the first text would show. The answer must read
            // 老街 twice, not three times, from exactly two requests.
            Screen.idleUntil(() -> recognitions() >= before + 2 && answer.getText().length() >= 4);
            long start = System.currentTimeMillis();
            Screen.idleUntil(() -> System.currentTimeMillis() - start > 500);
            assertEquals("老街老街", answer.getText().toString());
            assertEquals(before + 2, recognitions());
        } finally {
            // Deletes the recognition stub file so that later tests run without that endpoint.
            new File(sServer.data, "practice/api/sl/exam/charactersRecognition.json").delete();
        }
    }

    @Test
    public void smartCorrectionAsANonMemberOffersMembership() throws Exception {
        BaseApplication.setUserToken("tok-1");
        long answers = answers();
        SLSpecialActivity question = question("补偿标准不统一");
        submit(question);
        click(inDialog("智能批改"));
        // For a user who is not a member, smart correction opens VipDialog instead of sending the
        // answer.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals(answers, answers());
    }

    /** The materials screen; nothing in the program opens it yet, so it is started by its own launch. */
    @Test
    public void theMaterialsScreenShowsTheMaterialsOfItsIds() throws Exception {
        Activity from = Robolectric.buildActivity(SLSpecialListTitleActivity.class).setup().get();
        // Material ids go in as one comma-separated string.
        SLMaterialActivity.launch(from, "5,6");
        Activity materials = Robolectric.buildActivity(SLMaterialActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(materials).containsAll(Arrays.asList("全部材料", "材料一", "材料二", "老街的来历")));
        // The ids reach the server unchanged as materialIds.
        assertEquals("{\"materialIds\":\"5,6\"}", sServer.server.last("/materials").body);
    }

    @Test
    public void loggedOutAQuestionAsksForLogin() throws Exception {
        // Built directly with the list's extras and without a token.
        SLSpecialListActivity list = Robolectric.buildActivity(SLSpecialListActivity.class, new Intent()
                .putExtra("SHENLUN_PAPERLIST_TYPEID", "-1").putExtra("SHENLUN_PAPERLIST_TITLE", "小题")).setup().get();
        Screen.idleUntil(() -> Screen.texts(list).contains("概括老街拆迁的难点"));
        // Without a token, tapping an entry starts login instead of the question and shows 请登录.
        assertEquals(LOGIN, tap(list, "概括老街拆迁的难点").getComponent().getClassName());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }
}
