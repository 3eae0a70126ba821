package com.calravex.cyvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calravex.cyvelor.app.main.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * The program's start (not a test; the README's start command runs it by name): the server
 * stand-in on the sample data in stubs/server/data, app.server pointing at it, then WelcomeActivity
 * as the launcher starts it, followed as a user would to MainActivity: the first start (consent,
 * guide), then a later one (the launch ad). Prints each screen's texts and writes a PNG of it to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    private static StubServer sServer;
    private int mShot;

    /** Before the Application starts, since it reads the setting once. */
    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new StubServer(new File("stubs/server/data"));
        System.setProperty("app.server", "http://127.0.0.1:" + sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        for (StubServer.Recorded request : sServer.requests()) {
            System.out.println("   request " + request);
        }
        sServer.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void start() throws Exception {
        {
            // first start: the consent dialog; agreeing opens the guide, whose last page opens the main screen
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Screen.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog consent = ShadowDialog.getLatestDialog();
            show(welcome, consent.getWindow().getDecorView());
            Screen.withText(consent.getWindow().getDecorView(), "同意").performClick();
            Activity guide = next(welcome);
            show(guide, null);
            android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vp_guide);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Screen.idleUntil(() -> guide.findViewById(R.id.tv_guide_start).isShown());
            show(guide, null);
            guide.findViewById(R.id.tv_guide_start).performClick();
            showMain(next(guide));

            // a later start: the launch ad with its countdown, which opens the main screen at 0
            Activity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Screen.idleUntil(() -> again.findViewById(R.id.tv_time).isShown());
            show(again, null);
            Screen.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
            showMain(next(again));
        }
    }

    private Activity next(Activity from) throws Exception {
        Screen.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void showMain(Activity main) throws Exception {
        Screen.idleUntil(() -> false == Screen.texts(main).isEmpty());
        Thread.sleep(1000);
        Screen.idleUntil(() -> true);
        show(main, null);
    }

    private void show(Activity activity, View window) throws Exception {
        View root = window != null ? window : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + (window != null ? " (dialog)" : ""));
        System.out.println("   " + String.join(" | ", window != null ? textsOf(window) : Screen.texts(activity)));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, (++mShot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   " + png.getPath());
        } catch (RuntimeException | LinkageError noNativeGraphics) {
            System.out.println("   (no PNG: " + noNativeGraphics + ")");
        }
    }

    private static java.util.List<String> textsOf(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
