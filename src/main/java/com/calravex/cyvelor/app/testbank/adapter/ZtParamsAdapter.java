/*
 * Shows the search-condition strings for the topic list, one string per row in a single text view.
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

import java.util.List;

/**
 * 专题列表搜索条件显示适配器
 * <p>
 */

public class ZtParamsAdapter extends BaseListAdapter<String> {
    public ZtParamsAdapter(Activity context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is supplied; otherwise the old row is
        // refilled.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_listview_params, null);
        }
        View view = convertView;

        TextView tvParams = ViewHolder.get(view, R.id.tv_home_params);
        String params = list.get(position);
        if(!TextUtils.isEmpty(params)){
            tvParams.setText(params);
        } else {
            tvParams.setText("");
        }

        return view;
    }
}
