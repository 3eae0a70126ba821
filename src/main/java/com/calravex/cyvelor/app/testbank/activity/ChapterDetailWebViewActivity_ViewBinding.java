/*
 * Binds a ChapterDetailWebViewActivity to the same set of article views as the article screen,
 * through Butter Knife. The constructor fetches every required view from a root view into the
 * activity's fields. It also gives the share view a debounced listener that forwards clicks to
 * onViewClicked. unbind nulls those fields and detaches the listener, and it may run only once per
 * binding.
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

public class ChapterDetailWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ChapterDetailWebViewActivity target;

  /**
   * Kept only so unbind can reach the share view and remove its listener.
   */
  private View view2131296819;

  @UiThread
  public ChapterDetailWebViewActivity_ViewBinding(ChapterDetailWebViewActivity target) {
    // The decor view covers the whole window, so this form only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  @UiThread
  public ChapterDetailWebViewActivity_ViewBinding(final ChapterDetailWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched class makes the lookup throw, using the quoted field
    // description in its message. flArticleComment, flArticleFavo and flArticleLike must really be
    // LinearLayouts in the layout.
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
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
    target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
    target.dvTime = Utils.findRequiredViewAsType(source, R.id.dv_time, "field 'dvTime'", DragView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    view2131296819 = view;
    // Debouncing drops repeat clicks that arrive before the next frame, so one tap on share means
    // one onViewClicked call.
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
    ChapterDetailWebViewActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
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
    target.ll_video = null;
    target.mJzVideoPlayerStandard = null;
    target.mMusicPlayerView = null;
    target.dvTime = null;

    // Removing the listener drops the view's reference to the captured activity. Nulling the field
    // then releases the view itself.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
