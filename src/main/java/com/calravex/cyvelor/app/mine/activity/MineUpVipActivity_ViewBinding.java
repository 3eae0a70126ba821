/*
 * Looks up each header, payment-option and VIP list view in a root view by id, stores each one in
 * the matching field of a MineUpVipActivity, and clears those fields again on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. Each binding can be unbound only once.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.widget.ListViewForScrollView;

public class MineUpVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null left by unbind is what lets a second
   * unbind call be detected.
   */
  private MineUpVipActivity target;

  @UiThread
  public MineUpVipActivity_ViewBinding(MineUpVipActivity target) {
    // Searching from the decor view covers the whole window, header included, so ids anywhere in
    // the inflated layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUpVipActivity_ViewBinding(MineUpVipActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked. A missing id, or a view of another class under
    // that id, throws right away with the quoted field description in the message, instead of
    // leaving a null field to fail later.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
    target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    target.tvRechangeZuan = Utils.findRequiredViewAsType(source, R.id.tv_rechange_zuan, "field 'tvRechangeZuan'", TextView.class);
    target.tvRechangeTip = Utils.findRequiredViewAsType(source, R.id.tv_rechange_tip, "field 'tvRechangeTip'", TextView.class);
    target.cbRechangrZuan = Utils.findRequiredViewAsType(source, R.id.cb_rechangr_zuan, "field 'cbRechangrZuan'", CheckBox.class);
    target.llRechangeZuan = Utils.findRequiredViewAsType(source, R.id.ll_rechange_zuan, "field 'llRechangeZuan'", LinearLayout.class);
    target.cbRechangrWx = Utils.findRequiredViewAsType(source, R.id.cb_rechangr_wx, "field 'cbRechangrWx'", CheckBox.class);
    target.llRechangeWx = Utils.findRequiredViewAsType(source, R.id.ll_rechange_wx, "field 'llRechangeWx'", LinearLayout.class);
    target.cbRechangrZfb = Utils.findRequiredViewAsType(source, R.id.cb_rechangr_zfb, "field 'cbRechangrZfb'", CheckBox.class);
    target.llRechangeZfb = Utils.findRequiredViewAsType(source, R.id.ll_rechange_zfb, "field 'llRechangeZfb'", LinearLayout.class);
    target.tvRechangeOk = Utils.findRequiredViewAsType(source, R.id.tv_rechange_ok, "field 'tvRechangeOk'", TextView.class);
    target.tvVipIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_vip_introduce, "field 'tvVipIntroduce'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    // The field name LvVip and the id lv_vip_vip are used as they stand. Both must match the
    // activity's declared field and the layout, because this code writes the field directly.
    target.LvVip = Utils.findRequiredViewAsType(source, R.id.lv_vip_vip, "field 'LvVip'", ListViewForScrollView.class);
    target.tvRechangeVipPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_rechang_vip_privilege, "field 'tvRechangeVipPrivilege'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the member is nulled, so the fields can still be
    // cleared after the binding is marked as released.
    MineUpVipActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any view in the bound
    // tree.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.ivHeaderTool = null;
    target.ivHeaderShare = null;
    target.llHeaderKefu = null;
    target.tvRechangeZuan = null;
    target.tvRechangeTip = null;
    target.cbRechangrZuan = null;
    target.llRechangeZuan = null;
    target.cbRechangrWx = null;
    target.llRechangeWx = null;
    target.cbRechangrZfb = null;
    target.llRechangeZfb = null;
    target.tvRechangeOk = null;
    target.tvVipIntroduce = null;
    target.tvVipName = null;
    target.LvVip = null;
    target.tvRechangeVipPrivilege = null;
  }
}
