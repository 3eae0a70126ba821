/*
 * The standard JiaoZi video player with a download button at the right of its top bar. The button
 * is hidden until setIvDownLoadVis(true); a tap on it asks the OnVideoControlListener to keep the
 * video for offline viewing.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualatec.commonlibrary.R;

import cn.jzvd.JzvdStd;

public class MyJZVideoPlayerStandard extends JzvdStd {

    public interface OnVideoControlListener {
        /** The download button was tapped. */
        void offlineDown();
    }

    private ImageView mIvDownLoad;
    private OnVideoControlListener mOnVideoControlListener;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
        addDownLoadButton(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDownLoadButton(context);
    }

    private void addDownLoadButton(Context context) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int padding = size / 4;
        mIvDownLoad = new ImageView(context);
        mIvDownLoad.setImageResource(R.mipmap.video_icon_download);
        mIvDownLoad.setPadding(padding, padding, padding, padding);
        mIvDownLoad.setVisibility(View.GONE);
        mIvDownLoad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoControlListener != null) {
                    mOnVideoControlListener.offlineDown();
                }
            }
        });
        // The top bar is a RelativeLayout: the button sits at its right end.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        topContainer.addView(mIvDownLoad, lp);
    }

    public void setIvDownLoadVis(boolean visible) {
        mIvDownLoad.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        mOnVideoControlListener = listener;
    }
}
