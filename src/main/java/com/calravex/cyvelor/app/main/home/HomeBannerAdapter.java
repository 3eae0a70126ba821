/*
 * Pages of the home banners: each shows its image; a tap opens the banner's page in the web
 * banner screen.
 */
package com.calravex.cyvelor.app.main.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualatec.commonlibrary.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity;

/**
 * A ViewPager adapter whose pages are plain ImageViews built on demand; the object handed back to
 * the pager is the view itself, which is what isViewFromObject and destroyItem rely on.
 */
class HomeBannerAdapter extends PagerAdapter {

    private final Activity mActivity;
    /**
     * Owned copy of the banners; setBanners replaces its contents, so later changes to the
     * caller's list are not seen here.
     */
    private final List<XCBannerEntity> mBanners = new ArrayList<>();

    HomeBannerAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces all banners and asks the pager to redraw; because getItemPosition returns
     * POSITION_NONE, every page is rebuilt. A null list throws from addAll.
     */
    void setBanners(List<? extends XCBannerEntity> banners) {
        mBanners.clear();
        mBanners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final XCBannerEntity banner = mBanners.get(position);
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(banner.getTitle());
        // shown until the image arrives
        imageView.setBackgroundColor(0xFFDDE3EA);
        // Glide.with(activity) ties the load to the activity's lifecycle, so a load still pending
        // when the activity is destroyed is dropped.
        Glide.with(mActivity).load(banner.getImgUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner without a link does nothing on tap; only its image is shown.
                if (!TextUtils.isEmpty(banner.getUrl())) {
                    StartUtil.goWebBannerActivity(mActivity, banner.getTitle(), banner.getUrl(), banner.getImgUrl());
                }
            }
        });
        // The pager expects instantiateItem to add the page to the container itself; destroyItem
        // takes it out again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt whenever the banners change
        return POSITION_NONE;
    }
}
