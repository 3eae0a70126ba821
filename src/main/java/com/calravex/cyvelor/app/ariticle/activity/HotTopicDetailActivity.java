/*
 * Shows the articles of one column (SysId) under its name (columnName) through HotTopicFragment,
 * e.g. the daily practice column of the home row or a typeDetail link of a page.
 */
package com.calravex.cyvelor.app.ariticle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.base.BaseActivity;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.fragment.HotTopicFragment;
import com.calravex.cyvelor.utils.StringUtil;

public class HotTopicDetailActivity extends BaseActivity {

    public static final String SYSID = "SysId";
    public static final String COLUMN_NAME = "columnName";

    public static void launch(Activity activity, String sysId, String columnName) {
        Intent intent = new Intent(activity, HotTopicDetailActivity.class);
        intent.putExtra(SYSID, sysId);
        intent.putExtra(COLUMN_NAME, columnName);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hot_topic_detail;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // The fragment is added once; after a re-creation the manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_hot_topic_content, HotTopicFragment.newInstance(getIntent().getStringExtra(SYSID)))
                    .commit();
        }
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_header_title);
        tvTitle.setText(StringUtil.getValidString(getIntent().getStringExtra(COLUMN_NAME)));
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getData() {
    }
}
