/*
 * Binds the fragment's list and refresh layout fields by view id from the inflated view, failing
 * if either view is missing or of the wrong type, and sets them back to null on unbind.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;

public class MineMessageNotifyFragment_ViewBinding implements Unbinder {
    private MineMessageNotifyFragment target;

    @UiThread
    public MineMessageNotifyFragment_ViewBinding(MineMessageNotifyFragment target, View source) {
        this.target = target;

        target.lvMineMessageNotification = Utils.findRequiredViewAsType(source, R.id.lv_mine_accountDetail, "field 'lvMineMessageNotification'", RecyclerView.class);
        target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineMessageNotifyFragment target = this.target;
        // Unbind works only once: the target is dropped first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMineMessageNotification = null;
        target.spView = null;
    }
}
