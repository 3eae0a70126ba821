/* Stand-in for MVPArt (me.jessyan.art): makes Retrofit services and repositories. */
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    <T> T createRetrofitService(Class<T> service);

    <T> T createRepository(Class<T> repository);
}
