/*
 * Connects an ArticleContentActivity to its layout with Butter Knife. The constructor looks up
 * each required view under a root view, stores it in the matching activity field, and puts a
 * debounced click listener on the share view that calls the activity's onViewClicked. unbind
 * undoes this exactly once: it nulls every field and removes the listener, so the views no longer
 * hold the activity. Calling unbind a second time throws.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.MusicPlayerView;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
import com.calravex.cyvelor.R;

public class ArticleContentActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind. Once it is null, the bindings count as cleared.
   */
  private ArticleContentActivity target;

  /**
   * Holds the share view so that unbind can detach the listener it was given.
   */
  private View view2131296819;

  @UiThread
  public ArticleContentActivity_ViewBinding(ArticleContentActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleContentActivity_ViewBinding(final ArticleContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the requested class. The class
    // given must match the layout's real type: the fl fields are read as LinearLayout, while
    // mIvBotttomLeft is read as FrameLayout.
    target.llArticleContent = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'llArticleContent'", LinearLayout.class);
    target.ivArticleComment = Utils.findRequiredViewAsType(source, R.id.iv_article_comment, "field 'ivArticleComment'", ImageView.class);
    target.flArticleComment = Utils.findRequiredViewAsType(source, R.id.fl_article_comment, "field 'flArticleComment'", LinearLayout.class);
    target.ivArticleFavo = Utils.findRequiredViewAsType(source, R.id.iv_article_favo, "field 'ivArticleFavo'", ImageView.class);
    target.flArticleFavo = Utils.findRequiredViewAsType(source, R.id.fl_article_favo, "field 'flArticleFavo'", LinearLayout.class);
    target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
    target.flArticleLike = Utils.findRequiredViewAsType(source, R.id.fl_article_like, "field 'flArticleLike'", LinearLayout.class);
    target.tvArticleCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_article_commentNum, "field 'tvArticleCommentNum'", TextView.class);
    target.tvArticleFavoNum = Utils.findRequiredViewAsType(source, R.id.tv_article_favoNum, "field 'tvArticleFavoNum'", TextView.class);
    target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_likeNum, "field 'tvArticleLikeNum'", TextView.class);
    target.tvArticleAddComment = Utils.findRequiredViewAsType(source, R.id.tv_article_addComment, "field 'tvArticleAddComment'", TextView.class);
    target.mIvArticleMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvArticleMore'", ImageView.class);
    target.mIvBotttomLeft = Utils.findRequiredViewAsType(source, R.id.fl_common_back, "field 'mIvBotttomLeft'", FrameLayout.class);
    target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
    target.dvTime = Utils.findRequiredViewAsType(source, R.id.dv_time, "field 'dvTime'", DragView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    view2131296819 = view;
    // The debouncing listener ignores further clicks until the next frame, so a fast double tap
    // calls onViewClicked only once.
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
    ArticleContentActivity target = this.target;
    // Clearing target first means any later call fails at this check rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llArticleContent = null;
    target.ivArticleComment = null;
    target.flArticleComment = null;
    target.ivArticleFavo = null;
    target.flArticleFavo = null;
    target.ivArticleLike = null;
    target.flArticleLike = null;
    target.tvArticleCommentNum = null;
    target.tvArticleFavoNum = null;
    target.tvArticleLikeNum = null;
    target.tvArticleAddComment = null;
    target.mIvArticleMore = null;
    target.mIvBotttomLeft = null;
    target.mMusicPlayerView = null;
    target.dvTime = null;
    target.ll_video = null;
    target.mJzVideoPlayerStandard = null;

    // The anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable after unbind.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
