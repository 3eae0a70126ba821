/* Stand-in for MVPArt (me.jessyan.art): the presenter side of MVP. */
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}
