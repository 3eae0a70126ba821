/*
 * Backs an image grid for uploads. In edit mode it shows the chosen images, each with a delete
 * button, plus a trailing add tile; in view-only mode it shows just the images. Each clickable
 * view gets a JSON-style tag naming an action (add, view or del) and a position. The adapter, as
 * the one shared click listener, forwards the view to the Callback, whose owner reads the tag.
 * mIsDelFlag decides both the cell count and whether delete buttons show.
 */
package com.calravex.cyvelor.app.testbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;

import java.util.List;

/**
 * 发帖界面专业化培训选择图片
 */

public class UploadImgAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Clicks from every tile and every delete button land here.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    /**
     * Holds the two image views of a cell and is stored as the convertView's tag, so a recycled
     * cell skips findViewById.
     */
    public static class ViewHolder {
        /**
         * 图片显示为专业化培训界面一样
         */
        public ImageView mImageView;
        /**
         * 图片上面的删除按钮
         */
        public ImageView mImageDel;
    }

    private Context mContext;
    //图片地址
    private List<String> mImgList;
    private LayoutInflater mLayoutInflater;
    private boolean mIsDelFlag;

    //点击接口
    private Callback mCallback;

    /**
     * //点击点击触发接口显示动作
     *
     */
    public interface Callback {
        void click(View v);
    }

    /**
     * 对外的构造方法
     *
     * @param mContext
     */
    public UploadImgAdapter(Context mContext, List<String> imgList, Callback mCallback, boolean mIsDelFlag) {
        this.mContext = mContext;
        mImgList = imgList;
        this.mCallback = mCallback;
        this.mIsDelFlag = mIsDelFlag;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // In edit mode one extra cell is added for the add tile, capped at five cells. For
        // example, 3 images give 4 cells with the add tile last, while 5 or more images give 5
        // cells that are all images, with no add tile.
        if (!mIsDelFlag) {//如果是false，则修改处理。
            if (mImgList.size() > 4) {
                return 5;
            }
            return mImgList.size() + 1;
        }
        return mImgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_gridview_uploadimg, null);

            holder = new ViewHolder();

            //实例化对象
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_gridview_image);
            holder.mImageDel = (ImageView) convertView.findViewById(R.id.iv_gridview_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //显示数据
        if ((position + 1) > mImgList.size()) {//添加图片界面


            // Positions at or past the list size are the add tile; for position 3 the tag is
            // {"action": "add","position": 3}.
            String tag = "{\"action\": \"add\",\"position\": " + position + "}";
            holder.mImageView.setTag(tag);
            holder.mImageView.setOnClickListener(this);
            Glide.with(MyApplication.getContext())
                    .load(R.mipmap.icon_zj_answer_image)
                    .into(holder.mImageView);
            holder.mImageDel.setVisibility(View.GONE);
        } else {
            //显示图片
            String imageUrl = mImgList.get(position);

            //这里加判断为只有云服务器的图片才后面要带上这个值
            if (imageUrl.startsWith("http://img.cdn.example/")) {
                //七牛的接口 如果要使用的话后面要带上这个参数 （只适用于后台是七牛的情况下，这里需要先判断下是否为本地图片，使用此参数会报错）
                imageUrl = imageUrl + "?imageView2/0/w/160/h/160";//imageView2/0/w/160/h/160  就是进行缩小压缩
            }

            Glide.with(MyApplication.getContext())
                    .load(imageUrl)
                    .skipMemoryCache(true)//屏蔽缓存
                    .placeholder(R.mipmap.icon_hold_img)
                    .error(R.mipmap.icon_error_img)
                    .into(holder.mImageView);
            holder.mImageDel.setVisibility(View.VISIBLE);

            String tag = "{\"action\": \"view\",\"position\": " + position + "}";
            holder.mImageView.setTag(tag);


            holder.mImageView.setOnClickListener(this);
        }

        //设置删除按钮的tag
        String tag = "{\"action\": \"del\",\"position\": " + position + "}";
        // Set on every cell, including the add tile where the button is hidden, so a recycled view
        // never keeps an old position.
        holder.mImageDel.setTag(tag);
        holder.mImageDel.setOnClickListener(this);

        // Runs after the branches above so that view-only mode overrides the VISIBLE set for image
        // cells.
        if (mIsDelFlag) {
            holder.mImageDel.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * 设置删除按钮的状态
     *
     * @param isDelFlag
     */
    public void setIsDelFlag(boolean isDelFlag) {
        // The value is only stored; the grid changes once getCount and getView run again, such as
        // after notifyDataSetChanged.
        mIsDelFlag = isDelFlag;
    }

}
