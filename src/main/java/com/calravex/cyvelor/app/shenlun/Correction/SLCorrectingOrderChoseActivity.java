/*
 * Buys correction coupons of one kind: the coupon bags of the given coupon id and order type are
 * listed by SLCorrectFragment, which reports the chosen bag's price and count; "立即购买" opens
 * the order for that bag.
 */
package com.calravex.cyvelor.app.shenlun.Correction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLCorrectF2AEvent;
import cyvelor.calravex.com.xclibrary.correct.mvp.ui.fragment.SLCorrectFragment;

public class SLCorrectingOrderChoseActivity extends BaseHttpBackActivity {

    private static final String SYS_ID = "sysId";
    private static final String ORDER_TYPE = "orderType";
    private static final String GOODS_TYPE = "goodsType";

    private String mSysId;
    private String mOrderType;
    private String mGoodsType;
    /**
     * The bag chosen last: its price (null until the list reports one) and count.
     */
    private String mPrice;
    private int mCount;
    private TextView mPriceTv;

    public static void launch(Activity activity, String sysId, String orderType, String goodsType) {
        Intent intent = new Intent(activity, SLCorrectingOrderChoseActivity.class);
        intent.putExtra(SYS_ID, sysId);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(GOODS_TYPE, goodsType);
        activity.startActivity(intent);
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_correcting_order_chose;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mSysId = getIntent().getStringExtra(SYS_ID);
        mOrderType = getIntent().getStringExtra(ORDER_TYPE);
        mGoodsType = getIntent().getStringExtra(GOODS_TYPE);
    }

    @Override
    public void initView() {
        setTitleText("批改券购买");
        mPriceTv = findViewById(R.id.tv_correcting_order_price);
        findViewById(R.id.tv_correcting_order_submit).setOnClickListener(this);
        if (findFragment(SLCorrectFragment.class) == null) {
            loadRootFragment(R.id.fl_correcting_order_bags, SLCorrectFragment.Companion.newInstance(0, mSysId, mOrderType));
        }
    }

    @Override
    public void getData() {
    }

    @Subscribe
    public void onBagChosen(SLCorrectF2AEvent event) {
        mPrice = event.getPice();
        mCount = event.getCount();
        mPriceTv.setText(mPrice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_correcting_order_submit && TUtils.isValue(mPrice)) {
            // The order is counted as SLCorrectActivity counts it: one less than the bag's count.
            StartUtil.goOrderDetail(this, mSysId, mOrderType, mGoodsType, mCount - 1, mPrice, true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
