/*
 * Checks under Robolectric that HttpUtil requests aimed at another host are sent by the app.server
 * property to the stub server, with path and query kept. One ServerSetting serves the whole class:
 * it is created before the tests with a canned list answer and stopped after them, which also
 * clears app.server. Each test gives HttpUtil a callback that fills an AtomicReference, then idles
 * until that reference is set, because the answer arrives asynchronously.
 */
package com.calravex.cyvelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.security.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The app.server setting sends the app's requests to the server stand-in, path and query kept. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub serves this file for the request path /app/v2/msg/list, as the first test's
        // assertions show.
        sServer = new ServerSetting().put("app/v2/msg/list.json", "{\"result\":[]}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void postReachesTheStandInWithPathQueryAndBody() throws Exception {
        String encryptJson = Base64.encode("{\"pageSize\":20}".getBytes());
        String body = "{\"encryptJson\":\"" + encryptJson + "\"}";
        AtomicReference<String> answer = new AtomicReference<>();
        new HttpUtil().doPost("https://app-server.example/app/v2/msg/list?page=2", body, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                answer.set(result);
            }

            @Override
            public void onFailed(Exception e) {
                answer.set("failed");
            }
        }, null);
        // Without this wait the assertions would run before the callback had fired.
        Screen.idleUntil(() -> answer.get() != null);

        assertEquals("{\"result\":[]}", answer.get());
        // last() gives the newest recorded request for the path; the query is held apart, so
        // page=2 is checked on its own.
        StubServer.Recorded request = sServer.server.last("/app/v2/msg/list");
        assertEquals("POST", request.method);
        assertEquals("page=2", request.query);
        assertEquals(body, request.body);
        // Confirms that the common library's Base64 produced text the JDK decoder reads back as
        // the original JSON.
        assertEquals("{\"pageSize\":20}", new String(java.util.Base64.getDecoder().decode(encryptJson)));
    }

    @Test
    public void anHttpErrorReachesOnFailed() throws Exception {
        AtomicReference<Exception> failure = new AtomicReference<>();
        AtomicReference<String> success = new AtomicReference<>();
        new HttpUtil().doGet("https://app-server.example/app/v2/missing", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                success.set(result);
            }

            @Override
            public void onFailed(Exception e) {
                failure.set(e);
            }
        });
        // Waits on either callback, so a call of the wrong branch also ends the wait.
        Screen.idleUntil(() -> failure.get() != null || success.get() != null);
        assertNotNull(failure.get());
        // No answer file exists for /app/v2/missing, so only onFailed may fire.
        assertNull(success.get());
    }
}
