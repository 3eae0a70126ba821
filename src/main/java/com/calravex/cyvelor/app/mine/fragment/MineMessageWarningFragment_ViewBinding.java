/*
 * Assigns MineMessageWarningFragment's two view fields from views found by id in the given layout,
 * and clears them again on unbind.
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

public class MineMessageWarningFragment_ViewBinding implements Unbinder {
  private MineMessageWarningFragment target;

  @UiThread
  public MineMessageWarningFragment_ViewBinding(MineMessageWarningFragment target, View source) {
    this.target = target;

    // The view must exist with the given type; the quoted text names the field in the error raised
    // otherwise.
    target.lvMineMessageWarning = Utils.findRequiredViewAsType(source, R.id.lv_mine_accountDetail, "field 'lvMineMessageWarning'", RecyclerView.class);
    target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageWarningFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMineMessageWarning = null;
    target.spView = null;
  }
}
