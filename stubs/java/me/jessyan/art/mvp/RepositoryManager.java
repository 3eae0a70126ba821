/* Stand-in for MVPArt (me.jessyan.art): the repository manager behind AppComponent.repositoryManager(). */
package me.jessyan.art.mvp;

import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.http.FastJsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RepositoryManager implements IRepositoryManager {
    /**
     * The service interfaces name host-relative paths ("/practice/..."), and no base URL appears in
     * the app, so this placeholder host (the one most of the app's own URLs use) stands in. The
     * app's server setting, a rewrite on the shared OkHttp client, replaces it when set.
     */
    private static final String BASE_URL = "https://www.exam-app.example/";

    private Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, Object> mRepositories = new HashMap<>();

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            mServices.put(service, cached);
        }
        return service.cast(cached);
    }

    /**
     * Builds the repository through its (IRepositoryManager) constructor, once per class.
     */
    @Override
    public synchronized <T> T createRepository(Class<T> repository) {
        Object cached = mRepositories.get(repository);
        if (cached == null) {
            try {
                Constructor<T> constructor = repository.getConstructor(IRepositoryManager.class);
                cached = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create repository " + repository.getName(), e);
            }
            mRepositories.put(repository, cached);
        }
        return repository.cast(cached);
    }

    /**
     * Built on first use, after the Application has handed its client to OkHttpUtils, so Retrofit
     * calls share that client and its interceptors.
     */
    private Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkHttpUtils.getInstance().getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
