/*
 * Hooks the base activities run in onCreate: the layout to inflate, then createActivity, initView
 * and getData in that order.
 */
package com.qualatec.commonlibrary.base;

import android.os.Bundle;

public interface IBaseActivity {

    int bindLayout();

    void createActivity(Bundle savedInstanceState);

    void initView();

    void getData();
}
