/*
 * Binds ArticleFundSubFragment's recycler view and refresh layout from the given fragment view.
 * There are no click bindings, so unbind only clears the two fields. unbind may run once; a second
 * call throws.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;

public class ArticleFundSubFragment_ViewBinding implements Unbinder {
  private ArticleFundSubFragment target;

  @UiThread
  public ArticleFundSubFragment_ViewBinding(ArticleFundSubFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type.
    target.rvArticleSub = Utils.findRequiredViewAsType(source, R.id.rv_article_sub, "field 'rvArticleSub'", RecyclerView.class);
    target.srlArticleSub = Utils.findRequiredViewAsType(source, R.id.srl_article_sub, "field 'srlArticleSub'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFundSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleSub = null;
    target.srlArticleSub = null;
  }
}
