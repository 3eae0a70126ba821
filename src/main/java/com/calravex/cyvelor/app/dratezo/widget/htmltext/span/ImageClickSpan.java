/*
 * Makes a picture in an HTML text tappable: the listener gets all picture addresses of the text and
 * the position of the tapped one.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calravex.cyvelor.app.dratezo.widget.htmltext.OnTagClickListener;

import java.util.List;

public class ImageClickSpan extends ClickableSpan {

    private final Context mContext;
    private final List<String> mImagePaths;
    private final int mPosition;
    private OnTagClickListener mListener;

    public ImageClickSpan(Context context, List<String> imagePaths, int position) {
        mContext = context;
        mImagePaths = imagePaths;
        mPosition = position;
    }

    public void setListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onImageClick(mContext, mImagePaths, mPosition);
        }
    }
}
