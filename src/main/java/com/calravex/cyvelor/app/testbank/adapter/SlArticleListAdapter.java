/*
 * Renders each ArticleListEntity.ResultBean as an article row in the item_listview_slarticle
 * layout. The row shows the title, a line with the column name and creation date, and a read
 * count.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.ArticleListEntity;

import java.util.List;

/**
 * 搜索列表适配器
 */
public class SlArticleListAdapter extends BaseListAdapter<ArticleListEntity.ResultBean> {

    public SlArticleListAdapter(Activity context, List<ArticleListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        View view;

            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_listview_slarticle, null);
            }
            view = convertView;

            ArticleListEntity.ResultBean resultBean = list.get(position);

            TextView tvTitle = ViewHolder.get(view, R.id.tv_article_title);
            TextView tvType = ViewHolder.get(view, R.id.tv_article_type);
            TextView tvClick = ViewHolder.get(view, R.id.tv_article_click);

            // Uses the creation date, whereas SearchHistoryAdapter's article row shows the update
            // date in this same layout. For column "政策" the line reads "[政策]" then two spaces and
            // the date.
            String type = String.format("[%s]  %s", resultBean.getColumnName(), resultBean.getCreateDate());//创建时间
            // A clickNum of 12 gives "已有12人阅读"; a null value is formatted by %s as the text
            // "null".
            String click = String.format("已有%s人阅读", resultBean.getClickNum());


            tvType.setText(type);//栏目
            tvClick.setText(click);//浏览量

            if (!TextUtils.isEmpty(resultBean.getTitle())) {
                tvTitle.setText(resultBean.getTitle());
            } else {
                tvTitle.setText("");
            }
        return view;
    }

}
