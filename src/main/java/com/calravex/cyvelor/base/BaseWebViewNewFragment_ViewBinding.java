/*
 * ButterKnife binder that fills BaseWebViewNewFragment's mWebContent from the inflated view and
 * clears it again on unbind.
 */
package com.calravex.cyvelor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class BaseWebViewNewFragment_ViewBinding implements Unbinder {
  private BaseWebViewNewFragment target;

  @UiThread
  public BaseWebViewNewFragment_ViewBinding(BaseWebViewNewFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a FrameLayout, naming the field in the
    // message.
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'mWebContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewNewFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContent = null;
  }
}
