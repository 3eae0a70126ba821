package com.calravex.cyvelor.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.app.main.MainActivity;
import com.qualatec.commonlibrary.aspectj.utils.ClickUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helper: the mine tab of the main screen, and the screens its taps open. */
class MineTab {

    /** The main screen switched to the mine tab. */
    static MainActivity open() {
        // the fast-click guard keeps the last tap's time across tests, while the clock restarts with each
        try {
            Field last = ClickUtils.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    /** Taps the view with this id on the screen and starts the screen it asked for. */
    static Activity tap(Activity screen, int id) {
        // ButterKnife takes a click only once the looper ran since the last one
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        return next(screen);
    }

    /** The list row (child of a RecyclerView) that shows this text. */
    static View row(Activity screen, String text) {
        View view = Screen.withText(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Starts the screen the given one asked for last. */
    static Activity next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
