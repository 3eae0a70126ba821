/*
 * The discover tab, home of the XC (行测) practice: the banners, the row of XC modules and the
 * knowledge tree of special practice. Pulling down reloads the banners and the tree.
 */
package com.calravex.cyvelor.app.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.dratezo.base.ui.JFragment;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import cyvelor.calravex.com.xclibrary.home.adapter.XCKnowLedgeAdapter;
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity;
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowAllBean;
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowFatherEntity;
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowSonEntity;
import cyvelor.calravex.com.xclibrary.home.mvp.presenter.XCHomePresenter;
import cyvelor.calravex.com.xclibrary.home.mvp.view.XCHome;
import cyvelor.calravex.com.xclibrary.widget.XCHomeHorizontalView;

/**
 * getData asks XCHomePresenter for banners and the special-practice tree. The presenter answers
 * through XCBannerSuccess, XCSpecialSuccess and onError, and a pull-down refresh reruns getData.
 */
public class APPHomeFragment extends JFragment<XCHomePresenter> implements XCHome {

    private SmartRefreshLayout mSrlHome;
    private ViewPager mVpBanner;
    private HomeBannerAdapter mBannerAdapter;
    private XCKnowLedgeAdapter mKnowLedgeAdapter;

    @Override
    public int initView() {
        return R.layout.fragment_app_home;
    }

    @Override
    public XCHomePresenter obtainPresenter() {
        return new XCHomePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity), this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        View view = getView();
        mSrlHome = view.findViewById(R.id.srl_home);
        mVpBanner = view.findViewById(R.id.vp_home_banner);
        XCHomeHorizontalView row = view.findViewById(R.id.xc_home_row);
        RecyclerView rvKnowledge = view.findViewById(R.id.rv_home_knowledge);

        // The adapter is attached before any data arrives; XCBannerSuccess fills it later.
        mBannerAdapter = new HomeBannerAdapter(_mActivity);
        mVpBanner.setAdapter(mBannerAdapter);
        // entries in the order the row gives each its screen
        row.setView(Arrays.asList(R.mipmap.icon_home_xc_skill, R.mipmap.icon_home_xc_current,
                R.mipmap.icon_home_xc_eai, R.mipmap.icon_home_xc_speed, R.mipmap.icon_home_xc_zhenti,
                R.mipmap.icon_home_xc_mock, R.mipmap.icon_home_xc_record),
                Arrays.asList("考试技巧", "时政热点", "智能刷题", "速算训练", "历年真题", "模考大赛", "答题记录"));

        ViewUtil.setRecycler(_mActivity, rvKnowledge);
        // the tree grows as a type expands, and the page scrolls it whole
        rvKnowledge.setHasFixedSize(false);
        rvKnowledge.setNestedScrollingEnabled(false);
        // The tree starts empty, and XCSpecialSuccess replaces it as a whole.
        mKnowLedgeAdapter = new XCKnowLedgeAdapter(new ArrayList<MultiItemEntity>());
        rvKnowledge.setAdapter(mKnowLedgeAdapter);

        initStatusLayout(rvKnowledge);
        // Load-more is turned off, so only a pull-down refresh triggers getData.
        mSrlHome.setEnableLoadMore(false);
        mSrlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        // The two requests run independently. Only XCSpecialSuccess or onError closes the refresh
        // indicator; a banner success does not.
        getMPresenter().getBanner();
        getMPresenter().getSpecial();
    }

    @Override
    public void XCBannerSuccess(List<? extends XCBannerEntity> data) {
        mBannerAdapter.setBanners(data);
        // An empty banner list hides the pager, and any non-empty list shows it.
        mVpBanner.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void XCSpecialSuccess(List<? extends XCKnowAllBean> data) {
        // The refresh is closed before the tree is rebuilt, so the indicator ends even if the data
        // is empty.
        ViewUtil.setSmartFinish(mSrlHome);
        List<MultiItemEntity> knowledge = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            XCKnowAllBean bean = data.get(i);
            // The first argument is the type's index in the response; for example, the third type
            // gets 2.
            XCKnowFatherEntity father = new XCKnowFatherEntity(i, bean.getTypeId(), bean.getTypeName(), bean.getUserRank());
            // A type with a null or empty child list is still added, as a parent without
            // sub-items.
            if (bean.getChildList() != null && !bean.getChildList().isEmpty()) {
                for (XCKnowAllBean child : bean.getChildList()) {
                    // A null child rank becomes "", while the parent's rank is passed on
                    // unchanged.
                    father.addSubItem(new XCKnowSonEntity(child.getTypeId(), child.getTypeName(),
                            child.getUserRank() == null ? "" : child.getUserRank()));
                }
            }
            knowledge.add(father);
        }
        mKnowLedgeAdapter.setNewData(knowledge);
    }

    @Override
    public void onError() {
        ViewUtil.setSmartFinish(mSrlHome);
        // The refresh is closed first, and the error is then handed to JFragment's own onError.
        super.onError();
    }
}
