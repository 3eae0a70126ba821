/*
 * Screen brightness of one window.
 */
package com.calravex.cyvelor.utils;

import android.view.Window;
import android.view.WindowManager;

public class BrightManagerUtil {

    /**
     * Sets the window's brightness, brightness on the scale 0 (dark) to 255 (full); 10 is dim.
     */
    public static void setScreenLight(int brightness, Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        window.setAttributes(params);
    }
}
