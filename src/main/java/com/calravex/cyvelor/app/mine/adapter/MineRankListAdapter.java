/*
 * Rows of the ranking: place, head image, name and average score of each user.
 */
package com.calravex.cyvelor.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.RankListEntity;
import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.qualatec.commonlibrary.utils.ImageUtil;

import java.util.List;

/**
 * Each row of the ranking list is bound in bindView, which reuses the row view the list passes in
 * when it has one.
 */
public class MineRankListAdapter extends BaseListAdapter<RankListEntity.ResultBean> {

    public MineRankListAdapter(Activity context, List<RankListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled row, so scrolling reuses existing views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_rank, parent, false);
        }
        RankListEntity.ResultBean item = getItem(position);
        TextView tvNum = ViewHolder.get(convertView, R.id.tv_rank_item_num);
        ImageView ivHead = ViewHolder.get(convertView, R.id.iv_rank_item_head);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_rank_item_name);
        TextView tvScore = ViewHolder.get(convertView, R.id.tv_rank_item_score);
        // The server's rank is shown when it is positive; otherwise the place in the list stands
        // in, so rank 0 at position 4 shows "5".
        tvNum.setText(String.valueOf(item.getRank() > 0 ? item.getRank() : position + 1));
        // The image id goes to ImageUtil together with R.mipmap.icon_mine_userhead for the round
        // head picture.
        ImageUtil.loadSmallCircleImageNew(item.getImageId(), ivHead, R.mipmap.icon_mine_userhead);
        tvName.setText(item.getName());
        // The average score gets the unit "分" appended, so 86.5 shows as "86.5分".
        tvScore.setText(item.getAvgSocre() + "分");
        return convertView;
    }
}
