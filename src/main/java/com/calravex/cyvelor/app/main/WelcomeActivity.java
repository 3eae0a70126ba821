/*
 * Runs the launch screen. On first use, which the stored "first" flag shows (defaulting to true),
 * it opens a service dialog whose callback initializes the SDKs and opens the guide. Otherwise it
 * fetches a launch ad, shows the first banner and counts down to MainActivity. A failed request
 * goes straight to MainActivity. onStop cancels any pending tick and finishes, so leaving the
 * screen ends it.
 */
package com.calravex.cyvelor.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.mob.MobSDK;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.GuangGaoEntity;
import com.tencent.bugly.crashreport.CrashReport;

import cyvelor.calravex.com.xclibrary.home.HomeServiceDialog;

/**
 * APP启动广告
 */
public class WelcomeActivity extends BaseHttpActivity {

    @BindView(R.id.fl_ad)
    FrameLayout     flAd;
    @BindView(R.id.iv_ad)
    ImageView       ivAd;
    @BindView(R.id.tv_time)
    SuperTextView   tvTime;
    @BindView(R.id.iv_slogan)
    View            ivSlogan;
    @BindView(R.id.fl_ad_action)
    View            flAdAction;

    /**
     * Created during construction on the main thread, so posted ticks run there and may touch
     * tvTime.
     */
    private        Handler        mHandler   = new Handler();
    private        Runnable       mRunnable  = null;
    /**
     * Seconds left. The first tick comes 1 s after the ad loads, turning 5 into 4 and showing
     * "4s". The tick that reaches 0 opens MainActivity, about 5 s after the ad loads.
     */
    private        int            time       = 5;


    @Override
    public int bindLayout() {
        return R.layout.home;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        if ((boolean) SPUtil.get(this, "first", true)) {
            HomeServiceDialog service = new HomeServiceDialog(this, result -> {
                // SDK setup happens only after the user accepts the dialog, and before the guide
                // opens.
                initSDK();
                GuideActivity.launch(this);
            });
            service.show();
        } else {
            initAd();
        }

        //设置广告倒计时
        mRunnable = () -> {
            time--;
            if (time == 0) {
                // No further tick is posted at 0, so the countdown stops here.
                MainActivity.launch(this);
            } else {
                tvTime.setText(time + "s 跳过");
                mHandler.postDelayed(mRunnable, 1000);
            }
        };

        //点击跳转
        tvTime.setOnClickListener(view -> MainActivity.launch(this));
    }

    private void initSDK() {
        // Reports the policy grant to MobSDK before any of its features are used.
        MobSDK.submitPolicyGrantResult(true, null);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // Creates the app's storage directory.
        StorageUtil.createDir(this);
    }

    private void initAd() {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://app-server.example/api/v3/common/banner/ad", new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                GuangGaoEntity entity = JsonMananger.jsonToBean(json,
                        GuangGaoEntity.class);
                if (entity != null && entity.getResult() != null &&
                        entity.getResult().size() > 0) {
                    flAd.setVisibility(View.VISIBLE);
                    flAdAction.setVisibility(View.VISIBLE);
                    ivSlogan.setVisibility(View.GONE);
                    // A tap opens MainActivity with the first result's relation address and type,
                    // so it can route to the ad's target.
                    flAdAction.setOnClickListener(view -> {
                        String go = entity.getResult().get(0).getRelationAddr(); // 目标地址
                        String type = entity.getResult().get(0).getType();
                        MainActivity.launch(WelcomeActivity.this, go, type);
                    });

                    Glide.with(WelcomeActivity.this)
                            .load(entity.getResult().get(0).getBannerAddr())
                            .into(ivAd);
                    // Only this branch starts the countdown.
                    mHandler.postDelayed(mRunnable, 1000);
                } else {
                    MainActivity.launch(WelcomeActivity.this);
                }

            }

            @Override
            public void onFailed(Exception e) {
                // The ad and countdown are skipped, and MainActivity opens at once.
                MainActivity.launch(WelcomeActivity.this);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the tick prevents a later post from launching MainActivity again. finish()
        // keeps this screen off the back stack.
        mHandler.removeCallbacks(mRunnable);
        finish();
    }

    /**
     * 禁止返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 是否开启toolbar
     *
     * @return 是否开启toolbar
     */
    @Override
    public boolean openToolbar() {
        return true;
    }
}
