/*
 * Binds HomeCommentListActivity's header, list, refresh container and add-comment views with
 * Butter Knife. The constructor fills the activity's fields from a root view, and unbind clears
 * them once.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;

public class HomeCommentListActivity_ViewBinding implements Unbinder {
  private HomeCommentListActivity target;

  @UiThread
  public HomeCommentListActivity_ViewBinding(HomeCommentListActivity target) {
    // The decor view root requires the content view to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCommentListActivity_ViewBinding(HomeCommentListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.lv_commentList, "field 'lvCommentList'", ListView.class);
    target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SpringView.class);
    target.tvCommentList = Utils.findRequiredViewAsType(source, R.id.tv_commentList, "field 'tvCommentList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommentListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.lvCommentList = null;
    target.spView = null;
    target.tvCommentList = null;
  }
}
