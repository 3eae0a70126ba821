/*
 * Binds MineAboutActivity's version and header fields from a source view, and wires the agreement
 * and privacy texts to onViewClicked. unbind clears the fields and listeners once and throws if
 * called again.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineAboutActivity_ViewBinding implements Unbinder {
  private MineAboutActivity target;

  private View view2131297760;

  private View view2131297885;

  @UiThread
  public MineAboutActivity_ViewBinding(MineAboutActivity target) {
    // Uses the window's decor view as the source, so it can find views only after the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tv_common_context =  Utils.findRequiredViewAsType(source, R.id.tv_common_context, "field 'tv_common_context'", TextView.class);
    target.fl_common_back =  Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'fl_common_back'", FrameLayout.class);
    // The two link views get no fields. They are stored only so unbind can remove their listeners,
    // and both go to one handler that switches on the view id.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    view2131297760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    view2131297885 = view;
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
    MineAboutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tv_common_context = null;
    target.fl_common_back = null;

    view2131297760.setOnClickListener(null);
    view2131297760 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
  }
}
