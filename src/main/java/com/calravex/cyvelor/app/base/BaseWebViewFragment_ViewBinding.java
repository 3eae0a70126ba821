/*
 * Finds the container layout that receives the WebView and assigns it to the fragment's field;
 * unbind clears that field and refuses to run twice.
 */
package com.calravex.cyvelor.app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  @UiThread
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a LinearLayout.
    target.llDiscoverContent = Utils.findRequiredViewAsType(source, R.id.ll_discover_content, "field 'llDiscoverContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDiscoverContent = null;
  }
}
