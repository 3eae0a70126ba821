/*
 * Gets a picture for an activity, from the camera or the album, and crops it when setTailor was
 * called. The activity hands its onActivityResult and onRequestPermissionsResult on to this
 * manager; the outcome goes to the takePictureCallBackListener. Pictures are written to the app's
 * cache folder. The camera writes its full picture through the app's FileProvider
 * (authority: package name + ".fileprovider"); without one it returns only a small picture.
 */
package com.calravex.cyvelor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePictureManager {

    private static final int CODE_CAMERA = 0x3a01;
    private static final int CODE_ALBUM = 0x3a02;
    private static final int CODE_PERMISSION = 0x3a03;

    /** Error codes of failed(): a permission was refused, or no picture came back. */
    private static final int ERROR_PERMISSION = 0;
    private static final int ERROR_NO_PICTURE = 1;

    private final Activity mActivity;
    private takePictureCallBackListener mListener;

    private boolean mTailor;
    private int mAspectX;
    private int mAspectY;
    private int mOutputX;
    private int mOutputY;

    /** Where the camera writes its picture. */
    private File mCameraFile;

    public TakePictureManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Crops each picture to the ratio aspectX : aspectY (from its middle) and scales it to
     * outputX x outputY pixels.
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        mTailor = true;
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        mListener = listener;
    }

    /**
     * Opens the camera, after asking for the camera permission if it is not granted yet.
     */
    public void startTakeWayByCarema() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION);
            return;
        }
        openCamera();
    }

    /**
     * Opens the album to pick one picture.
     */
    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, CODE_ALBUM);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CODE_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            openCamera();
        } else {
            fail(ERROR_PERMISSION, denied);
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CODE_CAMERA && requestCode != CODE_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            fail(ERROR_NO_PICTURE, new ArrayList<String>());
            return;
        }
        try {
            File picture;
            if (requestCode == CODE_CAMERA) {
                picture = mCameraFile;
                if (picture != null && picture.length() == 0 && data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    // no full picture written: keep the small one the camera returned
                    save((Bitmap) data.getExtras().get("data"), picture);
                }
            } else {
                picture = data == null || data.getData() == null ? null : copy(data.getData());
            }
            if (picture == null || picture.length() == 0) {
                fail(ERROR_NO_PICTURE, new ArrayList<String>());
                return;
            }
            if (mTailor) {
                picture = tailor(picture);
            }
            if (mListener != null) {
                mListener.successful(mTailor, picture, Uri.fromFile(picture));
            }
        } catch (IOException e) {
            fail(ERROR_NO_PICTURE, new ArrayList<String>());
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraFile = newFile("camera");
            Uri output = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (IOException | IllegalArgumentException e) {
            // no provider for the cache folder: the camera returns its small picture in the result
        }
        start(intent, CODE_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail(ERROR_NO_PICTURE, new ArrayList<String>());
        }
    }

    private void fail(int errorCode, List<String> deniedPermissions) {
        if (mListener != null) {
            mListener.failed(errorCode, deniedPermissions);
        }
    }

    /**
     * A new empty file in the cache folder.
     */
    private File newFile(String prefix) throws IOException {
        File dir = new File(mActivity.getCacheDir(), "picture");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot make " + file);
        }
        return file;
    }

    /**
     * The picked picture copied into the cache folder.
     */
    private File copy(Uri uri) throws IOException {
        File file = newFile("album");
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * The middle of the picture in the set ratio, scaled to the set size, as a new file.
     */
    private File tailor(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // read no more pixels than needed for the output size
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= mOutputX && bounds.outHeight / (sample * 2) >= mOutputY) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = width * mAspectY / Math.max(mAspectX, 1);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * mAspectX / Math.max(mAspectY, 1);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, mOutputX, mOutputY, true);
        File file = newFile("tailor");
        save(scaled, file);
        return file;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The outcome of taking a picture.
     */
    public interface takePictureCallBackListener {

        /**
         * @param isTailor whether the picture was cropped
         * @param outFile  the picture
         * @param filePath the picture's file uri
         */
        void successful(boolean isTailor, File outFile, Uri filePath);

        /**
         * @param errorCode         0: permissions refused, 1: no picture
         * @param deniedPermissions the refused permissions
         */
        void failed(int errorCode, List<String> deniedPermissions);
    }
}
