/*
 * Drives the friend module's publish, draft and forward screens end to end under Robolectric,
 * against a stub server whose canned JSON replies are set once in startServer and shut down in
 * stopServer. Each test sets a user token, opens a screen through the Friend helpers and clicks
 * views by id. It then checks the method and body of the request recorded for the issue path, the
 * latest toast, and whether the activity finishes. The server is shared by the whole class, so the
 * photo test's change to the upload-token reply stays in place for any test that runs after it.
 */
package cyvelor.calravex.com.xclibrary.friend;

import static cyvelor.calravex.com.xclibrary.friend.Friend.LOGIN;
import static cyvelor.calravex.com.xclibrary.friend.Friend.open;
import static cyvelor.calravex.com.xclibrary.friend.Friend.shows;
import static com.calravex.cyvelor.Screen.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.ForwardSayActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.PublishActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicChoiceActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.HomeFriendFragment;

/** Publishing a post (text, topic), saving a draft, forwarding a post. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    /**
     * Path suffix that publishing, saving a draft and forwarding all send to; its reply is stubbed
     * as circle/api/dynamic/issue.json.
     */
    private static final String ISSUE = "/circle/api/dynamic/issue";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The topic list holds one topic, with id 5, which the first test later expects back in
        // the body as topicIds "5,".
        sServer = new ServerSetting()
                .put("circle/api/dynamic/issue.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/all/topic.json", "{\"result\":{\"topicVOList\":[{\"id\":5,\"topicName\":\"申论写作\","
                        + "\"text\":\"大作文\",\"discussNum\":3,\"lookNum\":9}]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The publish button of the friend tab, as the main screen shows it. */
    private static Intent tapPublishOnTheFriendTab(MainActivity main) {
        // Clicks the fab of every attached HomeFriendFragment; if none is attached nothing is
        // clicked, and the returned intent may be null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFriendFragment) {
                fragment.getView().findViewById(R.id.fab).performClick();
            }
        }
        // Idling the main looper runs the posted click handling before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aTextPostWithATopicIsPublishedFromTheFriendTab() throws Exception {
        MainActivity main = FriendFeedJobTest.friendTab();
        // With no token set yet, the same button must lead to the login screen, so this first tap
        // checks the login gate.
        assertEquals(LOGIN, tapPublishOnTheFriendTab(main).getComponent().getClassName());

        BaseApplication.setUserToken("tok-1");
        PublishActivity publish = open(tapPublishOnTheFriendTab(main));
        ((EditText) publish.findViewById(R.id.etUserSay)).setText("今天背了一百个成语");
        publish.findViewById(R.id.llTopic).performClick();
        // The topic row starts the topic picker; choosing the topic finishes it, and the body
        // check below needs topic id 5 to have reached the publish screen.
        TopicChoiceActivity topics = open(shadowOf(publish).getNextStartedActivity());
        shows(topics, "申论写作");
        tap(topics, "申论写作");
        assertTrue(topics.isFinishing());

        publish.findViewById(R.id.tvPublish).performClick();
        StubServer.Recorded sent = Friend.sent(sServer, ISSUE, "今天背了一百个成语");
        // Publishing is sent as PUT, while the draft test below expects POST on the same path.
        assertEquals("PUT", sent.method);
        // topicIds is a comma-terminated id string, so a single topic with id 5 gives "5,".
        assertTrue(sent.body, sent.body.contains("\"topicIds\":\"5,\""));
        // The activity finishes only after the reply is handled, so the toast is read after this
        // wait.
        Screen.idleUntil(publish::isFinishing);
        assertEquals("你的动态已提交审核，审核通过后可以在个人动态中查看哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPostIsRefusedAndBackOnATextSavesADraft() throws Exception {
        BaseApplication.setUserToken("tok-1");
        PublishActivity publish = open(Friend.launched(PublishActivity.Companion::launch));
        // The request count is taken first, so the refused publish can be shown to send nothing.
        long sent = sServer.server.requests().size();
        publish.findViewById(R.id.tvPublish).performClick();
        assertEquals("请先添加说说或者图片", ShadowToast.getTextOfLatestToast());
        // Anything queued by the click would be recorded once the looper is idle, so an unchanged
        // count means no request was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, sServer.server.requests().size());

        ((EditText) publish.findViewById(R.id.etUserSay)).setText("还没写完");
        // Going back with unsaved text opens a dialog, and choosing save sends the text as a POST
        // to the issue path.
        publish.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        Screen.withText(ask.getWindow().getDecorView(), "保存").performClick();
        assertEquals("POST", Friend.sent(sServer, ISSUE, "还没写完").method);
        Screen.idleUntil(publish::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostIsForwardedWithWhatTheUserAdds() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // The launch carries dynamic id 11 plus the original author and text, which the screen
        // shows as a single quoted line.
        ForwardSayActivity forward = open(Friend.launched(from -> ForwardSayActivity.Companion.launch(from, 11L, 0, "",
                "小林", "今天刷了五十道题", "")));
        shows(forward, "@小林：今天刷了五十道题");
        ((EditText) forward.findViewById(R.id.etUserSay)).setText("一起加油");
        forward.findViewById(R.id.tvPublish).performClick();
        String body = Friend.sent(sServer, ISSUE, "一起加油").body;
        // The forward goes to the same issue path, told apart by whetherToForward 1 and a
        // reference to dynamic id 11.
        assertTrue(body, body.contains("\"dynamicId\":11") && body.contains("\"whetherToForward\":1"));
        Screen.idleUntil(forward::isFinishing);
    }
    @Test
    public void twoPhotosFromTheGalleryArePublishedWithTheirKeysOnceTheUploadWorks() throws Exception {
        BaseApplication.setUserToken("tok-1");
        PublishActivity publish = open(Friend.launched(PublishActivity.Companion::launch));
        RecyclerView grid = publish.findViewById(R.id.rvPublish);
        // The first grid cell is the add cell; clicking it opens a dialog that lists photo
        // sources.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View gallery = Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机相册");
        // Climbs from the text view to the row that is a direct child of the ListView, because
        // performItemClick needs the row view itself.
        while (!(gallery.getParent() instanceof ListView)) {
            gallery = (View) gallery.getParent();
        }
        ((ListView) gallery.getParent()).performItemClick(gallery, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG stands in for each picked image; its bytes are compared later with the
        // uploaded file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ClipData photos = ClipData.newRawUri("photos", Uri.parse("content://gallery.example/photo/1"));
        photos.addItem(new ClipData.Item(Uri.parse("content://gallery.example/photo/2")));
        // Each URI gets its own stream, because a stream is used up once it is read.
        for (int i = 0; i < 2; i++) {
            shadowOf(publish.getContentResolver()).registerInputStream(photos.getItemAt(i).getUri(), new ByteArrayInputStream(png.toByteArray()));
        }
        Intent picked = new Intent();
        picked.setClipData(photos);
        // Hands the two-item ClipData back as the result of the GET_CONTENT request.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // Two photos plus the add cell give a count of 3.
        assertEquals(3, grid.getAdapter().getItemCount());

        // a token the upload refuses: the post fails and stays on screen
        sServer.put("api/common/qiniu/simpleUpToken.json", "{\"result\":{\"upToken\":\"refused\",\"fileName\":\"p1\"}}");
        // Only requests made after this count are searched, so earlier publishes do not count.
        int sent = sServer.server.requests().size();
        publish.findViewById(R.id.tvPublish).performClick();
        Screen.idleUntil(() -> "发布失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        // skip(sent) leaves only this attempt's requests, and none of them may reach the issue
        // path while the upload is refused.
        assertTrue(sServer.server.requests().stream().skip(sent).noneMatch(r -> r.path.endsWith(ISSUE)));

        // upToken stubs the token reply again under the file name p1, after which the retry is
        // expected to upload and publish.
        sServer.upToken("p1");
        publish.findViewById(R.id.tvPublish).performClick();
        String body = Friend.sent(sServer, ISSUE, "p1.jpg").body;
        // Both photos are uploaded under the same stubbed file name p1, so the image list holds
        // the same URL twice.
        assertTrue(body, body.contains("\"imageList\":[\"http://img.cdn.example/p1.jpg\",\"http://img.cdn.example/p1.jpg\"]"));
        // The file stored in the stub server's data directory must equal the PNG bytes, showing
        // the upload carried the picked content.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(sServer.data, "p1.jpg").toPath()));
        Screen.idleUntil(publish::isFinishing);
    }
}
