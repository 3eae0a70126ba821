/*
 * Connects XinKeActivity to its layout with Butter Knife. The constructor assigns the required web
 * view to mWebView and attaches debounced listeners to the header-left and rule views. Both
 * listeners call the same onViewClicked(View), which must tell the views apart by the view passed
 * in. unbind nulls the field, detaches both listeners and can run only once.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class XinKeActivity_ViewBinding implements Unbinder {
    private XinKeActivity target;

    private View viewIvHeaderLeft;
    private View viewTvRule;

    @UiThread
    public XinKeActivity_ViewBinding(XinKeActivity target) {
        // Looks up every view under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XinKeActivity_ViewBinding(final XinKeActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.root_webview, "field 'mWebView'", WebView.class);
        // The header-left view and the rule view share one handler, and the tapped view is passed
        // through as v.
        view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onViewClicked'");
        viewIvHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same local variable is reused, while each view is also stored in its own field so
        // unbind can reach both.
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XinKeActivity target = this.target;
        // Calling unbind again after the first call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field releases the activity's hold on the web view once the bindings are
        // cleared.
        target.mWebView = null;

        viewIvHeaderLeft.setOnClickListener(null);
        viewIvHeaderLeft = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
    }
}
