/*
 * Fills a MineRechargeActivity's view fields with views found by resource id under a given root
 * view, and sends clicks on the back frame and the submit text to the activity's onViewClicked.
 * The constructor must run before the activity uses any of these fields. unbind undoes every field
 * assignment and removes both click listeners. It can run only once: a second call finds target
 * already null and throws.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class MineRechargeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MineRechargeActivity target;

    /**
     * The back view is kept so that unbind can remove its click listener.
     */
    private View view7f080083;
    /**
     * The submit view is kept for the same reason.
     */
    private View view7f0804e2;

    @UiThread
    public MineRechargeActivity_ViewBinding(MineRechargeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRechargeActivity_ViewBinding(final MineRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted text names the field in that error.
        target.etMineMoney = Utils.findRequiredViewAsType(source, R.id.et_mine_money, "field 'etMineMoney'", EditText.class);
        target.llRechangeWx = Utils.findRequiredViewAsType(source, R.id.ll_rechange_wx, "field 'llRechangeWx'", LinearLayout.class);
        target.llRechangeZfb = Utils.findRequiredViewAsType(source, R.id.ll_rechange_zfb, "field 'llRechangeZfb'", LinearLayout.class);
        target.tvRechangeOk = Utils.findRequiredViewAsType(source, R.id.tv_rechange_ok, "field 'tvRechangeOk'", TextView.class);
        target.cbRechangrWx = Utils.findRequiredViewAsType(source, R.id.cb_rechangr_wx, "field 'cbRechangrWx'", CheckBox.class);
        target.cbRechangrZfb = Utils.findRequiredViewAsType(source, R.id.cb_rechangr_zfb, "field 'cbRechangrZfb'", CheckBox.class);
        target.mTvMineRechargeUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge_username, "field 'mTvMineRechargeUserName'", TextView.class);
        target.mTvMineRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge_money, "field 'mTvMineRechargeMoney'", TextView.class);
        target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'rvRecharge'", RecyclerView.class);
        target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
        target.tv_common_context = Utils.findRequiredViewAsType(source, R.id.tv_common_context, "field 'tv_common_context'", TextView.class);
        // Both clickable views feed one handler, which tells them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.fl_common_back, "method 'onViewClicked'");
        view7f080083 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f0804e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before nulling the field, so the fields below can still be
        // cleared after the binding lets go of the activity.
        MineRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMineMoney = null;
        target.llRechangeWx = null;
        target.llRechangeZfb = null;
        target.tvRechangeOk = null;
        target.cbRechangrWx = null;
        target.cbRechangrZfb = null;
        target.mTvMineRechargeUserName = null;
        target.mTvMineRechargeMoney = null;
        target.rvRecharge = null;
        target.tvBuyAmount = null;
        target.tv_common_context = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // listeners that call back into the activity.
        view7f080083.setOnClickListener(null);
        view7f080083 = null;
        view7f0804e2.setOnClickListener(null);
        view7f0804e2 = null;
    }
}
