/* Stand-in for MVPArt (me.jessyan.art): a result a presenter hands back to its view. */
package me.jessyan.art.mvp;

public class Message {
    public int what;
    public Object obj;
    private IView mTarget;

    private Message() {
    }

    /**
     * The second argument names the sender; callers pass the target activity itself, and
     * delivery needs only the target.
     */
    public static Message obtain(IView target, Object presenter) {
        Message message = new Message();
        message.mTarget = target;
        return message;
    }

    public IView getTarget() {
        return mTarget;
    }

    /**
     * Delivers this message to its target's handleMessage, on the calling thread.
     */
    public void handleMessageToTarget() {
        if (mTarget == null) {
            throw new IllegalStateException("Message has no target");
        }
        mTarget.handleMessage(this);
    }
}
