/*
 * Abstract swipe-back activity base with the same create and destroy sequence as the AppCompat
 * variant. It adds a public handle on the SwipeBackLayout and adapts screen density for each
 * activity through AutoSizeCompat in getResources.
 */
package com.qualatec.commonlibrary.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualatec.commonlibrary.widget.dialog.LoadingDialog;
import com.qualatec.commonlibrary.widget.qmui.title.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import me.jessyan.autosize.AutoSizeCompat;
import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

/**
 * 描述：BaseActivity，APP基类的Activity
 */
public abstract class BaseActivity extends SwipeBackActivity implements IBaseActivity{

    /**当前类名*/
    private final String TAG = this.getClass().getSimpleName();
    protected View mView;
    public SwipeBackLayout mSwipeBackLayout;

    private Unbinder mUnbinder;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setTheme();
        Log.i("BaseActivity", TAG);
        if (mView==null) {
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mView);
        mUnbinder = ButterKnife.bind(this);
        createActivity(savedInstanceState);
        // The layout is fetched after createActivity, so that hook cannot reach it through this
        // field, while initView and getData can.
        mSwipeBackLayout = getSwipeBackLayout();
        initView();
        getData();
        ActivityManager.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Resources getResources() {
        // Every getResources call reapplies AutoSize density, using sizeInDp() as the design size
        // and isBaseOnWidth() to pick the axis; with the defaults the scale comes from a 667 dp
        // height.
        AutoSizeCompat.autoConvertDensity(super.getResources(), sizeInDp(), isBaseOnWidth());
        return super.getResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending OkHttpUtils requests tagged with this activity are cancelled before the super
        // call.
        OkHttpUtils.getInstance().cancelTag(this);
        mLoadingDialog.cancel();
        super.onDestroy();

        if (mUnbinder!=null && mUnbinder!=Unbinder.EMPTY){
            mUnbinder.unbind();
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    public void showLodingDialog() {
        mLoadingDialog.show(this);
    }

    public void dismissLodingDialog() {
        mLoadingDialog.cancel();
    }

    /**
     * Subclasses override this and sizeInDp to change the design axis or size used by
     * getResources.
     */
    public boolean isBaseOnWidth() {
        return false;
    }

    public float sizeInDp() {
        return 667;
    }

    public void setTheme() {
    }
}
