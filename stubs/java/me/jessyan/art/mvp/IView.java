/* Stand-in for MVPArt (me.jessyan.art): the view side of MVP. */
package me.jessyan.art.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * Receives a Message whose handleMessageToTarget() was called.
     */
    void handleMessage(Message message);
}
