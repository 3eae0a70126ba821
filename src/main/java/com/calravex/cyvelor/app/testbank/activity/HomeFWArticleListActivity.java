/*
 * Lists the articles of the model-essay column (申论范文) the way HomeJQArticleListActivity lists
 * the essay skills, on its layout and bindings.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;

public class HomeFWArticleListActivity extends HomeJQArticleListActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeFWArticleListActivity.class));
    }

    @Override
    protected String columnId() {
        return "20160811100000000001";
    }

    @Override
    protected String columnTitle() {
        return "申论范文";
    }
}
