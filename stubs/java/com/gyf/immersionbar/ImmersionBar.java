/* Stand-in for ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar): sets up an activity's status
 * bar. By default the content is laid out under a transparent status bar; statusBarColor paints the
 * bar instead, fitsSystemWindows keeps the content below it, statusBarDarkFont asks for dark icons,
 * and titleBar moves a title view down by the status bar's height. init applies the settings. */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * init builds one set of flags: LAYOUT_FULLSCREEN is added only when there is neither a color
 * resource nor fitsSystemWindows, and LIGHT_STATUS_BAR is added only from API 23.
 */
public class ImmersionBar {

    private final Activity mActivity;
    private View mTitleBar;
    private boolean mDarkFont;
    private int mStatusBarColorRes;
    private boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call makes a new instance here, whereas the library keeps one per activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** A color resource for the status bar. */
    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColorRes = statusBarColor;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mStatusBarColorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColorRes));
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            if (!mFitsSystemWindows) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
        }
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        if (mFitsSystemWindows) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (mTitleBar != null) {
            int statusBarHeight = statusBarHeight();
            ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                mTitleBar.setLayoutParams(params);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + statusBarHeight,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
