/*
 * The user's membership changed; the essay pages reload when it differs from what they show.
 */
package com.calravex.cyvelor.app.shenlun.event;

public class VipEvent {
    private boolean vip;

    public VipEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
