/*
 * Binds SLSpecialListActivity's four view fields from its layout and nulls them again on unbind.
 * There are no listeners, so unbind only releases the target and clears the fields. The target
 * reference doubles as the "already unbound" marker.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;

public class SLSpecialListActivity_ViewBinding implements Unbinder {
  private SLSpecialListActivity target;

  @UiThread
  public SLSpecialListActivity_ViewBinding(SLSpecialListActivity target) {
    // The search starts from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLSpecialListActivity_ViewBinding(SLSpecialListActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'ivHeaderLeft'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_list_lv, "field 'lv'", RecyclerView.class);
    target.spView = Utils.findRequiredViewAsType(source, R.id.sp_shenlun_special_list_view, "field 'spView'", SmartRefreshLayout.class);
    // This view is kept as a plain View with no cast, because the activity uses it only as the
    // anchor for the filter popup.
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SLSpecialListActivity target = this.target;
    // A second call fails at once, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.lv = null;
    target.spView = null;
    target.viewTitle = null;
  }
}
