/*
 * ButterKnife binding that looks up the card layout's grid, two buttons and type label into the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.calravex.cyvelor.app.dratezo.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class PracticeCardFragment_ViewBinding implements Unbinder {
  private PracticeCardFragment target;

  @UiThread
  public PracticeCardFragment_ViewBinding(PracticeCardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in the error message.
    target.testCard = Utils.findRequiredViewAsType(source, R.id.gridview_practice_card, "field 'testCard'", GridView.class);
    target.restBtn = Utils.findRequiredViewAsType(source, R.id.tv_practice_fragment_card_rest, "field 'restBtn'", TextView.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.tv_practice_fragment_card_continue, "field 'continueBtn'", TextView.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.practice_fragment_card_type, "field 'cardTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCardFragment target = this.target;
    // Unbinding works only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testCard = null;
    target.restBtn = null;
    target.continueBtn = null;
    target.cardTypeTv = null;
  }
}
