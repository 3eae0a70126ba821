/*
 * Connects SLZhenTiCommitActivity's view fields to views found under a root view, and sends clicks
 * on the commit button and the header-left icon to the activity's onClick. The constructor looks
 * up each required view and casts it. It also keeps the two clickable views in fields of its own,
 * so that unbind can later detach their listeners. unbind clears the activity's fields and may run
 * only once after binding.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SLZhenTiCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, and null afterwards; unbind's null check relies on this
   * to detect a repeated call.
   */
  private SLZhenTiCommitActivity target;

  /**
   * Kept only so that unbind can remove the listener from the commit button.
   */
  private View view2131298273;

  private View view2131296859;

  @UiThread
  public SLZhenTiCommitActivity_ViewBinding(SLZhenTiCommitActivity target) {
    // Searching from the decor view covers every view in the activity's window, so this form needs
    // the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLZhenTiCommitActivity_ViewBinding(final SLZhenTiCommitActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_commit_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.toTeacherEt = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_commit_to_teacher_et, "field 'toTeacherEt'", EditText.class);
    target.toTeacherNumTv = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_commit_to_teacher_stringNum, "field 'toTeacherNumTv'", TextView.class);
    target.toTeacherHintTv = Utils.findRequiredViewAsType(source, R.id.tv_zhenti_commit_to_teacher_show_hint, "field 'toTeacherHintTv'", TextView.class);
    // The untyped lookup is used because the same view is both stored in a field and given a
    // listener; if the view is missing, an exception is thrown whose message quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_zhenti_commit_to_teacher_btn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = Utils.castView(view, R.id.tv_zhenti_commit_to_teacher_btn, "field 'mCommitBtn'", TextView.class);
    view2131298273 = view;
    // A click that arrives before the listener re-enables itself on the main thread is ignored, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onClick'");
    view2131296859 = view;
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
    SLZhenTiCommitActivity target = this.target;
    // Clearing target first makes a second call fail here, instead of nulling fields on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.mRecyclerView = null;
    target.toTeacherEt = null;
    target.toTeacherNumTv = null;
    target.toTeacherHintTv = null;
    target.mCommitBtn = null;

    // Removing the listeners drops the references to the activity that the views hold through the
    // anonymous listener classes.
    view2131298273.setOnClickListener(null);
    view2131298273 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
