/*
 * Lists expert-group papers in the shared item_listview_slarticle row layout and reuses its
 * fields. The title field shows the paper name, the type line shows the paper's state, and the
 * click line shows how many people have answered.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.ZJPaperListEntity;

import java.util.List;

/**
 * 专家组 试卷列表
 */
public class ZJPaperListAdapter extends BaseListAdapter<ZJPaperListEntity.ResultBean> {

    public ZJPaperListAdapter(Activity context, List<ZJPaperListEntity.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The filled row is convertView itself, which is returned at the end.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_slarticle, null);
        }
        ZJPaperListEntity.ResultBean resultBean = list.get(position);

        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_article_title);
        TextView tvType = ViewHolder.get(convertView, R.id.tv_article_type);
        TextView tvClick = ViewHolder.get(convertView, R.id.tv_article_click);

        Spanned state = null;
        // getState() must not be null, because a switch on a null String throws
        // NullPointerException. Any other unlisted code falls to default and reads "未作答".
        switch (resultBean.getState()) {
            case "01":
                state =Html.fromHtml("未完成");
                break;
            case "02":
                state = Html.fromHtml("待批改");
                break;
            case "03":
                // For markingScore 85 this renders red "已批改，得分：85分"; only this state carries a
                // colour.
                state = Html.fromHtml(String.format("<font color='#ce3b3b'>已批改，得分：%s分</font>",resultBean.getMarkingScore()));
                break;
            case "04":
                state = Html.fromHtml("待修改");
                break;
            default:
                state = Html.fromHtml("未作答");
                break;

        }



        // An answerNum of 7 gives "已有7人作答".
        String click = String.format("已有%s人作答", resultBean.getAnswerNum());

        tvType.setText(state);//状态
        tvClick.setText(click);//回答人数

        if (!TextUtils.isEmpty(resultBean.getPaperName())) {
            tvTitle.setText(resultBean.getPaperName());
        } else {
            tvTitle.setText("");
        }

        return convertView;
    }
}
