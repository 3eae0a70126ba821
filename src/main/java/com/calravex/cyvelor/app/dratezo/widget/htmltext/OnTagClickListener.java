/*
 * Receives tapped link URLs and, for images, the full path list with the tapped image's position.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext;

import android.content.Context;

import java.util.List;

/****
 * 链接、图片点击事件
 *
 */
public interface OnTagClickListener {

    void onLinkClick(Context context, String url);

    void onImageClick(Context context, List<String> imagePaths, int position);
}
