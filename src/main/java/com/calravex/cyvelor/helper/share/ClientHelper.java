/*
 * Whether the QQ or WeChat app is installed, which their sign-in needs.
 */
package com.calravex.cyvelor.helper.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers whether each of the two messaging apps is installed by asking the PackageManager for its
 * package name. Both public checks share one private lookup.
 */
public class ClientHelper {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isQQClientInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data. Only whether the call throws matters, so the
            // returned info is dropped.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
