/*
 * Shows a two-page message screen: a tab strip over a pager that holds a notification list and a
 * warning list. The toolbar is bound from its field annotation, while the tab strip and pager are
 * looked up by hand in getContentView, so they stay null until that runs. getContentView adds the
 * tabs and builds the fragment list in the same order, then links the pager to the tabs so that
 * tab index and page index line up.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.fragment.MineMessageNotifyFragment;
import com.calravex.cyvelor.app.mine.fragment.MineMessageWarningFragment;
import com.calravex.cyvelor.dratezo.base.ui.BigTitleActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dratezo.com.jlibrary.adapter.VPAdapter;

public class MineMessageActivity extends BigTitleActivity<IPresenter> {
    @BindView(R.id.detail_toolbar)
    Toolbar mToolbar;
    QMUITabSegment qmTab;
    ViewPager vpAccountContent;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineMessageActivity.class));
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Sets the toolbar title, which relies on mToolbar already being bound.
        mToolbar.setTitle("我的消息");
    }

    @Override
    public void getData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        // Returns null, so the screen runs with no presenter.
        return null;
    }

    @Override
    public int setViewID() {
        return R.layout.activity_mine_accountdetail;
    }

    @Override
    public void getContentView(@NotNull View rootView) {
        vpAccountContent = rootView.findViewById(R.id.vp_account_content);
        qmTab = rootView.findViewById(R.id.vp_account_tabs);
        qmTab.setHasIndicator(true);
        qmTab.setIndicatorPosition(false);
        qmTab.setIndicatorWidthAdjustContent(false);
        qmTab.setMode(0);

        // Tab order must match the order of the fragments added below: the first tab shows the
        // first fragment and the second tab the second.
        qmTab.addTab(new QMUITabSegment.Tab("系统消息", true, true));
        qmTab.addTab(new QMUITabSegment.Tab("批改通知", true, true));
        ViewUtil.setCommonTab(this, qmTab);

        MineMessageNotifyFragment mineZFragment = new MineMessageNotifyFragment();
        MineMessageWarningFragment mineJFragment = new MineMessageWarningFragment();

        List list = new ArrayList<>();
        list.add(mineZFragment);
        list.add(mineJFragment);
        VPAdapter adapter = new VPAdapter(getSupportFragmentManager(), list);
        vpAccountContent.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        vpAccountContent.setOffscreenPageLimit(2);
        qmTab.setupWithViewPager(vpAccountContent, false);
    }
}
