/*
 * Connects PlanChoiceActivity's list and refresh-layout fields to views in its layout, and clears
 * them again in unbind. Both lookups are required, so the layout must hold both ids.
 */
package com.calravex.cyvelor.app.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;

public class PlanChoiceActivity_ViewBinding implements Unbinder {
  private PlanChoiceActivity target;

  @UiThread
  public PlanChoiceActivity_ViewBinding(PlanChoiceActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanChoiceActivity_ViewBinding(PlanChoiceActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has a different view type.
    target.rvChoicePlans = Utils.findRequiredViewAsType(source, R.id.rv_choice_plans, "field 'rvChoicePlans'", RecyclerView.class);
    target.srlChoicePlans = Utils.findRequiredViewAsType(source, R.id.srl_choice_plans, "field 'srlChoicePlans'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanChoiceActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChoicePlans = null;
    target.srlChoicePlans = null;
  }
}
