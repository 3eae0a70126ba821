/*
 * Shows the user's three account balances as animated counters and links to recharge, purchase,
 * coupon, code-exchange and detail screens. Every time the screen resumes it issues one GET for
 * each account type, 01, 02 and 03. Each response names its own type, and the switch in the
 * callback routes the balance to the matching counter, so the responses may arrive in any order.
 * The type 01 balance is also kept in userMoney and passed to the recharge screen, and a loading
 * dialog is shown before each request and cancelled on both success and failure.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.widget.CountNumberView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.order.OrderCouponActivity;
import com.calravex.cyvelor.app.shenlun.Correction.SLManualActivity;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.CorrectionEntity;

import cyvelor.calravex.com.xclibrary.friend.mvp.model.AccountEntity;

public class MineMyAccountActivity extends BaseHttpBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_mine_recharge)
    TextView tvMineRecharge;
    @BindView(R.id.tv_mine_buy_zhuanxiang)
    TextView tvMineBuyZhuanxiang;
    @BindView(R.id.tv_mine_buy_zhengjuan)
    TextView tvMineBuyZhengjuan;
    @BindView(R.id.cnv_account_zuan)
    CountNumberView cnvAccountZuan;
    @BindView(R.id.cnv_account_zx)
    CountNumberView cnvAccountZx;
    @BindView(R.id.cnv_account_juan)
    CountNumberView cnvAccountJuan;
    @BindView(R.id.fl_common_back)
    FrameLayout flLeft;
    @BindView(R.id.ll_mine_account_di_yong_quan)
    LinearLayout mMineDiYongQuan;
    @BindView(R.id.ll_mine_account_dui_huan_ma)
    LinearLayout mMineDuiHuanmA;
    @BindView(R.id.ll_discount_quan)
    LinearLayout mLlDiscountQuan;
    @BindView(R.id.tv_common_right)
    TextView tvRight;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineMyAccountActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_account;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void initView() {
        // The three rows share this activity as their listener, and onClick tells them apart by
        // view id.
        mMineDiYongQuan.setOnClickListener(this);
        mMineDuiHuanmA.setOnClickListener(this);
        mLlDiscountQuan.setOnClickListener(this);
        flLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last type 01 balance received, which is 0 if no response has arrived
                // yet.
                MineRechargeActivity.launch(MineMyAccountActivity.this, userMoney);
            }
        });
        tvRight.setText("明细");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAccountDetailActivity.launch(MineMyAccountActivity.this);
            }
        });
        tvMineBuyZhuanxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineRechangeZXActivity.launch(MineMyAccountActivity.this);
            }
        });
        tvMineBuyZhengjuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineRechangeJuanActivity.launch(MineMyAccountActivity.this);
            }
        });
    }

    @Override
    public void getData() {

    }

    /**
     * Balance of account type 01, written only by the type 01 branch in getAccount; it stays 0
     * until that response arrives.
     */
    private int userMoney;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on every resume rather than once, so the balances are current again after
        // returning from the screens launched here.
        getAccount("01");
        getAccount("02");
        getAccount("03");
    }

    /**
     * Fetches one account by type code and updates the counter for the type named in the response,
     * not the one in the argument; a null parse result or a type outside 01 to 03 leaves the
     * screen unchanged.
     */
    public void getAccount(String type) {
        mLoadingDialog.showLong(this);
        new HttpUtil().doGet("https://www.service.example/app/v2/money/account/" + type, new JsonCallBack() {
            @Override
            public void onSuccess(final String result) {
                mLoadingDialog.cancel();
                AccountEntity entity = (AccountEntity) JsonMananger.jsonToBean(result, AccountEntity.class);
                if (entity != null) {
                    String tp = entity.getResult().getType();
                    switch (tp) {
                        case "01":
                            userMoney = entity.getResult().getBalanceNum();
                            // The integer balance is turned into a float for the counter, so 120
                            // becomes 120.0. The format prints it with no decimals and zero-pads
                            // it to at least one digit, so it shows as 120, and zero shows as 0.
                            cnvAccountZuan.showNumberWithAnimation(Float.parseFloat(String.valueOf(entity.getResult().getBalanceNum())),
                                    "%1$01.0f");
                            break;
                        case "02":
                            cnvAccountZx.showNumberWithAnimation(Float.parseFloat(String.valueOf(entity.getResult().getBalanceNum())),
                                    "%1$01.0f");
                            break;
                        case "03":
                            cnvAccountJuan.showNumberWithAnimation(Float.parseFloat(String.valueOf(entity.getResult().getBalanceNum())),
                                    "%1$01.0f");
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure only hides the dialog, and the counters keep their previous values.
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Looks up a price by size code and writes it into one of the two buy buttons, chosen by the
     * type in the response: type 01 labels the first, 02 the second, and any other type is
     * ignored.
     */
    public void getCorrection(String size) {
        mLoadingDialog.showLong(this);
        new HttpUtil().doGet("https://www.service.example/api/money/correction/" + size, new JsonCallBack() {
            @Override
            public void onSuccess(final String result) {
                mLoadingDialog.cancel();
                CorrectionEntity entity = (CorrectionEntity) JsonMananger.jsonToBean(result, CorrectionEntity.class);
                if (entity != null) {
                    switch (entity.getResult().getType()) {
                        case "01":
                            tvMineBuyZhuanxiang.setText(String.format("购买(优惠价%s元/次)", entity.getResult().getPrice()));
                            break;
                        case "02":
                            tvMineBuyZhengjuan.setText(String.format("购买(优惠价%s元/次)", entity.getResult().getPrice()));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered with this listener reach here; the other clicks go to
        // their own anonymous listeners.
        switch (v.getId()) {
            case R.id.ll_mine_account_di_yong_quan:
                SLManualActivity.launch(this, false);
                break;
            case R.id.ll_mine_account_dui_huan_ma:
                MineDuiHuanMaActivity.launch(this);
                break;
            case R.id.ll_discount_quan:
                OrderCouponActivity.launch(this,null);
                break;
        }
    }
}
