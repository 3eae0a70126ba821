/* Stand-in for YImagePicker (com.ypx.imagepicker.builder.MultiPickerBuilder). Instead of the
 * library's own album screens it opens the system's: pick asks for content (images, videos or both,
 * several at once when more than one may be picked), takePhoto asks the camera for a picture. A
 * headless fragment added to the activity starts the request and gets its result; each returned
 * image is copied into the app's cache so the listener gets file paths. Nothing is reported when
 * the user backs out. The column count, the camera cell and the preview only shape the library's
 * own grid and have no effect here. */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiPickerBuilder {

    private static final String FRAGMENT_TAG = "com.ypx.imagepicker.result";

    private int mMaxCount = 1;
    private boolean mShowImage = true;
    private boolean mShowVideo;
    private boolean mShowGif = true;

    public MultiPickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public MultiPickerBuilder showGif(boolean showGif) {
        mShowGif = showGif;
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mShowImage && mShowVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(mShowVideo ? "video/*" : "image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        start(activity, intent, listener);
    }

    public void takePhoto(Activity activity, OnImagePickCompleteListener listener) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), listener);
    }

    private void start(Activity activity, Intent intent, OnImagePickCompleteListener listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.mIntent = intent;
        fragment.mMaxCount = mMaxCount;
        fragment.mShowGif = mShowGif;
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Starts the request once added and turns its result into file paths. */
    public static class ResultFragment extends Fragment {

        private static final int REQUEST_CODE = 0x7e1;

        Intent mIntent;
        int mMaxCount;
        boolean mShowGif;
        OnImagePickCompleteListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                // Recreated by the system after the request was made: nobody is waiting any more.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(mIntent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(mIntent.getAction())) {
                // The capture intent sets no EXTRA_OUTPUT, so the camera app returns only a small
                // thumbnail bitmap under "data"; the file saved here is that thumbnail, not a
                // full-size photo.
                Bitmap photo = data.getParcelableExtra("data");
                String path = photo == null ? null : savePhoto(photo);
                if (path != null) {
                    items.add(new ImageItem(path));
                }
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    if (items.size() >= mMaxCount) {
                        break;
                    }
                    String type = getActivity().getContentResolver().getType(uri);
                    if (!mShowGif && "image/gif".equals(type)) {
                        continue;
                    }
                    String path = copyToCache(uri, type);
                    if (path != null) {
                        items.add(new ImageItem(path));
                    }
                }
            }
            if (!items.isEmpty() && mListener != null) {
                mListener.onImagePickComplete(items);
            }
        }

        private File newCacheFile(String extension) {
            File dir = new File(getActivity().getCacheDir(), "imagepicker");
            dir.mkdirs();
            return new File(dir, System.nanoTime() + "." + extension);
        }

        private String savePhoto(Bitmap photo) {
            File file = newCacheFile("jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }

        private String copyToCache(Uri uri, String type) {
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = newCacheFile(extension == null ? "jpg" : extension);
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
