/*
 * Assigns each view field of a MineSettingActivity from the given root view by resource id, and
 * clears all of them again in unbind. It attaches no listeners; the activity sets its own click
 * handlers in initView, which relies on every field below being assigned. unbind can run only
 * once, because a second call finds target already null and throws.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the binding as cleared.
   */
  private MineSettingActivity target;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'ivHeaderLeft'", FrameLayout.class);
    target.tvMineCache = Utils.findRequiredViewAsType(source, R.id.tv_mine_cache, "field 'tvMineCache'", TextView.class);
    target.llMineClear = Utils.findRequiredViewAsType(source, R.id.ll_mine_clear, "field 'llMineClear'", LinearLayout.class);
    target.llMineVersion = Utils.findRequiredViewAsType(source, R.id.ll_mine_version, "field 'llMineVersion'", LinearLayout.class);
    target.llMineAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_mine_aboutUs, "field 'llMineAboutUs'", LinearLayout.class);
    target.tvMineExit = Utils.findRequiredViewAsType(source, R.id.tv_mine_exit, "field 'tvMineExit'", TextView.class);
    target.tvMineVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tvMineVersion'", TextView.class);
    target.mLlMineNotification = Utils.findRequiredViewAsType(source, R.id.ll_mine_notification, "field 'mLlMineNotification'", LinearLayout.class);
    target.mCbMineSettingNotification = Utils.findRequiredViewAsType(source, R.id.mine_setting_notification, "field 'mCbMineSettingNotification'", CheckBox.class);
    target.mCbMineSettingLoveEyes = Utils.findRequiredViewAsType(source, R.id.mine_setting_eyes, "field 'mCbMineSettingLoveEyes'", CheckBox.class);
    target.mLlMineHelper = Utils.findRequiredViewAsType(source, R.id.ll_mine_helper, "field 'mLlMineHelper'", LinearLayout.class);
    target.mLlMineMarket = Utils.findRequiredViewAsType(source, R.id.ll_mine_market, "field 'mLlMineMarket'", LinearLayout.class);
    target.mLlLoveEyes = Utils.findRequiredViewAsType(source, R.id.ll_mine_love_eyes, "field 'mLlLoveEyes'", LinearLayout.class);
    // mCbGxh is bound last even though the activity declares it first; the order does not matter
    // because each lookup is independent.
    target.mCbGxh = Utils.findRequiredViewAsType(source, R.id.mine_setting_gxh, "field 'mCbGxh'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled after the binding releases it.
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets these views be collected with the window, even if the activity
    // object stays reachable.
    target.ivHeaderLeft = null;
    target.tvMineCache = null;
    target.llMineClear = null;
    target.llMineVersion = null;
    target.llMineAboutUs = null;
    target.tvMineExit = null;
    target.tvMineVersion = null;
    target.mLlMineNotification = null;
    target.mCbMineSettingNotification = null;
    target.mCbMineSettingLoveEyes = null;
    target.mLlMineHelper = null;
    target.mLlMineMarket = null;
    target.mLlLoveEyes = null;
    target.mCbGxh = null;
  }
}
