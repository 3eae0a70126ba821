/*
 * The home tab, home of the essay (申论) practice: the banners, the row of essay modules and the
 * recommended articles; a tap on an article opens it; below them the courses by category. Pulling
 * down reloads the banners and the articles.
 */
package com.calravex.cyvelor.app.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.dratezo.base.ui.JFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.fragment.XCCourseFragment;
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity;
import cyvelor.calravex.com.xclibrary.home.mvp.presenter.SLHomePresenter;
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomeView;
import cyvelor.calravex.com.xclibrary.widget.KnowledgeTypeView;
import cyvelor.calravex.com.xclibrary.widget.adapter.NewArticleAdapter;
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity;

/**
 * getData asks SLHomePresenter for banners and articles, and the presenter answers through
 * slBannerSuccess, articleSuccess and onError. A pull-down refresh reruns getData.
 */
public class APPHomeCourseFragment extends JFragment<SLHomePresenter> implements SLHomeView {

    private SmartRefreshLayout mSrlHomeCourse;
    private ViewPager mVpBanner;
    private HomeBannerAdapter mBannerAdapter;
    /**
     * The adapter exists from construction, so init can attach it and articleSuccess can fill it.
     */
    private final NewArticleAdapter mArticleAdapter = new NewArticleAdapter();

    @Override
    public int initView() {
        return R.layout.fragment_app_home_course;
    }

    @Override
    public SLHomePresenter obtainPresenter() {
        return new SLHomePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity), this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getView is non-null only once the fragment's view exists, so init depends on being
        // called after that point.
        View view = getView();
        mSrlHomeCourse = view.findViewById(R.id.srl_home_course);
        mVpBanner = view.findViewById(R.id.vp_home_course_banner);
        KnowledgeTypeView row = view.findViewById(R.id.kt_home_course_row);
        RecyclerView rvArticle = view.findViewById(R.id.rv_home_course_article);

        mBannerAdapter = new HomeBannerAdapter(_mActivity);
        mVpBanner.setAdapter(mBannerAdapter);
        // entries in the order the row gives each its screen
        row.setView(Arrays.asList(R.mipmap.icon_home_sl_article, R.mipmap.icon_home_sl_daily,
                R.mipmap.icon_home_sl_manual, R.mipmap.icon_home_sl_mock, R.mipmap.icon_home_sl_special,
                R.mipmap.icon_home_sl_zhenti, R.mipmap.icon_home_sl_record),
                Arrays.asList("知识宝典", "每日一练", "申论批改", "模考大赛", "专项训练", "历年真题", "练习记录"));

        ViewUtil.setRecycler(_mActivity, rvArticle);
        // With nested scrolling off, the article list moves with the page instead of scrolling
        // inside it.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setAdapter(mArticleAdapter);
        mArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so the null check skips
                // such taps.
                NewArticleEntity article = mArticleAdapter.getItem(position);
                if (article != null) {
                    StartUtil.goArticle(_mActivity, article.getRelationId());
                }
            }
        });

        // the essay module's courses by category (moduleType 1, as the course page reads it); a
        // restored page has it already
        if (findChildFragment(XCCourseFragment.class) == null) {
            loadRootFragment(R.id.fl_home_course_list, XCCourseFragment.Companion.newInstance("1"));
        }

        // Load-more is turned off, so only a pull-down refresh triggers getData.
        mSrlHomeCourse.setEnableLoadMore(false);
        mSrlHomeCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        getMPresenter().getSlBanner();
        // Only the article request receives the refresh layout, so closing the refresh indicator
        // is left to that request path and to onError.
        getMPresenter().getArticle(null, null, mSrlHomeCourse);
    }

    @Override
    public void slBannerSuccess(List<? extends XCBannerEntity> data) {
        mBannerAdapter.setBanners(data);
        // An empty list hides the pager. For example, zero banners set it to GONE and three
        // banners set it to VISIBLE.
        mVpBanner.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The presenter reports only a failed banner request here: the banners stay hidden. */
    @Override
    public void onError() {
        // Ends the pull-down refresh so the indicator does not stay open after a failed request.
        ViewUtil.setSmartFinish(mSrlHomeCourse);
    }

    @Override
    public void articleSuccess(List<? extends NewArticleEntity> data) {
        // The list is copied because setNewData takes a List of NewArticleEntity, which the
        // wildcard list cannot be passed as. The copy also keeps the adapter from sharing the
        // presenter's list.
        mArticleAdapter.setNewData(new ArrayList<>(data));
    }
}
