/*
 * Connects SaleMyOrderActivity's eleven @BindView fields to views found under a root view and
 * nulls them on unbind. Passing only the activity searches its window decor view, so the content
 * view must already be set; the two-argument form accepts any root. The target reference also
 * marks whether the fields are bound: unbind clears it first, and a second unbind throws.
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

public class SaleMyOrderActivity_ViewBinding implements Unbinder {
  private SaleMyOrderActivity target;

  @UiThread
  public SaleMyOrderActivity_ViewBinding(SaleMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleMyOrderActivity_ViewBinding(SaleMyOrderActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure: a missing id or a view of another
    // class throws with the field's name, leaving earlier fields set and later ones untouched.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.ivHeaderNight = Utils.findRequiredViewAsType(source, R.id.iv_header_night, "field 'ivHeaderNight'", ImageView.class);
    target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
    target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
    target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'ivHeaderImg'", ImageView.class);
    target.tvHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_txt, "field 'tvHeaderTxt'", TextView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.llDiscoverContent = Utils.findRequiredViewAsType(source, R.id.ll_discover_content, "field 'llDiscoverContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleMyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder releases the activity before clearing its fields, so this object keeps no
    // reference to it and a repeated call is rejected by the check above.
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.ivHeaderNight = null;
    target.ivHeaderTool = null;
    target.ivHeaderShare = null;
    target.ivHeaderImg = null;
    target.tvHeaderTxt = null;
    target.llHeaderKefu = null;
    target.llHeaderContent = null;
    target.llDiscoverContent = null;
  }
}
