/*
 * Drives the past-paper flow: the paper list with its area and year filter, paper 9 with two
 * questions that share material 5, saving answers, submitting the whole paper with or without a
 * coupon, the reference answer, writing, liking and answering comments, the members-only analysis,
 * and failures to save, upload or load. A stub server started for the class serves these. Tests
 * change coupon balances, swap in a refused upload token, or delete a stub to force a failure and
 * restore it in finally. The paper helper opens paper 9 with recordType 1 and keeps its controller
 * in mPaper, so that logOut can destroy the screen and clear the token after each test.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calravex.cyvelor.Screen.click;
import static com.calravex.cyvelor.Screen.inDialog;
import static com.calravex.cyvelor.Screen.inPopup;
import static com.calravex.cyvelor.Screen.openPopup;
import static com.calravex.cyvelor.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLCommitSuccessActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.SPUtil;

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

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

/** Essay past papers by area and year, answered, commented on and submitted. */
@RunWith(RobolectricTestRunner.class)
public class SLZhenTiJobTest {
    private static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";
    /**
     * The balance path for whole-paper coupons, set to 1 or 0 by the tests that submit.
     */
    private static final String COUPONS = "app/v2/money/account/03.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both questions name material 5, so the paper screen needs the materials answer as well
        // as each question's own path.
        sServer = new ServerSetting()
                .put("practice/api/sl/exam/papers.json", "{\"result\":[{\"paperId\":9,\"paperName\":\"2025年国考申论\",\"answerCount\":12}]}")
                .put("practice/api/common/areas.json", "{\"result\":[\"全部\",\"北京\"]}")
                .put("practice/api/common/years.json", "{\"result\":[\"全部\",\"2025\"]}")
                .put("practice/api/sl/exam/9/paperEssayQuestions.json", "{\"result\":[{\"essayQuestionId\":101,\"materialIds\":\"5\"},"
                        + "{\"essayQuestionId\":102,\"materialIds\":\"5\"}]}")
                .put("practice/api/sl/exam/materials.json", "{\"result\":[{\"title\":\"材料1\",\"content\":\"老街拆迁的经过\"}]}")
                .put("practice/api/sl/exam/9/101/1/essayQuestion.json", "{\"result\":{\"essayQuestionId\":101,\"typeName\":\"归纳概括\","
                        + "\"question\":\"概括老街拆迁的难点\",\"requirement\":\"不超过150字\",\"limitCount\":150,\"vipStatus\":\"0\","
                        + "\"referenceAnswer\":\"补偿标准不一\",\"analysis\":\"抓住利益诉求\",\"status\":1,"
                        + "\"commentsDTOList\":[{\"id\":\"c1\",\"content\":\"写得好\",\"praiseNumber\":3,\"user\":{\"nickname\":\"小王\"}},"
                        + "{\"id\":\"c2\",\"content\":\"层次分明\",\"praiseNumber\":7,\"user\":{\"nickname\":\"小李\"}}]}}")
                .put("practice/api/sl/exam/9/102/1/essayQuestion.json", "{\"result\":{\"essayQuestionId\":102,\"typeName\":\"大作文\","
                        + "\"question\":\"以城市更新为题作文\",\"requirement\":\"1000字\",\"limitCount\":1000,\"vipStatus\":\"0\",\"status\":1}}")
                .put("practice/api/sl/exam/paperEssayQuestion/answer.json", "{\"result\":\"ok\"}")
                .put("practice/api/sl/exam/paper/answer.json", "{\"result\":66}")
                .put("practice/api/comment/comments.json", "{\"status\":200}")
                .put("practice/api/comment/comments/c2.json", "{\"status\":200}")
                .put("practice/api/comment/comments/c2/praises.json", "{\"status\":200}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The paper screen of a test; closed after it, so its pages no longer take the bus's events. */
    private ActivityController<SLZhenTiLastActivity> mPaper;

    @After
    public void logOut() {
        // Clears the token directly, so every test that needs a login sets one again.
        BaseApplication.TOKEN = null;
        if (mPaper != null) {
            // Walks the paper screen through pause, stop and destroy in lifecycle order.
            mPaper.pause().stop().destroy();
        }
    }

    private SLZhenTiLastActivity paper() throws InterruptedException {
        // paperId goes in as a long and recordType as an int, matching the extras the list sends.
        mPaper = Robolectric.buildActivity(SLZhenTiLastActivity.class,
                new Intent().putExtra("paperId", 9L).putExtra("recordType", 1)).setup();
        SLZhenTiLastActivity paper = mPaper.get();
        // Waits for the material text and both questions' text, so the material and both question
        // pages have loaded before the test acts.
        Screen.idleUntil(() -> Screen.texts(paper).containsAll(Arrays.asList("老街拆迁的经过", "概括老街拆迁的难点", "以城市更新为题作文")));
        return paper;
    }

    @Test
    public void theHomeRowListsPapersFilteredByAreaAndYearAndATapOpensOne() throws Exception {
        BaseApplication.setUserToken("tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = tap(main, "历年真题");
        SLZhenTiListActivity list = Robolectric.buildActivity(SLZhenTiListActivity.class, intent).setup().get();
        Screen.idleUntil(() -> Screen.texts(list).containsAll(Arrays.asList("2025年国考申论", "已有12人作答")));
        // Opens the filter popup once it lists both 北京 and 2025; the choices and 确定 are then
        // clicked inside it.
        openPopup(list, "筛选", "北京", "2025");
        click(inPopup("北京"));
        click(inPopup("2025"));
        click(inPopup("确定"));
        // The filtered request carries type 1 with both choices; decoded lets the wait keep
        // polling while no query has arrived.
        Screen.idleUntil(() -> decoded(sServer.server.last("/papers/").query).equals("type=1&area=北京&year=2025"));

        Intent next = tap(list, "2025年国考申论");
        assertEquals(SLZhenTiLastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getLongExtra("paperId", 0));
        assertEquals(1, next.getIntExtra("recordType", 0));
    }

    private static String decoded(String query) {
        // A null query, as before any filtered request, becomes empty; otherwise UTF-8 decoding
        // lets the Chinese area compare as typed.
        return query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8);
    }

    @Test
    public void anAnsweredPaperIsSubmittedWithAWholePaperCoupon() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(COUPONS, "{\"result\":{\"type\":\"03\",\"balanceNum\":1}}");
        SLZhenTiLastActivity paper = paper();
        ((EditText) paper.findViewById(R.id.shenlun_zhenti_answer_et)).setText("补偿标准不统一");
        // Tapping 交卷 first saves the current answer through the per-question endpoint and then
        // starts the commit screen.
        click(Screen.withText(paper.getWindow().getDecorView(), "交卷"));
        Screen.idleUntil(() -> shadowOf(paper).peekNextStartedActivity() != null);
        assertTrue(sServer.server.last("/paperEssayQuestion/answer").body.contains("\"userAnswer\":\"补偿标准不统一\""));

        SLZhenTiCommitActivity commit = Robolectric.buildActivity(SLZhenTiCommitActivity.class,
                shadowOf(paper).getNextStartedActivity()).setup().get();
        // The commit screen lists each question with its answer, or 未作答 for the second one, which
        // has no answer.
        assertTrue(Screen.texts(commit).containsAll(Arrays.asList("第1题", "补偿标准不统一", "第2题", "未作答")));
        ((EditText) commit.findViewById(R.id.shenlun_zhenti_commit_to_teacher_et)).setText("请老师多指点");
        tap(commit, "提交批改");
        // The prompt quotes the balance of 1.
        inDialog("还有1张整卷批改券，是否使用？");
        click(inDialog("使用"));
        Screen.idleUntil(() -> shadowOf(commit).peekNextStartedActivity() != null);
        // The submission sends the teacher note with type 1 and paper 9; the stub's 66 comes back
        // as commitSuccessID.
        assertEquals("{\"toTeacher\":\"请老师多指点\",\"type\":1,\"paperId\":9}", sServer.server.last("/paper/answer").body);
        Intent success = shadowOf(commit).getNextStartedActivity();
        assertEquals(SLCommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(66, success.getLongExtra("commitSuccessID", 0));
    }

    @Test
    public void anAnswerThatFailsToSaveIsNotSubmitted() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLZhenTiLastActivity paper = paper();
        ((EditText) paper.findViewById(R.id.shenlun_zhenti_answer_et)).setText("补偿标准不统一");
        java.io.File saved = new java.io.File(sServer.data, "practice/api/sl/exam/paperEssayQuestion/answer.json");
        // Removing the stub file makes the save request fail; the assert confirms the file existed
        // first.
        assertTrue(saved.delete());
        try {
            click(Screen.withText(paper.getWindow().getDecorView(), "交卷"));
            // A failed save shows 保存失败, and the screen neither starts the commit screen nor
            // closes.
            Screen.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(paper).peekNextStartedActivity());
            assertFalse(paper.isFinishing());
        } finally {
            // Restores the stub so that later tests can save answers.
            sServer.put("practice/api/sl/exam/paperEssayQuestion/answer.json", "{\"result\":\"ok\"}");
        }
    }

    @Test
    public void aPhotoThatFailsToUploadOnSavingSaysSo() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLZhenTiLastActivity paper = paper();
        // a token the upload refuses
        sServer.put("api/common/qiniu/simpleUpToken.json", "{\"result\":{\"upToken\":\"refused\",\"fileName\":\"z1\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.pickPhoto(paper, R.id.shenlun_zhenti_anwer_gridview, "content://gallery.example/photo/9");
        // Picking the photo shows a dialog; the wait lets it close before 交卷 is tapped.
        Screen.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(Screen.withText(paper.getWindow().getDecorView(), "交卷"));
        // With the refused upload, submitting reports the failure by toast.
        Screen.idleUntil(() -> "上传图片失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReferenceAnswerOpensAndCommentsAreWrittenLikedAndAnswered() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLZhenTiLastActivity paper = paper();
        tap(paper, "参考答案");
        // The reference answer shows after the tap, and both comments show with their like counts.
        assertTrue(Screen.texts(paper).contains("补偿标准不一"));
        assertTrue(Screen.texts(paper).containsAll(Arrays.asList("小王", "写得好", "3", "小李", "层次分明", "7")));
        ListView comments = paper.findViewById(R.id.shenlun_zhenti_detail_page_lv_comment);
        // The second comment row must be laid out with a height above zero.
        assertTrue(comments.getChildAt(1).getHeight() > 0);

        tap(paper, "写评论");
        // The comment sheet is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("讲得清楚");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        Screen.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment posts its content with question id 101 and type 05.
        assertEquals("{\"content\":\"讲得清楚\",\"relationId\":101,\"type\":\"05\"}", sServer.server.last("/comments").body);

        // Clicking the second comment's count of 7 posts to its praises path, and the count then
        // reads 8.
        click(Screen.withText(comments.getChildAt(1), "7"));
        Screen.idleUntil(() -> Screen.withText(comments.getChildAt(1), "8") != null);
        assertEquals("POST", sServer.server.last("/c2/praises").method);

        // 回复 on the second comment opens a sheet whose reply posts only the content, to that
        // comment's path.
        click(Screen.withText(comments.getChildAt(1), "回复"));
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("同意");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        Screen.idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"content\":\"同意\"}", sServer.server.last("/comments/c2").body);
    }

    @Test
    public void theAnalysisIsForMembersOnly() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SLZhenTiLastActivity paper = paper();
        // Reads the stored vip flag with a default of true and expects false before the
        // members-only tab is tapped.
        assertFalse((Boolean) SPUtil.get(paper, "vip", true));
        tap(paper, "参考解析（会员）");
        // A non-member gets VipDialog, and the analysis text never appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertFalse(Screen.texts(paper).contains("抓住利益诉求"));
    }

    @Test
    public void withoutAWholePaperCouponTheUserIsSentToPay() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(COUPONS, "{\"result\":{\"type\":\"03\",\"balanceNum\":0}}");
        // Built directly with paper 9 and two previews, the second one empty.
        SLZhenTiCommitActivity commit = Robolectric.buildActivity(SLZhenTiCommitActivity.class, new Intent()
                .putExtra("paperId", 9L).putStringArrayListExtra("previews", new java.util.ArrayList<>(Arrays.asList("答了", "")))).setup().get();
        tap(commit, "提交批改");
        // A zero balance shows the shortfall dialog, whose payment button leads to an order for
        // paper 9.
        inDialog("整卷批改券 批改次数不足");
        click(inDialog("去付款"));
        Intent order = shadowOf(commit).getNextStartedActivity();
        assertEquals("com.calravex.cyvelor.app.order.OrderDetailActivity", order.getComponent().getClassName());
        assertEquals("9", order.getStringExtra("RELATION_ID"));
    }

    @Test
    public void loggedOutAPaperAsksForLogin() throws Exception {
        // Built without extras and without a token.
        SLZhenTiListActivity list = Robolectric.buildActivity(SLZhenTiListActivity.class).setup().get();
        Screen.idleUntil(() -> Screen.texts(list).contains("2025年国考申论"));
        // Without a token, tapping a paper starts login and shows 请登录.
        assertEquals(LOGIN, tap(list, "2025年国考申论").getComponent().getClassName());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaperThatFailsToLoadSaysSo() throws Exception {
        // Paper 8 has no stub and no recordType extra, so loading fails.
        SLZhenTiLastActivity paper = Robolectric.buildActivity(SLZhenTiLastActivity.class,
                new Intent().putExtra("paperId", 8L)).setup().get();
        Screen.idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no 第1题 text is on the screen.
        assertFalse(Screen.texts(paper).contains("第1题"));
    }
}
