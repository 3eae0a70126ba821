/*
 * A BaseFragment that loads its data only once it is shown: lazyLoadData runs once, the first time
 * the view exists while the fragment is visible to the user. In a ViewPager that is when its page
 * is first selected; a fragment outside a pager is visible from the start. The data stays loaded
 * when the view is made again.
 */
package com.qualatec.commonlibrary.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mViewCreated;
    private boolean mDataLoaded;

    /**
     * Loads the first data; runs once, when the fragment is first shown.
     */
    protected abstract void lazyLoadData();

    /**
     * The data is loaded by lazyLoadData, so there is nothing to do when the view is made.
     */
    @Override
    public void getData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    private void loadIfShown() {
        if (mViewCreated && !mDataLoaded && getUserVisibleHint()) {
            mDataLoaded = true;
            lazyLoadData();
        }
    }
}
