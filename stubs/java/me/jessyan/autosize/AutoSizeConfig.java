/* Stand-in for AndroidAutoSize (me.jessyan.autosize): the app-wide AutoSize settings. */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager mUnitsManager = new UnitsManager();
    /**
     * Whether fragments may carry their own adaptation values. Kept as set: this stand-in adapts
     * only where the app calls AutoSizeCompat itself, never fragments on its own.
     */
    private boolean mCustomFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }
}
