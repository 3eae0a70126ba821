/*
 * Connects SuggestionsActivity to its layout with Butter Knife. The constructor looks up the
 * required text field and grid, assigns them to the activity, and attaches a debounced click
 * listener that calls onViewClicked from the submit view. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SuggestionsActivity_ViewBinding implements Unbinder {
    private SuggestionsActivity target;

    private View viewTvSubmit;

    @UiThread
    public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
        this.target = target;

        View view;
        target.etYjfk = Utils.findRequiredViewAsType(source, R.id.et_yjfk, "field 'etYjfk'", EditText.class);
        target.grYjfk = Utils.findRequiredViewAsType(source, R.id.gr_yjfk, "field 'grYjfk'", GridView.class);
        // The submit view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap sends one feedback
        // post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etYjfk = null;
        target.grYjfk = null;

        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
