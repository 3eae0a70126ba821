/*
 * Shows a push message over the current screen: the message comes as JSON in extra "bean"; "立即前往"
 * opens the screen it points to, "取消" only closes.
 */
package com.calravex.cyvelor.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.PushEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;

/**
 * Shows a parsed push message as a two-button dialog screen. initView reads the JSON extra, fills
 * in the title and text, and wires the buttons: one only finishes, the other hands the message to
 * PushGoUtil.doStartActivity and then finishes. The createActivity and getData hooks do nothing.
 */
public class DialogActivity extends BaseHttpActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_dialog;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        final PushEntity pushEntity = JsonMananger.jsonToBean(getIntent().getStringExtra("bean"), PushEntity.class);
        // When the parser yields null there is nothing to show, so the screen closes at once
        // instead of showing empty text.
        if (pushEntity == null) {
            finish();
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContext = findViewById(R.id.tv_context);
        // Buttons are chosen by id. The ..._ok view carries 取消 and only closes; the ..._cancel
        // view carries 立即前往 and opens the target.
        TextView tvCancel = findViewById(R.id.dialog_shenlun_exam_out_ok);
        TextView tvGo = findViewById(R.id.dialog_shenlun_exam_out_cancel);
        tvTitle.setText(pushEntity.getTitle());
        tvContext.setText(pushEntity.getText());
        tvCancel.setText("取消");
        tvGo.setText("立即前往");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushGoUtil.doStartActivity(pushEntity, DialogActivity.this);
                // Finishing after the start removes the dialog, so Back from the target does not
                // return to it.
                finish();
            }
        });
    }

    @Override
    public void getData() {
    }
}
