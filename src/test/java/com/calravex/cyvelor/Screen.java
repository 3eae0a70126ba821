package com.calravex.cyvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: what a screen shows, and waiting for it. */
public class Screen {

    /** The texts of the visible text views, in view-tree order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view (or its nearest parent that takes taps), then runs the main looper. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text among these views (a screen's, a popup's or a dialog's). */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /** Taps the view showing this text and returns the screen it started, or null. */
    public static Intent tap(Activity activity, String text) {
        if (withText(activity.getWindow().getDecorView(), text) == null) {
            throw new AssertionError(text + " not in " + texts(activity));
        }
        tap(activity.getWindow().getDecorView(), text);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the button text until a popup opens that shows every needed text (its lists loaded). */
    public static void openPopup(Activity activity, String button, String... needed) throws InterruptedException {
        long[] tapped = {0};
        idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                if (java.util.Arrays.stream(needed).allMatch(text -> withText(popup.getContentView(), text) != null)) {
                    return true;
                }
                popup.dismiss();
            }
            if (System.currentTimeMillis() - tapped[0] > 1000) {
                tapped[0] = System.currentTimeMillis();
                tap(activity, button);
            }
            return false;
        });
    }

    /** The view showing this text in the latest popup. */
    public static View inPopup(String text) {
        return withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** The view showing this text in the latest dialog, once it shows. */
    public static View inDialog(String text) throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Runs the main looper, frames and delayed tasks included, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Picks one photo from the album through a photo grid's add cell, the grid's last. */
    public static void pickPhoto(Activity activity, int gridId, String uri) throws Exception {
        ViewGroup grid = activity.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_gridview_image).performClick();
        View album = inDialog("手机相册");
        ((ListView) album.getParent()).performItemClick(album, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse(uri);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }
}
