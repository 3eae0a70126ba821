/*
 * Looks up nineteen views by resource id under a root view and stores each one in the matching
 * field of HomeJQArticleListActivity, then clears those same fields when unbind is called. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * accepts any root, so both end in the same lookups. Construction has to come after the activity's
 * content layout is set, and unbind is meant to run once, after which the binding no longer refers
 * to the activity.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;

public class HomeJQArticleListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; unbind sets this to null, which also marks the binding
     * as used up.
     */
    private HomeJQArticleListActivity target;

    @UiThread
    public HomeJQArticleListActivity_ViewBinding(HomeJQArticleListActivity target) {
        // The decor view is the search root, so every view in the activity's content can be found,
        // but only once the content has been set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeJQArticleListActivity_ViewBinding(HomeJQArticleListActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // under source or the view is not of the given class, so a layout that loses one of these
        // ids fails here at construction rather than at first use.
        target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.ivHeaderNight = Utils.findRequiredViewAsType(source, R.id.iv_header_night, "field 'ivHeaderNight'", ImageView.class);
        target.ivHeaderTool = Utils.findRequiredViewAsType(source, R.id.iv_header_tool, "field 'ivHeaderTool'", ImageView.class);
        target.ivHeaderShare = Utils.findRequiredViewAsType(source, R.id.iv_header_share, "field 'ivHeaderShare'", ImageView.class);
        target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'ivHeaderImg'", ImageView.class);
        target.tvHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_txt, "field 'tvHeaderTxt'", TextView.class);
        target.llHeaderKefu = Utils.findRequiredViewAsType(source, R.id.ll_header_kefu, "field 'llHeaderKefu'", LinearLayout.class);
        target.ivSlarticleType = Utils.findRequiredViewAsType(source, R.id.iv_slarticle_type, "field 'ivSlarticleType'", ImageView.class);
        target.tvSlarticleType = Utils.findRequiredViewAsType(source, R.id.tv_slarticle_type, "field 'tvSlarticleType'", TextView.class);
        target.llSlarticleType = Utils.findRequiredViewAsType(source, R.id.ll_slarticle_type, "field 'llSlarticleType'", LinearLayout.class);
        target.llFwVip = Utils.findRequiredViewAsType(source, R.id.ll_fw_vip, "field 'llFwVip'", LinearLayout.class);
        target.etFwSearch = Utils.findRequiredViewAsType(source, R.id.et_fw_search, "field 'etFwSearch'", TextView.class);
        target.lvHomeArticleList = Utils.findRequiredViewAsType(source, R.id.lv_home_articleList, "field 'lvHomeArticleList'", ListView.class);
        target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SpringView.class);
        target.llFwTip = Utils.findRequiredViewAsType(source, R.id.ll_fw_tip, "field 'llFwTip'", LinearLayout.class);
        target.tvFwVip = Utils.findRequiredViewAsType(source, R.id.tv_fw_vip, "field 'tvFwVip'", TextView.class);
        target.tvFwTip = Utils.findRequiredViewAsType(source, R.id.tv_fw_tip, "field 'tvFwTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is nulled before any view is cleared, so a
        // second unbind call finds null and throws instead of silently passing.
        HomeJQArticleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so any code in the activity
        // that touches them after unbind will hit a NullPointerException.
        target.ivHeaderLeft = null;
        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;
        target.ivHeaderNight = null;
        target.ivHeaderTool = null;
        target.ivHeaderShare = null;
        target.ivHeaderImg = null;
        target.tvHeaderTxt = null;
        target.llHeaderKefu = null;
        target.ivSlarticleType = null;
        target.tvSlarticleType = null;
        target.llSlarticleType = null;
        target.llFwVip = null;
        target.etFwSearch = null;
        target.lvHomeArticleList = null;
        target.spView = null;
        target.llFwTip = null;
        target.tvFwVip = null;
        target.tvFwTip = null;
    }
}
