/*
 * Buys whole-paper correction coupons, as the special-practice coupon screen does.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.calravex.cyvelor.APPConstant;

/**
 * Reuses the whole purchase screen and overrides only its three hooks. The price lookup, the order
 * and the title all follow the values below.
 */
public class MineRechangeJuanActivity extends MineRechangeZXActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineRechangeJuanActivity.class));
    }

    @Override
    protected String correctionSize() {
        // Selects the whole-paper price, both in the price request path and in the order.
        return "02";
    }

    @Override
    protected String orderType() {
        return APPConstant.ORDER_TYPE_03;
    }

    @Override
    protected String screenTitle() {
        return "购买整卷批改券";
    }
}
