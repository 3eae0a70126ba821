/*
 * Binds LoginHomeFragment's views and clicks. The constructor finds each view under source, stores
 * the four the fragment uses in its fields, and gives nine views a debouncing listener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field here, so unbind
 * can detach its listener and drop the reference. unbind may run only once.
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

import com.coorchice.library.SuperTextView;
import com.calravex.cyvelor.R;

public class LoginHomeFragment_ViewBinding implements Unbinder {
  private LoginHomeFragment target;

  /**
   * These are held only so unbind can remove the click listener from each view; some of these
   * views have no matching field in the fragment.
   */
  private View tvGoMsgView;
  private View ivPhoneDeleteView;
  private View tvAgreementView;
  private View tvPrivacyProtocolView;
  private View ivLoginDeleteView;
  private View tvKefuView;
  private View tvGoPswView;
  private View ivLoginWxView;
  private View ivLoginQqView;

  @UiThread
  public LoginHomeFragment_ViewBinding(final LoginHomeFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // A view that is both a field and a click source is found once with findRequiredView and then
    // type-checked with castView, so a wrong type fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.tv_go_msg, "field 'tvGoMsg' and method 'onViewClicked'");
    target.tvGoMsg = Utils.castView(view, R.id.tv_go_msg, "field 'tvGoMsg'", SuperTextView.class);
    tvGoMsgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on the SMS button does not start two request chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneDelete, "field 'ivPhoneDelete' and method 'onViewClicked'");
    target.ivPhoneDelete = Utils.castView(view, R.id.ivPhoneDelete, "field 'ivPhoneDelete'", ImageView.class);
    ivPhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCheckAgree = Utils.findRequiredViewAsType(source, R.id.checkAgree, "field 'mCheckAgree'", CheckBox.class);
    // Views bound only for their clicks have no field in the fragment, so their lookup message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_delete, "method 'onViewClicked'");
    ivLoginDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_psw, "method 'onViewClicked'");
    tvGoPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onViewClicked'");
    ivLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHomeFragment target = this.target;
    // A second call fails here because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.tvGoMsg = null;
    target.ivPhoneDelete = null;
    target.mCheckAgree = null;

    // Listeners are removed as well as references, so the views stop holding debouncing listeners
    // that point at the fragment.
    tvGoMsgView.setOnClickListener(null);
    tvGoMsgView = null;
    ivPhoneDeleteView.setOnClickListener(null);
    ivPhoneDeleteView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    ivLoginDeleteView.setOnClickListener(null);
    ivLoginDeleteView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvGoPswView.setOnClickListener(null);
    tvGoPswView = null;
    ivLoginWxView.setOnClickListener(null);
    ivLoginWxView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
  }
}
