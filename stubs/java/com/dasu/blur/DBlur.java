/* Stand-in for DBlur (com.dasu.blur.DBlur): blurs a bitmap by scaling a copy down and running a
 * box blur over it (a horizontal and a vertical pass, twice), then scaling it back to the
 * source size. */
package com.dasu.blur;

import android.content.Context;
import android.graphics.Bitmap;

public class DBlur {

    /**
     * The copy is this many times smaller than the source in each direction.
     */
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static Builder source(Context context, Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public static class Builder {
        private Bitmap mSource;

        Builder(Bitmap source) {
            mSource = source;
        }

        /**
         * The fade-in applies when a blur is shown into a view; doBlurSync only returns the
         * bitmap, so there is nothing to animate.
         */
        public Builder animAlpha() {
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(mSource);
        }
    }

    public static class BlurConfig {
        private Bitmap mSource;

        BlurConfig(Bitmap source) {
            mSource = source;
        }

        public Bitmap doBlurSync() {
            int width = mSource.getWidth();
            int height = mSource.getHeight();
            int w = Math.max(1, width / SCALE);
            int h = Math.max(1, height / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(mSource, w, h, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < 2; i++) {
                pixels = boxPass(pixels, w, h, true);
                pixels = boxPass(pixels, w, h, false);
            }
            small.setPixels(pixels, 0, w, 0, 0, w, h);
            return Bitmap.createScaledBitmap(small, width, height, true);
        }

        /**
         * Averages each pixel with its RADIUS neighbours on either side along one direction,
         * per channel; the window is clamped at the edges.
         */
        private static int[] boxPass(int[] in, int w, int h, boolean horizontal) {
            int[] out = new int[in.length];
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int pos = 0; pos < length; pos++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    int from = Math.max(0, pos - RADIUS);
                    int to = Math.min(length - 1, pos + RADIUS);
                    for (int k = from; k <= to; k++) {
                        int c = in[horizontal ? line * w + k : k * w + line];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        count++;
                    }
                    out[horizontal ? line * w + pos : pos * w + line] =
                            (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                }
            }
            return out;
        }
    }
}
