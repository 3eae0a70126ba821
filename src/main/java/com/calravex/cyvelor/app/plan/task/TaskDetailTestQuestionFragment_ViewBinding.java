/*
 * Binds the question fragment's views by resource id from a given root view and wires the next
 * button to the fragment's onClick through a debouncing listener. The constructor fills the
 * fragment's fields and keeps the button so unbind can detach it later. unbind may be called only
 * once, because a second call finds the target cleared and throws.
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

import com.calravex.cyvelor.R;

public class TaskDetailTestQuestionFragment_ViewBinding implements Unbinder {
  private TaskDetailTestQuestionFragment target;

  /**
   * Holds the next button so unbind can remove its click listener after the fragment's fields are
   * nulled.
   */
  private View view2131298129;

  @UiThread
  public TaskDetailTestQuestionFragment_ViewBinding(final TaskDetailTestQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.practiceHtmlText = Utils.findRequiredViewAsType(source, R.id.practice_html_text, "field 'practiceHtmlText'", TextView.class);
    target.rvTaskDetailOption = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_option, "field 'rvTaskDetailOption'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131298129 = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores further clicks until the
    // first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvJiexi = Utils.findRequiredViewAsType(source, R.id.tv_jiexi, "field 'tvJiexi'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailTestQuestionFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.practiceHtmlText = null;
    target.rvTaskDetailOption = null;
    target.tvNext = null;
    target.tvJiexi = null;
    target.tvAnalysis = null;

    view2131298129.setOnClickListener(null);
    view2131298129 = null;
  }
}
