/* Stand-in for MVPArt (me.jessyan.art): the model (repository) side of MVP. */
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
