/*
 * Hooks BaseFragment runs in onCreateView: the layout to inflate, then createFragment, initView
 * and getData in that order.
 */
package com.qualatec.commonlibrary.base;

import android.os.Bundle;

public interface IBaseFragment {

    int bindLayout();

    void createFragment(Bundle savedInstanceState);

    void initView();

    void getData();
}
