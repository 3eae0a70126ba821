/*
 * Assigns MineAccountFragment's RecyclerView and SmartRefreshLayout fields from the inflated view
 * by ID. It fails when a view is missing or has the wrong type. unbind nulls both fields and may
 * be called only once.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;

public class MineAccountFragment_ViewBinding implements Unbinder {
  private MineAccountFragment target;

  @UiThread
  public MineAccountFragment_ViewBinding(MineAccountFragment target, View source) {
    this.target = target;

    target.lvMineAccountDetail = Utils.findRequiredViewAsType(source, R.id.lv_mine_accountDetail, "field 'lvMineAccountDetail'", RecyclerView.class);
    target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountFragment target = this.target;
    // The first call clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMineAccountDetail = null;
    target.spView = null;
  }
}
