/*
 * The exercises of a course chapter (课程练习), listed the way SlExamActivity lists an article's
 * tests: the chapter's essay questions with the user's state on each; a row opens the question for
 * a course answer. Reached after a chapter is marked mastered and from the chapter page's exercise
 * link.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;

import com.calravex.cyvelor.app.exam.SlExamActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;

public class HomeWorkActivity extends SlExamActivity {

    private static final String CATALOG_ID = "catalog_id";

    public static void launch(Activity activity, String catalogId) {
        Intent intent = new Intent(activity, HomeWorkActivity.class);
        intent.putExtra(CATALOG_ID, catalogId);
        activity.startActivity(intent);
    }

    @Override
    protected String title() {
        return "课程练习";
    }

    @Override
    protected String url() {
        return "https://www.course-app.example/app/course/getHomeWork/" + getIntent().getStringExtra(CATALOG_ID);
    }

    @Override
    protected String emptyTip() {
        return "本章暂无练习";
    }

    @Override
    protected void open(long questionId) {
        // 2: answered as a course exercise
        SLSpecialActivity.launchFromCourse(this, questionId, 2);
    }
}
