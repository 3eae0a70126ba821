/*
 * Drives the mine tab's order, course and comment screens against stub replies from a
 * ServerSetting that is built once for the class, checking what each list shows and which screen a
 * row starts. Each test sets a user token, opens its screen through MineTab and waits with
 * Screen.idleUntil for the loaded text before it taps anything. A started screen is checked only
 * by the class name in the recorded intent and is not built. The two order tests each write their
 * own order reply, because one of them removes that reply to force a failed load.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.testbank.activity.HotTopicContentActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;

/** My orders, my courses and my comments, each opening what it lists. */
@RunWith(RobolectricTestRunner.class)
public class MineListsJobTest {
    /**
     * Kept as a constant because the retry test deletes this reply's file and then writes it
     * again.
     */
    private static final String ORDERS = "app/v2/money/order/myOrder.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each put pairs a request path with its JSON reply, and the comment-delete paths are
        // given an "ok" reply so the delete can succeed.
        sServer = new ServerSetting()
                .put("app/course/getMyCourseList.json", "{\"result\":[{\"packageId\":\"p9\",\"courseName\":\"申论精讲班\",\"courseNumber\":12,\"lastIndex\":3,\"state\":\"02\",\"gmtExpiration\":\"2030-01-01\"}]}")
                .put("practice/api/comment/myComments.json", "{\"result\":[{\"id\":\"c1\",\"content\":\"写得真好\",\"relationType\":\"03\",\"relationId\":\"h5\"},"
                        + "{\"id\":\"c2\",\"content\":\"受益匪浅\",\"relationType\":\"03\",\"relationId\":\"h6\"}]}")
                .put("practice/api/comment/comments/c2.json", "{\"result\":\"ok\"}")
                .put("circle/api/dynamic/comments.json", "{\"result\":[{\"commentId\":7,\"dynamicId\":3,\"commentText\":\"加油\",\"userName\":\"小张\",\"dyUserName\":\"老师\",\"dynamicText\":\"今日打卡\"}]}")
                .put("circle/api/dynamic/comments/7.json", "{\"result\":\"ok\"}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Sets the token before the mine tab opens, so the tapped row opens its list, and returns the
     * screen that the tap started.
     */
    private static Activity fromTab(int row) {
        BaseApplication.setUserToken("tok-1");
        return MineTab.tap(MineTab.open(), row);
    }

    @Test
    public void myOrdersListTheirStateAndAGroupBuyOpensItsGroup() throws Exception {
        // NO1 is an ordinary paid order, and NO2 carries a groupBookingId, which makes it the
        // group-buy row whose state text differs from NO1's.
        sServer.put(ORDERS, "{\"result\":[{\"orderNo\":\"NO1\",\"orderState\":\"02\",\"expressCompany\":\"顺丰\",\"discountPrice\":\"99\",\"relationData\":{\"name\":\"申论课\"}},"
                + "{\"orderNo\":\"NO2\",\"orderState\":\"05\",\"groupBookingId\":\"g1\",\"relationData\":{\"name\":\"拼团课\"}}]}");
        Activity orders = fromTab(R.id.ll_mine_my_order);
        // Waits for both the first order's number and its state, because the rows arrive only
        // after the asynchronous load.
        Screen.idleUntil(() -> Screen.texts(orders).contains("订单号：NO1")
                && Screen.texts(orders).contains("已支付"));
        // The group-buy order in state 05 shows its own text, apart from the plain paid text of
        // NO1 in state 02.
        assertTrue(Screen.texts(orders).contains("已支付，待成团"));
        MineTab.row(orders, "拼团课").performClick();
        assertEquals(PinTuanActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersShowAFailedLoadAndRetry() throws Exception {
        // Removes the stored order reply under sServer.data, so the first load fails and the list
        // shows its retry text.
        new java.io.File(sServer.data, ORDERS).delete();
        Activity orders = fromTab(R.id.ll_mine_my_order);
        Screen.idleUntil(() -> Screen.texts(orders).contains("点击重试"));
        // The reply is written again before the retry tap, so the second load finds NO3.
        sServer.put(ORDERS, "{\"result\":[{\"orderNo\":\"NO3\",\"orderState\":\"01\",\"expressCompany\":\"顺丰\"}]}");
        ((View) Screen.withText(orders.getWindow().getDecorView(), "点击重试").getParent()).performClick();
        Screen.idleUntil(() -> Screen.texts(orders).contains("未支付"));
    }

    @Test
    public void myCoursesOpenTheirCourse() throws Exception {
        Activity courses = fromTab(R.id.ll_mine_my_course);
        Screen.idleUntil(() -> Screen.texts(courses).contains("申论精讲班")
                && Screen.texts(courses).contains("共12章节 · 上次学习至3节"));
        MineTab.row(courses, "申论精讲班").performClick();
        assertEquals(SLCourseActivity.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentOpensItsContentAndIsDeleted() throws Exception {
        Activity comments = fromTab(R.id.ll_mine_myomment);
        Screen.idleUntil(() -> Screen.texts(comments).contains("写得真好"));
        // Only the body area of the first comment is tapped, which opens the hot-topic content
        // that its relationType 03 and relationId h5 point to.
        MineTab.row(comments, "写得真好").findViewById(R.id.ll_comment_body).performClick();
        assertEquals(HotTopicContentActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        // Deletes the second comment, c2, through its own delete view, and the deletion has to be
        // confirmed in the dialog that follows.
        MineTab.row(comments, "受益匪浅").findViewById(R.id.ll_comment_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.withText(dialog.getWindow().getDecorView(), "删除").performClick();
        Screen.idleUntil(() -> !Screen.texts(comments).contains("受益匪浅"));
        // Checks that the deletion reached the server as an HTTP DELETE on the comment's own path,
        // and not only that the row left the list.
        assertEquals("DELETE", sServer.server.last("/comments/c2").method);
        assertTrue(Screen.texts(comments).contains("写得真好"));
    }

    @Test
    public void aCircleCommentOpensItsPostAndIsDeleted() throws Exception {
        Activity comments = fromTab(R.id.ll_mine_myomment);
        // Switches the comment screen to its circle tab, which loads the circle comment list
        // instead of the practice comments.
        comments.findViewById(R.id.tv_comment_tab_friend).performClick();
        Screen.idleUntil(() -> Screen.texts(comments).contains("加油"));
        // The row is kept in a variable, so the same row serves both the forward tap and the
        // delete tap.
        View row = MineTab.row(comments, "加油");
        row.findViewById(R.id.tvForward).performClick();
        assertEquals(FriendDynamicActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.ivDelete).performClick();
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        Screen.idleUntil(() -> !Screen.texts(comments).contains("加油"));
        // The delete path carries the circle comment's numeric commentId, 7.
        assertEquals("DELETE", sServer.server.last("/comments/7").method);
    }
}
