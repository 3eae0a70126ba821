/*
 * Carries one int type, given to the constructor; there is no setter.
 */
package com.calravex.cyvelor.event;

public class SLSpecialBtnEvent {
    int type;

    public int getType() {
        return type;
    }

    public SLSpecialBtnEvent(int type) {
        this.type = type;
    }
}
