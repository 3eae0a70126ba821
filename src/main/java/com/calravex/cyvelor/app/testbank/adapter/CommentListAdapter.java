/*
 * Rows of a comment list: the author's head image and name, the comment, its date and the like
 * count with the like icon ("01" liked). The like row (ll_item_like) is wired by the screen through
 * setOnInViewClickListener.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.CommentListEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * Binds one comment entity per row. A recycled convertView is reused, and every field is set again
 * on each bind.
 */
public class CommentListAdapter extends BaseListAdapter<CommentListEntity.ResultEntity.ListEntity> {

    public CommentListAdapter(Activity context, List<CommentListEntity.ResultEntity.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when there is no row to reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_commentlist, null);
        }
        CommentListEntity.ResultEntity.ListEntity bean = list.get(position);
        ImageView ivHead = ViewHolder.get(convertView, R.id.iv_item_head);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_item_name);
        TextView tvContent = ViewHolder.get(convertView, R.id.tv_item_content);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_item_time);
        TextView tvPraiseNum = ViewHolder.get(convertView, R.id.tv_item_praiseNum);
        ImageView ivLike = ViewHolder.get(convertView, R.id.iv_item_like);

        ImageUtil.loadSmallCircleImageNew(bean.getHeadImg(), ivHead, R.mipmap.icon_mine_userhead);
        tvName.setText(StringUtil.getValidString(bean.getNickName()));
        tvContent.setText(StringUtil.getValidString(bean.getContent()));
        tvTime.setText(StringUtil.getValidString(bean.getCreateDate()));
        // String.valueOf makes the count show as text; setText with an int would be read as a
        // resource id.
        tvPraiseNum.setText(String.valueOf(bean.getPraiseNum()));
        // The constant is on the left, so a null isPraise gives the plain icon. Setting the icon
        // in both branches keeps a recycled row from showing the previous comment's like state.
        ivLike.setImageResource("01".equals(bean.getIsPraise())
                ? R.mipmap.icon_home_commentlist_press : R.mipmap.icon_home_commentlist);
        return convertView;
    }
}
