package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own HTTP API (the host named by the manifest's API_HOST, the data-service
 * host of MiddleServer, and the fixed hosts that a setting points here). It runs on 127.0.0.1 at a
 * free port on the JDK's HTTP server, answers the paths of the app's Retrofit interfaces in the
 * QuinResult envelope ({"status":2000,"message":..,"data":..,"hasNextPage":..,"logId":..}), keeps
 * its state in {@link Store}, and serves its content from the JSON files in stubs/server/data.
 * Unknown paths get HTTP 404 with the envelope's error shape and are recorded.
 */
public final class ApiServer {

    public static final int OK = 2000;

    /** An envelope error: HTTP 200 with this status and message, as the app's server answers. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer that is not an envelope (files, the ad SDK's own shape). */
    static final class Raw {
        final int httpStatus;
        final String contentType;
        final byte[] bytes;

        Raw(int httpStatus, String contentType, byte[] bytes) {
            this.httpStatus = httpStatus;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A page of a list, sent as PageRecords: records, total, size, current, pages. */
    static final class Page {
        final JsonObject json = new JsonObject();
        final boolean hasNext;
        /** Sent as the bare list of records, the envelope's hasNextPage telling of more. */
        boolean flat;

        Page(List<? extends JsonElement> all, int pageNum, int pageSize) {
            int size = Math.max(pageSize, 1);
            int current = Math.max(pageNum, 1);
            int total = all.size();
            int pages = (total + size - 1) / size;
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(total, current * size); i++) {
                records.add(all.get(i));
            }
            json.add("records", records);
            json.addProperty("total", total);
            json.addProperty("size", size);
            json.addProperty("current", current);
            json.addProperty("pages", pages);
            json.addProperty("searchCount", true);
            hasNext = pages > current;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request being answered. */
    final class Req {
        final Store.Received rec;

        Req(Store.Received rec) {
            this.rec = rec;
        }

        String p(String name) {
            String v = rec.params.get(name);
            if (v == null) {
                List<String> q = rec.query.get(name);
                v = q == null || q.isEmpty() ? null : q.get(0);
            }
            return v;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String required(String name) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(5024, "missing parameter " + name);
            return v.trim();
        }

        List<String> all(String name) {
            List<String> q = rec.query.get(name);
            return q == null ? new ArrayList<>() : q;
        }

        /** The user of the Authorization header ("Bearer" + token, as HeaderInterceptor sends it), or null. */
        JsonObject user() {
            String auth = rec.header("Authorization");
            if (auth == null) return null;
            String token = auth.startsWith("Bearer") ? auth.substring(6).trim() : auth.trim();
            return store.userByToken(token);
        }

        /** The signed-in user; without a valid token the app's "token expired" status 5012. */
        JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) throw new ApiError(5012, "token invalid or expired");
            return u;
        }

        String userId() {
            JsonObject u = user();
            return u == null ? null : u.get("userId").getAsString();
        }

        JsonElement json() {
            if (rec.body == null || rec.body.isEmpty()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(rec.body);
            } catch (Exception e) {
                return JsonNull.INSTANCE;
            }
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store = new Store();
    final Path dataDir;
    final Map<String, Handler> routes = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonElement> dataCache = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private ApiServer(Path dataDir) {
        this.dataDir = dataDir;
        Routes.register(this);
    }

    /** The port the stand-ins of this JVM share: the stubs.api.port setting, else the first one's. */
    private static int sharedPort = Integer.getInteger("stubs.api.port", 0);

    /**
     * Starts on 127.0.0.1 with the data folder found from the working directory: at the shared port once the stand-in
     * before stopped, as an app keeps one API host for its process (clients it built once, such as static
     * repositories, keep their host), else at a free port.
     */
    public static ApiServer start() {
        if (sharedPort != 0) {
            try {
                return start(sharedPort, findDataDir());
            } catch (IllegalStateException stillInUse) {
                // the one before still runs: a free port
            }
        }
        ApiServer s = start(0, findDataDir());
        if (sharedPort == 0) sharedPort = s.port();
        return s;
    }

    public static ApiServer start(int port, Path dataDir) {
        ApiServer s = new ApiServer(dataDir);
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    /** The folder of the JSON data: system property stubs.api.data, else stubs/server/data above the working directory. */
    public static Path findDataDir() {
        String prop = System.getProperty("stubs.api.data");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path d = p.resolve("stubs/server/data");
            if (Files.isDirectory(d)) return d;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubs.api.data");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash, for API_HOST and the other host settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: prints its base URL and serves until killed. Optional argument: port. */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, findDataDir());
        System.out.println(s.baseUrl());
    }

    // ---- data files ----

    /** A JSON file of the data folder, with "{base}" in its strings replaced by this server's base URL. */
    JsonElement data(String file) {
        return dataCache.computeIfAbsent(file, f -> {
            try {
                String text = new String(Files.readAllBytes(dataDir.resolve(f)), StandardCharsets.UTF_8);
                return JsonParser.parseString(text.replace("{base}", baseUrl()));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read data file " + f, e);
            }
        }).deepCopy();
    }

    JsonArray dataList(String file, String key) {
        JsonElement e = data(file).getAsJsonObject().get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Store.Received rec;
        try {
            rec = read(ex);
        } catch (Exception e) {
            send(ex, 400, "application/json; charset=utf-8", envelope(400, "bad request: " + e.getMessage(), null, false));
            return;
        }
        store.requests.add(rec);
        boolean head = rec.method.equals("HEAD");
        // a HEAD asks what GET would send: a file's headers (the downloader reads its length so)
        Handler h = routes.get((head ? "GET" : rec.method) + " " + rec.path);
        if (h == null) h = routes.get("* " + rec.path);
        if (h == null && rec.path.startsWith("/files/")) h = this::file;
        if (h == null && !head) h = configRoute(rec.method + " " + rec.path);
        if (h == null && head) {
            // ApiManager probes the host with HEAD before it keeps it.
            rec.httpStatus = 200;
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if (h == null) {
            store.unknown.add(rec);
            rec.httpStatus = 404;
            rec.status = 404;
            send(ex, 404, "application/json; charset=utf-8",
                    envelope(404, "Not Found: " + rec.method + " " + rec.path, null, false));
            return;
        }
        Object out;
        int status = OK;
        String message = "success";
        try {
            out = h.handle(new Req(rec));
        } catch (ApiError e) {
            out = null;
            status = e.status;
            message = e.getMessage();
        } catch (Exception e) {
            out = null;
            status = 5010;
            message = "server error: " + e;
        }
        rec.status = status;
        if (head && !(out instanceof Raw && ((Raw) out).httpStatus == 200)) {
            rec.httpStatus = out instanceof Raw ? ((Raw) out).httpStatus : 200;
            ex.sendResponseHeaders(rec.httpStatus, -1);
            ex.close();
            return;
        }
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            rec.httpStatus = raw.httpStatus;
            if (raw.httpStatus == 200) sendFile(ex, rec, raw);
            else send(ex, raw.httpStatus, raw.contentType, raw.bytes);
            return;
        }
        boolean hasNext = false;
        if (out instanceof Page) {
            hasNext = ((Page) out).hasNext;
            out = ((Page) out).flat ? ((Page) out).json.get("records") : ((Page) out).json;
        }
        rec.httpStatus = 200;
        send(ex, 200, "application/json; charset=utf-8", envelope(status, message, out, hasNext));
    }

    /** The QuinResult envelope; "code" repeats "status" for readers that take that name. */
    byte[] envelope(int status, String message, Object data, boolean hasNextPage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        o.addProperty("hasNextPage", hasNextPage);
        o.addProperty("logId", UUID.randomUUID().toString());
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Entries of config.json served under the paths that its "routes" object names ("METHOD /path" ->
     * key of config.json), for interfaces whose paths the tree doesn't give.
     */
    private Handler configRoute(String key) {
        JsonObject config = data("config.json").getAsJsonObject();
        JsonElement name = config.getAsJsonObject("routes").get(key);
        return name == null ? null : r -> config.get(name.getAsString());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** A file answered as a file server does: its ETag, a byte range asked for (206 with Content-Range), only the headers to a HEAD. */
    private static void sendFile(HttpExchange ex, Store.Received rec, Raw raw) throws IOException {
        byte[] body = raw.bytes;
        int status = 200;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
        String range = rec.header("range");
        if (range != null && range.matches("bytes=\\d+-\\d*") && body.length > 0) {
            String[] fromTo = range.substring(6).split("-", 2);
            int from = Math.min(Integer.parseInt(fromTo[0]), body.length - 1);
            int to = fromTo[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(fromTo[1]), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = Arrays.copyOfRange(body, from, to + 1);
            status = 206;
        }
        rec.httpStatus = status;
        if (!rec.method.equals("HEAD")) {
            send(ex, status, raw.contentType, body);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** Serves /files/NAME from data/files; a font that is not there is a copy of one the machine has. */
    private Object file(Req req) throws IOException {
        String name = req.rec.path.substring("/files/".length());
        Path f = dataDir.resolve("files").resolve(name).normalize();
        if (!f.startsWith(dataDir.resolve("files"))) throw new ApiError(404, "no such file");
        String lower = name.toLowerCase(Locale.ROOT);
        if (!Files.isRegularFile(f) && (lower.endsWith(".ttf") || lower.endsWith(".otf"))) {
            f = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        }
        if (!Files.isRegularFile(f)) {
            return new Raw(404, "application/json; charset=utf-8", envelope(404, "Not Found: " + req.rec.path, null, false));
        }
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                : lower.endsWith(".json") ? "application/json" : lower.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
        return new Raw(200, type, Files.readAllBytes(f));
    }

    private Store.Received read(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        Map<String, List<String>> query = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] bytes = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        Map<String, String> params = new LinkedHashMap<>();
        List<Store.Part> files = new ArrayList<>();
        String body = "";
        if (type.startsWith("application/x-www-form-urlencoded")) {
            body = new String(bytes, StandardCharsets.UTF_8);
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseForm(body, form);
            form.forEach((k, v) -> params.put(k, v.get(0)));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type, params, files);
            body = "(multipart " + bytes.length + " bytes)";
        } else if (bytes.length > 0) {
            body = new String(bytes, StandardCharsets.UTF_8);
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (Exception ignored) {
                // not JSON: kept as the raw body
            }
        }
        boolean encrypted = "TRUE".equalsIgnoreCase(headers.get("x-quin-request-encrypt"));
        Store.Received rec = new Store.Received(method, path, query, params, headers, body, files, encrypted);
        rec.remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
        return rec;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(byte[] bytes, String type, Map<String, String> params, List<Store.Part> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf(delim, start);
            if (next < 0) break;
            String part = text.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                String ctype = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (filename == null && (ctype == null || ctype.startsWith("text/") || ctype.contains("json"))) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    files.add(new Store.Part(name, filename, ctype, data));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    static JsonPrimitive js(String s) {
        return new JsonPrimitive(s);
    }
}
