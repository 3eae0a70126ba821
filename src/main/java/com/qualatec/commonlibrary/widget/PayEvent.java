/*
 * Posted on EventBus after a payment went through, so open screens unlock what was bought.
 */
package com.qualatec.commonlibrary.widget;

public class PayEvent {

    /**
     * Whether the payment was for moving an intelligent correction to a manual one; a plain
     * payment event says false.
     */
    private boolean isSmart;

    public boolean isSmart() {
        return isSmart;
    }
}
