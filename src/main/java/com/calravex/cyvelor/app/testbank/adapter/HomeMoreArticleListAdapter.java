/*
 * Rows of a related-article list: the title and the release date, in item_listview_articlelist.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.HistoryListEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * Binds one HistoryListEntity.ResultBean per row and reuses recycled rows.
 */
public class HomeMoreArticleListAdapter extends BaseListAdapter<HistoryListEntity.ResultBean> {

    public HomeMoreArticleListAdapter(Activity context, List<HistoryListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is handed in.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_articlelist, null);
        }
        HistoryListEntity.ResultBean bean = list.get(position);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_article_title);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_article_time);
        // Both texts are set on every bind, so a reused row shows nothing from the article it
        // showed before.
        tvTitle.setText(StringUtil.getValidString(bean.getTitle()));
        tvTime.setText(StringUtil.getValidString(bean.getReleaseDate()));
        return convertView;
    }
}
