/*
 * Confirms and pays an order. The goods come as extras (RELATION_ID, RELATION_TYPE, GOODS_TYPE and,
 * where given, GOODS_NUM, GOODS_TOTALMONEY, GOODS_groupBookingId); the server turns them into an
 * order (name, amount, order number), again when a coupon is chosen. "立即支付" pays the order
 * with Alipay or WeChat through PayHelper; only a PayEvent (a paid order) opens the success screen.
 */
package com.calravex.cyvelor.app.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.common.CommonPaySuccessActivity;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.OrderInfoEntity;
import com.calravex.cyvelor.helper.PayHelper;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.PayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Flow: getData submits the order; a coupon result submits it again with couponId; paying needs
 * the order number from the last answer.
 */
public class OrderDetailActivity extends BaseHttpBackActivity {

    private TextView mTvGoods;
    private TextView mTvMoney;
    /**
     * Set to "已选择" once a coupon comes back from OrderCouponActivity.
     */
    private TextView mTvCoupon;
    /**
     * Together with mCbWx, picks the payment way: WeChat when mCbWx is ticked, Alipay otherwise.
     */
    private CheckBox mCbZfb;
    private CheckBox mCbWx;
    /** Number of the order the server made; null until it answers. */
    private String mOrderNo;
    /**
     * Id of the chosen coupon, null until one is picked; once set it is sent with every later
     * submit.
     */
    private String mCouponId;
    /** Whether the last order request failed, so that paying asks the server again. */
    private boolean mSubmitFailed;

    /**
     * Without GOODS_NUM the order is submitted with goodsNum 1.
     */
    public static void launch(Activity activity, String relationId, String relationType, String goodsType) {
        activity.startActivity(intent(activity, relationId, relationType, goodsType));
    }

    public static void launch(Activity activity, String relationId, String relationType, String goodsType, int goodsNum) {
        Intent intent = intent(activity, relationId, relationType, goodsType);
        intent.putExtra("GOODS_NUM", goodsNum);
        activity.startActivity(intent);
    }

    /** wx: the payment way ticked on the calling screen, WeChat (true) or Alipay (false). */
    public static void launch(Activity activity, String relationId, String relationType, String goodsType, boolean wx) {
        activity.startActivity(intent(activity, relationId, relationType, goodsType).putExtra("PAY_WX", wx));
    }

    /**
     * Puts the three extras every launch needs; submitOrder reads them back by the same keys.
     */
    private static Intent intent(Activity activity, String relationId, String relationType, String goodsType) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("RELATION_ID", relationId);
        intent.putExtra("RELATION_TYPE", relationType);
        intent.putExtra("GOODS_TYPE", goodsType);
        return intent;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Registration is needed for onPayEvent to receive PayEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setTitleText("订单详情");
        mTvGoods = findViewById(R.id.tv_order_goods);
        mTvMoney = findViewById(R.id.tv_order_money);
        mTvCoupon = findViewById(R.id.tv_order_coupon);
        mCbZfb = findViewById(R.id.cb_pay_zfb);
        mCbWx = findViewById(R.id.cb_pay_wx);
        // Only a PAY_WX extra overrides the boxes, ticking exactly one; without it they keep the
        // layout's state.
        if (getIntent().hasExtra("PAY_WX")) {
            mCbWx.setChecked(getIntent().getBooleanExtra("PAY_WX", false));
            mCbZfb.setChecked(!mCbWx.isChecked());
        }
        // The two payment rows are exclusive: tapping one ticks its box and unticks the other.
        findViewById(R.id.ll_pay_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbZfb.setChecked(true);
                mCbWx.setChecked(false);
            }
        });
        findViewById(R.id.ll_pay_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbWx.setChecked(true);
                mCbZfb.setChecked(false);
            }
        });
        findViewById(R.id.ll_order_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupons can only be chosen once the server has answered with an order number.
                if (mOrderNo != null) {
                    OrderCouponActivity.launch(OrderDetailActivity.this, mOrderNo);
                }
            }
        });
        findViewById(R.id.tv_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void getData() {
        // The order is asked for as soon as the screen loads its data.
        submitOrder();
    }

    /** Asks the server for the order of the goods (and the chosen coupon). */
    private void submitOrder() {
        Intent intent = getIntent();
        // goodsNum falls back to 1, so launching without a count sends goodsNum=1; the optional
        // values below are added only when present.
        Uri.Builder url = Uri.parse("https://www.pay-server.example/app/v2/money/order/toSubmit").buildUpon()
                .appendQueryParameter("relationId", intent.getStringExtra("RELATION_ID"))
                .appendQueryParameter("relationType", intent.getStringExtra("RELATION_TYPE"))
                .appendQueryParameter("goodsType", intent.getStringExtra("GOODS_TYPE"))
                .appendQueryParameter("goodsNum", String.valueOf(intent.getIntExtra("GOODS_NUM", 1)));
        if (intent.getStringExtra("GOODS_TOTALMONEY") != null) {
            url.appendQueryParameter("totalMoney", intent.getStringExtra("GOODS_TOTALMONEY"));
        }
        if (intent.getStringExtra("GOODS_groupBookingId") != null) {
            url.appendQueryParameter("groupBookingId", intent.getStringExtra("GOODS_groupBookingId"));
        }
        if (mCouponId != null) {
            url.appendQueryParameter("couponId", mCouponId);
        }
        // The loading dialog is dismissed in both callbacks.
        showLodingDialog();
        new HttpUtil().doPost(url.build().toString(), new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                dismissLodingDialog();
                OrderInfoEntity entity = JsonMananger.jsonToBean(response, OrderInfoEntity.class);
                // An unreadable answer leaves the earlier order number and labels as they were.
                if (entity == null || entity.getResult() == null) {
                    return;
                }
                OrderInfoEntity.ResultBean order = entity.getResult();
                // A re-submit after choosing a coupon replaces the order number, so paying uses
                // the newest order.
                mOrderNo = order.getOrderNo();
                mTvGoods.setText(order.getGoodsName());
                mTvMoney.setText("￥" + order.getTotalMoney());
            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
                // Marks the failure so the next tap on pay submits again instead of waiting.
                mSubmitFailed = true;
            }
        });
    }

    private void pay() {
        // With no order number yet, a failed submit is retried once per tap (clearing the flag
        // first); otherwise the user is asked to wait.
        if (TextUtils.isEmpty(mOrderNo)) {
            if (mSubmitFailed) {
                mSubmitFailed = false;
                submitOrder();
                return;
            }
            ToastUtil.showShortToast(this, "订单生成中，请稍候");
            return;
        }
        // If neither box is ticked, Alipay is used.
        if (mCbWx.isChecked()) {
            PayHelper.startWeiChatPay(this, mOrderNo);
        } else {
            PayHelper.startAliPay(this, mOrderNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed coupon choice counts; cancelling OrderCouponActivity changes nothing.
        if (requestCode == OrderCouponActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mCouponId = data.getStringExtra("coupon_id");
            mTvCoupon.setText("已选择");
            // The order is re-submitted so the server applies the coupon to the amount shown.
            submitOrder();
        }
    }

    /**
     * Any PayEvent posted on the default bus while this screen is registered opens the success
     * screen and closes this one.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        CommonPaySuccessActivity.launch(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
