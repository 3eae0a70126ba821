/*
 * Lists the essay-38 articles (申论38篇) the way HomeExamInfoListActivity lists the exam outlines; a
 * row opens the article in SLHistoryArticleContentActivity. No article id is sent, so the whole
 * series is listed.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;

public class HomeSlArticleListActivity extends HomeExamInfoListActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeSlArticleListActivity.class));
    }

    @Override
    protected String title() {
        return "申论38篇";
    }

    @Override
    protected String url() {
        return "https://www.exam-app.example/api/arti/article/shenlun38/history/list";
    }

    @Override
    protected void open(String sysId) {
        SLHistoryArticleContentActivity.launch(this, sysId);
    }
}
