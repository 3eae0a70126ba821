/*
 * The installed version, and whether a dotted version is newer than another.
 */
package com.qualatec.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * versionName of this app, or "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when newVersion is higher than currentVersion, part by part: "1.2.10" against "1.2.9"
     * gives true, "1.2" against "1.2.0" false. A missing version gives false.
     */
    public static boolean isUpdateForVersion(String newVersion, String currentVersion) {
        if (newVersion == null || currentVersion == null) {
            return false;
        }
        String[] newParts = newVersion.trim().split("\\.");
        String[] currentParts = currentVersion.trim().split("\\.");
        int length = Math.max(newParts.length, currentParts.length);
        try {
            for (int i = 0; i < length; i++) {
                int newPart = i < newParts.length ? Integer.parseInt(newParts[i].trim()) : 0;
                int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
                if (newPart != currentPart) {
                    return newPart > currentPart;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
