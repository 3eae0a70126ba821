/* Stand-in for AndroidAutoSize (me.jessyan.autosize): rescales a Resources' DisplayMetrics so that
 * the screen width (or height) measures sizeInDp design units, in the units the UnitsManager
 * scales: density for dp, scaledDensity for sp, xdpi for the pt/in/mm subunit. Units it does not
 * scale keep the device's own values. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeCompat {

    /** The device's own values, taken from the first metrics seen, before any change. */
    private static boolean sInitDone;
    private static float sInitDensity;
    private static int sInitDensityDpi;
    private static float sInitScaledDensity;
    private static float sInitXdpi;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        synchronized (AutoSizeCompat.class) {
            if (!sInitDone) {
                sInitDone = true;
                sInitDensity = metrics.density;
                sInitDensityDpi = metrics.densityDpi;
                sInitScaledDensity = metrics.scaledDensity;
                sInitXdpi = metrics.xdpi;
            }
        }
        int screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        // Pixels per design unit.
        float targetDensity = screenSize / sizeInDp;
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();

        if (units.isSupportDP()) {
            metrics.density = targetDensity;
            metrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        } else {
            metrics.density = sInitDensity;
            metrics.densityDpi = sInitDensityDpi;
        }
        // sp keeps the user's font scale on top of the design scale.
        metrics.scaledDensity = units.isSupportSP()
                ? targetDensity * (sInitScaledDensity / sInitDensity)
                : sInitScaledDensity;
        // TypedValue turns 1pt into xdpi / 72 px, 1in into xdpi px and 1mm into xdpi / 25.4 px.
        switch (units.getSupportSubunits()) {
            case PT:
                metrics.xdpi = targetDensity * 72f;
                break;
            case IN:
                metrics.xdpi = targetDensity;
                break;
            case MM:
                metrics.xdpi = targetDensity * 25.4f;
                break;
            default:
                metrics.xdpi = sInitXdpi;
                break;
        }
    }
}
