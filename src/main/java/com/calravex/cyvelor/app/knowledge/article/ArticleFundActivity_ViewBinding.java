/*
 * Binds ArticleFundActivity's tab strip, pager and divider, and routes clicks on the back, search
 * and check-all views to the activity's onClick through DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view. unbind reverses all of this and may
 * be called only once.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;

public class ArticleFundActivity_ViewBinding implements Unbinder {
  private ArticleFundActivity target;

  /**
   * Kept so unbind can detach the listener. view384 and view22 hold the other two clickable views
   * the same way.
   */
  private View view372;

  private View view384;

  private View view22;

  @UiThread
  public ArticleFundActivity_ViewBinding(ArticleFundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleFundActivity_ViewBinding(final ArticleFundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The string names the field in that message.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.vpArticleFund = Utils.findRequiredViewAsType(source, R.id.vp_article_fund, "field 'vpArticleFund'", ViewPager.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onClick'");
    view22 = view;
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
    ArticleFundActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so it no longer references the views after unbinding.
    target.mTabSegment = null;
    target.vpArticleFund = null;
    target.viewLine = null;

    view372.setOnClickListener(null);
    view372 = null;
    view384.setOnClickListener(null);
    view384 = null;
    view22.setOnClickListener(null);
    view22 = null;
  }
}
