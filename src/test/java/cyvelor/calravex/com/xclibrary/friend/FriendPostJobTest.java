/*
 * Opens a single post's detail screen and its comment thread under Robolectric and checks what
 * each tap sends to a stub server shared by the class. The detail JSON is built from Friend.post
 * plus reward fields and one comment that carries one reply, so the counts the tests expect are
 * derived from it: likes 4 to 5, comment praise 1 to 2, rewards 3 to 4. openPost waits for the
 * reply line, which only the detail response supplies, so later taps act on a loaded screen. Tests
 * that change a route put it back in a finally block.
 */
package cyvelor.calravex.com.xclibrary.friend;

import static cyvelor.calravex.com.xclibrary.friend.Friend.LOGIN;
import static cyvelor.calravex.com.xclibrary.friend.Friend.open;
import static cyvelor.calravex.com.xclibrary.friend.Friend.post;
import static cyvelor.calravex.com.xclibrary.friend.Friend.shows;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.base.dialog.RewardDialog;
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCommentActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity;

/** A post's screen (like, comment and reply, reward, report, delete) and a comment thread. */
@RunWith(RobolectricTestRunner.class)
public class FriendPostJobTest {
    /**
     * Starts with a comma so it can be pasted straight after praiseNumber inside COMMENT. It adds
     * reply 71, from 小赵 to 小张, on post 11.
     */
    private static final String REPLIES = ",\"commentAllOutVOList\":[{\"id\":71,\"relationId\":\"11\",\"userId\":\"u9\",\"userName\":\"小赵\","
            + "\"hfName\":\"小张\",\"content\":\"同感\",\"fbTime\":\"刚刚\"}]";
    /**
     * Comment 70 on post 11 with praiseNumber 1; one like on it should show 2.
     */
    private static final String COMMENT = "{\"id\":70,\"relationId\":\"11\",\"userId\":\"u8\",\"userName\":\"小张\",\"content\":\"加油\","
            + "\"fbTime\":\"刚刚\",\"praiseNumber\":1" + REPLIES + "}";
    private static ServerSetting sServer;

    /**
     * Drops the closing brace of the post JSON, appends the reward fields and the comment list,
     * then closes both the post and the result wrapper. For example, detail(11, 0) ends in
     * "imageList":[],"rewardType":0,"rewardNum":3,... followed by ]}}.
     */
    static String detail(long id, int wherFollow) {
        String post = post(id, "小林", "今天刷了五十道题", wherFollow);
        return "{\"result\":" + post.substring(0, post.length() - 1)
                + ",\"rewardType\":0,\"rewardNum\":3,\"commentAllOutVOList\":[" + COMMENT + "]}}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        String ok = "{\"result\":\"ok\"}";
        // Posts 11 and 12 differ only in wherFollow; 12 is the one the delete test opens. The
        // account balance of 100 is above the single reward amount of 5.
        sServer = new ServerSetting()
                .put("circle/api/dynamic/dynamic/details/11.json", detail(11, 0))
                .put("circle/api/dynamic/dynamic/details/12.json", detail(12, 2))
                .put("circle/api/dynamic/comment/70.json", "{\"result\":" + COMMENT + "}")
                .put("circle/api/dynamic/reward/list.json", "{\"result\":[{\"admireNum\":5,\"admireText\":\"5金币\",\"wherDefault\":1}]}")
                .put("app/v2/money/account/01.json", "{\"result\":{\"type\":\"01\",\"balanceNum\":100}}")
                .put("circle/api/dynamic/report/type.json", "{\"result\":[{\"id\":3,\"text\":\"广告\"}]}")
                .put("circle/api/dynamic/report.json", ok)
                .put("circle/api/dynamic/praise/11.json", ok)
                .put("circle/api/dynamic/comments/70/praise.json", ok)
                .put("circle/api/dynamic/follow.json", ok)
                .put("circle/api/dynamic/follow/u11.json", ok)
                .put("circle/api/dynamic/comment/reply.json", ok)
                .put("circle/api/dynamic/user/reward.json", ok)
                .put("circle/api/dynamic/issue/12.json", ok);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The post screen as the feed opens it for a post. */
    private static FriendDynamicActivity openPost(long id, int wherFollow) throws Exception {
        // The entity carries only what the feed would pass; the rest comes from the details
        // request.
        FriendSayRvEntity bean = new FriendSayRvEntity();
        bean.setDynamicId(id);
        bean.setWherFollow(wherFollow);
        bean.setUserName("小林");
        bean.setText("今天刷了五十道题");
        FriendDynamicActivity post = open(Friend.launched(from -> FriendDynamicActivity.Companion.launch(from, "01", bean)));
        // 小赵：同感 is built from the reply in the details response, so seeing it means that response
        // has been applied.
        shows(post, "小赵：同感");
        return post;
    }

    /**
     * Fills and submits whichever dialog was shown last, so it must be called right after the tap
     * that opens the input dialog.
     */
    private static Dialog typeInto(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPublish)).setText(text);
        dialog.findViewById(R.id.tvSubmit).performClick();
        return dialog;
    }

