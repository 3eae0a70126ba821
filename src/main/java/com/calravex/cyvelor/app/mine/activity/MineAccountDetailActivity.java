/*
 * Shows account details as two swipeable tabs, coins and correction vouchers, each backed by a
 * MineAccountFragment for one kind code. getContentView finds the pager and the tab strip, adds
 * the tabs, builds the fragments in the same order and links the strip to the pager. init only
 * sets the toolbar title, and no presenter is used.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.fragment.MineAccountFragment;
import com.calravex.cyvelor.dratezo.base.ui.BigTitleActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dratezo.com.jlibrary.adapter.VPAdapter;

public class MineAccountDetailActivity extends BigTitleActivity<IPresenter> {
    @BindView(R.id.detail_toolbar)
    Toolbar mToolbar;
    /**
     * These two have no binding annotation; getContentView finds them by hand, so they stay null
     * until it runs.
     */
    ViewPager vpAccountContent;
    QMUITabSegment qmTab;

    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity, MineAccountDetailActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void getContentView(@NotNull View view) {
        vpAccountContent = view.findViewById(R.id.vp_account_content);
        qmTab = view.findViewById(R.id.vp_account_tabs);
        qmTab.setHasIndicator(true);
        qmTab.setIndicatorPosition(false);
        //使用文字宽度自适应指示器长度
        qmTab.setIndicatorWidthAdjustContent(false);
        qmTab.setMode(0);

        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(
                "金币"
                , true, true
        );
        qmTab.addTab(tab1);


        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab(
                "批改券"
                , true, true
        );
        qmTab.addTab(tab2);
        ViewUtil.setCommonTab(this, qmTab);

        // Fragments must follow the tab order: page 0 with code "01" is the coins tab and page 1
        // with code "00" is the vouchers tab. The strip keeps the tabs added above instead of
        // taking titles from the adapter, so tabs and pages are paired only by position.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(MineAccountFragment.newInstance("01"));
        mFragments.add(MineAccountFragment.newInstance("00"));
        VPAdapter mAdapter = new VPAdapter(getSupportFragmentManager(), mFragments);
        vpAccountContent.setAdapter(mAdapter);
        // An offscreen limit equal to the page count keeps both fragments alive while the user
        // switches tabs.
        vpAccountContent.setOffscreenPageLimit(mFragments.size());
        qmTab.setupWithViewPager(vpAccountContent, false);

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        mToolbar.setTitle("账户明细");
    }

    @Override
    public void getData() {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int setViewID() {
        return R.layout.activity_mine_accountdetail;
    }
}
