/*
 * Buys special-practice correction coupons: the price of one from the server, a number chosen
 * with - and +, the total; "去支付" opens the order of that many coupons, paid there.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.CorrectionEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * Subclasses change correctionSize, orderType and screenTitle. Every request and order below reads
 * these hooks, so one override switches the product throughout.
 */
public class MineRechangeZXActivity extends BaseHttpBackActivity {

    private static final int REQUEST_PRICE = 1;

    private TextView mTvPrice;
    private TextView mTvNum;
    private TextView mTvTotal;
    /** Price of one coupon; null until the server answers. */
    private BigDecimal mPrice;
    /**
     * Number of coupons: it starts at 1, the minus button never takes it lower, and plus has no
     * upper limit.
     */
    private int mNum = 1;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineRechangeZXActivity.class));
    }

    /** The correction size asked for: "01" special practice, "02" whole paper. */
    protected String correctionSize() {
        return "01";
    }

    protected String orderType() {
        return APPConstant.ORDER_TYPE_02;
    }

    protected String screenTitle() {
        return "购买专项批改券";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_rechange_correction;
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
        setTitleText(screenTitle());
        mTvPrice = findViewById(R.id.tv_correction_price);
        mTvNum = findViewById(R.id.tv_correction_num);
        mTvTotal = findViewById(R.id.tv_correction_total);
        findViewById(R.id.tv_correction_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum > 1) {
                    mNum--;
                    showTotal();
                }
            }
        });
        findViewById(R.id.tv_correction_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNum++;
                showTotal();
            }
        });
        findViewById(R.id.tv_correction_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrice == null) {
                    ToastUtil.showShortToast(MineRechangeZXActivity.this, "价格获取中，请稍候");
                    return;
                }
                // Opens the order with the correction size, order type, count and total as a plain
                // decimal string; for example, 3 coupons at 9.90 give "29.70".
                StartUtil.goOrderDetail(MineRechangeZXActivity.this, correctionSize(), orderType(), "01",
                        mNum, total().toPlainString(), true);
            }
        });
        // Shows the starting count of 1 and a blank total until the price arrives.
        showTotal();
    }

    @Override
    public void getData() {
        // Fetches the price of one coupon for the current correction size. REQUEST_PRICE is the
        // only request this screen sends, so onSuccess does not check the code.
        doGet(REQUEST_PRICE, "https://www.service.example/api/money/correction/" + correctionSize());
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        CorrectionEntity entity = JsonMananger.jsonToBean(response, CorrectionEntity.class);
        // An answer without a price leaves mPrice null, so the total stays blank and buying stays
        // blocked.
        if (entity != null && entity.getResult() != null && entity.getResult().getPrice() != null) {
            // The price string is parsed as a BigDecimal so the total is exact; with a double, 0.1
            // × 3 would become 0.30000000000000004.
            mPrice = new BigDecimal(entity.getResult().getPrice());
            mTvPrice.setText(String.format("优惠价%s元/次", entity.getResult().getPrice()));
            showTotal();
        }
    }

    private BigDecimal total() {
        // Callers check mPrice first. The price's scale is kept, so 9.90 × 2 gives 19.80 rather
        // than 19.8.
        return mPrice.multiply(BigDecimal.valueOf(mNum));
    }

    private void showTotal() {
        mTvNum.setText(String.valueOf(mNum));
        // toPlainString avoids exponent notation in the shown total.
        mTvTotal.setText(mPrice == null ? "" : "合计：￥" + total().toPlainString());
    }
}
