/*
 * Shows one list mixing two kinds of rows, both built from ArticleListEntity.ResultBean items: a
 * short search-history label row and a fuller article row with title, column, update time and read
 * count. getItemViewType picks the kind from each item's itemType. getViewTypeCount reports two
 * kinds, so the ListView keeps a separate pool of recycled views for each kind. bindView then
 * inflates or reuses the matching layout and fills it.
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
public class SearchHistoryAdapter extends BaseListAdapter<ArticleListEntity.ResultBean> {
    /**
     * Item类型数量
     */
    private int ITEMTYPECOUNT = 2;
    /**
     * 标签
     */
    private int mItemHistory = 0;
    /**
     * 文章
     */
    private int mItemArticle = 1;

    public SearchHistoryAdapter(Activity context, List<ArticleListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        View view;

        // This branch must agree with getItemViewType, because a recycled convertView handed in
        // for this position was inflated for that same type.
        if (getItemViewType(position) == mItemHistory) {//标签
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_listview_searchhistory, null);
            }
            view = convertView;

            TextView tvSearchHistory = ViewHolder.get(view, R.id.tv_search_history);

            String searchTitle = list.get(position).getTitle();
            if (!TextUtils.isEmpty(searchTitle)) {
                tvSearchHistory.setText(searchTitle);
            } else {
                tvSearchHistory.setText("");
            }
        } else {//文章
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_listview_slarticle, null);
            }
            view = convertView;

            ArticleListEntity.ResultBean resultBean = list.get(position);

            TextView tvTitle = ViewHolder.get(view, R.id.tv_article_title);
            TextView tvType = ViewHolder.get(view, R.id.tv_article_type);
            TextView tvClick = ViewHolder.get(view, R.id.tv_article_click);

            // For column "政策" and clickNum 12 the two lines read "[政策]" followed by two spaces and
            // the update date, and "已有12人阅读".
            String type = String.format("[%s]  %s", resultBean.getColumnName(), resultBean.getUpdDate());//更新时间
            String click = String.format("已有%s人阅读", resultBean.getClickNum());


            tvType.setText(type);//栏目
            tvClick.setText(click);//浏览量

            if (!TextUtils.isEmpty(resultBean.getTitle())) {
                tvTitle.setText(resultBean.getTitle());
            } else {
                tvTitle.setText("");
            }
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {

        int type = list.get(position).getItemType();
        // Any itemType other than 0, including unexpected codes, becomes the article type, so the
        // result always stays between 0 and getViewTypeCount() - 1 as ListView requires.
        return type == mItemHistory ? mItemHistory : mItemArticle;
    }

    @Override
    public int getViewTypeCount() {
        return ITEMTYPECOUNT;
    }
}
