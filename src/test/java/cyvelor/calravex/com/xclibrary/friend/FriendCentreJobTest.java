/*
 * Drives the profile centre screen under Robolectric against a stub server whose JSON routes are
 * registered once for the whole class. Each test opens the screen through its launch helper, waits
 * for the user name from the centre response, then clicks views and checks the recorded requests'
 * query, body and HTTP method. Login state lives in static fields of BaseApplication, so it is
 * cleared after every test; otherwise a token set in one test would make the next one start out
 * logged in.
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
import android.view.View;
import android.widget.EditText;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.DraftPublishActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity;

/** A user's profile centre (posts, following, fans; messages and drafts on one's own), follow. */
@RunWith(RobolectricTestRunner.class)
public class FriendCentreJobTest {
    /**
     * Shared by both tests and stopped only after the class, so a request recorded in one test can
     * still be what last(...) returns in the next.
     */
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every userId gets the same centre response named 小林. dynamic.json serves both the posts
        // list and the drafts list, which differ only by query, and its single post 21 matches the
        // issue/21 delete route.
        sServer = new ServerSetting()
                .put("circle/api/dynamic/personal/center.json", "{\"result\":{\"userName\":\"小林\",\"attentionNum\":3,"
                        + "\"dynamicNum\":8,\"fansNum\":12,\"msgNum\":1,\"wherFollow\":0}}")
                .put("circle/api/dynamic/dynamic.json", "{\"result\":[" + post(21, "小林", "没写完的草稿", 2) + "]}")
                .put("circle/api/dynamic/my/follow.json", "{\"result\":[{\"followId\":1,\"fansUserId\":\"u9\",\"userName\":\"小周\",\"wherFollow\":1}]}")
                .put("circle/api/dynamic/messages.json", "{\"result\":[{\"id\":1,\"dynamicId\":21,\"newsType\":1,"
                        + "\"text\":\"赞了你的动态\",\"messageTime\":\"刚刚\",\"userName\":\"小周\"}]}")
                .put("circle/api/dynamic/follow.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/follow/u7.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/issue/21.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/update/dynamic.json", "{\"result\":\"ok\"}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void logOut() {
        // Both the token and the login id are reset, because the own-centre test sets both and the
        // other test expects to start logged out.
        BaseApplication.TOKEN = null;
        BaseApplication.setUserLoginId("");
    }

    /**
     * Launches from a plain activity, captures the started intent and builds that screen. Waiting
     * for 小林 ensures the centre response has been applied before a test clicks anything.
     */
    private static FriendCentreActivity centre(String userId) throws Exception {
        FriendCentreActivity centre = open(Friend.launched(from -> FriendCentreActivity.Companion.launch(from, userId)));
        shows(centre, "小林");
        return centre;
    }

    @Test
    public void aUsersCentreShowsPostsAndFollowingAndFollowingThemNeedsLogin() throws Exception {
        FriendCentreActivity centre = centre("u7");
        shows(centre, "没写完的草稿");
        // The user id reaches the server as a query parameter, not in a path segment.
        assertEquals("userId=u7", sServer.server.last("/personal/center").query);
        centre.findViewById(R.id.tvAddFollow).performClick();
        // While no token is set, the follow button starts the login screen and sends no follow
        // request.
        assertEquals(LOGIN, shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        centre.findViewById(R.id.tvAddFollow).performClick();
        // The follow request is sent asynchronously, so the test waits for it to be recorded
        // before reading its body.
        Screen.idleUntil(() -> sServer.server.last("/dynamic/follow") != null);
        assertEquals("{\"userId\":\"u7\"}", sServer.server.last("/dynamic/follow").body);
        shows(centre, "已关注");
        // Clicking an author who is already followed opens a confirm dialog; only its confirm
        // button sends the DELETE to follow/u7 and restores the follow label.
        centre.findViewById(R.id.tvAddFollow).performClick();
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消").performClick();
        shows(centre, "+ 关注");
        assertEquals("DELETE", sServer.server.last("/dynamic/follow/u7").method);

        // Tapping the following count loads the follow list, with foType=01 in the query.
        centre.findViewById(R.id.llUserFollow).performClick();
        shows(centre, "小周");
        assertTrue(sServer.server.last("/my/follow").query.contains("foType=01"));
    }

    @Test
    public void onesOwnCentreShowsMessagesAndDraftsAndADraftIsPublishedOrDeleted() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // The login id and the stored user both use u1, the id the centre is opened with, so the
        // screen is treated as one's own and shows the messages and drafts tabs.
        BaseApplication.setUserLoginId("u1");
        UserEntity user = new UserEntity();
        user.setResult(new UserEntity.ResultBean());
        user.getResult().setUserId("u1");
        user.getResult().setUserName("我");
        UserDataUtil.updateUserInfo(user);

        FriendCentreActivity centre = centre("u1");
        tap(centre, "消息");
        shows(centre, "赞了你的动态");
        tap(centre, "草稿");
        // The drafts tab reuses the posts route and is told apart only by quType=05 in its query.
        Screen.idleUntil(() -> sServer.server.last("/circle/api/dynamic/dynamic").query.contains("quType=05"));
        // The drafts list lives in the fragment at index 4 of the screen's fragment list.
        View drafts = centre.getMFragments().get(4).getView();
        Screen.idleUntil(() -> Screen.withText(drafts, "没写完的草稿") != null);

        View row = Screen.withText(drafts, "没写完的草稿");
        Screen.click(row);
        // Tapping a draft row starts the draft publish screen, and the test builds it from that
        // intent so the screen receives the draft.
        DraftPublishActivity draft = open(shadowOf(centre).getNextStartedActivity());
        ((EditText) draft.findViewById(R.id.etUserSay)).append("，写完了");
        draft.findViewById(R.id.tvPublish).performClick();
        // Matching on the appended text picks out the publish request. Its body must name draft 21
        // and use draftIssueOrUpdate 02.
        String body = Friend.sent(sServer, "/update/dynamic", "写完了").body;
        assertTrue(body, body.contains("\"draftDynamicId\":21") && body.contains("\"draftIssueOrUpdate\":\"02\""));

        // The delete icon in the drafts list asks for confirmation first; only the dialog's delete
        // button sends the DELETE to issue/21.
        drafts.findViewById(R.id.ivDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        Screen.withText(ask.getWindow().getDecorView(), "删除").performClick();
        Screen.idleUntil(() -> sServer.server.last("/issue/21") != null);
        assertEquals("DELETE", sServer.server.last("/issue/21").method);
    }
}
