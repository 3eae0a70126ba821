/*
 * Connects SLMaterialActivity's title, tab layout and pager fields and its back-arrow handler to
 * the layout's views. The constructor assigns each field by id and forwards header-arrow clicks to
 * target.onClick; unbind clears the fields and the listener and may run only once.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calravex.cyvelor.R;

public class SLMaterialActivity_ViewBinding implements Unbinder {
  private SLMaterialActivity target;

  private View headerLeftView;

  @UiThread
  public SLMaterialActivity_ViewBinding(SLMaterialActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLMaterialActivity_ViewBinding(final SLMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.shenlun_material_sliding_tab, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shenlun_material_viewpager, "field 'mViewPager'", ViewPager.class);
    // The back arrow has no field, only a click handler, so its view is kept solely to detach the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onClick'");
    headerLeftView = view;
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
    SLMaterialActivity target = this.target;
    // Throws on a second unbind, because the target reference is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.mTablayout = null;
    target.mViewPager = null;

    // Detaching the listener drops its reference to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
