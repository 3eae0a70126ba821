/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from the inflated layout by id,
 * and sets them back to null on unbind.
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

public class PlanItemFragment_ViewBinding implements Unbinder {
  private PlanItemFragment target;

  @UiThread
  public PlanItemFragment_ViewBinding(PlanItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, and
    // the message names the field.
    target.rvPlanItem = Utils.findRequiredViewAsType(source, R.id.rv_plan_item, "field 'rvPlanItem'", RecyclerView.class);
    target.srlPlanItem = Utils.findRequiredViewAsType(source, R.id.srl_plan_item, "field 'srlPlanItem'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanItemFragment target = this.target;
    // Clearing target makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlanItem = null;
    target.srlPlanItem = null;
  }
}
