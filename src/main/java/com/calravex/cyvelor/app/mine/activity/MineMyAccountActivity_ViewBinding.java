/*
 * Fills the view fields of a MineMyAccountActivity from its layout and nulls them on unbind. The
 * activity registers its click listeners on these fields in initView, so binding must finish
 * before initView runs, and every field is null after unbind.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.CountNumberView;
import com.calravex.cyvelor.R;

public class MineMyAccountActivity_ViewBinding implements Unbinder {
  private MineMyAccountActivity target;

  @UiThread
  public MineMyAccountActivity_ViewBinding(MineMyAccountActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMyAccountActivity_ViewBinding(MineMyAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field name in its
    // message, so the ids here must stay in step with both the layout and the annotations on the
    // activity's fields.
    target.tvMineRecharge = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge, "field 'tvMineRecharge'", TextView.class);
    target.tvMineBuyZhuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_mine_buy_zhuanxiang, "field 'tvMineBuyZhuanxiang'", TextView.class);
    target.tvMineBuyZhengjuan = Utils.findRequiredViewAsType(source, R.id.tv_mine_buy_zhengjuan, "field 'tvMineBuyZhengjuan'", TextView.class);
    target.cnvAccountZuan = Utils.findRequiredViewAsType(source, R.id.cnv_account_zuan, "field 'cnvAccountZuan'", CountNumberView.class);
    target.cnvAccountZx = Utils.findRequiredViewAsType(source, R.id.cnv_account_zx, "field 'cnvAccountZx'", CountNumberView.class);
    target.cnvAccountJuan = Utils.findRequiredViewAsType(source, R.id.cnv_account_juan, "field 'cnvAccountJuan'", CountNumberView.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'flLeft'", FrameLayout.class);
    target.mMineDiYongQuan = Utils.findRequiredViewAsType(source, R.id.ll_mine_account_di_yong_quan, "field 'mMineDiYongQuan'", LinearLayout.class);
    target.mMineDuiHuanmA = Utils.findRequiredViewAsType(source, R.id.ll_mine_account_dui_huan_ma, "field 'mMineDuiHuanmA'", LinearLayout.class);
    target.mLlDiscountQuan = Utils.findRequiredViewAsType(source, R.id.ll_discount_quan, "field 'mLlDiscountQuan'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMyAccountActivity target = this.target;
    // Throws if called twice, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; code run after this that
    // touches them gets a NullPointerException.
    target.tvMineRecharge = null;
    target.tvMineBuyZhuanxiang = null;
    target.tvMineBuyZhengjuan = null;
    target.cnvAccountZuan = null;
    target.cnvAccountZx = null;
    target.cnvAccountJuan = null;
    target.flLeft = null;
    target.mMineDiYongQuan = null;
    target.mMineDuiHuanmA = null;
    target.mLlDiscountQuan = null;
    target.tvRight = null;
  }
}
