/*
 * Connects the payment-success activity's header views to its fields and routes clicks on the left
 * icon to its onClick method; unbind undoes both.
 */
package com.calravex.cyvelor.app.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class CommonPaySuccessActivity_ViewBinding implements Unbinder {
  private CommonPaySuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296859;

  @UiThread
  public CommonPaySuccessActivity_ViewBinding(CommonPaySuccessActivity target) {
    // With no root view given, the window's decor view is searched, since it holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPaySuccessActivity_ViewBinding(final CommonPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onClick'");
    view2131296859 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;

    // Removing the listener drops its reference to the activity, so the activity can be collected
    // after it closes.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
