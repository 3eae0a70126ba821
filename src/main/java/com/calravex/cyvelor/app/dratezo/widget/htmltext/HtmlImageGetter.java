/*
 * Html.ImageGetter for material texts. Each picture first gets a grey placeholder of the size its
 * address asks for (query parameters width/height, e.g. "a.png?type=1&width=300&height=200"), or a
 * default size; the image loader then fetches it, and the loaded bitmap, scaled to the text width,
 * replaces the placeholder and the TextView is laid out again.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlImageGetter implements Html.ImageGetter {

    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 200;
    private static final Pattern IMG_SRC = Pattern.compile("<img\\s+src=[\"']?([^\"'\\s>]+)");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private TextView mTextView;
    private HtmlImageLoader mImageLoader;
    /**
     * Width and height per picture address, read by getImageSize from the addresses' queries.
     */
    private final Map<String, int[]> mImageSizes = new HashMap<>();

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setImageLoader(HtmlImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Records the size each picture of the source asks for.
     */
    public void getImageSize(String source) {
        mImageSizes.clear();
        Matcher matcher = IMG_SRC.matcher(source);
        while (matcher.find()) {
            String url = matcher.group(1);
            int width = DEFAULT_WIDTH;
            int height = DEFAULT_HEIGHT;
            String[] parts = url.split("\\?");
            if (parts.length > 1) {
                for (String param : parts[1].split("&")) {
                    if (param.startsWith("width") || param.startsWith("w=")) {
                        width = Math.max(getIntFormString(param), 1);
                    } else if (param.startsWith("height") || param.startsWith("h=")) {
                        height = Math.max(getIntFormString(param), 1);
                    }
                }
            }
            mImageSizes.put(url, new int[]{width, height});
        }
    }

    /**
     * The first number in the text ("type=1" gives 1), or -1 when there is none.
     */
    public static int getIntFormString(String text) {
        Matcher matcher = DIGITS.matcher(text == null ? "" : text);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group());
        }
        return -1;
    }

    @Override
    public Drawable getDrawable(String source) {
        int[] size = mImageSizes.get(source);
        if (size == null) {
            size = new int[]{DEFAULT_WIDTH, DEFAULT_HEIGHT};
        }
        final UrlDrawable urlDrawable = new UrlDrawable();
        urlDrawable.setBounds(0, 0, size[0], size[1]);
        if (mImageLoader != null) {
            mImageLoader.loadImage(source, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxWidth = mTextView == null ? 0
                            : mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    Drawable drawable = new BitmapDrawable(mTextView.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.mDrawable = drawable;
                    urlDrawable.setBounds(0, 0, width, height);
                    // Setting the same text again lays the spans out with the new size.
                    mTextView.setText(mTextView.getText());
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
        return urlDrawable;
    }

    /**
     * Shows a grey box until the picture has been loaded, then the picture.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private final Drawable mPlaceholder = new ColorDrawable(Color.parseColor("#EEEEEE"));
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            } else {
                mPlaceholder.setBounds(getBounds());
                mPlaceholder.draw(canvas);
            }
        }
    }
}
