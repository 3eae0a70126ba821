/*
 * Gives every rich-text picture the screen width less 15dp on each side and a 16:9 height,
 * whatever its own size.
 */
package com.qualatec.commonlibrary.widget;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * 富文本图片尺寸：图片占满屏宽(两边各留15dp)，按16:9显示
 */
public class MyImageFixCallback implements ImageFixCallback {

    @Override
    public void onInit(ImageHolder holder) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // At 1080px wide and density 3 this is 1080 - 90 = 990, so the height becomes 556.
        int width = dm.widthPixels - (int) (30 * dm.density);
        // A non-positive width leaves the holder's size unchanged.
        if (width <= 0) return;
        holder.setWidth(width);
        holder.setHeight(width * 9 / 16);
    }
}
