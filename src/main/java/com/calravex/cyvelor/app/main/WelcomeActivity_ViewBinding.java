/*
 * Fills WelcomeActivity's ad and countdown fields with views found by id. Butter Knife throws if
 * any id is missing. unbind nulls them, and a second call throws.
 */
package com.calravex.cyvelor.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.calravex.cyvelor.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SuperTextView.class);
    // Looked up without a type, because the activity declares these two fields as plain View and
    // only changes their visibility and click handling.
    target.ivSlogan = Utils.findRequiredView(source, R.id.iv_slogan, "field 'ivSlogan'");
    target.flAdAction = Utils.findRequiredView(source, R.id.fl_ad_action, "field 'flAdAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a repeated unbind fail at the check above.
    this.target = null;

    target.flAd = null;
    target.ivAd = null;
    target.tvTime = null;
    target.ivSlogan = null;
    target.flAdAction = null;
  }
}
