/*
 * Builds the placeholder the rich-text library shows while a picture loads: a light grey
 * GradientDrawable sized to the picture's known dimensions, or to the TextView's content width at
 * 16:9 when those are unknown.
 */
package com.qualatec.commonlibrary.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;

/**
 * 富文本图片占位图：浅灰色块，大小取图片的显示尺寸，没有时取TextView的宽度按16:9
 */
public class MyDrawableGetter implements DrawableGetter {

    @Override
    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#EEEEEE"));
        int width = holder.getWidth();
        int height = holder.getHeight();
        // Content width is the view width less its side paddings, e.g. 1080 wide with 30 on each
        // side gives 1020 by 1020*9/16 = 573 after integer division.
        if (width <= 0 || height <= 0) {
            width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            height = width * 9 / 16;
        }
        // Before layout the TextView width is 0, so no size is set and the drawable keeps its
        // default intrinsic size.
        if (width > 0 && height > 0) {
            drawable.setSize(width, height);
        }
        return drawable;
    }
}
