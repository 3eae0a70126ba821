/*
 * Pager viewer for several images. The IMGURL extra holds JSON text that JsonMananger parses into
 * a list of URL strings. One ImageView per entry is built and loaded by Glide, and GuideAdapter
 * hands these views to the HackyViewPager. POS picks the starting page. mCurrentUrl follows the
 * visible page and is what the header save button downloads, while the title shows "index/total".
 */
package com.calravex.cyvelor.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.HackyViewPager;
import com.calravex.cyvelor.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewListActivity extends BaseActivity {

    /**
     * Unlike in PhotoViewActivity, this extra carries JSON text for a list, not a single URL.
     */
    public static final String IMGURL = "imgUrl";
    /**
     * Zero-based starting index; it reads as 0 when the extra is absent.
     */
    public static final String POS = "position";
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.iv_header_night)
    ImageView ivHeaderNight;
    @BindView(R.id.iv_header_tool)
    ImageView ivHeaderTool;
    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.hvp_view)
    HackyViewPager hvpView;

    /**
     * Each image's load callback overwrites this, so it refers to whichever image finished loading
     * last.
     */
    PhotoViewAttacher mAttacher;

    private String mImgUrl;

    /**
     * Filled in mImgs order, so page i shows mImgs.get(i).
     */
    private List<View> mGuideList = new ArrayList<>();
    private GuideAdapter mGuideAdapter;
    private List<String> mImgs;
    private int mPosition;
    /**
     * Starts as the clamped start URL, changes on every page selection, and is read by the save
     * click.
     */
    private String mCurrentUrl;

    public static void launch(Activity activity, String imgUrl, int pos) {
        Intent intent = new Intent(activity, PhotoViewListActivity.class);
        intent.putExtra(IMGURL, imgUrl);
        intent.putExtra(POS, pos);
        activity.startActivity(intent);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photoviews;
    }

    /**
     * Every page is a prebuilt view, and instantiateItem returns that view as the page key, so
     * isViewFromObject is a plain identity check.
     */
    class GuideAdapter extends PagerAdapter {

        private List<View> mGuideList;

        public GuideAdapter(List<View> guideList) {
            mGuideList = guideList;
        }

        @Override
        public int getCount() {
            return mGuideList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem removes the view from the container, so a page that is recreated is
            // re-added without already having a parent.
            container.addView(mGuideList.get(position));
            return mGuideList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void initView() {
        // setEnableGesture(false) turns off the swipe-back layout's gesture for this screen.
        mSwipeBackLayout.setEnableGesture(false);
        tvHeaderTitle.setText("图片详情");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgUrl = getIntent().getStringExtra(IMGURL);
        mPosition = getIntent().getIntExtra(POS, 0);
        // When parsing gives null or an empty list, none of the code below runs and only the
        // header is set up.
        mImgs = JsonMananger.jsonToList(mImgUrl, String.class);
        if (mImgs != null && !mImgs.isEmpty()) {
            // 当前显示的图片，越界时取最近的一张
            mPosition = Math.max(0, Math.min(mPosition, mImgs.size() - 1));
            mCurrentUrl = (mPosition >= 0 && mPosition < mImgs.size()) ? mImgs.get(mPosition) : mImgs.get(0);
            // One dialog covers every image, and the first load callback to fire cancels it,
            // possibly before the other images finish.
            mLoadingDialog.show(this, "正在加载高清图");
            for(int i = 0; i < mImgs.size(); i++) {
                final ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                // FIT_XY stretches each image to fill its page.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(0, 0, 0, 0);
                // Every page's load starts here immediately, not when that page becomes visible.
                Glide.with(imageView.getContext()).load(mImgs.get(i)).error(R.mipmap.icon_error_img).skipMemoryCache(true)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                    boolean isFirstResource) {
                                mLoadingDialog.cancel();
                                // Each image that fails to load shows its own toast.
                                ToastUtil.showLongToast(PhotoViewListActivity.this, "图片加载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model,
                                    Target<GlideDrawable> target,
                                    boolean isFromMemoryCache, boolean isFirstResource) {
                                mLoadingDialog.cancel();
                                // Capturing the final local imageView lets each callback attach
                                // zoom to its own page.
                                mAttacher = new PhotoViewAttacher(imageView);
                                mAttacher.update();
                                return false;
                            }
                        }).into(imageView);

                mGuideList.add(imageView);
                // Each pass writes the same value, mPosition+1 over the total; for example,
                // position 2 of 5 shows "3/5".
                tvHeaderTitle.setText(String.format("%d/%d", mPosition + 1, mImgs.size()));
            }

            mGuideAdapter = new GuideAdapter(mGuideList);
            hvpView.setAdapter(mGuideAdapter);
            hvpView.setCurrentItem(mPosition);

            hvpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the save target and the title in step with the visible page.
                    mCurrentUrl = mImgs.get(position);
                    tvHeaderTitle.setText(String.format("%d/%d", position + 1, mImgs.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            ivHeaderNight.setVisibility(View.VISIBLE);
            ivHeaderNight.setImageResource(R.mipmap.icon_header_save_black);
            ivHeaderNight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a current URL without an http/https prefix counts as local and is
                    // refused.
                    if (!TextUtils.isEmpty(mImgUrl)
                            && !mCurrentUrl.startsWith("http://") && !mCurrentUrl.startsWith("https://")) {
                        //本地图片
                        ToastUtil.showLongToast(PhotoViewListActivity.this, "该图片为本地图片");
                        return;
                    }
                    //网络图片
                    mLoadingDialog.show(PhotoViewListActivity.this);
                    HttpUtil httpUtil = new HttpUtil();
                    // The name is the current milliseconds plus ".png", whatever the image's real
                    // format.
                    httpUtil.downLoadFile(mCurrentUrl,
                            StorageUtil.IMAGE_DIR, System.currentTimeMillis() + ".png",
                            new JsonCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    mLoadingDialog.cancel();
                                    ToastUtil.showLongToast(PhotoViewListActivity.this,
                                            "图片已下载至" + result);
                                }

                                @Override
                                public void onFailed(Exception exception) {
                                    // A failed download only dismisses the dialog.
                                    mLoadingDialog.cancel();
                                }
                            });
                }
            });
        }
    }

    @Override
    public void getData() {

    }
}
