/* Stand-in for MVPArt (me.jessyan.art): a presenter holding its model. */
package me.jessyan.art.mvp;

public class BasePresenter<M extends IModel> implements IPresenter {
    protected M mModel;

    public BasePresenter(M model) {
        mModel = model;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
