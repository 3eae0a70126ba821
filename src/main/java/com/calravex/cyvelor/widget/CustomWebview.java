/*
 * The WebView of the article screens, created in code or from a layout. It makes the scroll range
 * public, so a screen can jump between the top and the bottom of the page.
 */
package com.calravex.cyvelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebview extends WebView {

    public CustomWebview(Context context) {
        super(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
