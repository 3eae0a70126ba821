/*
 * The type picker of the essay special questions: small questions or big essays, each opening
 * SLSpecialListActivity with its type id (-1 small, -2 big), as the correction-coupon screen does.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;

/**
 * Extends BaseHttpBackActivity, whose setTitleText and onClick it uses; the screen loads nothing,
 * so createActivity and getData stay empty and everything happens on a tap.
 */
public class SLSpecialListTitleActivity extends BaseHttpBackActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SLSpecialListTitleActivity.class));
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_special_list_title;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        setTitleText("专项批改");
        // Both type rows report to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.shenlun_special_type_small).setOnClickListener(this);
        findViewById(R.id.shenlun_special_type_big).setOnClickListener(this);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenlun_special_type_small:
                // The type id goes as a string, "-1" for small questions and "-2" for big essays,
                // passed together with the type's name.
                SLSpecialListActivity.launch(this, "-1", "小题");
                break;
            case R.id.shenlun_special_type_big:
                SLSpecialListActivity.launch(this, "-2", "大作文");
                break;
        }
    }
}
