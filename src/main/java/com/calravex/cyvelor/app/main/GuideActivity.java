/*
 * The guide shown after the first-run consent: three pages to swipe through; the last one offers
 * "立即体验", which opens the main screen.
 */
package com.calravex.cyvelor.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;

/**
 * Builds three guide pages in code inside a ViewPager; the start button appears only on the last
 * page.
 */
public class GuideActivity extends BaseHttpActivity {

    /**
     * IMAGES and TEXTS are indexed by the same position. getCount uses IMAGES.length, so a shorter
     * TEXTS throws ArrayIndexOutOfBoundsException and extra texts are never shown.
     */
    private static final int[] IMAGES = {R.mipmap.icon_guide_1, R.mipmap.icon_guide_2, R.mipmap.icon_guide_3};
    private static final String[] TEXTS = {"海量真题 随时练习", "申论批改 名师点评", "学习计划 高效备考"};

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean openToolbar() {
        return true;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        final TextView tvStart = findViewById(R.id.tv_guide_start);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so a simple identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built fresh when the pager asks for it, and destroyItem removes it
                // again, so only the pages the pager keeps around exist at once.
                LinearLayout page = new LinearLayout(GuideActivity.this);
                page.setOrientation(LinearLayout.VERTICAL);
                page.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(GuideActivity.this);
                image.setImageResource(IMAGES[position]);
                page.addView(image);
                TextView text = new TextView(GuideActivity.this);
                text.setText(TEXTS[position]);
                text.setTextSize(20);
                // The 40 is in pixels, while setTextSize(20) above is in sp.
                text.setPadding(0, 40, 0, 0);
                page.addView(text);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button. This callback does not fire
                // for the first page shown, so the button's visibility at start comes from the
                // layout.
                tvStart.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launch(GuideActivity.this);
                // finish is called so that Back from the main screen does not return to the guide.
                finish();
            }
        });
    }

    @Override
    public void getData() {
    }
}
