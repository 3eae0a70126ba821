/*
 * Assigns MineCommentFragment's SmartRefreshLayout and RecyclerView fields from the inflated view
 * by ID. It fails when a view is absent or has another type. unbind nulls both fields and may be
 * called only once.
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

public class MineCommentFragment_ViewBinding implements Unbinder {
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    this.target = target;

    target.srlFriend = Utils.findRequiredViewAsType(source, R.id.srlFriend, "field 'srlFriend'", SmartRefreshLayout.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'rvFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentFragment target = this.target;
    // target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlFriend = null;
    target.rvFriend = null;
  }
}
