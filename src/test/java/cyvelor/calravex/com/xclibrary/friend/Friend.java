package cyvelor.calravex.com.xclibrary.friend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

import stubserver.StubServer;

/** Test helper for the community screens: a post's JSON, the screen a launch helper starts. */
public class Friend {
    static final String LOGIN = "com.calravex.cyvelor.app.login.activity.LoginActivity";

    static String post(long id, String user, String text, int wherFollow) {
        return "{\"dynamicId\":" + id + ",\"userId\":\"u" + id + "\",\"userName\":\"" + user + "\",\"text\":\"" + text
                + "\",\"issueTime\":\"12-18 10:00\",\"likeNum\":4,\"commentNum\":2,\"forwardNum\":1,\"wherFollow\":" + wherFollow
                + ",\"dyOrAn\":0,\"whetherToForward\":0,\"imageList\":[]}";
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) throws InterruptedException {
        try {
            Screen.idleUntil(() -> Screen.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + Screen.texts(activity));
        }
    }

    /** Waits for the request to a path ending so whose body holds the text; returns it. */
    static StubServer.Recorded sent(ServerSetting server, String path, String text) throws InterruptedException {
        StubServer.Recorded[] found = new StubServer.Recorded[1];
        Screen.idleUntil(() -> (found[0] = server.server.requests().stream()
                .filter(r -> r.path.endsWith(path) && r.body.contains(text)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** The screen that a launch helper, called from a plain activity, starts (null if none). */
    static Intent launched(Consumer<Activity> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen of the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

}
