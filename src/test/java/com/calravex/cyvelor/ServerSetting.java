package com.calravex.cyvelor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the server stand-in on a data folder the test writes, with app.server pointing at it. */
public class ServerSetting {
    public final File data;
    public final StubServer server;

    public ServerSetting() throws IOException {
        data = Files.createTempDirectory("stub-data").toFile();
        server = new StubServer(data);
        System.setProperty("app.server", "http://127.0.0.1:" + server.start(0));
    }

    /** Writes a response file, e.g. put("api/a/b.json", "{...}"). */
    public ServerSetting put(String path, String body) throws IOException {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
