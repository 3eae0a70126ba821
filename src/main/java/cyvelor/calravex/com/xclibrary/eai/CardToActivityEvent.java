/*
 * Posted on EventBus when a question is picked on an answer card: the 0-based position to show,
 * and a mode that tells the listening screens which card sent it (0 for the plain answer cards).
 */
package cyvelor.calravex.com.xclibrary.eai;

public class CardToActivityEvent {
    private int current;
    private int mode;

    public CardToActivityEvent(int current) {
        this.current = current;
    }

    public CardToActivityEvent(int current, int mode) {
        this.current = current;
        this.mode = mode;
    }

    public int getCurrent() {
        return current;
    }

    public int getMode() {
        return mode;
    }
}
