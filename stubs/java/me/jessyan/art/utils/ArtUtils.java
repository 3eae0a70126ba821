/* Stand-in for MVPArt (me.jessyan.art): access to the AppComponent. */
package me.jessyan.art.utils;

import android.content.Context;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException("Application does not implement me.jessyan.art.base.App");
        }
        return ((App) application).getAppComponent();
    }
}
