/*
 * Binds the video activity's player, title, introduction and timer views by resource id, from
 * either the activity's decor view or a given root view. unbind nulls those fields and throws if
 * it is called a second time.
 */
package com.calravex.cyvelor.app.plan.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
import com.calravex.cyvelor.R;

public class TaskDetailVideoActivity_ViewBinding implements Unbinder {
  private TaskDetailVideoActivity target;

  @UiThread
  public TaskDetailVideoActivity_ViewBinding(TaskDetailVideoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailVideoActivity_ViewBinding(TaskDetailVideoActivity target, View source) {
    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJZVideoPlayerStandard.class);
    target.tvSpbt = Utils.findRequiredViewAsType(source, R.id.tv_spbt, "field 'tvSpbt'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.dvTime = Utils.findRequiredViewAsType(source, R.id.dv_time, "field 'dvTime'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailVideoActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.tvSpbt = null;
    target.tvIntroduce = null;
    target.dvTime = null;
  }
}
