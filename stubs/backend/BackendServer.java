/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1 with its
 * state in memory; it answers every url_* endpoint that res/values/strings.xml names (the path is the
 * part after url_) and serves the files it holds (pictures, the QR code, the APK). Answers follow the
 * client's rules: a JSON object, every scalar a string, "flag" with "error" on failure, UTF-8.
 * Tests and the start example run it in-process; main() runs it alone.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** The port that strings.xml's url_* point at. */
    public static final int PORT = 18080;

    private static BackendServer shared;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    private int lastId;

    public AccountApi accounts;
    public TaskApi tasks;
    public AskApi asks;
    public ProfileApi profiles;
    public RecordApi records;
    public SystemApi system;

    /** One endpoint: reads the request, answers a JSON object. */
    interface Endpoint {
        Map<String, Object> handle(Request request);
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** Form fields (url-encoded or multipart) and uploaded files of one request. */
    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();

        /** The field's value, or "" when it was not sent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        reset();
        http.start();
    }

    /** The server of this process, started on first use. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(PORT);
        }
        return shared;
    }

    /** Forgets every account, record and file, and seeds the fixed data again. */
    public synchronized void reset() {
        endpoints.clear();
        files.clear();
        users.clear();
        lastId = 0;
        accounts = new AccountApi(this);
        tasks = new TaskApi(this);
        asks = new AskApi(this);
        profiles = new ProfileApi(this);
        records = new RecordApi(this);
        system = new SystemApi(this);
        new MainApi(this);
    }

    public static void main(String[] args) throws IOException {
        shared();
        log("listening on http://127.0.0.1:" + PORT);
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put("/" + name, endpoint);
    }

    /** Serves data under url_server/path; path has no leading slash. */
    void putFile(String path, byte[] data) {
        files.put("/" + path, data);
    }

    /** A new id, unique over every kind of record of this server. */
    synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The user with this uid, or null. */
    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The image as PNG bytes, for the placeholder pictures the stand-in serves. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", "true");
        return answer;
    }

    static Map<String, Object> fail(String error) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", "false");
        answer.put("error", error);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint;
            byte[] data;
            // reset() empties and refills both maps under this lock: a request that comes in
            // meanwhile (say a picture a screen still loads) sees them whole.
            synchronized (this) {
                endpoint = endpoints.get(path);
                data = files.get(path);
            }
            if (endpoint != null) {
                Request request = parse(exchange);
                Map<String, Object> answer;
                synchronized (this) {
                    answer = endpoint.handle(request);
                }
                send(exchange, 200, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (data == null) {
                send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(path), data);
            }
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).trim();
            parseMultipart(request, body, boundary);
        } else {
            parseForm(request.params, new String(body, StandardCharsets.UTF_8));
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(request.params, query);
        }
        return request;
    }

    private static void parseForm(Map<String, String> params, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become params, parts with a filename become uploads. */
    private static void parseMultipart(Request request, byte[] body, String boundary) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headStart = start + marker.length + 2;
            if (headStart > body.length || body[start + marker.length] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, marker, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                request.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                request.uploads.add(new Upload(fileName, data));
            }
            start = next;
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
