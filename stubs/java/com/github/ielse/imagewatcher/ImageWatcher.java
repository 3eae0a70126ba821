/* Stand-in for ImageWatcher 1.1.x (com.github.ielse.imagewatcher.ImageWatcher): the full-screen
 * viewer ImageWatcherHelper lays over the activity's content. It pages through the images with a
 * ViewPager; each page shows the loading view of the LoadingUIProvider until the Loader hands over
 * the image, or the error image if it fails. A tap on an image closes the viewer. The three nested
 * interfaces are what the app supplies. */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** Loads one image and reports the result to the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback loadCallback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed();
    }

    /** Gives the view shown over a page while its image loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);
    }

    private final List<Uri> mUris;
    private final Loader mLoader;
    private final LoadingUIProvider mLoadingUIProvider;
    private final int mErrorImageRes;

    ImageWatcher(Context context, List<Uri> uris, int position, Loader loader,
                 LoadingUIProvider loadingUIProvider, int errorImageRes) {
        super(context);
        mUris = uris;
        mLoader = loader;
        mLoadingUIProvider = loadingUIProvider;
        mErrorImageRes = errorImageRes;
        setBackgroundColor(Color.BLACK);
        // Consume touches so the screen below does not get them.
        setClickable(true);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(position);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the viewer off the screen. */
    void close() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View loading = mLoadingUIProvider == null ? null : mLoadingUIProvider.initialView(getContext());
            if (loading != null) {
                page.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            container.addView(page);
            mLoader.load(getContext(), mUris.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    image.setImageDrawable(resource);
                    hideLoading(loading);
                }

                @Override
                public void onLoadFailed() {
                    if (mErrorImageRes != 0) {
                        image.setImageResource(mErrorImageRes);
                    }
                    hideLoading(loading);
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void hideLoading(View loading) {
            if (loading != null) {
                loading.setVisibility(GONE);
            }
        }
    }
}
