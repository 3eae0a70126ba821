/* Stand-in for AndroidAutoSize (me.jessyan.autosize): a screen that gives its own adaptation
 * values, the axis and the design size in dp, for the app to hand to AutoSizeCompat. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True to fit the design size to the screen width, false to the height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
