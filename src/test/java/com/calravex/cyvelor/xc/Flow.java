package com.calravex.cyvelor.xc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.calravex.cyvelor.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the question-practice screens: following a launch, tapping a text, reading texts. */
public class Flow {

    /** A plain activity to launch a screen from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity `from` started last, checked to be `type`, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the activity `from` started last, or null. */
    public static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the nearest clickable view holding this text; the screen it started stays to be read. */
    public static void tap(Activity activity, String text) {
        assertNotNull("no " + text + " in " + Screen.texts(activity), Screen.withText(activity.getWindow().getDecorView(), text));
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the nearest clickable view holding this text, in a popup's or dialog's views. */
    public static void tap(View root, String text) {
        Screen.tap(root, text);
    }

    /** Whether some visible text contains this part. */
    public static boolean shows(Activity activity, String part) {
        return Screen.texts(activity).stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until some visible text contains this part. */
    public static void waitFor(Activity activity, String part) throws InterruptedException {
        try {
            Screen.idleUntil(() -> shows(activity, part));
        } catch (AssertionError e) {
            throw new AssertionError("no " + part + " in " + Screen.texts(activity));
        }
    }

    /** Taps the text until a popup shows (the screen may still be loading what the popup lists); its views. */
    public static View popup(Activity activity, String text) throws InterruptedException {
        Screen.idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                return true;
            }
            tap(activity, text);
            return false;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
