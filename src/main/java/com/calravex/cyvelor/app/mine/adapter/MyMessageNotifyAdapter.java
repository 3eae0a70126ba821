/*
 * Rows of the system messages: title, push date and time, content, and a marker while unread.
 */
package com.calravex.cyvelor.app.mine.adapter;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.ReadState;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows come from DbMessage records, so what they show is whatever the local message store holds.
 */
public class MyMessageNotifyAdapter extends BaseQuickAdapter<DbMessage, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data.
     */
    public MyMessageNotifyAdapter(List<DbMessage> list) {
        super(R.layout.item_listview_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DbMessage item) {
        // Date and time are joined with one space before validation, and the marker view
        // fl_message_warning_image shows only while ReadState.isRead says the record's read state
        // is unread.
        helper.setText(R.id.tv_message_warning_title, StringUtil.getValidString(item.getTitle()))
                .setText(R.id.tv_message_warning_time, StringUtil.getValidString(item.getPushDate() + " " + item.getPushTime()))
                .setText(R.id.tv_message_warning_content, StringUtil.getValidString(item.getContent()))
                .setVisible(R.id.fl_message_warning_image, !ReadState.isRead(item.getReadState()));
    }
}
