/*
 * Gets pictures for a screen from the camera or the album, and answers in the screen's own
 * onActivityResult with the request code it gave, RESULT_OK and:
 * - takePhoto: the picture is in the file at the given path (written by the camera through the
 *   app's FileProvider, authority package name + ".fileprovider"; without one, the camera's small
 *   picture is written there);
 * - openAlbumSelectPhotos: the paths of the whole selection under "select_result": the pictures
 *   already selected followed by those picked now in the system's picker (copied into the
 *   external cache folder, where the screens' camera pictures go too), at most maxCount.
 * Nothing is answered when the user backs out or nothing came back. A headless fragment on the
 * screen's activity makes the request and turns its result into these answers.
 */
package com.qualatec.commonlibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhotoUtil {

    /** Extra of the album answer: the selected pictures' paths. */
    private static final String SELECT_RESULT = "select_result";

    private static final String FRAGMENT_TAG = "com.qualatec.commonlibrary.photo";

    public static void takePhoto(Activity activity, String filePath, int requestCode) {
        startCamera(activity, null, filePath, requestCode);
    }

    public static void takePhoto(Fragment fragment, String filePath, int requestCode) {
        startCamera(fragment.getActivity(), fragment, filePath, requestCode);
    }

    public static void openAlbumSelectPhotos(Activity activity, List<String> selected, int maxCount, int requestCode) {
        startAlbum(activity, null, selected, maxCount, requestCode);
    }

    public static void openAlbumSelectPhotos(Fragment fragment, List<String> selected, int maxCount, int requestCode) {
        startAlbum(fragment.getActivity(), fragment, selected, maxCount, requestCode);
    }

    private static void startCamera(Activity activity, Fragment target, String filePath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String authority = activity.getPackageName() + ".fileprovider";
        // Without the provider, or when it does not serve that folder, the camera returns its
        // small picture in the result instead.
        if (activity.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                Uri output = FileProvider.getUriForFile(activity, authority, new File(filePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // folder not served
            }
        }
        PhotoFragment fragment = new PhotoFragment();
        fragment.mFilePath = filePath;
        start(activity, fragment, intent, target, requestCode);
    }

    private static void startAlbum(Activity activity, Fragment target, List<String> selected, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        PhotoFragment fragment = new PhotoFragment();
        fragment.mSelected = new ArrayList<>();
        if (selected != null) {
            fragment.mSelected.addAll(selected);
        }
        fragment.mMaxCount = maxCount;
        start(activity, fragment, intent, target, requestCode);
    }

    private static void start(Activity activity, PhotoFragment fragment, Intent intent, Fragment target, int requestCode) {
        fragment.mIntent = intent;
        fragment.mTarget = target;
        fragment.mRequestCode = requestCode;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Makes the request once added and answers the screen with its result. */
    public static class PhotoFragment extends android.app.Fragment {

        private static final int REQUEST_CODE = 0x7e2;

        private static final String KEY_REQUEST_CODE = "request_code";
        private static final String KEY_FILE_PATH = "file_path";
        private static final String KEY_SELECTED = "selected";
        private static final String KEY_MAX_COUNT = "max_count";
        private static final String KEY_HAS_TARGET = "has_target";
        private static final String KEY_TARGET = "target";

        /** The state kept when the system made it again while the request was open, or null. */
        Bundle mSavedState;

        Intent mIntent;
        /** The fragment that asked, or null when an activity did. */
        Fragment mTarget;
        int mRequestCode;
        /** Camera: where the picture goes. */
        String mFilePath;
        /** Album: the pictures selected before, and the limit. */
        ArrayList<String> mSelected;
        int mMaxCount;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // Made again by the system while the request is open: its result still comes here.
                mRequestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
                mFilePath = savedInstanceState.getString(KEY_FILE_PATH);
                mSelected = savedInstanceState.getStringArrayList(KEY_SELECTED);
                mMaxCount = savedInstanceState.getInt(KEY_MAX_COUNT);
                mSavedState = savedInstanceState;
                return;
            }
            if (mIntent == null) {
                // Not made by start(): nobody is waiting.
                remove();
                return;
            }
            try {
                startActivityForResult(mIntent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                remove();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(KEY_REQUEST_CODE, mRequestCode);
            outState.putString(KEY_FILE_PATH, mFilePath);
            outState.putStringArrayList(KEY_SELECTED, mSelected);
            outState.putInt(KEY_MAX_COUNT, mMaxCount);
            outState.putBoolean(KEY_HAS_TARGET, mTarget != null);
            if (mTarget != null && mTarget.isAdded() && mTarget.getParentFragment() == null) {
                mTarget.getFragmentManager().putFragment(outState, KEY_TARGET, mTarget);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            remove();
            if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
                return;
            }
            Intent answer = mFilePath != null ? cameraAnswer(data) : albumAnswer(data);
            if (answer != null) {
                deliver(answer);
            }
        }

        private Intent cameraAnswer(Intent data) {
            File file = new File(mFilePath);
            if (file.length() == 0) {
                Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (photo == null || !savePhoto(photo, file)) {
                    return null;
                }
            }
            return new Intent();
        }

        private Intent albumAnswer(Intent data) {
            if (data == null) {
                return null;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> result = new ArrayList<>(mSelected);
            for (Uri uri : uris) {
                if (result.size() >= mMaxCount) {
                    break;
                }
                String path = copyToCache(uri);
                if (path != null) {
                    result.add(path);
                }
            }
            Intent answer = new Intent();
            answer.putStringArrayListExtra(SELECT_RESULT, result);
            return answer;
        }

        /** Into the asking fragment's onActivityResult, or the activity's. */
        private void deliver(Intent answer) {
            if (mTarget == null && mSavedState != null && mSavedState.getBoolean(KEY_HAS_TARGET)) {
                if (!(getActivity() instanceof FragmentActivity)) {
                    return;
                }
                mTarget = ((FragmentActivity) getActivity()).getSupportFragmentManager().getFragment(mSavedState, KEY_TARGET);
                if (mTarget == null) {
                    return;
                }
            }
            if (mTarget != null) {
                mTarget.onActivityResult(mRequestCode, Activity.RESULT_OK, answer);
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            try {
                // onActivityResult is protected: it is called as the system would call it
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, mRequestCode, Activity.RESULT_OK, answer);
            } catch (ReflectiveOperationException e) {
                // Activity declares it
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private boolean savePhoto(Bitmap photo, File file) {
            try (OutputStream out = new FileOutputStream(file)) {
                return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return false;
            }
        }

        private String copyToCache(Uri uri) {
            File dir = new File(getActivity().getExternalCacheDir(), "photos");
            dir.mkdirs();
            File file = new File(dir, System.nanoTime() + ".jpg");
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
