/* Stand-in for MVPArt (me.jessyan.art): the application base that creates the AppComponent. */
package me.jessyan.art.base;

import android.app.Application;

import me.jessyan.art.di.component.AppComponent;

public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = new AppComponent(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
