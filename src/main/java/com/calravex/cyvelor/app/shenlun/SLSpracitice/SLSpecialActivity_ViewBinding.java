/*
 * Binds SLSpecialActivity's views by id and sends every click from five views to its single
 * onViewClicked. The constructor fills the activity's view fields and keeps its own reference to
 * each view that gets a click listener. unbind must be called at most once and undoes both: it
 * nulls the activity's fields and detaches every listener.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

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

public class SLSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private SLSpecialActivity target;

  /**
   * These view references exist only so unbind can remove the listeners that were attached here.
   */
  private View wantAnswerBtnView;

  private View shareBtnView;

  private View leftView;

  private View shareBtn2View;

  private View rgpgView;

  @UiThread
  public SLSpecialActivity_ViewBinding(SLSpecialActivity target) {
    // The window's decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLSpecialActivity_ViewBinding(final SLSpecialActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has a different type.
    // It does not fail later with a null field.
    target.tabSegmentTop = Utils.findRequiredViewAsType(source, R.id.tabSegment_top, "field 'tabSegmentTop'", QMUITabSegment.class);
    target.slsViewpagerTop = Utils.findRequiredViewAsType(source, R.id.sls_viewpager_top, "field 'slsViewpagerTop'", ViewPager.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.dvTime = Utils.findRequiredViewAsType(source, R.id.dv_time, "field 'dvTime'", DragView.class);
    View view;
    // The description string appears only in the error raised when the view is missing. It names
    // both the field and the method, because this view is used for both.
    view = Utils.findRequiredView(source, R.id.shenlun_special_wantanswer_btn, "field 'wantAnswerBtn' and method 'onViewClicked'");
    target.wantAnswerBtn = Utils.castView(view, R.id.shenlun_special_wantanswer_btn, "field 'wantAnswerBtn'", TextView.class);
    wantAnswerBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.iv_header_right, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLRgpg = Utils.findRequiredViewAsType(source, R.id.ll_rgpg, "field 'LLRgpg'", LinearLayout.class);
    // This view and the two below get a click handler but no activity field, so only this class
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_right2, "method 'onViewClicked'");
    shareBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgpg, "method 'onViewClicked'");
    rgpgView = view;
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
    SLSpecialActivity target = this.target;
    // A second unbind fails at once rather than clearing fields on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegmentTop = null;
    target.slsViewpagerTop = null;
    target.tvHeaderTitle = null;
    target.dvTime = null;
    target.wantAnswerBtn = null;
    target.shareBtn = null;
    target.LLRgpg = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    wantAnswerBtnView.setOnClickListener(null);
    wantAnswerBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    shareBtn2View.setOnClickListener(null);
    shareBtn2View = null;
    rgpgView.setOnClickListener(null);
    rgpgView = null;
  }
}
