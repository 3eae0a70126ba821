/*
 * Rows of the account records: what happened, when, and the change of the balance.
 */
package com.calravex.cyvelor.app.mine.adapter;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.AccountDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each record fills three text views; there are no click handlers.
 */
public class MyAccountDetailAdapter extends BaseQuickAdapter<AccountDetailEntity.ResultBean, BaseViewHolder> {

    /**
     * The list given here is the adapter's starting data; later lists replace it through the
     * adapter.
     */
    public MyAccountDetailAdapter(List<AccountDetailEntity.ResultBean> list) {
        super(R.layout.item_account_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailEntity.ResultBean item) {
        // Title, creation date and change amount are shown exactly as the server sent them, with
        // no formatting here.
        helper.setText(R.id.tv_account_detail_title, item.getTitle())
                .setText(R.id.tv_account_detail_time, item.getCreateDate())
                .setText(R.id.tv_account_detail_num, item.getChangeNum());
    }
}
