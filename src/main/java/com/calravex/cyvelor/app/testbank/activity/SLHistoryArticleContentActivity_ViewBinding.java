/*
 * Binds SLHistoryArticleContentActivity's views to its fields by id, including the CustomWebview
 * and the two member-related layouts, and clears them on unbind. A lookup fails at once if an id
 * is missing or its view has another type, so the layout must contain all thirteen ids. unbind may
 * run only once.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.widget.CustomWebview;

public class SLHistoryArticleContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks the binding as already cleared.
   */
  private SLHistoryArticleContentActivity target;

  @UiThread
  public SLHistoryArticleContentActivity_ViewBinding(SLHistoryArticleContentActivity target) {
    // Uses the decor view as the root, so ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLHistoryArticleContentActivity_ViewBinding(SLHistoryArticleContentActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.ivHeaderNight = Utils.findRequiredViewAsType(source, R.id.iv_header_night, "field 'ivHeaderNight'", ImageView.class);
    target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
    target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
    target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'ivHeaderImg'", ImageView.class);
    target.tvHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_txt, "field 'tvHeaderTxt'", TextView.class);
    target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
    // Found as CustomWebview, so the view with this id in the layout must be that class or a
    // subclass of it.
    target.wvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'wvArticleContent'", CustomWebview.class);
    target.llArticleUpVip = Utils.findRequiredViewAsType(source, R.id.ll_article_upVip, "field 'llArticleUpVip'", LinearLayout.class);
    target.llSlarticleVip = Utils.findRequiredViewAsType(source, R.id.ll_slarticle_vip, "field 'llSlarticleVip'", LinearLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SLHistoryArticleContentActivity target = this.target;
    // Reading and nulling the target first makes a repeated unbind throw instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.ivHeaderNight = null;
    target.ivHeaderTool = null;
    target.ivHeaderShare = null;
    target.ivHeaderImg = null;
    target.tvHeaderTxt = null;
    target.llHeaderKefu = null;
    // After this, wvArticleContent is null; the activity's onDestroy, onPause and onResume check
    // it for null before using it.
    target.wvArticleContent = null;
    target.llArticleUpVip = null;
    target.llSlarticleVip = null;
    target.tvArticleTitle = null;
  }
}
