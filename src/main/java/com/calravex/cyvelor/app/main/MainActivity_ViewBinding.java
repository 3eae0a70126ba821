/*
 * Binds MainActivity's fields to views found by id and wires the bottom tab containers and the
 * close icon to the activity's click handlers. The constructor looks up each view, with Butter
 * Knife throwing if an id is missing from the layout. It assigns each view to the activity's field
 * and keeps private references to every view it gave a listener. A single later call to unbind
 * nulls those fields and detaches the listeners, and a second call throws.
 */
package com.calravex.cyvelor.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.MusicPlayerView;
import com.calravex.cyvelor.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how it detects that it
   * has already run.
   */
  private MainActivity target;

  /**
   * Each view* field holds a view that received a click listener, so unbind can remove that
   * listener later; they are not exposed to the activity.
   */
  private View viewTabDiscover;

  private View viewTabMine;

  private View viewTabLesson;

  private View viewTabFriend;

  private View viewMainClose;

  /**
   * The home tab container has no field on the activity, so this is its only stored reference.
   */
  private View viewTabHome;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up untyped, cast into the activity's field,
    // remembered for unbind, then given its listener.
    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.ivTabDiscover = Utils.findRequiredViewAsType(source, R.id.iv_tab_discover, "field 'ivTabDiscover'", ImageView.class);
    target.tvTabDiscover = Utils.findRequiredViewAsType(source, R.id.tv_tab_discover, "field 'tvTabDiscover'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of the view.
    view = Utils.findRequiredView(source, R.id.ll_tab_discover, "field 'llTabDiscover' and method 'changeTab'");
    target.llTabDiscover = Utils.castView(view, R.id.ll_tab_discover, "field 'llTabDiscover'", LinearLayout.class);
    viewTabDiscover = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so rapid taps do not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five tab containers call the same changeTab, which must tell them apart by the view
        // it receives. castParam throws if the clicked view is not a LinearLayout.
        target.changeTab(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "changeTab", 0, LinearLayout.class));
      }
    });
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "field 'llTabMine' and method 'changeTab'");
    target.llTabMine = Utils.castView(view, R.id.ll_tab_mine, "field 'llTabMine'", LinearLayout.class);
    viewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTab(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "changeTab", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_friend, "field 'llTabFriend' and method 'changeTab'");
    target.llTabFriend = Utils.castView(view, R.id.ll_tab_friend, "field 'llTabFriend'", LinearLayout.class);
    viewTabFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTab(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "changeTab", 0, LinearLayout.class));
      }
    });
    target.mIvTabFriend = Utils.findRequiredViewAsType(source, R.id.iv_tab_friend, "field 'mIvTabFriend'", ImageView.class);
    target.mTvTabFriend = Utils.findRequiredViewAsType(source, R.id.tv_tab_friend, "field 'mTvTabFriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_lesson, "field 'llTabLesson' and method 'changeTab'");
    target.llTabLesson = Utils.castView(view, R.id.ll_tab_lesson, "field 'llTabLesson'", LinearLayout.class);
    viewTabLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTab(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "changeTab", 0, LinearLayout.class));
      }
    });
    target.mIvTabLesson = Utils.findRequiredViewAsType(source, R.id.iv_tab_lesson, "field 'mIvTabLesson'", ImageView.class);
    target.mTvTabLesson = Utils.findRequiredViewAsType(source, R.id.tv_tab_lesson, "field 'mTvTabLesson'", TextView.class);
    target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
    target.ivMainNotice = Utils.findRequiredViewAsType(source, R.id.iv_main_notice, "field 'ivMainNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_close, "field 'ivMainClose' and method 'onViewClicked'");
    target.ivMainClose = Utils.castView(view, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    viewMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The close icon passes the raw clicked view to onViewClicked without any cast.
        target.onViewClicked(clickedView);
      }
    });
    target.llMainNotice = Utils.findRequiredViewAsType(source, R.id.ll_main_notice, "field 'llMainNotice'", LinearLayout.class);
    target.rlMainNotice = Utils.findRequiredViewAsType(source, R.id.rl_main_notice, "field 'rlMainNotice'", RelativeLayout.class);
    // Only the method is bound here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "method 'changeTab'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTab(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "changeTab", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any second unbind fails at the check above
    // instead of dereferencing views that are already null.
    this.target = null;

    target.flContent = null;
    target.ivTabHome = null;
    target.ivTabDiscover = null;
    target.tvTabDiscover = null;
    target.llTabDiscover = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
    target.llTabMine = null;
    target.llTabFriend = null;
    target.mIvTabFriend = null;
    target.mTvTabFriend = null;
    target.llTabLesson = null;
    target.mIvTabLesson = null;
    target.mTvTabLesson = null;
    target.mMusicPlayerView = null;
    target.ivMainNotice = null;
    target.ivMainClose = null;
    target.llMainNotice = null;
    target.rlMainNotice = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    viewTabDiscover.setOnClickListener(null);
    viewTabDiscover = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
    viewTabFriend.setOnClickListener(null);
    viewTabFriend = null;
    viewTabLesson.setOnClickListener(null);
    viewTabLesson = null;
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
  }
}
