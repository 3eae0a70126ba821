/*
 * Holds one currentItem index, zero by default, with a getter and setter.
 */
package com.calravex.cyvelor.event;

public class ReviewCardItemEvent {
    private int currentItem;

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }
}
