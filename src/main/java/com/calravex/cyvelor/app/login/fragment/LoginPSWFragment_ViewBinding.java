/*
 * Binds LoginPSWFragment's views to its fields and forwards the clicks its @OnClick lists to
 * onViewClicked, as ButterKnife.bind finds it by name.
 */
package com.calravex.cyvelor.app.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calravex.cyvelor.R;
import com.coorchice.library.SuperTextView;

/**
 * ButterKnife.bind constructs this with the fragment and its root view. The view_ fields keep each
 * clickable view so unbind can detach its listener.
 */
public class LoginPSWFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind. unbind sets it to null, so a second call
   * fails at the guard.
   */
  private LoginPSWFragment target;

  /**
   * Nine clickable views are kept here. iv_login_delete, iv_login_wx, iv_login_qq, tvAgreement,
   * tvPrivacyProtocol, tv_go_pwd and tv_kefu have no fragment field and are reachable only through
   * these.
   */
  private View view_ivPhoneDelete1;
  private View view_ivPhoneDelete2;
  private View view_iv_login_delete;
  private View view_iv_login_wx;
  private View view_iv_login_qq;
  private View view_tvAgreement;
  private View view_tvPrivacyProtocol;
  private View view_tv_go_pwd;
  private View view_tv_kefu;

  @UiThread
  public LoginPSWFragment_ViewBinding(final LoginPSWFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, when the id is missing from the layout or the view has another type.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // One lookup serves both the field and the click listener; castView checks the type
    // afterwards.
    view = Utils.findRequiredView(source, R.id.ivPhoneDelete1, "field 'ivPhoneDelete1' and method 'onViewClicked'");
    target.ivPhoneDelete1 = Utils.castView(view, R.id.ivPhoneDelete1, "field 'ivPhoneDelete1'", ImageView.class);
    view_ivPhoneDelete1 = view;
    // DebouncingOnClickListener shares one enabled flag across all of its instances, so a second
    // click, even on another of these views, is dropped until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to the single onViewClicked, which serves all nine
        // views.
        target.onViewClicked(p0);
      }
    });
    target.etPhonePWS = Utils.findRequiredViewAsType(source, R.id.et_phone_psw, "field 'etPhonePWS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPhoneDelete2, "field 'ivPhoneDelete2' and method 'onViewClicked'");
    target.ivPhoneDelete2 = Utils.castView(view, R.id.ivPhoneDelete2, "field 'ivPhoneDelete2'", ImageView.class);
    view_ivPhoneDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckAgree = Utils.findRequiredViewAsType(source, R.id.checkAgree, "field 'mCheckAgree'", CheckBox.class);
    target.tvGoMsg = Utils.findRequiredViewAsType(source, R.id.tv_go_msg, "field 'tvGoMsg'", SuperTextView.class);
    // This view is bound only to the method: it is looked up and given a listener, but no fragment
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_login_delete, "method 'onViewClicked'");
    view_iv_login_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onViewClicked'");
    view_iv_login_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
    view_iv_login_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    view_tvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    view_tvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_pwd, "method 'onViewClicked'");
    view_tv_go_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    view_tv_kefu = view;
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
    LoginPSWFragment target = this.target;
    // Calling unbind twice ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views after its view hierarchy is destroyed.
    target.etPhoneNum = null;
    target.ivPhoneDelete1 = null;
    target.etPhonePWS = null;
    target.ivPhoneDelete2 = null;
    target.mCheckAgree = null;
    target.tvGoMsg = null;

    // The listeners capture target, so clearing them removes each view's reference back to the
    // fragment.
    view_ivPhoneDelete1.setOnClickListener(null);
    view_ivPhoneDelete1 = null;

    view_ivPhoneDelete2.setOnClickListener(null);
    view_ivPhoneDelete2 = null;

    view_iv_login_delete.setOnClickListener(null);
    view_iv_login_delete = null;

    view_iv_login_wx.setOnClickListener(null);
    view_iv_login_wx = null;

    view_iv_login_qq.setOnClickListener(null);
    view_iv_login_qq = null;

    view_tvAgreement.setOnClickListener(null);
    view_tvAgreement = null;

    view_tvPrivacyProtocol.setOnClickListener(null);
    view_tvPrivacyProtocol = null;

    view_tv_go_pwd.setOnClickListener(null);
    view_tv_go_pwd = null;

    view_tv_kefu.setOnClickListener(null);
    view_tv_kefu = null;
  }
}
