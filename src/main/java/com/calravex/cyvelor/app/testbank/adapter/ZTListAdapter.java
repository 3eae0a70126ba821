/*
 * Lists special-topic papers by name in the article-list row layout and hides that layout's time
 * field on every row.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.GetZtListEntity;

import java.util.List;

/**
 * 专题列表适配器
 * <p>
 */

public class ZTListAdapter extends BaseListAdapter<GetZtListEntity.ResultBean> {

    public ZTListAdapter(Activity context, List<GetZtListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_articlelist, null);
        }

        TextView title = ViewHolder.get(convertView, R.id.tv_article_title);
        TextView time = ViewHolder.get(convertView, R.id.tv_article_time);

        // Hidden on every bind, so the row never shows a time, even when it is reused.
        time.setVisibility(View.GONE);

        String newTitle = list.get(position).getPaperName();

        if (!TextUtils.isEmpty(newTitle)) {
            // The paper name is parsed as HTML, so tags in it render as formatting instead of
            // appearing as text.
            title.setText(Html.fromHtml(newTitle));
        } else {
            title.setText("");
        }

        return convertView;
    }
}
