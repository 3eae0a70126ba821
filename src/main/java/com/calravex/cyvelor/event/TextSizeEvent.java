/*
 * Carries one int named testSize, set in the constructor and replaceable through setTestSize.
 */
package com.calravex.cyvelor.event;

public class TextSizeEvent {
    int testSize;


    public TextSizeEvent(int testSize) {
        this.testSize = testSize;
    }

    public int getTestSize() {
        return testSize;
    }

    public void setTestSize(int testSize) {
        this.testSize = testSize;
    }
}
