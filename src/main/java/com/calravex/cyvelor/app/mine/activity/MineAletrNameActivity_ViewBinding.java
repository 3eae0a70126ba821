/*
 * Binds MineAletrNameActivity's views to its fields, as ButterKnife.bind finds it by name.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calravex.cyvelor.R;

/**
 * Created with the activity and its root view; each bound field stays set until unbind runs, and
 * unbind may run only once.
 */
public class MineAletrNameActivity_ViewBinding implements Unbinder {
  private MineAletrNameActivity target;


  @UiThread
  public MineAletrNameActivity_ViewBinding(final MineAletrNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. A layout change therefore crashes when the screen opens, rather than leaving a null
    // field to fail later.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.etMineAlertName = Utils.findRequiredViewAsType(source, R.id.et_mine_alertName, "field 'etMineAlertName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAletrNameActivity target = this.target;
    // A second unbind call is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object is still
    // referenced.
    target.ivHeaderLeft = null;
    target.llHeaderKefu = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.etMineAlertName = null;
  }
}
