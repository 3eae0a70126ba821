/*
 * Binds the views of HotTopicContentActivity's layout to the activity's fields, and releases them
 * again. The constructor finds each view by id under a root view and assigns it to the field. It
 * fails at once if a view is missing or has another type. unbind clears every field and the stored
 * activity, so one binding can be unbound only once.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class HotTopicContentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private HotTopicContentActivity target;

  @UiThread
  public HotTopicContentActivity_ViewBinding(HotTopicContentActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicContentActivity_ViewBinding(HotTopicContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name is used only to build that error message.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.ivHeaderNight = Utils.findRequiredViewAsType(source, R.id.iv_header_night, "field 'ivHeaderNight'", ImageView.class);
    target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
    target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
    target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'ivHeaderImg'", ImageView.class);
    target.tvHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_txt, "field 'tvHeaderTxt'", TextView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    target.llArticleContent = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'llArticleContent'", LinearLayout.class);
    target.tvArticleAddComment = Utils.findRequiredViewAsType(source, R.id.tv_article_addComment, "field 'tvArticleAddComment'", TextView.class);
    target.tvArticleCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_article_commentNum, "field 'tvArticleCommentNum'", TextView.class);
    target.ivArticleComment = Utils.findRequiredViewAsType(source, R.id.iv_article_comment, "field 'ivArticleComment'", ImageView.class);
    target.flArticleComment = Utils.findRequiredViewAsType(source, R.id.fl_article_comment, "field 'flArticleComment'", FrameLayout.class);
    target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_likeNum, "field 'tvArticleLikeNum'", TextView.class);
    target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
    target.flArticleLike = Utils.findRequiredViewAsType(source, R.id.fl_article_like, "field 'flArticleLike'", FrameLayout.class);
    // mIvArticleMore is bound as a FrameLayout despite its iv prefix, so code using it gets a
    // layout container, not an ImageView.
    target.mIvArticleMore = Utils.findRequiredViewAsType(source, R.id.iv_article_more, "field 'mIvArticleMore'", FrameLayout.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mIvBotttomLeft = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'mIvBotttomLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before any field is cleared, so a second unbind throws
    // IllegalStateException instead of doing nothing.
    HotTopicContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of these
    // fields in the activity throws NullPointerException.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.ivHeaderNight = null;
    target.ivHeaderTool = null;
    target.ivHeaderShare = null;
    target.ivHeaderImg = null;
    target.tvHeaderTxt = null;
    target.llHeaderKefu = null;
    target.llArticleContent = null;
    target.tvArticleAddComment = null;
    target.tvArticleCommentNum = null;
    target.ivArticleComment = null;
    target.flArticleComment = null;
    target.tvArticleLikeNum = null;
    target.ivArticleLike = null;
    target.flArticleLike = null;
    target.mIvArticleMore = null;
    target.mRlToolbar = null;
    target.mIvBotttomLeft = null;
  }
}
