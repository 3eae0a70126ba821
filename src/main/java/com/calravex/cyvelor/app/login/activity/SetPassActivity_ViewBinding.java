/*
 * Binds SetPassActivity's views by ID and releases them. The constructor looks up each view in the
 * source hierarchy and writes it straight into the activity's fields, and unbind clears those
 * fields again. It must be built after the layout is set, because the lookups run immediately.
 */
package com.calravex.cyvelor.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the stated type, and the quoted
    // text names the field in that error.
    target.ivHeaderDelete = Utils.findRequiredViewAsType(source, R.id.iv_header_delete, "field 'ivHeaderDelete'", ImageView.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.mEtSetLoginPass = Utils.findRequiredViewAsType(source, R.id.et_set_login_password, "field 'mEtSetLoginPass'", EditText.class);
    target.mCbPassToggle = Utils.findRequiredViewAsType(source, R.id.cb_pass_toggle, "field 'mCbPassToggle'", CheckBox.class);
    target.mBtnSetOk = Utils.findRequiredViewAsType(source, R.id.btn_set_ok, "field 'mBtnSetOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassActivity target = this.target;
    // unbind can run only once; a second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderDelete = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.mEtSetLoginPass = null;
    target.mCbPassToggle = null;
    target.mBtnSetOk = null;
  }
}
