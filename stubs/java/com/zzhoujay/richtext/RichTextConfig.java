/* Stand-in for RichText 3.x (com.zzhoujay.richtext.RichTextConfig): the settings of one render
 * and into(TextView), which renders the HTML with android.text.Html. Each img shows the
 * DrawableGetter's placeholder (sized by the ImageFixCallback) while its picture loads off the main
 * thread through the app's shared OkHttp client; a loaded picture takes the placeholder's place at
 * the fixed size (its own where none is fixed). When clickable, taps on images reach the
 * OnImageClickListener and links open through LinkMovementMethod. */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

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
     * Pictures are fetched anew for each render, whatever the type.
     */
    public RichTextConfig cache(CacheType cacheType) {
        return this;
    }

    public RichTextConfig placeHolder(DrawableGetter getter) {
        mPlaceHolder = getter;
        return this;
    }

    /**
     * Pictures show as still bitmaps, so there is no GIF to play.
     */
    public RichTextConfig autoPlay(boolean autoPlay) {
        return this;
    }

    /**
     * A picture shows only while its TextView still holds the text it was loaded for, so an earlier
     * load of the same TextView never overwrites a newer text and there is nothing to cancel.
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
                HttpUrl url = HttpUrl.parse(source);
                if (url == null) {
                    return drawable;
                }
                PictureDrawable picture = new PictureDrawable(drawable);
                load(url, holder, picture, textView);
                return picture;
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

    /**
     * Fetches the picture on OkHttp's threads; on the main thread it replaces the placeholder,
     * and the TextView lays its text out again, as long as the text still holds this picture.
     */
    private static void load(HttpUrl url, final ImageHolder holder, final PictureDrawable picture, final TextView textView) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                    if (bitmap == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int width = holder.getWidth() > 0 ? holder.getWidth() : bitmap.getWidth();
                            int height = holder.getHeight() > 0 ? holder.getHeight() : bitmap.getHeight();
                            picture.show(new BitmapDrawable(textView.getResources(), bitmap), width, height);
                            CharSequence text = textView.getText();
                            if (text instanceof Spanned) {
                                for (ImageSpan span : ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)) {
                                    if (span.getDrawable() == picture) {
                                        textView.setText(text);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * One image of the text: the placeholder until its picture has loaded, then the picture.
     */
    private static class PictureDrawable extends Drawable {
        private Drawable mDrawable;

        PictureDrawable(Drawable placeHolder) {
            mDrawable = placeHolder;
            if (placeHolder != null) {
                setBounds(placeHolder.getBounds());
            }
        }

        void show(Drawable drawable, int width, int height) {
            drawable.setBounds(0, 0, width, height);
            mDrawable = drawable;
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        /**
         * What is shown now: the placeholder or the picture.
         */
        @Override
        public Drawable getCurrent() {
            return mDrawable == null ? this : mDrawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
