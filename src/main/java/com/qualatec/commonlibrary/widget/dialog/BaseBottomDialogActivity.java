/*
 * Shows an activity as a bottom sheet. onCreate first sets the window to full width, content
 * height and bottom gravity with a slide-in transition. It then inflates bindLayout() into mView
 * unless a subclass already set it, and calls createActivity and then getData. getResources sends
 * every resource lookup through AutoSizeCompat, using setHeightSize and isBaseOnWidth, which
 * subclasses may override. startActivityForResult lets a launch through only when
 * startActivitySelfCheck allows it; that check keeps the last target name and uptime to drop quick
 * repeats.
 */
package com.qualatec.commonlibrary.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.base.IBaseActivity;
import com.qualatec.commonlibrary.utils.ToastUtil;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseBottomDialogActivity extends Activity implements IBaseActivity {

    /**
     * Created with the activity and cancelled in onDestroy, so the loading dialog does not stay up
     * after the activity is destroyed.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    protected View mView;
    /**
     * Uptime and target of the latest checked launch; both are overwritten on every checked
     * launch, including ones that get blocked.
     */
    private long mActivityJumpTime;
    private String mActivityJumpTag;

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is requested again on every resume, not only at creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void showLoadingDialog() {
        mLoadingDialog.show(this);
    }

    public void cannelLoadingDialog() {
        mLoadingDialog.cancel();
    }

    public void showMsg(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the bottom-sheet window attributes and the enter
        // animation are set before any content is attached.
        initAnim();
        super.onCreate(savedInstanceState);
        if (mView == null) {
            // Inflating with a null parent means the layout-params attributes on the root of the
            // XML are not applied.
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mView);
        createActivity(savedInstanceState);
        getData();
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.cancel();
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Density is converted again on each call, against a 375-wide design by default.
        AutoSizeCompat.autoConvertDensity(super.getResources(), setHeightSize(), isBaseOnWidth());
        return super.getResources();
    }

    private void initAnim() {
        Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 设计图适配尺寸，默认375
     *
     * @return 横向尺寸
     */
    public int setHeightSize() {
        return 375;
    }

    /**
     * 是否基于横向尺寸进行计算适配，默认是true
     *
     * @return true，基于width进行适配，否则基于height
     */
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void finish() {
        // The exit animation is set here so every close, including a plain back press, slides the
        // sheet down.
        overridePendingTransition(0, R.anim.push_bottom_out);
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * activity启动自检
     * 在启动一个activity前，先调用本方法检测能否启动activity
     */
    protected boolean startActivitySelfCheck(Intent toIntent) {
        String toName;
        // Explicit intents are keyed by component class name and implicit ones by action; an
        // intent with neither always passes and is not recorded.
        if (toIntent.getComponent() != null) {
            toName = toIntent.getComponent().getClassName();
        } else {
            if (toIntent.getAction() != null) {
                toName = toIntent.getAction();
            } else {
                return true;
            }
        }
        //如果当前跳转的页面和跳转时间与前一次的页面一样且跳转时间小于500毫秒，判定为重复跳转，不予执行
        final boolean isDoubleActivity = toName.equals(mActivityJumpTag) && mActivityJumpTime >= SystemClock.uptimeMillis() - 500;
        //记录启动的Activity的名称和启动时间
        mActivityJumpTag = toName;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return !isDoubleActivity;
    }
}
