/*
 * Finds the header views and the content container of a MineVipPrivilege by id in a root view,
 * writes them into its fields, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Unbind may run only
 * once.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineVipPrivilege_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. Unbind relies on this null to reject a second call.
   */
  private MineVipPrivilege target;

  @UiThread
  public MineVipPrivilege_ViewBinding(MineVipPrivilege target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineVipPrivilege_ViewBinding(MineVipPrivilege target, View source) {
    this.target = target;

    // Every lookup is required and typed. A layout missing one of these ids, or holding a view of
    // another class under it, fails here with the field named in the message.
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
    // The activity adds its WebView to this container, so initView depends on this field being
    // set.
    target.llDiscoverContent = Utils.findRequiredViewAsType(source, R.id.ll_discover_content, "field 'llDiscoverContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local first because the member is cleared before the fields are.
    MineVipPrivilege target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity keeps no references into the bound view tree.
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
