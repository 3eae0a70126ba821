/*
 * Connects HomePlanSearchActivity's annotated fields to the views in its layout, and routes clicks
 * on the cancel/search label and the clear icon to the activity's onClick. Every lookup is
 * required, so the layout must already hold all these ids. unbind undoes the wiring once.
 */
package com.calravex.cyvelor.app.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomePlanSearchActivity_ViewBinding implements Unbinder {
  private HomePlanSearchActivity target;

  private View tvSearchCancelView;

  private View ivSearchCleanView;

  @UiThread
  public HomePlanSearchActivity_ViewBinding(HomePlanSearchActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePlanSearchActivity_ViewBinding(final HomePlanSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mTopSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.top_search_flow_layout, "field 'mTopSearchFlowLayout'", TagFlowLayout.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", QMUITabSegment.class);
    target.viewpagerSearch = Utils.findRequiredViewAsType(source, R.id.viewpager_search, "field 'viewpagerSearch'", ViewPager.class);
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.errorlist_empty_viewstub, "field 'mViewStub'", LinearLayout.class);
    target.ll_show_history = Utils.findRequiredViewAsType(source, R.id.ll_show_history, "field 'll_show_history'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear icon has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_search_clean, "method 'onClick'");
    ivSearchCleanView = view;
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
    HomePlanSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mTopSearchFlowLayout = null;
    target.tabSearch = null;
    target.viewpagerSearch = null;
    target.llSearchHeader = null;
    target.llSearchResult = null;
    target.rvSearchHot = null;
    target.mViewStub = null;
    target.ll_show_history = null;
    target.tvSearchCancel = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    ivSearchCleanView.setOnClickListener(null);
    ivSearchCleanView = null;
  }
}
