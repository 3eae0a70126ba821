/*
 * The user's order coupons. Opened for an order (an order number given), a tap on a coupon hands
 * its id back as the result "coupon_id"; opened from the account (null), it only lists them.
 */
package com.calravex.cyvelor.app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ViewUtil;

/**
 * The list comes from one GET request; whether rows can be tapped depends only on whether the
 * launch carried an order number.
 */
public class OrderCouponActivity extends BaseHttpBackActivity {

    /**
     * OrderDetailActivity matches this code in onActivityResult to pick up the chosen coupon.
     */
    public static final int REQUEST_CODE = 1101;
    /**
     * Id passed to doGet; onSuccess and onFailed do not check it, as this is the only request.
     */
    private static final int REQUEST_COUPONS = 1;

    /**
     * Each coupon shows its title, its amount after "￥" and its last day after "有效期至 ".
     */
    private final BaseQuickAdapter<OrderCouponEntity.ResultBean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<OrderCouponEntity.ResultBean, BaseViewHolder>(R.layout.item_order_coupon) {
                @Override
                protected void convert(BaseViewHolder helper, OrderCouponEntity.ResultBean item) {
                    helper.setText(R.id.tv_coupon_title, item.getTitle())
                            .setText(R.id.tv_coupon_money, "￥" + item.getMoney())
                            .setText(R.id.tv_coupon_date, "有效期至 " + item.getEndDate());
                }
            };
    private View mEmptyView;

    /**
     * @param orderNo the order a coupon is chosen for, or null to only list them
     */
    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderCouponActivity.class);
        // A null order number is stored as null, and initView reads it back as null to choose
        // list-only mode.
        intent.putExtra("order_no", orderNo);
        // Always started for a result; in list-only mode no result is ever set.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_coupon;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        setTitleText("优惠券");
        RecyclerView rvCoupon = findViewById(R.id.rv_order_coupon);
        mEmptyView = findViewById(R.id.tv_order_coupon_empty);
        ViewUtil.setRecycler(this, rvCoupon);
        rvCoupon.setAdapter(mAdapter);
        // Only when an order number came in do taps hand the coupon back; the number itself is
        // never sent to the server.
        if (getIntent().getStringExtra("order_no") != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent data = new Intent();
                    // The coupon's sysId is returned as "coupon_id", which OrderDetailActivity
                    // sends as couponId.
                    data.putExtra("coupon_id", mAdapter.getItem(position).getSysId());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    @Override
    public void getData() {
        // The request carries no order data, so the same list is fetched in both modes.
        doGet(REQUEST_COUPONS, "https://www.service.example/app/v2/money/discountCoupon/list");
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        OrderCouponEntity entity = JsonMananger.jsonToBean(response, OrderCouponEntity.class);
        // If parsing fails or the result is missing, the rows already shown are kept.
        if (entity != null && entity.getResult() != null) {
            mAdapter.setNewData(entity.getResult());
        }
        // The empty view follows the adapter's data after the update, so it also covers a server
        // list of zero coupons.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
        // A failed request shows the empty view even if rows from an earlier load are still there.
        mEmptyView.setVisibility(View.VISIBLE);
    }
}
