/*
 * Connects the fields of a MineForgetPwdActivity to the views of its layout and later clears them.
 * The constructor looks up each view by id under a root view and casts it to the field's type,
 * failing with the quoted field name if the view is missing. unbind nulls every field and refuses
 * to run a second time.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineForgetPwdActivity_ViewBinding implements Unbinder {
  private MineForgetPwdActivity target;

  @UiThread
  public MineForgetPwdActivity_ViewBinding(MineForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineForgetPwdActivity_ViewBinding(MineForgetPwdActivity target, View source) {
    this.target = target;

    // The header-left field is bound to the login-delete icon id; the quoted field name is used
    // only in the error message when the view is missing.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_login_delete, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.tvLoginGetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_getCode, "field 'tvLoginGetCode'", TextView.class);
    target.etLoginCheckCode = Utils.findRequiredViewAsType(source, R.id.et_login_checkCode, "field 'etLoginCheckCode'", EditText.class);
    target.tvLoginFwd = Utils.findRequiredViewAsType(source, R.id.tv_login_fwd, "field 'tvLoginFwd'", TextView.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the exception above.
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.etLoginPhone = null;
    target.tvLoginGetCode = null;
    target.etLoginCheckCode = null;
    target.tvLoginFwd = null;
    target.etLoginPassword = null;
  }
}
