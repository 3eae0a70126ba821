/*
 * Makes a link in an HTML text tappable: the listener gets its address. Shown underlined in the
 * link colour.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calravex.cyvelor.app.dratezo.widget.htmltext.OnTagClickListener;

public class LinkClickSpan extends ClickableSpan {

    private final Context mContext;
    private final String mUrl;
    private OnTagClickListener mListener;

    public LinkClickSpan(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public void setListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onLinkClick(mContext, mUrl);
        }
    }
}
