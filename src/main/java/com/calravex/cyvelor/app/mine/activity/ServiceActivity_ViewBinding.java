/*
 * Finds the header views and the two QQ row and text views of a ServiceActivity by id, stores them
 * in its fields, and clears them on unbind. The one-argument form searches the window's decor
 * view, so the layout must be set first.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a repeated unbind throw.
   */
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // Each view is required and cast-checked, so a missing id or a wrong view class fails at once,
    // naming the field.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.mTvQQ1 = Utils.findRequiredViewAsType(source, R.id.tv_qq1, "field 'mTvQQ1'", TextView.class);
    target.mTvQQ2 = Utils.findRequiredViewAsType(source, R.id.tv_qq2, "field 'mTvQQ2'", TextView.class);
    target.mLlQQ1 = Utils.findRequiredViewAsType(source, R.id.ll_qq1, "field 'mLlQQ1'", LinearLayout.class);
    target.mLlQQ2 = Utils.findRequiredViewAsType(source, R.id.ll_qq2, "field 'mLlQQ2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can be nulled after the binding is marked as released.
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.mTvQQ1 = null;
    target.mTvQQ2 = null;
    target.mLlQQ1 = null;
    target.mLlQQ2 = null;
  }
}
