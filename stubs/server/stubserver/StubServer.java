// Stand-in of the app's server: one HTTP server on 127.0.0.1 for the REST API, the upload credentials, OSS PutObject/GET and the web pages.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** One API call: the JSON body (plus the query of a GET), the path parameter and the logged-in account. */
    static final class Call {
        final JsonObject body;
        final String param, host;
        JsonObject user;

        Call(JsonObject body, String param, String host) {
            this.body = body;
            this.param = param;
            this.host = host;
        }

        String s(String k) { return Store.s(body, k); }

        List<String> list(String k) { return Store.strs(body, k); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int[][] DIGITS = {{14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
            {30, 1, 1, 14, 1, 1, 30}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14},
            {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Object[]> routes = new HashMap<>(); // path -> {needs login, handler}
    private final Map<String, JsonObject> lastRequests = new ConcurrentHashMap<>();
    private final SeatSocketServer seats;

    private StubServer(int port, Path data) throws Exception {
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        new Api(this, store).register();
        http.start();
        seats = new SeatSocketServer(port == 0 ? 0 : port + 1, store); // the asset's socket_port: base port + 1
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from data.json. */
    public static StubServer start(int port) throws Exception {
        String prop = System.getProperty("stubserver.data");
        Path data = prop != null ? Paths.get(prop) : Paths.get("stubs/server/data.json");
        return start(port, data);
    }

    public static StubServer start(int port, Path data) throws Exception { return new StubServer(port, data); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        seats.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("[stubserver] listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public Store store() { return store; }

    /** The seat-call socket (the door stations' side of a seat call). */
    public SeatSocketServer seats() { return seats; }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The last JSON body (for a GET: its query) received on a path such as "tasks/accomplish". */
    public JsonObject lastRequest(String path) { return lastRequests.get(path); }

    void route(String path, boolean needsLogin, Handler h) { routes.put(path, new Object[]{needsLogin, h}); }

    // ---- replies: {"resultCode","message","success","obj"} ----

    static Map<String, Object> ok(Object obj) {
        Map<String, Object> r = m("resultCode", "200", "message", "操作成功", "success", true);
        if (obj != null) r.put("obj", obj);
        return r;
    }

    static Map<String, Object> fail(String code, String message) {
        return m("resultCode", code, "message", message, "success", false);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if ("PUT".equals(method)) {
                ossPut(ex, path, in);
                return;
            }
            String key = path.replaceFirst("^/+", "");
            if ("GET".equals(method)) {
                byte[] obj;
                synchronized (store) { obj = store.objects.get(objectKey(ex, path)); }
                if (obj != null) {
                    // The content type is picked from the path's ending alone, so anything not
                    // ending in .png is served as image/jpeg, unlike OSS, which returns the
                    // Content-Type stored with the object when it was uploaded.
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", obj);
                    return;
                }
                if (key.startsWith("web/")) {
                    send(ex, 200, "text/html; charset=utf-8", page(key, query(ex)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Object[] r = routes.get(key);
            String param = null;
            for (Map.Entry<String, Object[]> e : routes.entrySet())
                if (r == null && e.getKey().endsWith("/") && key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                    r = e.getValue();
                    param = key.substring(e.getKey().length());
                }
            if (r == null) {
                sendJson(ex, 404, fail("404", "接口不存在: " + key));
                return;
            }
            String text = new String(in, StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            query(ex).forEach(body::addProperty);
            lastRequests.put(key, body);
            Call c = new Call(body, param, "127.0.0.1");
            Object reply;
            synchronized (store) {
                c.user = store.session(c.s("token"));
                if ((Boolean) r[0] && c.user == null) {
                    sendJson(ex, 401, fail("401", "登录已失效，请重新登录"));
                    return;
                }
                reply = ((Handler) r[1]).handle(c);
            }
            sendJson(ex, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            try { sendJson(ex, 500, fail("500", String.valueOf(e))); } catch (Exception ignored) { }
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, int code, Object reply) throws Exception {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    // ---- OSS: PutObject with the handed-out STS credentials, GET serves the bytes back ----

    /** "bucket/key": path style (/bucket/key, what the SDK uses for an IP endpoint) or bucket as virtual host. */
    private static String objectKey(HttpExchange ex, String path) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        int dot = host.indexOf(".127.0.0.1") > 0 ? host.indexOf(".127.0.0.1") : host.indexOf(".localhost");
        return (dot > 0 ? host.substring(0, dot) + "/" : "") + path.replaceFirst("^/+", "");
    }

    private void ossPut(HttpExchange ex, String path, byte[] data) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String sts = ex.getRequestHeaders().getFirst("x-oss-security-token");
        String keyId = auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : null;
        String requestId = Store.token().substring(0, 24).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        synchronized (store) {
            // Only the key id and the security token are compared here; the signature in the
            // Authorization header is never checked, unlike OSS, which recomputes it from the
            // secret key and rejects a request whose signature does not match.
            if (keyId == null || sts == null || !sts.equals(store.ossKeys.get(keyId))) {
                send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message><RequestId>" + requestId
                        + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            store.objects.put(objectKey(ex, path), data);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) md5.append(String.format("%02X", b));
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        send(ex, 200, "application/xml", new byte[0]);
    }

    // ---- web pages behind the h5 links; a notice page marks its message read ----

    private String page(String key, Map<String, String> q) {
        String title = key, text = "";
        synchronized (store) {
            String id = q.containsKey("msgId") ? q.get("msgId") : q.get("id");
            JsonObject msg = store.find("messages", "id", id);
            JsonObject user = store.session(q.get("token"));
            String userId = user != null ? Store.s(user, "userId") : q.get("userId");
            if (msg != null && userId != null) {
                if (!Store.strs(msg, "readBy").contains(userId)) msg.getAsJsonArray("readBy").add(userId);
                title = Store.s(msg, "msgTitle");
                text = Store.s(msg, "msgContent");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** A PNG of the captcha digits, drawn with a 5x7 dot font (no system fonts needed). */
    static String captchaPng(String digits) throws Exception {
        int scale = 4, w = digits.length() * 6 * scale + 2 * scale, h = 9 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random rnd = new Random();
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rnd.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F4F4);
        for (int n = 0; n < digits.length(); n++) {
            int[] rows = DIGITS[digits.charAt(n) - '0'];
            for (int r = 0; r < 7; r++) for (int col = 0; col < 5; col++)
                if ((rows[r] >> (4 - col) & 1) == 1)
                    for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++)
                        img.setRGB(scale + (n * 6 + col) * scale + dx, scale + r * scale + dy, 0x2466FF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
