/*
 * Binds only MineAccountDetailActivity's toolbar, from the window's decor view or a given source
 * view, and clears it on unbind; a second unbind throws.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineAccountDetailActivity_ViewBinding implements Unbinder {
  private MineAccountDetailActivity target;

  @UiThread
  public MineAccountDetailActivity_ViewBinding(MineAccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountDetailActivity_ViewBinding(MineAccountDetailActivity target, View source) {
    this.target = target;

    // The pager and tab strip are not bound here; the activity finds them itself in
    // getContentView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
