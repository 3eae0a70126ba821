package com.calravex.cyvelor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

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

    /**
     * Answers the upload-token request with a token in Qiniu's shape (access key, signature, the
     * put policy's JSON in URL-safe Base64), so uploads are stored as fileName plus the extension.
     */
    public ServerSetting upToken(String fileName) throws IOException {
        String policy = Base64.getUrlEncoder().encodeToString("{\"scope\":\"photos\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8));
        return put("api/common/qiniu/simpleUpToken.json", "{\"result\":{\"upToken\":\"ak:sig:" + policy + "\",\"fileName\":\"" + fileName + "\"}}");
    }

    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }
}
