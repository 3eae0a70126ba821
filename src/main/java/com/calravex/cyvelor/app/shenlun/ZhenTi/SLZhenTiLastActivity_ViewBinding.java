/*
 * Fills SLZhenTiLastActivity's view fields from a root view: the header title, two tab-segment and
 * view-pager pairs, dvTime, the LLRgpg layout and two clickable fields. It sends clicks on five
 * views to the activity's single onViewClicked(View) handler, which must tell them apart by the
 * view passed in. Lookups run top to bottom in the constructor, so a missing or wrongly typed view
 * stops binding at that point with an exception and leaves the later fields unset. The five
 * clicked views are kept in this object's own fields. unbind nulls the activity's fields, then
 * uses these to detach the listeners, and may run only once.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;

public class SLZhenTiLastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private SLZhenTiLastActivity target;

  /**
   * Holds the answer button so that its listener can be removed on unbind; the next four fields do
   * the same for the other clicked views.
   */
  private View view2131297553;

  private View view2131296861;

  private View view2131297356;

  private View view2131296862;

  private View view2131298188;

  @UiThread
  public SLZhenTiLastActivity_ViewBinding(SLZhenTiLastActivity target) {
    // Uses the whole window as the search root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLZhenTiLastActivity_ViewBinding(final SLZhenTiLastActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tabSegmentTop = Utils.findRequiredViewAsType(source, R.id.tabSegment_top, "field 'tabSegmentTop'", QMUITabSegment.class);
    target.viewpagerTop = Utils.findRequiredViewAsType(source, R.id.viewpager_top, "field 'viewpagerTop'", ViewPager.class);
    target.tabSegmentBottom = Utils.findRequiredViewAsType(source, R.id.tabSegment_bottom, "field 'tabSegmentBottom'", QMUITabSegment.class);
    target.viewpagerBottom = Utils.findRequiredViewAsType(source, R.id.viewpager_bottom, "field 'viewpagerBottom'", ViewPager.class);
    // This view is both a field and a click source, so it is fetched untyped first and then cast
    // separately, with a field-only description for the error message.
    view = Utils.findRequiredView(source, R.id.shenlun_special_wantanswer_btn, "field 'shenlunSpecialWantanswerBtn' and method 'onViewClicked'");
    target.shenlunSpecialWantanswerBtn = Utils.castView(view, R.id.shenlun_special_wantanswer_btn, "field 'shenlunSpecialWantanswerBtn'", TextView.class);
    view2131297553 = view;
    // All five listeners forward to the same handler. Debouncing ignores clicks until the listener
    // re-enables itself on the main thread, which limits a double tap to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dvTime is only type-checked and stored; nothing is configured on it here.
    target.dvTime = Utils.findRequiredViewAsType(source, R.id.dv_time, "field 'dvTime'", DragView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.iv_header_right, "field 'shareBtn'", ImageView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLRgpg = Utils.findRequiredViewAsType(source, R.id.ll_rgpg, "field 'LLRgpg'", LinearLayout.class);
    // rl_left, iv_header_right2 and tv_rgpg are click sources only and get no field on the
    // activity, so their views are kept only in this class.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_right2, "method 'onViewClicked'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgpg, "method 'onViewClicked'");
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SLZhenTiLastActivity target = this.target;
    // A second unbind fails here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tabSegmentTop = null;
    target.viewpagerTop = null;
    target.tabSegmentBottom = null;
    target.viewpagerBottom = null;
    target.shenlunSpecialWantanswerBtn = null;
    target.dvTime = null;
    target.shareBtn = null;
    target.LLRgpg = null;

    // Detaching the listeners removes the references back to the activity that the views hold
    // through the anonymous listeners.
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
  }
}
