/* Stand-in for MVPArt (me.jessyan.art): the app-wide component, built by hand instead of dagger. */
package me.jessyan.art.di.component;

import android.app.Application;

import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.art.mvp.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;

    public AppComponent(Application application) {
        mRepositoryManager = new RepositoryManager();
        // The listener is fixed here. In MVPArt, the app's configuration module supplies it.
        mRxErrorHandler = new RxErrorHandler(application, ResponseErrorListener.LOG);
    }

    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }
}
