/*
 * Abstract support Fragment base that keeps its host Activity from onAttach and inflates the
 * subclass layout once into mView, reusing it when the view is recreated. Each time the view is
 * created it binds ButterKnife and runs createFragment, initView and getData, and it unbinds in
 * onDestroy.
 */
package com.qualatec.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualatec.commonlibrary.widget.dialog.LoadingDialog;

/**
 * 描述：BaseFragment，APP基类的Fragment
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    protected Activity mActivity;
    protected View mView;
    private Unbinder mUnbinder;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the attaching context is an Activity; any other context fails this cast.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained mView is returned again, so its hooks run again on the same views.
        if (mView == null) {
            mView = inflater.inflate(bindLayout(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, mView);
        createFragment(savedInstanceState);
        initView();
        getData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

}
