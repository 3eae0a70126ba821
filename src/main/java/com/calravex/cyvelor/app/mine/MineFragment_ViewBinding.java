/*
 * Binds MineFragment's view fields to views found in a source view, and routes clicks on six views
 * to the fragment's onClick. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Clickable views are also kept in this object so that
 * unbind can remove their listeners. unbind clears the fragment's fields; a second call throws.
 */
package com.calravex.cyvelor.app.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these view fields exists only so unbind can remove that view's listener; all are
   * non-null from construction until unbind.
   */
  private View view2131298254;

  private View view2131297022;

  private View view2131297070;

  private View view2131297097;

  private View view2131297096;

  private View view2131296827;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivMineUserHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_userHead, "field 'ivMineUserHead'", ImageView.class);
    target.llMineUsername = Utils.findRequiredViewAsType(source, R.id.tv_mine_username, "field 'llMineUsername'", TextView.class);
    target.llMineMyAccount = Utils.findRequiredViewAsType(source, R.id.ll_mine_myAccount, "field 'llMineMyAccount'", LinearLayout.class);
    target.llMineMyFavo = Utils.findRequiredViewAsType(source, R.id.ll_mine_myFavo, "field 'llMineMyFavo'", LinearLayout.class);
    target.llMineMyComment = Utils.findRequiredViewAsType(source, R.id.ll_mine_myomment, "field 'llMineMyComment'", LinearLayout.class);
    target.mMineExam = Utils.findRequiredViewAsType(source, R.id.ll_mine_myExam, "field 'mMineExam'", LinearLayout.class);
    target.flMineSettings = Utils.findRequiredViewAsType(source, R.id.fl_mine_settings, "field 'flMineSettings'", LinearLayout.class);
    target.mMineMyCourse = Utils.findRequiredViewAsType(source, R.id.ll_mine_my_course, "field 'mMineMyCourse'", LinearLayout.class);
    target.mLlMineMessage = Utils.findRequiredViewAsType(source, R.id.ll_mine_message, "field 'mLlMineMessage'", LinearLayout.class);
    target.mMineMyOrder =  Utils.findRequiredViewAsType(source, R.id.ll_mine_my_order, "field 'mMineMyOrder'", LinearLayout.class);
    target.mLlVip =  Utils.findRequiredViewAsType(source, R.id.ll_vip_sl, "field 'mLlVip'", LinearLayout.class);
    target.mLlMineOfflineCache =  Utils.findRequiredViewAsType(source, R.id.ll_mine_offline_cache, "field 'mLlMineOfflineCache'", LinearLayout.class);
    // tv_vip_detail is both a field and a click target, so it is found once, cast into the field,
    // and the same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "field 'mTvVipDetail' and method 'onClick'");
    target.mTvVipDetail = Utils.castView(view, R.id.tv_vip_detail, "field 'mTvVipDetail'", TextView.class);
    view2131298254 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap calls onClick once. Every click target here goes to
    // the same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
    target.tvPlanRank = Utils.findRequiredViewAsType(source, R.id.tv_plan_rank, "field 'tvPlanRank'", TextView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvNewTag = Utils.findRequiredViewAsType(source, R.id.tvNewTag, "field 'tvNewTag'", TextView.class);
    target.tvVipSL = Utils.findRequiredViewAsType(source, R.id.tv_vip_sl, "field 'tvVipSL'", TextView.class);
    target.tvVipXC = Utils.findRequiredViewAsType(source, R.id.tv_vip_xc, "field 'tvVipXC'", TextView.class);
    // The remaining targets (ll__header_kefu, ll_mine_information, ll_plan_time, ll_plan_rank,
    // ivYJ) are bound for clicks only; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll__header_kefu, "method 'onClick'");
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_information, "method 'onClick'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_time, "method 'onClick'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_rank, "method 'onClick'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYJ, "method 'onClick'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the null check and the clearing
    // act on one reference. After this line, any further unbind throws instead of clearing the
    // fragment a second time.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer refers to views once its view is gone.
    target.ivMineUserHead = null;
    target.llMineUsername = null;
    target.llMineMyAccount = null;
    target.llMineMyFavo = null;
    target.llMineMyComment = null;
    target.mMineExam = null;
    target.flMineSettings = null;
    target.mMineMyCourse = null;
    target.mLlMineMessage = null;
    target.mMineMyOrder = null;
    target.mLlVip = null;
    target.mLlMineOfflineCache = null;
    target.mTvVipDetail = null;
    target.tvPlanTime = null;
    target.tvPlanRank = null;
    target.llReport = null;
    target.tvReport = null;
    target.tvNewTag = null;
    target.tvVipSL = null;
    target.tvVipXC = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives this binding cannot call onClick on it; the stored view is then released.
    view2131298254.setOnClickListener(null);
    view2131298254 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
