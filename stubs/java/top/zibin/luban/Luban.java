/* Stand-in for Luban (top.zibin.luban.Luban): compresses images on a background thread. Each
 * file smaller than ignoreBy KB is passed on as it is; every other one is decoded with
 * BitmapFactory and re-encoded as JPEG into the target folder. For each image the listener gets
 * onStart, then onSuccess(file) or onError, on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /**
     * JPEG quality of re-encoded images.
     */
    private static final int JPEG_QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final List<String> mPaths = new ArrayList<>();
        /**
         * Starts at 0, so without ignoreBy every file is re-encoded in this stub, unlike real
         * Luban, whose builder defaults this threshold to 100 KB.
         */
        private int mIgnoreSizeKb;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final List<String> paths = new ArrayList<>(mPaths);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) mListener.onStart();
                            }
                        });
                        try {
                            final File result = compress(new File(paths.get(i)), i);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) mListener.onSuccess(result);
                                }
                            });
                        } catch (final Exception e) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) mListener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "Luban").start();
        }

        private File compress(File source, int index) throws IOException {
            if (!source.isFile()) {
                throw new IOException("No image file at " + source.getPath());
            }
            if (source.length() < mIgnoreSizeKb * 1024L) {
                return source;
            }
            // Decodes the image at full size with no down-sampling, unlike real Luban, which
            // shrinks it by a sample size it computes from the image's dimensions before
            // re-encoding.
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source.getPath());
            }
            // Without a target folder the app's cache folder is used.
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private void post(Runnable runnable) {
            mMainHandler.post(runnable);
        }
    }
}
