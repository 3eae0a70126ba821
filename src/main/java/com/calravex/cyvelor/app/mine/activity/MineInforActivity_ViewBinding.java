/*
 * Connects the fields of a MineInforActivity to the views of its layout and clears them again.
 * Construction looks up each required view by id under a root view and assigns it to the matching
 * field, and unbind drops the activity reference and nulls every field. The constructor must run
 * after the activity's content view is set, and unbind may be called only once.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

/**
 * Holds the activity whose fields were filled; a null value here is how a repeated unbind is
 * detected.
 */
public class MineInforActivity_ViewBinding implements Unbinder {
  private MineInforActivity target;

  @UiThread
  public MineInforActivity_ViewBinding(MineInforActivity target) {
    // Uses the window's decor view as the search root, so every id below must be reachable from
    // the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInforActivity_ViewBinding(MineInforActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view is
    // not of the stated class, so a layout change that drops or retypes any of these views fails
    // here at binding time rather than later on first use.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'ivHeaderLeft'", FrameLayout.class);
    target.ivMineUserHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_userHead, "field 'ivMineUserHead'", ImageView.class);
    target.llMineAlterUserHead = Utils.findRequiredViewAsType(source, R.id.ll_mine_alterUserHead, "field 'llMineAlterUserHead'", LinearLayout.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.llMinePhone = Utils.findRequiredViewAsType(source, R.id.ll_mine_phone, "field 'llMinePhone'", LinearLayout.class);
    target.llMineAlterPwd = Utils.findRequiredViewAsType(source, R.id.ll_mine_alterPwd, "field 'llMineAlterPwd'", LinearLayout.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.llMineAlterName = Utils.findRequiredViewAsType(source, R.id.ll_mine_alterName, "field 'llMineAlterName'", LinearLayout.class);
    target.tvMineSex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tvMineSex'", TextView.class);
    target.llMineAlterSex = Utils.findRequiredViewAsType(source, R.id.ll_mine_alterSex, "field 'llMineAlterSex'", LinearLayout.class);
    target.tvMinePlace = Utils.findRequiredViewAsType(source, R.id.tv_mine_place, "field 'tvMinePlace'", TextView.class);
    target.llMineAlterPlace = Utils.findRequiredViewAsType(source, R.id.ll_mine_alterPlace, "field 'llMineAlterPlace'", LinearLayout.class);
    target.tvMineWechat = Utils.findRequiredViewAsType(source, R.id.tv_mine_wechat, "field 'tvMineWechat'", TextView.class);
    target.llMineWechat = Utils.findRequiredViewAsType(source, R.id.ll_mine_wechat, "field 'llMineWechat'", LinearLayout.class);
    target.tvMineQq = Utils.findRequiredViewAsType(source, R.id.tv_mine_qq, "field 'tvMineQq'", TextView.class);
    target.llMineQq = Utils.findRequiredViewAsType(source, R.id.ll_mine_qq, "field 'llMineQq'", LinearLayout.class);
    target.llWrittenOff = Utils.findRequiredViewAsType(source, R.id.ll_mine_written_off, "field 'llWrittenOff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInforActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer keeps the activity reachable.
    this.target = null;

    // Nulling the fields releases the activity's references to the views; any code that touches
    // them after this gets a NullPointerException.
    target.ivHeaderLeft = null;
    target.ivMineUserHead = null;
    target.llMineAlterUserHead = null;
    target.tvMinePhone = null;
    target.llMinePhone = null;
    target.llMineAlterPwd = null;
    target.tvMineName = null;
    target.llMineAlterName = null;
    target.tvMineSex = null;
    target.llMineAlterSex = null;
    target.tvMinePlace = null;
    target.llMineAlterPlace = null;
    target.tvMineWechat = null;
    target.llMineWechat = null;
    target.tvMineQq = null;
    target.llMineQq = null;
    target.llWrittenOff = null;
  }
}
