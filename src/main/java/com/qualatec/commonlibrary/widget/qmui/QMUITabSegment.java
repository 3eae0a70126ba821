/*
 * A horizontal tab strip: tabs are TextViews in a LinearLayout inside a HorizontalScrollView, and
 * the selection indicator is painted over them in dispatchDraw. mTabs holds the data and
 * mContainer the views at the same indices; changes end in updateTabViews, which restyles every
 * view from mSelectedIndex and redraws. Once bound by setupWithViewPager, page changes and adapter
 * swaps call select, while tab taps go through selectTab, which also moves the pager.
 */
package com.qualatec.commonlibrary.widget.qmui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向Tab栏：每个Tab是一个TextView，选中的Tab变色并在其下(或上)画指示条。
 * MODE_FIXED shares the width equally between the tabs; MODE_SCROLLABLE gives each tab its text
 * width and scrolls. Bound to a ViewPager, a tap switches the page and a page change selects
 * the tab with the same index.
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final float TEXT_SIZE_SP = 15;
    private static final float TEXT_SIZE_SELECTED_LARGE_SP = 17;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * -1 means no selection; addTab picks 0 for the first tab, and select never stores an index
     * outside mTabs.
     */
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private int mNormalColor = Color.parseColor("#666666");
    private int mSelectedColor = Color.parseColor("#262626");
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private Drawable mIndicatorDrawable;
    /**
     * Paints the default indicator bar when no drawable is set.
     */
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;
    /**
     * Read again on each adapter swap to decide whether the tabs are rebuilt from the page titles.
     */
    private boolean mUseAdapterTitle;
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the tab follows the page here; select does not move the pager.
            select(position);
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Hand-added tabs are kept across adapter swaps; only the selection is re-read.
            if (mUseAdapterTitle) {
                populateFromAdapter();
            }
            // An index outside the tabs is ignored by select, e.g. after a swap to an empty
            // adapter.
            select(viewPager.getCurrentItem());
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to the strip's width, so in MODE_FIXED the weights split the
        // whole width even when the tabs' text is narrow.
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void addTab(Tab tab) {
        mTabs.add(tab);
        // Each view's index in the container equals its tab's index in mTabs, which the click
        // listener and updateTabViews rely on.
        mContainer.addView(createTabView(mTabs.size() - 1), tabLayoutParams());
        // Only the first tab added becomes selected; later ones leave the selection alone.
        if (mSelectedIndex < 0) {
            mSelectedIndex = 0;
        }
        updateTabViews();
    }

    /**
     * Rebuilds the tab views from the tabs added so far, keeping the selection when it still
     * exists.
     */
    public void notifyDataChanged() {
        // All views are built anew, so each click listener captures the tab's current index.
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            mContainer.addView(createTabView(i), tabLayoutParams());
        }
        if (mTabs.isEmpty()) {
            mSelectedIndex = -1;
        } else if (mViewPager != null && mViewPager.getCurrentItem() < mTabs.size()) {
            mSelectedIndex = mViewPager.getCurrentItem();
        } else if (mSelectedIndex < 0 || mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = 0;
        }
        updateTabViews();
    }

    /**
     * Removes all tabs.
     */
    public void reset() {
        // The bound pager and its listeners stay in place.
        mTabs.clear();
        mContainer.removeAllViews();
        mSelectedIndex = -1;
        invalidate();
    }

    /**
     * Binds a ViewPager. With useAdapterTitle the tabs are rebuilt from the adapter's page titles
     * (now and whenever the adapter changes); otherwise the tabs added by hand stay and are paired
     * with the pages by index.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean useAdapterTitle) {
        // Unhooks the previous pager so it stops driving this strip after it is replaced.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        mUseAdapterTitle = useAdapterTitle;
        // Null only unbinds; tabs and selection stay as they are.
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        if (useAdapterTitle) {
            populateFromAdapter();
        }
        // Runs after the tabs are rebuilt, so the current page can find its tab.
        select(viewPager.getCurrentItem());
    }

    /**
     * Needs mViewPager set, as both callers ensure; each tab takes its page title, null becoming
     * "", with the plain style.
     */
    private void populateFromAdapter() {
        reset();
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            mTabs.add(new Tab(title == null ? "" : title));
        }
        // Builds the views and takes the selection from the pager's current page.
        notifyDataChanged();
    }

    /**
     * Selects the tab and shows the page with the same index in the bound ViewPager.
     */
    public void selectTab(int index) {
        // Selects first, then moves the pager without animation; its page listener then calls
        // select again with the same index, which changes nothing.
        select(index);
        // A tab beyond the adapter's pages only changes the strip, and a pager already on that
        // page is not moved.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && index < mViewPager.getAdapter().getCount() && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void select(int index) {
        // Out-of-range indexes, including -1 on an empty strip, are ignored.
        if (index < 0 || index >= mTabs.size()) return;
        mSelectedIndex = index;
        updateTabViews();
        scrollToSelected();
    }

    public void setMode(int mode) {
        // Only the views that exist are re-laid out; later tabs read mMode through
        // tabLayoutParams.
        mMode = mode;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public int getMode() {
        return mMode;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * @param isIndicatorTop true draws the indicator above the text, false below it
     */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        invalidate();
    }

    /**
     * @param adjustContent true makes the indicator as wide as the tab's text, false as wide as
     *                      the tab
     */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabViews();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateTabViews();
    }

    private TextView createTabView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        int padH = dp(12);
        int padV = dp(10);
        tv.setPadding(padH, padV, padH, padV);
        tv.setText(mTabs.get(index).mText);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index was fixed when the view was built, so the tap selects that position.
                selectTab(index);
            }
        });
        return tv;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mMode == MODE_FIXED) {
            // Width 0 with weight 1 splits the width equally, e.g. 3 tabs in a 360px strip get
            // 120px each.
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Applies the colours, and the bold and large text of the selected tab where its Tab asks
     * for them.
     */
    private void updateTabViews() {
        // Bounded by both counts so a mismatch between views and tabs cannot index past either.
        for (int i = 0; i < mContainer.getChildCount() && i < mTabs.size(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i);
            Tab tab = mTabs.get(i);
            boolean selected = i == mSelectedIndex;
            tv.setTextColor(selected ? mSelectedColor : mNormalColor);
            // Bold and the large size apply only while selected; a tab that loses the selection
            // returns to the default typeface and 15sp.
            tv.setTypeface(selected && tab.mSelectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    selected && tab.mSelectedLarge ? TEXT_SIZE_SELECTED_LARGE_SP : TEXT_SIZE_SP);
            tv.setSelected(selected);
        }
        // Redraws so the indicator moves under the new selection.
        invalidate();
    }

    private void scrollToSelected() {
        // In fixed mode the tabs fill the width, so there is nothing to scroll.
        if (mMode != MODE_SCROLLABLE) return;
        final View tabView = mContainer.getChildAt(mSelectedIndex);
        if (tabView == null) return;
        // Posted so it runs after layout has given the tab its new position and width.
        post(new Runnable() {
            @Override
            public void run() {
                // centres the selected tab where the strip is wide enough to scroll
                int target = tabView.getLeft() + tabView.getWidth() / 2 - getWidth() / 2;
                // e.g. a tab at 400 that is 100 wide in a 360 wide strip gives 450 - 180 = 270; a
                // negative target near the start becomes 0.
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the bar lies over the tab text.
        if (!mHasIndicator || mSelectedIndex < 0) return;
        View tabView = mContainer.getChildAt(mSelectedIndex);
        if (tabView == null || tabView.getWidth() == 0) return;

        // Positions are in the strip's content coordinates, so the bar scrolls with its tab.
        int left = mContainer.getLeft() + tabView.getLeft();
        int right = left + tabView.getWidth();
        if (mIndicatorWidthAdjustContent && tabView instanceof TextView) {
            TextView tv = (TextView) tabView;
            // Measured with the tab's current paint, so the enlarged selected size counts; a tab
            // spanning 0 to 120 with text 60 wide gets a bar from 30 to 90.
            int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
            int center = (left + right) / 2;
            left = center - textWidth / 2;
            right = left + textWidth;
        }
        // The bar is 2dp high unless the drawable reports a positive intrinsic height.
        int height = dp(2);
        if (mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicHeight() > 0) {
            height = mIndicatorDrawable.getIntrinsicHeight();
        }
        // At the bottom the bar ends at the strip's bottom edge; at the top it starts at 0.
        int top = mIndicatorTop ? 0 : getHeight() - height;
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(left, top, right, top + height);
            mIndicatorDrawable.draw(canvas);
        } else {
            // Without a drawable the bar takes the selected text colour.
            mIndicatorPaint.setColor(mSelectedColor);
            canvas.drawRect(left, top, right, top + height, mIndicatorPaint);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 一个Tab的文字和选中时的样式
     */
    public static class Tab {
        /**
         * Final fields: changing a label or style means building new tabs.
         */
        private final CharSequence mText;
        private final boolean mSelectedBold;
        private final boolean mSelectedLarge;

        public Tab(CharSequence text) {
            this(text, false, false);
        }

        /**
         * @param selectedBold the text turns bold while the tab is selected
         */
        public Tab(CharSequence text, boolean selectedBold) {
            this(text, selectedBold, false);
        }

        /**
         * @param selectedBold  the text turns bold while the tab is selected
         * @param selectedLarge the text grows from 15sp to 17sp while the tab is selected
         */
        public Tab(CharSequence text, boolean selectedBold, boolean selectedLarge) {
            mText = text;
            mSelectedBold = selectedBold;
            mSelectedLarge = selectedLarge;
        }
    }
}
