/*
 * Rows of a column's article list: thumbnail, title, column, release date, read and comment
 * counts, in item_rv_learning_plan.
 */
package com.calravex.cyvelor.app.ariticle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.HotTopicListDetailEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * Fills one row per article from the list held by BaseListAdapter, reusing rows the list hands
 * back.
 */
public class HotTopicDetailAdapter extends BaseListAdapter<HotTopicListDetailEntity.ResultBean> {

    public HotTopicDetailAdapter(Activity context, List<HotTopicListDetailEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. A reused row still shows the previous
        // article, so every field below must be set on each call, or old values leak through.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_rv_learning_plan, null);
        }
        // The position comes from the list, so it must lie within the adapter's list.
        HotTopicListDetailEntity.ResultBean bean = list.get(position);
        ImageView ivLogo = ViewHolder.get(convertView, R.id.iv_learn_plan_logo);
        // The thumbnail URL goes to ImageUtil together with the default article picture resource.
        ImageUtil.loadSmallImageNew(bean.getThumbnail(), ivLogo, R.mipmap.icon_bg_article_default);
        ((TextView) ViewHolder.get(convertView, R.id.tv_learn_plan_title)).setText(StringUtil.getValidString(bean.getTitle()));
        ((TextView) ViewHolder.get(convertView, R.id.tv_learn_plan_type)).setText(StringUtil.getValidString(bean.getColumnName()));
        ((TextView) ViewHolder.get(convertView, R.id.tv_learn_plan_num)).setText(StringUtil.getValidString(bean.getReleaseDate()));
        ((TextView) ViewHolder.get(convertView, R.id.tv_learn_plan_state)).setText(String.valueOf(bean.getClickNum()));
        ((TextView) ViewHolder.get(convertView, R.id.tv_learn_plan_time)).setText(String.valueOf(bean.getCommentsNum()));
        // The same view comes back whether it was inflated or reused, so that the list can recycle
        // it again.
        return convertView;
    }
}
