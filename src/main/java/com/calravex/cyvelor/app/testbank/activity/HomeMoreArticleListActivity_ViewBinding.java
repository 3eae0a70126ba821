/*
 * Binds eleven views of HomeMoreArticleListActivity, the header widgets plus the article ListView
 * and the SpringView refresh container, by finding each under a root view by resource id and
 * writing it into the activity's field. unbind reverses this by nulling the same fields. The
 * activity reads these fields in initView and getData, so they have to be filled before those
 * methods run.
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

public class HomeMoreArticleListActivity_ViewBinding implements Unbinder {
    private HomeMoreArticleListActivity target;

    @UiThread
    public HomeMoreArticleListActivity_ViewBinding(HomeMoreArticleListActivity target) {
        // With only the activity given, the search root is its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeMoreArticleListActivity_ViewBinding(HomeMoreArticleListActivity target, View source) {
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
        // The id lv_home_ztParams must be present and be a ListView, or this lookup throws an
        // IllegalStateException naming lvHomeZtParams.
        target.lvHomeZtParams = Utils.findRequiredViewAsType(source, R.id.lv_home_ztParams, "field 'lvHomeZtParams'", ListView.class);
        target.spView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'spView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMoreArticleListActivity target = this.target;
        // A second unbind finds target already null and throws, so it must be called exactly once.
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
        target.lvHomeZtParams = null;
        target.spView = null;
    }
}
