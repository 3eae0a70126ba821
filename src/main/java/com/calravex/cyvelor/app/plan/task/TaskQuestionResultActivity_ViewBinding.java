/*
 * Binds the result activity's star view, answer grid, detail text and submit button by resource
 * id, and wires the submit button and the rl_left back area to the activity's onClick. Both go
 * through debouncing listeners that pass on the clicked view, so onClick tells them apart by id.
 * The views with listeners are kept in fields so unbind can detach them after nulling the
 * activity's fields; a second unbind throws.
 */
package com.calravex.cyvelor.app.plan.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.calravex.cyvelor.R;

public class TaskQuestionResultActivity_ViewBinding implements Unbinder {
  private TaskQuestionResultActivity target;

  private View view2131298221;

  private View view2131297356;

  @UiThread
  public TaskQuestionResultActivity_ViewBinding(TaskQuestionResultActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskQuestionResultActivity_ViewBinding(final TaskQuestionResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ashvEvaluateResult = Utils.findRequiredViewAsType(source, R.id.ashv_evaluate_result, "field 'ashvEvaluateResult'", AutoStarHorizontalView.class);
    target.rvEvaluateResult = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_result, "field 'rvEvaluateResult'", RecyclerView.class);
    target.tvEvaluateDetail = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_detail, "field 'tvEvaluateDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is looked up only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view2131297356 = view;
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
    TaskQuestionResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ashvEvaluateResult = null;
    target.rvEvaluateResult = null;
    target.tvEvaluateDetail = null;
    target.tvSubmit = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    view2131298221.setOnClickListener(null);
    view2131298221 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
  }
}
