/* Server stand-in: answers each request from a data folder by its path and records every request it got.
 * It is also Qiniu's upload host for the Qiniu SDK's form upload (a multipart POST to "/"). */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request as the server received it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        /** Raw query string, null when the URL has none. */
        public final String query;
        public final String body;
        /** The request's token header, null when it has none. */
        public final String token;

        Recorded(String method, String path, String query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final Path mRoot;
    private final List<Recorded> mRequests = new ArrayList<>();
    private HttpServer mServer;

    public StubServer(File dataFolder) {
        mRoot = dataFolder.toPath().toAbsolutePath().normalize();
    }

    /** Starts on the given port (0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /** Every request so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /** The latest request whose path ends with pathSuffix, or null. */
    public Recorded last(String pathSuffix) {
        synchronized (mRequests) {
            for (int i = mRequests.size() - 1; i >= 0; i--) {
                if (mRequests.get(i).path.endsWith(pathSuffix)) {
                    return mRequests.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // a path sent as "//a/b" parses as the authority "a": it is kept as the path sent
            String path = exchange.getRequestURI().getRawAuthority() == null ? exchange.getRequestURI().getPath()
                    : "//" + exchange.getRequestURI().getRawAuthority() + exchange.getRequestURI().getPath();
            byte[] bytes = readAll(exchange.getRequestBody());
            String body = new String(bytes, StandardCharsets.UTF_8);
            synchronized (mRequests) {
                mRequests.add(new Recorded(exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getRawQuery(), body,
                        exchange.getRequestHeaders().getFirst("token")));
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
                upload(exchange, bytes, type.substring(type.indexOf("boundary=") + 9));
                return;
            }
            Path file = find(path);
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] content = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
            exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
            if (content.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Qiniu's form upload: stores the field "file" under the field "key" in the data folder and
     * answers {"key": key, "hash": SHA-1 of the bytes in hex}.
     */
    private void upload(HttpExchange exchange, byte[] body, String boundary) throws IOException {
        Map<String, String> fields = new HashMap<>();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                fields.put(name.group(1), part.substring(head + 4, part.length() - 2));
            }
        }
        String key = fields.get("key");
        byte[] content = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
        Path target = mRoot.resolve(key);
        Files.createDirectories(target.getParent());
        Files.write(target, content);
        String hash;
        try {
            hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(content));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] answer = ("{\"key\":\"" + key.replace("\"", "\\\"") + "\",\"hash\":\"" + hash + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * /a/b (or /a/b/) answers from a/b.json; otherwise from the file a/b itself. Paths that
     * leave the folder find nothing.
     */
    private Path find(String path) {
        String relative = path;
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        while (relative.endsWith("/")) {
            relative = relative.substring(0, relative.length() - 1);
        }
        if (relative.isEmpty()) {
            return null;
        }
        Path json = mRoot.resolve(relative + ".json").normalize();
        if (json.startsWith(mRoot) && Files.isRegularFile(json)) {
            return json;
        }
        Path exact = mRoot.resolve(relative).normalize();
        if (exact.startsWith(mRoot) && Files.isRegularFile(exact)) {
            return exact;
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Usage: StubServer <data folder> [port]; port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data folder> [port]");
            System.exit(2);
        }
        StubServer server = new StubServer(new File(args[0]));
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http://127.0.0.1:" + port);
    }
}
