/* Stand-in for ImageWatcher 1.1.x (com.github.ielse.imagewatcher.ImageWatcherHelper): shows a list
 * of images full screen in an ImageWatcher laid over the activity's content view, starting at the
 * given position; handleBackPressed closes it. */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private ImageWatcher.LoadingUIProvider mLoadingUIProvider;
    private int mErrorImageRes;
    private ImageWatcher mImageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider loadingUIProvider) {
        mLoadingUIProvider = loadingUIProvider;
        return this;
    }

    public int getErrorImageRes() {
        return mErrorImageRes;
    }

    /** Image shown on a page whose loading failed. */
    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
        return this;
    }

    public void show(List<Uri> uris, int position) {
        if (uris.isEmpty()) {
            return;
        }
        if (mImageWatcher != null) {
            mImageWatcher.close();
        }
        mImageWatcher = new ImageWatcher(mActivity, uris, position, mLoader, mLoadingUIProvider, mErrorImageRes);
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        content.addView(mImageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Closes the viewer if it is on the screen; true when it was. */
    public boolean handleBackPressed() {
        if (mImageWatcher != null && mImageWatcher.getParent() != null) {
            mImageWatcher.close();
            mImageWatcher = null;
            return true;
        }
        return false;
    }
}
