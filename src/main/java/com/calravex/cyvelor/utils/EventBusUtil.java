/*
 * The default EventBus: posting, and registering a subscriber only once.
 */
package com.calravex.cyvelor.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps the default EventBus so that registration and removal are guarded by isRegistered.
 */
public class EventBusUtil {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so this check makes a repeated
        // call do nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
