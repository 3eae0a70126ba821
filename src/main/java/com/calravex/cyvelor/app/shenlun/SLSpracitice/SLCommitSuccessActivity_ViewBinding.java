/*
 * Connects SLCommitSuccessActivity's annotated fields and onClick handler to the views in its
 * layout. The constructor looks each id up under a root view, casts it to the field's type and
 * assigns it, and attaches click listeners that forward to target.onClick. unbind reverses this
 * once: it nulls the fields and detaches the listeners, and a second call fails.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SLCommitSuccessActivity_ViewBinding implements Unbinder {
  private SLCommitSuccessActivity target;

  /**
   * Only the three clickable views are kept, because unbind must detach their listeners after the
   * target's fields are cleared.
   */
  private View copyBtnView;
  private View headerLeftView;
  private View quickBtnView;

  @UiThread
  public SLCommitSuccessActivity_ViewBinding(SLCommitSuccessActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLCommitSuccessActivity_ViewBinding(final SLCommitSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or the view is not a TextView, ButterKnife throws
    // instead of leaving the field null.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.commitNotice1 = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_notice_1, "field 'commitNotice1'", TextView.class);
    target.commitNotice2 = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_notice_2, "field 'commitNotice2'", TextView.class);
    target.firstStepTv = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_notice_firststep, "field 'firstStepTv'", TextView.class);
    target.titleNoticeTv = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_title_notice, "field 'titleNoticeTv'", TextView.class);
    target.titleNotice2Tv = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_title_notice_2, "field 'titleNotice2Tv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_qrcode, "field 'qrcodeIv'", ImageView.class);
    // The copy button is both a field and a click source, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.shenlun_commit_copybtn, "field 'copyBtn' and method 'onClick'");
    target.copyBtn = Utils.castView(view, R.id.shenlun_commit_copybtn, "field 'copyBtn'", TextView.class);
    copyBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClick, so one
    // tap does not copy or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_commit_title_notice_add_layout, "field 'addLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onClick'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenlun_commit_quick_btn, "method 'onClick'");
    quickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SLCommitSuccessActivity target = this.target;
    // Guards against unbinding twice; the target is cleared first, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.commitNotice1 = null;
    target.commitNotice2 = null;
    target.firstStepTv = null;
    target.titleNoticeTv = null;
    target.titleNotice2Tv = null;
    target.qrcodeIv = null;
    target.copyBtn = null;
    target.addLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    quickBtnView.setOnClickListener(null);
    quickBtnView = null;
  }
}
