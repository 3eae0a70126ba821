/*
 * Binds SLManualActivity's views to its fields and sends the clicks of the back button, the three
 * coupon buttons and the buy button to its onClick, as ButterKnife.bind finds it by name. unbind
 * nulls the fields and detaches the listeners; it may run once.
 */
package com.calravex.cyvelor.app.shenlun.Correction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.calravex.cyvelor.R;

/**
 * The constructor finds every required view, stores it in SLManualActivity's fields, and wires
 * five click listeners that all call target.onClick. unbind reverses both steps.
 */
public class SLManualActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SLManualActivity target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners.
   */
  private View backView;
  private View smallBtnView;
  private View allBtnView;
  private View bigBtnView;
  private View buyView;

  @UiThread
  public SLManualActivity_ViewBinding(SLManualActivity target) {
    // The views are searched under the window's decor view, so the activity's layout must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLManualActivity_ViewBinding(final SLManualActivity target, View source) {
    this.target = target;

    // This one variable is reused for each clickable view in turn.
    View view;
    // The lookup is by id and casts to the given class; the quoted text names the field in the
    // exception thrown if the view is missing or has the wrong type.
    target.explainLinearLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_manual_explain_layout, "field 'explainLinearLayout'", LinearLayout.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.allLeaveTv = Utils.findRequiredViewAsType(source, R.id.shenlun_manual_all_leave, "field 'allLeaveTv'", TextView.class);
    target.bigLeaveTv = Utils.findRequiredViewAsType(source, R.id.shenlun_manual_big_leave, "field 'bigLeaveTv'", TextView.class);
    target.smallLeaveTv = Utils.findRequiredViewAsType(source, R.id.shenlun_manual_small_leave, "field 'smallLeaveTv'", TextView.class);
    // The view is found and cast in two separate steps because the same uncast view also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.shenlun_manual_all_btn, "field 'allLeaveBtn' and method 'onClick'");
    target.allLeaveBtn = Utils.castView(view, R.id.shenlun_manual_all_btn, "field 'allLeaveBtn'", SuperTextView.class);
    allBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which must tell the buttons apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenlun_manual_big_btn, "field 'bigLeaveBtn' and method 'onClick'");
    target.bigLeaveBtn = Utils.castView(view, R.id.shenlun_manual_big_btn, "field 'bigLeaveBtn'", SuperTextView.class);
    bigBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenlun_manual_small_btn, "field 'smallLeaveBtn' and method 'onClick'");
    target.smallLeaveBtn = Utils.castView(view, R.id.shenlun_manual_small_btn, "field 'smallLeaveBtn'", SuperTextView.class);
    smallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freeBtn = Utils.findRequiredViewAsType(source, R.id.manual_freequan_btn, "field 'freeBtn'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout_all, "field 'allLayout'", LinearLayout.class);
    target.bigLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout_big, "field 'bigLayout'", LinearLayout.class);
    target.smallLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout_small, "field 'smallLayout'", LinearLayout.class);
    // The back and buy views have no field in the activity; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.fl_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SLManualActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above catches any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.explainLinearLayout = null;
    target.tv_common_right = null;
    target.allLeaveTv = null;
    target.bigLeaveTv = null;
    target.smallLeaveTv = null;
    target.allLeaveBtn = null;
    target.bigLeaveBtn = null;
    target.smallLeaveBtn = null;
    target.freeBtn = null;
    target.allLayout = null;
    target.bigLayout = null;
    target.smallLayout = null;

    // Each listener holds a reference to target, so it is removed along with the stored view.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    bigBtnView.setOnClickListener(null);
    bigBtnView = null;
    smallBtnView.setOnClickListener(null);
    smallBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
