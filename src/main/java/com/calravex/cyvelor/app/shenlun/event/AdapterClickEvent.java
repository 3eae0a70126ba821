/*
 * Asks the special question list to remember an item for the urgent correction: flag says whether
 * to, position is the item (-99: the item opened last).
 */
package com.calravex.cyvelor.app.shenlun.event;

public class AdapterClickEvent {
    private boolean flag;
    private int position;

    public AdapterClickEvent(boolean flag, int position) {
        this.flag = flag;
        this.position = position;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }
}
