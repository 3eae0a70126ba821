/*
 * The font-size row of the article menus (layout_article_font_size): a tap stores the level under
 * SP "wrod_size" (0 small .. 3 extra large) and tells the page through its fontSizeChange script
 * with the level plus one, as the article screens do when a page has loaded.
 */
package com.calravex.cyvelor.widget;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.qualatec.commonlibrary.utils.SPUtil;

public class ArticleFontSize {

    private static final int[] IDS = {R.id.tv_font_small, R.id.tv_font_normal, R.id.tv_font_big, R.id.tv_font_huge};

    public static void bind(final View root, final WebView webView) {
        int current = (int) SPUtil.get(root.getContext(), "wrod_size", -1);
        for (int i = 0; i < IDS.length; i++) {
            final int level = i;
            TextView tv = root.findViewById(IDS[i]);
            tv.setTextColor(level == current ? Color.parseColor("#e03f30") : Color.parseColor("#333333"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtil.put(v.getContext(), "wrod_size", level);
                    webView.loadUrl("javascript:fontSizeChange('" + (level + 1) + "')");
                    bind(root, webView);
                }
            });
        }
    }
}
