/*
 * Opens the photo browser at the tapped picture when a rich-text image is clicked, starting it
 * from the Activity given at construction.
 */
package com.qualatec.commonlibrary.widget;

import android.app.Activity;

import com.qualatec.commonlibrary.utils.StartUtil;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * 富文本图片点击：打开图片浏览页，从点击的那张开始
 */
public class MyOnImageClickListener implements OnImageClickListener {

    private Activity mActivity;

    public MyOnImageClickListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // A missing or finishing activity, or a null or empty list, ends the click without opening
        // anything; the position is passed on unchecked.
        if (mActivity == null || mActivity.isFinishing() || imageUrls == null || imageUrls.isEmpty()) return;
        StartUtil.goPhotoViewList(mActivity, position, imageUrls);
    }
}