    @Test
    public void aPostShowsItsCommentsAndTakesALikeACommentAndAReply() throws Exception {
        BaseApplication.setUserToken("tok-1");
        FriendDynamicActivity post = openPost(11, 0);
        assertTrue(Screen.texts(post).containsAll(java.util.Arrays.asList("加油", "3 人已赞赏")));

        post.findViewById(R.id.llFdLikes).performClick();
        // The post's likeNum is 4, so one like shows 5 and sends a PUT to praise/11.
        shows(post, "5");
        assertEquals("PUT", sServer.server.last("/praise/11").method);

        View comment = post.findViewById(R.id.rvDetail);
        // Looks up the like button inside the detail list, so the comment's like is clicked rather
        // than the post's.
        comment.findViewById(R.id.llFdLikes).performClick();
        Screen.idleUntil(() -> "2".contentEquals(((TextView) comment.findViewById(R.id.tvFdLikes)).getText()));
        assertEquals("POST", sServer.server.last("/comments/70/praise").method);
        // The reply must still appear exactly once after the comment like, so the like must not
        // add a second copy of the reply.
        assertEquals(1, java.util.Collections.frequency(Screen.texts(post), "小赵：同感"));

        post.findViewById(R.id.llPublish).performClick();
        typeInto("说得好");
        // A plain comment sends only content and relationId; the success toast comes after the
        // request.
        assertEquals("{\"content\":\"说得好\",\"relationId\":\"11\"}", Friend.sent(sServer, "/comment/reply", "说得好").body);
        Screen.idleUntil(() -> "回复或评论成功,审核后可查看!".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the comment text targets a reply to 小张, and the body then adds commentId 70.
        tap(post, "加油");
        shows(post, "回复：小张");
        typeInto("同意");
        assertEquals("{\"commentId\":70,\"content\":\"同意\",\"relationId\":\"11\"}", Friend.sent(sServer, "/comment/reply", "同意").body);
    }

    @Test
    public void theAuthorIsFollowedAndUnfollowedOnlyByTheConfirmButton() throws Exception {
        BaseApplication.setUserToken("tok-1");
        FriendDynamicActivity post = openPost(11, 0);
        // The first tap follows at once; every later unfollow needs the dialog's confirm button.
        post.findViewById(R.id.tvAddFollow).performClick();
        shows(post, "已关注");
        assertEquals("{\"userId\":\"u11\"}", sServer.server.last("/dynamic/follow").body);

        post.findViewById(R.id.tvAddFollow).performClick();
        Screen.click(Screen.inDialog("不取消"));
        post.findViewById(R.id.tvAddFollow).performClick();
        Screen.click(Screen.inDialog("确定取消"));
        shows(post, "+ 关注");
        post.findViewById(R.id.tvAddFollow).performClick();
        shows(post, "已关注");
        // The follow route is hit twice, once for each follow, and follow/u11 once, only for the
        // confirmed unfollow; the cancelled dialog sends nothing.
        assertEquals(2, sServer.server.requests().stream().filter(r -> r.path.endsWith("/dynamic/follow")).count());
        assertEquals(1, sServer.server.requests().stream().filter(r -> r.path.endsWith("/follow/u11")).count());
    }

    @Test
    public void likingAPostAsksALoggedOutUserToLogIn() throws Exception {
        FriendDynamicActivity post = openPost(11, 0);
        post.findViewById(R.id.llFdLikes).performClick();
        assertEquals(LOGIN, shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // last returns null because no praise request was ever recorded.
        assertEquals(null, sServer.server.last("/praise/11"));
    }

    @Test
    public void rewardingCoinsSendsTheChosenAmount() throws Exception {
        BaseApplication.setUserToken("tok-1");
        FriendDynamicActivity post = openPost(11, 0);
        // The single reward option, 5, is the default and the balance is 100, so submitting sends
        // rewardNum 5 and the count goes from 3 to 4.
        rewardDialog(post).findViewById(R.id.tvSubmit).performClick();
        Screen.idleUntil(() -> sServer.server.last("/user/reward") != null);
        assertEquals("{\"dynamicId\":11,\"rewardNum\":5}", sServer.server.last("/user/reward").body);
        shows(post, "已赞赏");
        shows(post, "4 人已赞赏");
    }

    @Test
    public void aRewardAboveTheBalanceGoesToTheRecharge() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // A balance of 2 is below the 5 the default option asks for, so submitting starts the
        // recharge screen instead of sending a reward.
        sServer.put("app/v2/money/account/01.json", "{\"result\":{\"type\":\"01\",\"balanceNum\":2}}");
        try {
            FriendDynamicActivity post = openPost(11, 0);
            rewardDialog(post).findViewById(R.id.tvSubmit).performClick();
            assertEquals("com.calravex.cyvelor.app.mine.activity.MineRechargeActivity",
                    shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        } finally {
            sServer.put("app/v2/money/account/01.json", "{\"result\":{\"type\":\"01\",\"balanceNum\":100}}");
        }
    }

    /** The reward dialog, which opens once the balance has come. */
    private static Dialog rewardDialog(FriendDynamicActivity post) throws InterruptedException {
        // Taps again on every poll, because the dialog opens only once the balance has arrived and
        // an earlier tap may do nothing.
        Screen.idleUntil(() -> {
            tap(post, "赞赏");
            return ShadowDialog.getLatestDialog() instanceof RewardDialog;
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportingAPostSendsTheChosenReason() throws Exception {
        BaseApplication.setUserToken("tok-1");
        FriendDynamicActivity post = openPost(11, 0);
        post.findViewById(R.id.ivReport).performClick();
        // The report icon opens a popup window; its report entry then opens the reasons dialog.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.flReport).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Waits for the reason list, which arrives asynchronously after the dialog is shown.
        Screen.idleUntil(() -> Screen.withText(reasons.getWindow().getDecorView(), "广告") != null);
        Screen.withText(reasons.getWindow().getDecorView(), "广告").performClick();
        Screen.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PUT", sServer.server.last("/dynamic/report").method);
        // Checks only that the body mentions the post id, not the exact JSON it sends.
        assertTrue(sServer.server.last("/dynamic/report").body, sServer.server.last("/dynamic/report").body.contains("11"));
    }

    @Test
    public void deletingOnesOwnPostSendsTheDeleteAndCloses() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Post 12 is served with wherFollow 2, the value this test uses for one's own post.
        FriendDynamicActivity post = openPost(12, 2);
        post.findViewById(R.id.ivDelete).performClick();
        // The screen finishes after the DELETE; waiting on isFinishing ensures the request and the
        // toast have both happened.
        Screen.idleUntil(post::isFinishing);
        assertEquals("DELETE", sServer.server.last("/circle/api/dynamic/issue/12").method);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentThreadOpensAndTakesAReply() throws Exception {
        BaseApplication.setUserToken("tok-1");
        FriendDynamicActivity post = openPost(11, 0);
        // The comment view opens the thread screen for comment 70, which the thread then loads
        // from comment/70.json.
        post.findViewById(R.id.lcv).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(FriendCommentActivity.class.getName(), next.getComponent().getClassName());

        FriendCommentActivity thread = open(next);
        shows(thread, "回复小张: 同感");
        // Tapping the reply line targets reply 71, so the body carries commentId 71 instead of 70.
        tap(thread, "回复小张: 同感");
        typeInto("我也是");
        assertEquals("{\"commentId\":71,\"content\":\"我也是\",\"relationId\":\"11\"}", Friend.sent(sServer, "/comment/reply", "我也是").body);
    }

    @Test
    public void aSecondTapOnTheThreadsLikeTakesTheLikeBack() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Registers a praise route for comment 70 here; only this test needs it.
        sServer.put("circle/api/dynamic/praise/70.json", "{\"result\":\"ok\"}");
        FriendDynamicActivity post = openPost(11, 0);
        post.findViewById(R.id.lcv).performClick();
        FriendCommentActivity thread = open(shadowOf(post).getNextStartedActivity());
        shows(thread, "回复小张: 同感");

        thread.findViewById(R.id.llFdLikes).performClick();
        Screen.idleUntil(() -> sServer.server.requests().stream().anyMatch(r -> r.path.endsWith("/praise/70")));
        assertEquals("PUT", sServer.server.last("/praise/70").method);
        TextView likes = thread.findViewById(R.id.tvFdLikes);
        // The like counts as applied once the count turns #F15048.
        Screen.idleUntil(() -> likes.getCurrentTextColor() == android.graphics.Color.parseColor("#F15048"));

        thread.findViewById(R.id.llFdLikes).performClick();
        // A second tap on the same like sends a DELETE to the same path; the test waits until
        // exactly two requests to it are recorded.
        Screen.idleUntil(() -> sServer.server.requests().stream().filter(r -> r.path.endsWith("/praise/70")).count() == 2);
        assertEquals("DELETE", sServer.server.last("/praise/70").method);
    }
}
