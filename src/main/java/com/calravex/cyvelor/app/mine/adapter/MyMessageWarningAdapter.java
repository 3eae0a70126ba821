/*
 * Binds each DbMessage to one item_listview_message row, filling the title, the push date and
 * time, the content and an unread marker. The title is rendered as HTML. Types "08" and "09" get a
 * grey label in front of the title, while all other types show the raw title.
 */
package com.calravex.cyvelor.app.mine.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.ReadState;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

public class MyMessageWarningAdapter extends BaseQuickAdapter<DbMessage, BaseViewHolder> {


    /**
     * The given list becomes the adapter's backing data. The row layout is fixed for every item.
     */
    public MyMessageWarningAdapter(List<DbMessage> list) {
        super(R.layout.item_listview_message, list);
    }

    /**
     * Chains setText calls on the holder. Only the "08"/"09" branch passes the title through
     * StringUtil.getValidString before Html.fromHtml. The date and time are joined with a space
     * before that validation. The image frame is visible only while ReadState.isRead reports the
     * read state as unread.
     */
    @Override
    protected void convert(BaseViewHolder helper, DbMessage item) {
        // 08、09 类型的消息在标题前加上灰色的“作者”标签
        helper.setText(R.id.tv_message_warning_title,
                !("08".equals(item.getType()) || "09".equals(item.getType())) ?
                Html.fromHtml(item.getTitle()) : Html.fromHtml("<font color=" + "'#989898'" + ">作者 </font>" + StringUtil.getValidString(item.getTitle())))
                .setText(R.id.tv_message_warning_time, (new StringBuilder()
                        .append(StringUtil.getValidString
                                (item.getPushDate() + " " + item.getPushTime()))))
                .setText(R.id.tv_message_warning_content, (new StringBuilder()
                        .append(StringUtil.getValidString(item.getContent()))))
                .setVisible(R.id.fl_message_warning_image, !ReadState.isRead(item.getReadState()));
    }
}
