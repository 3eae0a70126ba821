/*
 * The app's folders on external storage: saved images and downloads (offline videos live under
 * DOWNLOAD_DIR + "/offline/video").
 */
package com.qualatec.commonlibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cyvelor";

    public static final String IMAGE_DIR = ROOT_DIR + File.separator + "image";
    public static final String DOWNLOAD_DIR = ROOT_DIR + File.separator + "download";

    /**
     * Creates the image and download folders where they are missing.
     */
    public static void createDir(Context context) {
        new File(IMAGE_DIR).mkdirs();
        new File(DOWNLOAD_DIR).mkdirs();
    }
}
