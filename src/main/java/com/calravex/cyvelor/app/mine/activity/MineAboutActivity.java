/*
 * Shows the about screen: a common header with a back button and title, the app's version name,
 * and two links that open the user agreement and the privacy policy in PrivacyProtocolActivity.
 * The views come from field bindings; initView fills them, and the click handler picks the page
 * from the tapped view's id.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity;

public class MineAboutActivity extends BaseActivity {
    @BindView(R.id.fl_common_back)
    FrameLayout fl_common_back;
    @BindView(R.id.tv_common_context)
    TextView tv_common_context;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineAboutActivity.class));

    }

    @Override
    public void initView() {
        fl_common_back.setOnClickListener(view -> {
            onBackPressed();
        });
        tv_common_context.setText("关于我们");
        // The version text is set only when AppUtil returns a non-empty name; otherwise the
        // layout's own text stays shown.
        String versionName = AppUtil.getVersionName(this);
        if (!TextUtils.isEmpty(versionName))
            tvVersion.setText(versionName);
    }

    /**
     * Both ids go through one handler. Each branch passes a fixed page address and the title shown
     * for that page.
     */
    @OnClick({R.id.tvAgreement, R.id.tvPrivacyProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                PrivacyProtocolActivity.launch(this, "https://h5.app.example/mobile/agreement", "用户协议");
                break;
            case R.id.tvPrivacyProtocol:
                PrivacyProtocolActivity.launch(this, "https://h5.app.example/mobile/privacy", "隐私协议");
                break;
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_aboutus;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }
}
