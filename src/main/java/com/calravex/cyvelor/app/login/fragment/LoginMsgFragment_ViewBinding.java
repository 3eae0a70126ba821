/*
 * Connects LoginMsgFragment to its layout: looks up each bound view by id, assigns it to the
 * fragment's field, and attaches a debouncing click listener that forwards every tap to
 * onViewClicked. The six view fields keep the clickable views so unbind can detach their listeners
 * and drop all references.
 */
package com.calravex.cyvelor.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.calravex.cyvelor.R;

public class LoginMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginMsgFragment target;

  private View view2131296878;

  private View view2131298081;

  private View view2131296809;

  private View view2131296880;

  private View view2131296879;

  private View view2131297891;

  @UiThread
  public LoginMsgFragment_ViewBinding(final LoginMsgFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequired lookups throw if the id is absent from the layout or the view has
    // the wrong type, so the layout must contain every id bound here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvGoMsg = Utils.findRequiredViewAsType(source, R.id.tv_go_msg, "field 'tvGoMsg'", SuperTextView.class);
    // One lookup serves both the field and the click wiring; the plain view is kept for unbind
    // before it is cast for the field.
    view = Utils.findRequiredView(source, R.id.ivPhoneDelete, "field 'ivPhoneDelete' and method 'onViewClicked'");
    target.ivPhoneDelete = Utils.castView(view, R.id.ivPhoneDelete, "field 'ivPhoneDelete'", ImageView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReGet, "field 'tvReGet' and method 'onViewClicked'");
    target.tvReGet = Utils.castView(view, R.id.tvReGet, "field 'tvReGet'", TextView.class);
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids are bound for clicks only, so no fragment field is set, just the stored view.
    view = Utils.findRequiredView(source, R.id.iv_login_delete, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    view2131298081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onViewClicked'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMsgFragment target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPhoneNum = null;
    target.tvGoMsg = null;
    target.ivPhoneDelete = null;
    target.tvReGet = null;

    // Removing each listener breaks the link from the view to the listener that captures target,
    // so the views no longer keep the fragment reachable.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
