/*
 * Lists essay-training questions, showing each question's title and a status line derived from its
 * two-character displayState code. bindView maps the code through the DISPLAY_STATE_* constants to
 * a label. Only the graded state is coloured red, and it has the score appended.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.EssayQuestionListEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * 专业化培训 论述性问题列表适配器
 * <p>
 */
public class SpecializedListAdapter extends BaseListAdapter<EssayQuestionListEntity.ResultBean> {
    /**
     * The codes are compared as strings, so they must match exactly, including the leading zero.
     */
    private String DISPLAY_STATE_NOT_RESPONSE = "00";//未应答
   private String DISPLAY_STATE_HAS_RESPONSE = "01";//已应答，保存
   private String DISPLAY_STATE_HAS_RESPONSE_DOING = "02";//已应答，提交
   private String DISPLAY_STATE_OK = "03";//已批阅
   private String DISPLAY_STATE_WAITING_UPDATE = "04";//待修改
    public SpecializedListAdapter(Activity context, List<EssayQuestionListEntity.ResultBean> list) {
        super(context, list);
    }


    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_specialized_training_list, null);
        }
        View view = convertView;

        TextView newsTitle = ViewHolder.get(view, R.id.tv_specialized_training_title);
        TextView newsSource = ViewHolder.get(view, R.id.tv_specialized_training_content);
        EssayQuestionListEntity.ResultBean bean = list.get(position);

        //显示状态    00:未作答；01:未提交；02:批改中；03:已批改，显示得分；其他:修改中

        Spanned displayState = null;
        // equals is called on the constant, so a null displayState does not throw and falls
        // through to the final branch.
        if (DISPLAY_STATE_OK.equals(bean.getDisplayState())) {//已批阅

            // For state "03" with score 92 this renders red "已批改，得分92".
            displayState = Html.fromHtml("<font color='#e03f30'>" + "已批改，得分" + bean.getScore() + "</font>");
        }else if (DISPLAY_STATE_HAS_RESPONSE.equals(bean.getDisplayState())) {//已应答，保存,此期间可修改
            displayState = Html.fromHtml("未提交");
        }else if (DISPLAY_STATE_NOT_RESPONSE.equals(bean.getDisplayState())) {//未应答
            displayState = Html.fromHtml("未作答");
        }else if (DISPLAY_STATE_HAS_RESPONSE_DOING.equals(bean.getDisplayState())) {//已应答，提交
            displayState = Html.fromHtml("批改中");
        }else{
            // Every code not matched above, including "04", null or an unknown value, is shown as
            // "修改中".
            displayState = Html.fromHtml("修改中");
        }

        newsTitle.setText(StringUtil.getValidString(bean.getTitle()));

        newsSource.setText(displayState);

        return view;
    }
}
