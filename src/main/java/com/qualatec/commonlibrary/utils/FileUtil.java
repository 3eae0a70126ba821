/*
 * File name helpers.
 */
package com.qualatec.commonlibrary.utils;

public class FileUtil {

    /**
     * The part after the last dot, e.g. "png" for "/a/b.png"; the whole name when there is no dot.
     */
    public static String getExtensionName(String fileName) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }
}
