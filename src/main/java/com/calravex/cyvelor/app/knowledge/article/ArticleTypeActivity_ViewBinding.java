/*
 * Binds ArticleTypeActivity's recycler view and routes taps on the close view to onViewClicked
 * through DebouncingOnClickListener. The one-argument constructor searches the window's decor
 * view. unbind clears the field and the listener, and throws if called a second time.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class ArticleTypeActivity_ViewBinding implements Unbinder {
  private ArticleTypeActivity target;

  /**
   * Held so unbind can remove the close view's listener.
   */
  private View view3d2;

  @UiThread
  public ArticleTypeActivity_ViewBinding(ArticleTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTypeActivity_ViewBinding(final ArticleTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a RecyclerView.
    target.rvArticleType = Utils.findRequiredViewAsType(source, R.id.rv_article_type, "field 'rvArticleType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view3d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTypeActivity target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleType = null;

    view3d2.setOnClickListener(null);
    view3d2 = null;
  }
}
