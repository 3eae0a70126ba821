/*
 * Size in bytes of a file, or of everything under a folder; 0 where the path does not exist.
 */
package com.calravex.cyvelor.app.offlineload.utils;

import java.io.File;

public class FileSizeUtil {

    public static long getFileSize(String path) {
        return getFileSize(new File(path));
    }

    private static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
