/*
 * Base of the app's fragments on Fragmentation's SupportFragment: it inflates bindLayout once,
 * binds ButterKnife and runs createFragment, initView and getData when the view is created.
 * doGet/doPost send a request (with a loading dialog unless setIsShowDialog(false)) and report its
 * answer to onSuccess(requestCode, json) or onFailed(requestCode, e) on the main thread; GET
 * requests end with the fragment. myShake is set while the fragment is not in front (for instance
 * while a screen it opened is starting), so such taps can be ignored.
 */
package com.calravex.cyvelor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.IBaseFragment;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.widget.dialog.LoadingDialog;

import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseHttpFragment extends SupportFragment
        implements IBaseFragment, MyJsonCallBack, View.OnClickListener {

    protected View mView;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    /**
     * True while the fragment is paused; cleared when it resumes.
     */
    protected boolean myShake;

    private final HttpUtil mHttpUtil = new HttpUtil();
    private Unbinder mUnbinder;
    private boolean mIsShowDialog = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(bindLayout(), container, false);
        } else if (mView.getParent() instanceof ViewGroup) {
            // The view kept from before is handed out again.
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mUnbinder = ButterKnife.bind(this, mView);
        createFragment(savedInstanceState);
        initView();
        getData();
        return mView;
    }

    /**
     * Clicks of the views the fragment hands itself as their listener (ButterKnife @OnClick).
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        myShake = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        myShake = true;
    }

    @Override
    public void onDestroy() {
        mHttpUtil.cancel(this);
        mLoadingDialog.cancel();
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    /**
     * Whether doGet and doPost show the loading dialog; on by default.
     */
    public void setIsShowDialog(boolean isShowDialog) {
        mIsShowDialog = isShowDialog;
    }

    public void showLodingDialog() {
        mLoadingDialog.show(getActivity());
    }

    public void showLodingDialog(String msg) {
        mLoadingDialog.show(getActivity(), msg);
    }

    public void dismissLodingDialog() {
        mLoadingDialog.cancel();
    }

    public void doGet(int requestCode, String url) {
        if (mIsShowDialog) {
            showLodingDialog();
        }
        mHttpUtil.doGet(this, url, callBack(requestCode), null);
    }

    /**
     * POSTs the parameters as a form.
     */
    public void doPost(int requestCode, String url, Map<String, String> params) {
        if (mIsShowDialog) {
            showLodingDialog();
        }
        mHttpUtil.doPost(url, params, callBack(requestCode));
    }

    private JsonCallBack callBack(final int requestCode) {
        return new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                BaseHttpFragment.this.onSuccess(requestCode, result);
            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
                BaseHttpFragment.this.onFailed(requestCode, e);
            }
        };
    }

    @Override
    public void onSuccess(int resultCode, String response) {
    }

    @Override
    public void onFailed(int resultCode, Exception e) {
    }
}
