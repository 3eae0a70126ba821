/*
 * Shows a payment-success screen whose header title reads "payment successful" and whose left
 * header icon closes the screen.
 */
package com.calravex.cyvelor.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualatec.commonlibrary.base.Base2Activity;
import com.calravex.cyvelor.R;

public class CommonPaySuccessActivity extends Base2Activity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;

    @Override
    public int bindLayout() {
        return R.layout.activity_common_paysuccess;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("支付成功");
    }

    @Override
    public void getData() {

    }

    /**
     * Starts the screen with no extras, so the caller passes nothing in.
     */
    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity,CommonPaySuccessActivity.class);
        mActivity.startActivity(intent);
    }
    /**
     * Only the left header icon is wired to this handler; tapping it finishes the activity and
     * returns to the previous screen.
     */
    @OnClick({R.id.iv_header_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }
}
