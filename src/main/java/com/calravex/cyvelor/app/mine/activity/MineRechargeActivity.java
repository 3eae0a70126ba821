/*
 * Recharges the diamond balance: the user's name and balance on top, a choice of amounts (or an
 * amount typed in), Alipay or WeChat; "确认支付" opens the order of that amount, paid there.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.utils.ToastUtil;

import java.util.Arrays;

/**
 * The chosen amount lives in mAmount and is set through setAmount, from either the preset grid or
 * the typed field. setAmount keeps the grid highlight and the shown price in step.
 */
public class MineRechargeActivity extends BaseHttpActivity {

    /** Order type of a diamond recharge. */
    private static final String ORDER_TYPE_RECHARGE = "01";

    EditText etMineMoney;
    LinearLayout llRechangeWx;
    LinearLayout llRechangeZfb;
    TextView tvRechangeOk;
    CheckBox cbRechangrWx;
    CheckBox cbRechangrZfb;
    TextView mTvMineRechargeUserName;
    TextView mTvMineRechargeMoney;
    RecyclerView rvRecharge;
    TextView tvBuyAmount;
    TextView tv_common_context;

    /** Amount chosen, in yuan; 0 while none. */
    private int mAmount;
    /**
     * Six preset amounts fill a three-column grid of two rows. A cell is drawn red when its value
     * equals mAmount, so typing a preset value such as 30 also highlights that cell.
     */
    private final BaseQuickAdapter<Integer, BaseViewHolder> mAmountAdapter =
            new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_recharge_amount, Arrays.asList(6, 30, 68, 128, 328, 648)) {
                @Override
                protected void convert(BaseViewHolder helper, Integer item) {
                    helper.setText(R.id.tv_recharge_amount, item + "元")
                            .setTextColor(R.id.tv_recharge_amount, item == mAmount ? Color.parseColor("#E03F30") : Color.parseColor("#262626"));
                }
            };

    public static void launch(Activity activity, int userMoney) {
        Intent intent = new Intent(activity, MineRechargeActivity.class);
        intent.putExtra("user_money", userMoney);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_recharge;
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
        tv_common_context.setText("充值");
        // If the stored user has no result, the name shows as empty rather than failing.
        UserEntity.ResultBean user = UserDataUtil.getUserInfo().getResult();
        mTvMineRechargeUserName.setText(user == null ? "" : user.getName());
        // The balance comes from the launching screen and is 0 if it sent none; it is not fetched
        // here.
        mTvMineRechargeMoney.setText(String.valueOf(getIntent().getIntExtra("user_money", 0)));
        rvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecharge.setAdapter(mAmountAdapter);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the typed amount first stops the field and the grid from showing two
                // different amounts. The empty text this fires is ignored by afterTextChanged, so
                // the preset set next is what remains.
                etMineMoney.setText("");
                setAmount(mAmountAdapter.getItem(position));
            }
        });
        etMineMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves mAmount as it was. For example, deleting a typed 50 goes
                // through 5 to empty, so the amount stays 5.
                if (!TextUtils.isEmpty(s)) {
                    setAmount(Integer.parseInt(s.toString()));
                }
            }
        });
        // The two payment rows act as one choice: tapping either checks its own box and clears the
        // other.
        llRechangeZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbRechangrZfb.setChecked(true);
                cbRechangrWx.setChecked(false);
            }
        });
        llRechangeWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbRechangrWx.setChecked(true);
                cbRechangrZfb.setChecked(false);
            }
        });
        // Starts with no amount, so the price reads ￥0 and submitting is refused until an amount
        // is chosen.
        setAmount(0);
    }

    @Override
    public void getData() {
    }

    private void setAmount(int amount) {
        mAmount = amount;
        // Every cell is redrawn, because the old and new highlighted cells are not tracked.
        mAmountAdapter.notifyDataSetChanged();
        tvBuyAmount.setText("￥" + amount);
    }

    /**
     * Handles the back and submit views by id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_common_back:
                finish();
                break;
            case R.id.tv_submit:
                // Zero or less means neither a preset nor a typed amount has set a value yet.
                if (mAmount <= 0) {
                    ToastUtil.showShortToast(this, "请选择充值金额");
                    return;
                }
                // Passes the amount to the order as a string of whole yuan, along with whether
                // WeChat is checked; payment happens on that screen, not here.
                OrderDetailActivity.launch(this, String.valueOf(mAmount), ORDER_TYPE_RECHARGE, "01", cbRechangrWx.isChecked());
                break;
        }
    }
}
