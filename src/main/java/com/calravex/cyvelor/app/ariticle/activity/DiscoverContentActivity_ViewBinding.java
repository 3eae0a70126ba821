/*
 * Binds DiscoverContentActivity's article container and its like, favourite and comment controls
 * by id, in the shape ButterKnife 8 generates; unbind clears the fields once.
 */
package com.calravex.cyvelor.app.ariticle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

/**
 * Holds the activity only between construction and unbind; every view field it fills is cleared
 * again by unbind.
 */
public class DiscoverContentActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private DiscoverContentActivity target;

  @UiThread
  public DiscoverContentActivity_ViewBinding(DiscoverContentActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverContentActivity_ViewBinding(DiscoverContentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException, and the quoted field name is used in that message.
    target.llArticleContent = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'llArticleContent'", LinearLayout.class);
    target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
    target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_likeNum, "field 'tvArticleLikeNum'", TextView.class);
    // The like, favourite and comment containers are bound as LinearLayout, so the layout must
    // declare them with that class.
    target.flArticleLike = Utils.findRequiredViewAsType(source, R.id.fl_article_like, "field 'flArticleLike'", LinearLayout.class);
    target.ivArticleFavo = Utils.findRequiredViewAsType(source, R.id.iv_article_favo, "field 'ivArticleFavo'", ImageView.class);
    target.tvArticleFavoNum = Utils.findRequiredViewAsType(source, R.id.tv_article_favoNum, "field 'tvArticleFavoNum'", TextView.class);
    target.flArticleFavo = Utils.findRequiredViewAsType(source, R.id.fl_article_favo, "field 'flArticleFavo'", LinearLayout.class);
    target.ivArticleComment = Utils.findRequiredViewAsType(source, R.id.iv_article_comment, "field 'ivArticleComment'", ImageView.class);
    target.tvArticleCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_article_commentNum, "field 'tvArticleCommentNum'", TextView.class);
    target.flArticleComment = Utils.findRequiredViewAsType(source, R.id.fl_article_comment, "field 'flArticleComment'", LinearLayout.class);
    target.tvArticleAddComment = Utils.findRequiredViewAsType(source, R.id.tv_article_addComment, "field 'tvArticleAddComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverContentActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the activity reachable.
    this.target = null;

    // Any use of these fields by the activity after unbind gets null.
    target.llArticleContent = null;
    target.ivArticleLike = null;
    target.tvArticleLikeNum = null;
    target.flArticleLike = null;
    target.ivArticleFavo = null;
    target.tvArticleFavoNum = null;
    target.flArticleFavo = null;
    target.ivArticleComment = null;
    target.tvArticleCommentNum = null;
    target.flArticleComment = null;
    target.tvArticleAddComment = null;
  }
}
