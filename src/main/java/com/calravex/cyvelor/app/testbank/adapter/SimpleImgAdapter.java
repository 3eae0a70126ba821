/*
 * Fills a grid of thumbnails from a list of image URL strings, one cell per string. Each image is
 * loaded through Glide, with a placeholder shown while loading and an error image if the load
 * fails.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.adapter.ViewHolder;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;

import java.util.List;

/**
 * 发帖界面专业化培训选择图片
 */

public class SimpleImgAdapter extends BaseListAdapter<String> {

    public SimpleImgAdapter(Activity context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // A recycled cell is reused as it is; only its image is replaced below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gridview_uploadimg, null);
        }
        View view = convertView;
        ImageView imageView = ViewHolder.get(view, R.id.iv_gridview_image);

        //七牛的接口 如果要使用的话后面要带上这两个参数 （只适用于后台是七牛的情况下，这里需要先判断下是否为本地图片，使用此参数会报错）
        String imageUrl = list.get(position);
        if(!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.startsWith("http")) {
                imageUrl += "?imageView2/0/w/160/h/160";//imageView2/0/w/160/h/160  就是进行缩小压缩
            }

            // Glide is bound to the application context rather than the activity, so the load
            // follows the application's lifetime instead of this screen's.
            Glide.with(MyApplication.getContext())
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_zj_answer_image)
                    .error(R.mipmap.icon_error_img)
                    .into(imageView);
        }else{

            Glide.with(MyApplication.getContext())
                    .load(R.mipmap.icon_error_img)
                    .placeholder(R.mipmap.icon_zj_answer_image)
                    .error(R.mipmap.icon_error_img)
                    .into(imageView);
        }


        return view;
    }
}
