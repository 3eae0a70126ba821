/* Stand-in for RichText 3.x (com.zzhoujay.richtext.RichTextConfig): the settings of one render
 * and into(TextView), which renders the HTML with android.text.Html. Each img becomes the
 * DrawableGetter's placeholder (sized by the ImageFixCallback); when clickable, taps on images
 * reach the OnImageClickListener and links open through LinkMovementMethod. */
package com.zzhoujay.richtext;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RichTextConfig {

    private final String mSource;
    private OnImageClickListener mOnImageClickListener;
    private ImageFixCallback mImageFixCallback;
    private DrawableGetter mPlaceHolder;
    private boolean mClickable;

    RichTextConfig(String source) {
        mSource = source;
    }

    public RichTextConfig imageClick(OnImageClickListener listener) {
        mOnImageClickListener = listener;
        return this;
    }

    public RichTextConfig fix(ImageFixCallback callback) {
        mImageFixCallback = callback;
        return this;
    }

    /**
     * Images are never fetched, so there is nothing to cache whatever the type.
     */
    public RichTextConfig cache(CacheType cacheType) {
        return this;
    }

    public RichTextConfig placeHolder(DrawableGetter getter) {
        mPlaceHolder = getter;
        return this;
    }

    /**
     * Placeholders never animate, so there is no GIF to play.
     */
    public RichTextConfig autoPlay(boolean autoPlay) {
        return this;
    }

    /**
     * into() renders synchronously, so no earlier load of the same TextView is ever pending and
     * single loading has nothing to cancel.
     */
    public RichTextConfig singleLoad(boolean singleLoad) {
        return this;
    }

    public RichTextConfig clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    /**
     * Renders on the calling thread (the main thread, as it touches the TextView).
     */
    public void into(final TextView textView) {
        final List<String> imageUrls = new ArrayList<>();
        Spanned spanned = Html.fromHtml(mSource, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, imageUrls.size());
                imageUrls.add(source);
                if (mImageFixCallback != null) {
                    mImageFixCallback.onInit(holder);
                }
                // Null makes Html use its own stand-in image.
                Drawable drawable = mPlaceHolder == null ? null : mPlaceHolder.getDrawable(holder, RichTextConfig.this, textView);
                if (drawable != null) {
                    int width = holder.getWidth() > 0 ? holder.getWidth() : drawable.getIntrinsicWidth();
                    int height = holder.getHeight() > 0 ? holder.getHeight() : drawable.getIntrinsicHeight();
                    drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
                }
                return drawable;
            }
        }, null);

        final SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (mClickable) {
            ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
            // In text order, the i-th image span is the i-th img the getter saw.
            Arrays.sort(imageSpans, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan a, ImageSpan b) {
                    return text.getSpanStart(a) - text.getSpanStart(b);
                }
            });
            for (int i = 0; i < imageSpans.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.imageClicked(imageUrls, position);
                        }
                    }
                }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }
}
