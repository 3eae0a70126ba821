package com.calravex.cyvelor;

import com.qualatec.commonlibrary.aspectj.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application the tests run (robolectric.properties): MyApplication, started after what the
 * app keeps in static fields is back at its first values, since one test JVM runs many app starts:
 * ButterKnife's click debounce (re-enabled by a main-looper task a test may end before), the
 * fast-click guard's last click (on a clock each test restarts), the session in memory, and the
 * default EventBus, which would still hand events to the screens of earlier tests.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        set(DebouncingOnClickListener.class, "enabled", true);
        set(ClickUtils.class, "mLastClickTime", -500L);
        set(EventBus.class, "defaultInstance", null);
        TOKEN = null;
        LOGINID = null;
        super.onCreate();
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
