/*
 * Checks help questions under Robolectric against one shared stub server. It covers a feed item
 * that carries a question, the login gate before asking for help, and the path from a question's
 * menu to a help post. Stubs for question 31, the feed and the issue path are set once before the
 * class and stopped after it. Tests that need to get past the login gate set a user token first.
 */
package cyvelor.calravex.com.xclibrary.friend;

import static cyvelor.calravex.com.xclibrary.friend.Friend.LOGIN;
import static cyvelor.calravex.com.xclibrary.friend.Friend.open;
import static cyvelor.calravex.com.xclibrary.friend.Friend.shows;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekExamActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity;

/** A help question opened from the feed, and asking the community for help on a question. */
@RunWith(RobolectricTestRunner.class)
public class SeekHelpJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The feed's single item, with questionId 31 and dyOrAn 1, is what the first test taps,
        // and question 31 is what the exam screen loads.
        sServer = new ServerSetting()
                .put("practice/api/xc/exam/question/31.json", "{\"result\":{\"id\":31,\"type\":1,\"question\":\"下列说法正确的是\","
                        + "\"analysis\":\"略\",\"xcExamQuestionOptionDOList\":[]}}")
                .put("circle/api/dynamic/issue.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/dynamic.json", "{\"result\":[{\"dynamicId\":14,\"userId\":\"u14\",\"userName\":\"小吴\","
                        + "\"text\":\"这题求助\",\"question\":\"下列说法正确的是\",\"questionId\":31,\"modularType\":1,\"dyOrAn\":1,"
                        + "\"whetherToForward\":0,\"wherFollow\":0}]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void aHelpQuestionInTheFeedOpensBehindTheLoginGate() throws Exception {
        MainActivity main = FriendFeedJobTest.friendTab();
        shows(main, "下列说法正确的是");
        // Without a token the question text leads to login; after a token is set, the same tap
        // opens the exam screen.
        assertEquals(LOGIN, tap(main, "下列说法正确的是").getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        Intent next = tap(main, "下列说法正确的是");
        assertEquals(SeekExamActivity.class.getName(), next.getComponent().getClassName());
        // xc_id carries the question id; the default of 0 would mean the extra is absent.
        assertEquals(31L, next.getLongExtra("xc_id", 0));
    }

    @Test
    public void askingForHelpNeedsLogin() {
        // This test sets no token, and the launch is expected to resolve to the login screen
        // instead of the help screen.
        Intent next = Friend.launched(from -> SeekHelpActivity.Companion.launch(from, 1, 31L, "下列说法正确的是"));
        assertEquals(LOGIN, next.getComponent().getClassName());
    }

    @Test
    public void aHelpQuestionOpensAndAsksForHelpWithTheUsersText() throws Exception {
        BaseApplication.setUserToken("tok-1");
        SeekExamActivity exam = open(Friend.launched(from -> SeekExamActivity.Companion.launch(from, 31L)));
        shows(exam, "下列说法正确的是");
        // The right title button opens a menu dialog, and its seek-help entry starts the help
        // screen for this question.
        exam.findViewById(R.id.tv_common_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_seek_help).performClick();
        Intent next = shadowOf(exam).getNextStartedActivity();
        assertEquals(SeekHelpActivity.class.getName(), next.getComponent().getClassName());

        SeekHelpActivity help = open(next);
        ((EditText) help.findViewById(R.id.etUserSay)).setText("第二个选项为什么不对");
        help.findViewById(R.id.tvPublish).performClick();
        String body = Friend.sent(sServer, "/circle/api/dynamic/issue", "第二个选项为什么不对").body;
        // The help post goes to the issue path tied to question 31 with dyOrAn 1, the same marker
        // the feed's help item carries.
        assertTrue(body, body.contains("\"questionId\":31") && body.contains("\"dyOrAn\":1"));
        Screen.idleUntil(help::isFinishing);
        assertEquals("你的求助已提交审核，审核通过后可以在个人动态中查看哦~!", ShadowToast.getTextOfLatestToast());
    }
}
