/*
 * Base of the app's plain screens (launch, main, article tabs) on the common BaseActivity. It keeps
 * the myShake flag: set from the moment this screen starts another until it is in front again, so
 * taps that would start a second screen meanwhile can be ignored. openToolbar says whether the
 * screen lays out under a see-through status bar; onClick takes the clicks the screen listens to.
 */
package com.calravex.cyvelor.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatec.commonlibrary.base.BaseActivity;

public abstract class BaseHttpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True while a screen started from here is opening; cleared when this screen resumes.
     */
    protected boolean myShake;

    /**
     * Whether the content is laid out under a see-through status bar (full-screen screens such as
     * the launch screen).
     */
    public abstract boolean openToolbar();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (openToolbar()) {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * Clicks of the views the screen hands this screen as their listener (ButterKnife @OnClick).
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        myShake = false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        myShake = true;
        super.startActivityForResult(intent, requestCode, options);
    }
}
