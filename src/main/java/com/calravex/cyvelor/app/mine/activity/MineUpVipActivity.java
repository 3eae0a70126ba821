/*
 * Buys a membership: the membership bags in a list (name, price, description), one chosen at a
 * time, and the payment way (diamonds, WeChat, Alipay); "立即开通" opens the order of the chosen
 * bag, paid there.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.widget.ListViewForScrollView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity;

/**
 * Keeps the loaded bags in mVips and the chosen bag's index in mSelected. The list adapter, the
 * detail texts and the order all read these two fields.
 */
public class MineUpVipActivity extends BaseHttpActivity {

    /** Order type of a membership bag. */
    private static final String ORDER_TYPE_VIP = "04";

    ImageView ivHeaderLeft;
    TextView tvHeaderTitle;
    TextView tvHeaderRight;
    ImageView ivHeaderTool;
    ImageView ivHeaderShare;
    LinearLayout llHeaderKefu;
    TextView tvRechangeZuan;
    TextView tvRechangeTip;
    CheckBox cbRechangrZuan;
    LinearLayout llRechangeZuan;
    CheckBox cbRechangrWx;
    LinearLayout llRechangeWx;
    CheckBox cbRechangrZfb;
    LinearLayout llRechangeZfb;
    TextView tvRechangeOk;
    TextView tvVipIntroduce;
    TextView tvVipName;
    ListViewForScrollView LvVip;
    TextView tvRechangeVipPrivilege;

    private final List<SLVipEntity> mVips = new ArrayList<>();
    /**
     * -1 means no bag is chosen; select sets it, and the order button refuses while it is
     * negative.
     */
    private int mSelected = -1;
    /**
     * Rows are drawn straight from mVips, so the adapter must be notified after mVips changes.
     */
    private final BaseAdapter mVipAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mVips.size();
        }

        @Override
        public SLVipEntity getItem(int position) {
            return mVips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so every field of the row is set again below, its
            // background included.
            if (convertView == null) {
                convertView = View.inflate(MineUpVipActivity.this, R.layout.item_vip_bag, null);
            }
            SLVipEntity vip = getItem(position);
            TextView tvName = convertView.findViewById(R.id.tv_vip_bag_name);
            TextView tvPrice = convertView.findViewById(R.id.tv_vip_bag_price);
            tvName.setText(vip.getBagName());
            tvPrice.setText("￥" + vip.getNowPrice());
            // The chosen row gets a tinted background, and the others are reset to white so a
            // recycled row does not keep an old highlight.
            convertView.setBackgroundColor(position == mSelected ? Color.parseColor("#FFF1EF") : Color.WHITE);
            return convertView;
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineUpVipActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_up_vip;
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
        tvHeaderTitle.setText("开通会员");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LvVip.setAdapter(mVipAdapter);
        LvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        // Each payment row gets its own listener bound to its own checkbox.
        llRechangeZuan.setOnClickListener(new PayWay(cbRechangrZuan));
        llRechangeWx.setOnClickListener(new PayWay(cbRechangrWx));
        llRechangeZfb.setOnClickListener(new PayWay(cbRechangrZfb));
        tvRechangeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected < 0) {
                    ToastUtil.showShortToast(MineUpVipActivity.this, "请选择会员");
                    return;
                }
                // Passes the chosen bag's sysId to the order, together with the order type and
                // whether WeChat is checked.
                OrderDetailActivity.launch(MineUpVipActivity.this, mVips.get(mSelected).getSysId(), ORDER_TYPE_VIP, "01", cbRechangrWx.isChecked());
            }
        });
    }

    @Override
    public void getData() {
        new HttpUtil().doGet("https://www.exam-app.example/api/v2/money/vipBag/list/01?vipType=1", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The bag list is the "result" array of the answer. A missing array empties the
                // list instead of keeping the old entries.
                JSONArray bags = JSON.parseObject(result).getJSONArray("result");
                mVips.clear();
                if (bags != null) {
                    mVips.addAll(bags.toJavaList(SLVipEntity.class));
                }
                mVipAdapter.notifyDataSetChanged();
                // The first bag is chosen automatically once loaded, so its details show at once;
                // with no bags, nothing is selected here.
                if (!mVips.isEmpty()) {
                    select(0);
                }
            }

            // A failed request leaves the list as it was and shows no message.
            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    /**
     * position must be a valid index into mVips; the name and description texts follow the chosen
     * bag.
     */
    private void select(int position) {
        mSelected = position;
        SLVipEntity vip = mVips.get(position);
        tvVipName.setText(vip.getBagName());
        tvVipIntroduce.setText(vip.getDescribes());
        // Redraws the rows so the highlight moves to the chosen bag.
        mVipAdapter.notifyDataSetChanged();
    }

    /** A row of the payment ways: checks its box and clears the others. */
    private class PayWay implements View.OnClickListener {

        private final CheckBox mCheckBox;

        PayWay(CheckBox checkBox) {
            mCheckBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            // Each box is compared with the one this row owns, so after any tap exactly one of the
            // three is checked.
            cbRechangrZuan.setChecked(mCheckBox == cbRechangrZuan);
            cbRechangrWx.setChecked(mCheckBox == cbRechangrWx);
            cbRechangrZfb.setChecked(mCheckBox == cbRechangrZfb);
        }
    }
}
