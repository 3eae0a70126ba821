/*
 * Connects SaleGoodsActivity's header and content view fields to views found in a layout, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, so the content view must already be set. The two-argument form searches any root view it
 * is given. The target reference also marks whether the fields are bound: unbind clears it, so a
 * second unbind throws.
 */
package com.calravex.cyvelor.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SaleGoodsActivity_ViewBinding implements Unbinder {
  private SaleGoodsActivity target;

  @UiThread
  public SaleGoodsActivity_ViewBinding(SaleGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleGoodsActivity_ViewBinding(SaleGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent under source or the view is of
    // another class, so the layout must contain all ten ids; a failure leaves earlier fields set
    // and later ones untouched.
    target.llDiscoverContent = Utils.findRequiredViewAsType(source, R.id.ll_discover_content, "field 'llDiscoverContent'", LinearLayout.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
    target.ivHeaderNight = Utils.findRequiredViewAsType(source, R.id.iv_header_night, "field 'ivHeaderNight'", ImageView.class);
    target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
    target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'ivHeaderImg'", ImageView.class);
    target.tvHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_txt, "field 'tvHeaderTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its hold on the activity before nulling the fields, so the null check above
    // rejects any repeated call.
    this.target = null;

    target.llDiscoverContent = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.llHeaderKefu = null;
    target.ivHeaderShare = null;
    target.ivHeaderNight = null;
    target.ivHeaderTool = null;
    target.ivHeaderImg = null;
    target.tvHeaderTxt = null;
  }
}
