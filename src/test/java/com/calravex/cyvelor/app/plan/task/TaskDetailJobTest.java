/*
 * Walks a learning plan's task from the plan page through its task page, task video, test and
 * report, using plan 7 and task 70 on a stub server. Every screen is started from a recorded
 * intent: a plain host Activity receives each launch helper's intent, and Robolectric builds the
 * target screen from it. The tap helper clicks a list's first row and returns the intent it
 * started, which is then checked for class and extras. The task detail reply is replaced mid-test
 * to show that returning to the task reloads it and changes the test entry from starting a test to
 * showing the report.
 */
package com.calravex.cyvelor.app.plan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity;

/** A plan task's page, its videos and its test. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailJobTest {
    /**
     * Kept as a constant because the first test replaces this reply after leaving for the test.
     */
    private static final String DETAIL = "practice/api/sl/learning/7/70/taskDetail.json";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The plan id and task id appear in the paths as 7/70, matching the ids that the screens
        // send.
        sServer = new ServerSetting()
                .put("practice/api/sl/learning/7/plan.json", "{\"result\":{\"planName\":\"申论入门\",\"stage\":\"初级\",\"status\":1}}")
                .put("practice/api/sl/learning/plan/tasks.json",
                        "{\"result\":[{\"taskId\":70,\"taskName\":\"归纳概括\",\"recommendTime\":20,\"lockStatus\":1}]}")
                .put(DETAIL, "{\"result\":{\"videoList\":[{\"videoId\":\"v5\",\"title\":\"概括题的要点\"}],\"testStatus\":1}}")
                .put("practice/api/sl/learning/plan/task/v5/video.json",
                        "{\"result\":{\"title\":\"概括题的要点\",\"brief\":\"先找要点再归类\",\"videoUrl\":\"http://video.example/v5.mp4\"}}")
                .put("practice/api/sl/learning/7/70/taskExam.json", "{\"result\":[{\"questionId\":1,\"content\":\"下列说法正确的是\","
                        + "\"options\":[\"甲\",\"乙\"],\"rightAnswer\":\"B\"}]}")
                .put("practice/api/sl/learning/7/70/testAnswer.json", "{\"result\":\"ok\"}")
                .put("practice/api/sl/learning/7/70/testReport.json", "{\"result\":{\"star\":4,\"encourage\":\"再接再厉\","
                        + "\"questionRecordList\":[{\"questionId\":1,\"rightStatus\":1},{\"questionId\":2,\"userAnswer\":\"B\"}]}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Clicks the first child that the RecyclerView has laid out, so the list has to be loaded and
     * laid out first.
     */
    private static Intent tap(Activity activity, int list) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTaskTapShowsItsVideosAndTestAndOpensThem() throws Exception {
        // An empty host Activity only receives the launch intent, which the plan screen is then
        // built from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SLPlanDetailActivity.Companion.launch(host, 7);
        SLPlanDetailActivity plan = Robolectric.buildActivity(SLPlanDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(plan).contains("归纳概括"));
        Intent intent = tap(plan, R.id.rvPlanDetail);
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity task = controller.get();
        // The time line is built from recommendTime 20, and testStatus 1 shows the start-test
        // text.
        Screen.idleUntil(() -> Screen.texts(task).contains("概括题的要点")
                && Screen.texts(task).containsAll(Arrays.asList("归纳概括", "预计用时：20分钟", "开始测试",
                    "测试正确率达到3.5颗星即可解锁下一任务")));

        Intent next = tap(task, R.id.rv_task_video);
        assertEquals(TaskDetailVideoActivity.class.getName(), next.getComponent().getClassName());
        // The video screen receives the video id along with the plan and task ids.
        assertEquals("v5", next.getStringExtra("videoId"));
        assertEquals(7, next.getLongExtra("planId", 0));
        assertEquals(70, next.getLongExtra("taskId", 0));

        task.findViewById(R.id.ll_task_test).performClick();
        next = shadowOf(task).getNextStartedActivity();
        assertEquals(TaskDetailTestActivity.class.getName(), next.getComponent().getClassName());
        // A first test is opened with isNew set to true.
        assertTrue(next.getBooleanExtra("isNew", false));
        assertEquals(70, next.getLongExtra("taskId", 0));

        // back from the test, the task is reloaded and the test opens its report
        sServer.put(DETAIL, "{\"result\":{\"videoList\":[],\"testStatus\":2}}");
        // Steps through a return to the screen, which makes the task load again and pick up the
        // replaced detail with testStatus 2.
        controller.pause().stop().restart().start().resume();
        Screen.idleUntil(() -> Screen.texts(task).contains("查看报告"));
        task.findViewById(R.id.ll_task_test).performClick();
        next = shadowOf(task).getNextStartedActivity();
        assertEquals(TaskQuestionResultActivity.class.getName(), next.getComponent().getClassName());
        // With testStatus 2 the test entry opens the report for plan 7 instead of a new test.
        assertEquals(7, next.getLongExtra("planId", 0));
    }

    @Test
    public void aTaskVideoShowsAndItsStudyTimeIsUploadedOnLeaving() throws Exception {
        // The token is set before the video screen opens, and the study-time upload on leaving
        // depends on it.
        BaseApplication.setUserToken("tok-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskDetailVideoActivity.launch(host, "概括题的要点", 7, 70, "v5");
        TaskDetailVideoActivity video = Robolectric.buildActivity(TaskDetailVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(video).contains("先找要点再归类"));
        // The video request carries the plan and task as query parameters, while the video id is
        // part of the path.
        assertEquals("planId=7&taskId=70", sServer.server.last("/v5/video").query);
        // Moves the main looper's clock forward 16 seconds, so the screen's study-time tracking
        // has elapsed time to report.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        video.onBackPressedSupport();
        Screen.idleUntil(() -> sServer.server.last("/duration/upload") != null);
        // The uploaded record names the plan, 7, as its relationId.
        assertTrue(sServer.server.last("/duration/upload").body.contains("\"relationId\":\"7\""));
    }

    @Test
    public void aTaskReportShowsItsAnswersAndOpensAQuestionOrANewTest() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskQuestionResultActivity.launch(host, 7, 70);
        TaskQuestionResultActivity report = Robolectric.buildActivity(TaskQuestionResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> Screen.texts(report).contains("再接再厉")
                && Screen.texts(report).containsAll(Arrays.asList("1", "2")));
        // Tapping a record opens that question in the test screen.
        Intent next = tap(report, R.id.rv_evaluate_result);
        assertEquals(TaskDetailTestActivity.class.getName(), next.getComponent().getClassName());
        // The submit button starts a new test for task 70 and closes the report.
        report.findViewById(R.id.tv_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        next = shadowOf(report).getNextStartedActivity();
        assertEquals(70, next.getLongExtra("taskId", 0));
        assertTrue(report.isFinishing());
    }

    @Test
    public void aTaskTestIsAnsweredAndSubmittedForItsReport() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskDetailTestActivity.launch(host, true, 7, 70);
        ActivityController<TaskDetailTestActivity> screen = Robolectric.buildActivity(TaskDetailTestActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TaskDetailTestActivity test = screen.get();
        Screen.idleUntil(() -> Screen.texts(test).containsAll(Arrays.asList("1. 下列说法正确的是", "甲", "乙", "提交")));
        ((RecyclerView) test.findViewById(R.id.rv_task_detail_option)).getChildAt(1).performClick();
        // the device turned mid-test keeps the questions and the pick
        Configuration turned = new Configuration(test.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotates the screen between the pick and the submit, and the answer sent afterwards still
        // has to contain the pick.
        screen.configurationChange(turned);
        test.findViewById(R.id.tv_next).performClick();
        Screen.idleUntil(test::isFinishing);
        // The submitted body has to be exactly one answer, B for question 1.
        assertEquals("[{\"questionId\":1,\"userAnswer\":\"B\"}]", sServer.server.last("/testAnswer").body);
        assertEquals(TaskQuestionResultActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
