/*
 * Posted on EventBus when the exam text size is changed: 1 smallest to 4 largest.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

public class ChangeFontSizeEvent {
    private int sizeType;

    public ChangeFontSizeEvent(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getSizeType() {
        return sizeType;
    }
}
