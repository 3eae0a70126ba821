/*
 * Abstract AppCompatActivity base that inflates the subclass layout, binds ButterKnife, runs the
 * IBaseActivity hooks and registers itself with ActivityManager on create. On destroy it reverses
 * those steps and cancels its tagged OkHttpUtils requests and its loading dialog.
 */
package com.qualatec.commonlibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualatec.commonlibrary.widget.dialog.LoadingDialog;
import com.qualatec.commonlibrary.widget.qmui.title.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 描述：BaseActivity，APP基类的Activity
 */
public abstract class Base2Activity extends AppCompatActivity implements IBaseActivity{

    /**当前类名*/
    private final String TAG = this.getClass().getSimpleName();
    protected View mView;
    private Unbinder mUnbinder;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setTheme();
        Log.i("BaseActivity", TAG);
        // The layout is inflated with a null parent only when a subclass has not preset mView, so
        // a view assigned before onCreate becomes the content.
        if (mView==null) {
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mView);
        // Binding must follow setContentView so ButterKnife can find the views; createActivity,
        // initView and getData then run in that order with the fields already bound.
        mUnbinder = ButterKnife.bind(this);
        createActivity(savedInstanceState);
        initView();
        getData();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests that were tagged with this activity instance.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();

        if (mUnbinder!=null && mUnbinder!=Unbinder.EMPTY){
            mUnbinder.unbind();
        }
        ActivityManager.getInstance().removeActivity(this);
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    /**
     * Showing and dismissing both use the single LoadingDialog created with the activity.
     */
    public void showLodingDialog() {
        mLoadingDialog.show(this);
    }

    public void showLodingDialog(String msg) {
        mLoadingDialog.show(this, msg);
    }

    public void dismissLodingDialog() {
        mLoadingDialog.cancel();
    }

    public void setTheme() {
    }
}
