/*
 * Serves a small JSON chat service over the JDK HTTP server on the loopback address, keeping all
 * state in memory: visitors by id, each with a language, properties, its messages and a numbered
 * event list, plus the offline-form submissions and mailed transcripts. serve routes each request:
 * a POST to a mail path goes to mailTranscript, a GET on a /wms path to the long poll in events, a
 * GET on a presence path to presence, and everything else to handle, which turns a Fail into its
 * status code and an {error} body. POST /visitors/{id} creates the visitor that the other paths,
 * reply and typing look up. reply and typing append to that visitor's events while holding its
 * monitor and wake any poll waiting on it.
 */
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the live-chat vendor's servers: a small chat service on 127.0.0.1 (JDK HTTP server, JSON) that the
 * chat stand-in (stubs/java com.zoho..., setting salesiq.host) talks to. It keeps the visitors with their language
 * and properties, each visitor's conversation, and the offline-form submissions; agents() sets whether an agent is
 * online, reply() posts an agent's message and typing() tells that an agent types.
 *   POST /visitors/{id}             {language, properties{}}  -> {online}
 *   POST /visitors/{id}/properties  {key: value|null}         -> {properties}
 *   POST /visitors/{id}/messages    {clientId, text}          -> the stored message {id, clientId, text, sender, time}
 *   GET  /visitors/{id}/messages                              -> {messages:[...]}
 *   POST /visitors/{id}/offline     {name, email, message}    -> {id}
 *   GET  /wms/{id}?after=n[&wait=0]                           -> {seq, events:[{type, id|typing}]}: the messaging socket's
 *        long poll, answered as soon as the visitor has events after n (an agent's message), else after 2 s
 * and the path of the SDK's own request threads (form parameters, as livechat.chat.TranscriptEmailSender sends them):
 *   POST /visitor/v2/{screen}/conversations/{visitor id}/mail  to_address=[a@b.c, ...]&data=messages
 *        -> 204, the transcript mailed (kept in transcriptMails); else {error:{code, message}}
 *   GET  /visitor/v2/{screen}/apps/{app}/presence  -> {data:{departments:[{id, name, status, queue_size,
 *        current_queue_size}]}}: the one department, available while an agent is online (livechat.chat.DepartmentFetchThread)
 */
public final class ChatServer {

    private static final Pattern PATH = Pattern.compile("/visitors/([A-Za-z0-9-]{1,64})(/(properties|messages|offline))?");
    private static final Pattern WMS = Pattern.compile("/wms/([A-Za-z0-9-]{1,64})");
    private static final Pattern MAIL = Pattern.compile("/visitor/v2/[^/]+/conversations/([A-Za-z0-9-]{1,64})/mail");
    private static final Pattern PRESENCE = Pattern.compile("/visitor/v2/[^/]+/apps/[^/]+/presence");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    public static final int MAX_TEXT = 10000;

    /** One visitor as the service knows it. */
    public static final class Visitor {
        public volatile String language;
        public final Map<String, String> properties = new ConcurrentHashMap<>();
        public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
        /** What the messaging socket delivers, numbered from 1. */
        final List<JsonObject> events = new CopyOnWriteArrayList<>();
    }

    public final Map<String, Visitor> visitors = new ConcurrentHashMap<>();
    public final List<JsonObject> offlineMessages = new CopyOnWriteArrayList<>();
    /** Each transcript mailed: {to:[...], transcript: "sender: text" lines}. */
    public final List<JsonObject> transcriptMails = new CopyOnWriteArrayList<>();
    private volatile boolean online = true;
    private HttpServer server;
    private ExecutorService executor;

    public static ChatServer start(int port) {
        ChatServer s = new ChatServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-chat");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    /** Runs the service alone: prints its base URL (for -Dsalesiq.host) and serves until killed. */
    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8091).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void agents(boolean online) {
        this.online = online;
    }

    /** An agent answers the visitor. */
    public JsonObject reply(String visitorId, String text) {
        Visitor v = visitors.get(visitorId);
        JsonObject m = add(v, UUID.randomUUID().toString(), text, "agent");
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.addProperty("id", str(m, "id"));
        synchronized (v) {
            v.events.add(event);
            v.notifyAll();
        }
        return m;
    }

    /** An agent starts or stops typing a reply: announced to the visitor on the messaging socket. */
    public void typing(String visitorId, boolean typing) {
        Visitor v = visitors.get(visitorId);
        JsonObject event = new JsonObject();
        event.addProperty("type", "typing");
        event.addProperty("typing", typing);
        synchronized (v) {
            v.events.add(event);
            v.notifyAll();
        }
    }

    /** The messaging socket's long poll: the events after the given number, waiting up to 2 s for one. */
    private JsonObject events(String visitorId, String query) {
        Visitor v = visitors.get(visitorId);
        if (v == null) throw new Fail(404, "unknown visitor");
        long after = 0;
        boolean wait = true;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("after=")) {
                try {
                    after = Math.max(0, Long.parseLong(pair.substring(6)));
                } catch (NumberFormatException e) {
                    throw new Fail(400, "after must be a number");
                }
            }
            if (pair.equals("wait=0")) wait = false;
        }
        synchronized (v) {
            long deadline = System.currentTimeMillis() + 2000;
            while (wait && v.events.size() <= after && System.currentTimeMillis() < deadline) {
                try {
                    v.wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (int) Math.min(after, v.events.size()); i < v.events.size(); i++) list.add(v.events.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("seq", v.events.size());
            out.add("events", list);
            return out;
        }
    }

    /** The departments' presence: one department, its visitors waiting none (agents take chats at once). */
    private JsonObject presence() {
        JsonObject department = new JsonObject();
        department.addProperty("id", "support");
        department.addProperty("name", "Support");
        department.addProperty("status", online ? "available" : "offline");
        department.addProperty("queue_size", 0);
        department.addProperty("current_queue_size", 0);
        JsonArray departments = new JsonArray();
        departments.add(department);
        JsonObject data = new JsonObject();
        data.add("departments", departments);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private JsonObject add(Visitor v, String clientId, String text, String sender) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("clientId", clientId);
        m.addProperty("text", text);
        m.addProperty("sender", sender);
        m.addProperty("time", System.currentTimeMillis());
        v.messages.add(m);
        return m;
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Matcher mail = MAIL.matcher(ex.getRequestURI().getPath());
        if (mail.matches() && "POST".equals(ex.getRequestMethod())) {
            mailTranscript(ex, mail.group(1));
            return;
        }
        int code = 200;
        JsonObject answer;
        try {
            Matcher wms = WMS.matcher(ex.getRequestURI().getPath());
            boolean get = "GET".equals(ex.getRequestMethod());
            answer = wms.matches() && get
                    ? events(wms.group(1), ex.getRequestURI().getRawQuery())
                    : PRESENCE.matcher(ex.getRequestURI().getPath()).matches() && get ? presence()
                    : handle(ex.getRequestMethod(), ex.getRequestURI().getPath(), body(ex.getRequestBody()));
        } catch (Fail f) {
            code = f.code;
            answer = new JsonObject();
            answer.addProperty("error", f.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Fail(400, "body must be a JSON object");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private JsonObject handle(String method, String path, JsonObject body) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) throw new Fail(404, "no such path " + path);
        String id = m.group(1);
        String what = m.group(3);
        JsonObject out = new JsonObject();
        if (what == null && "POST".equals(method)) {
            Visitor v = visitors.computeIfAbsent(id, k -> new Visitor());
            v.language = body.has("language") && !body.get("language").isJsonNull() ? str(body, "language") : null;
            JsonElement props = body.get("properties");
            if (props != null && props.isJsonObject()) setProperties(v, props.getAsJsonObject());
            out.addProperty("online", online);
            return out;
        }
        Visitor v = visitors.get(id);
        if (v == null) throw new Fail(404, "unknown visitor");
        if ("properties".equals(what) && "POST".equals(method)) {
            setProperties(v, body);
            out.add("properties", new com.google.gson.Gson().toJsonTree(v.properties));
            return out;
        }
        if ("messages".equals(what) && "GET".equals(method)) {
            JsonArray list = new JsonArray();
            v.messages.forEach(list::add);
            out.add("messages", list);
            return out;
        }
        if ("messages".equals(what) && "POST".equals(method)) {
            if (!online) throw new Fail(409, "no agent online");
            String text = str(body, "text");
            String clientId = str(body, "clientId");
            if (text.isEmpty() || text.length() > MAX_TEXT) throw new Fail(400, "message text empty or too long");
            for (JsonObject old : v.messages) {
                // a resent message is stored once
                if (!clientId.isEmpty() && clientId.equals(str(old, "clientId"))) return old;
            }
            return add(v, clientId, text, "visitor");
        }
        if ("offline".equals(what) && "POST".equals(method)) {
            if (!EMAIL.matcher(str(body, "email")).matches()) throw new Fail(400, "Please enter a valid e-mail address.");
            if (str(body, "message").isEmpty()) throw new Fail(400, "Please enter a message.");
            JsonObject o = new JsonObject();
            o.addProperty("id", UUID.randomUUID().toString());
            o.addProperty("visitor", id);
            o.addProperty("name", str(body, "name"));
            o.addProperty("email", str(body, "email"));
            o.addProperty("message", str(body, "message"));
            o.add("properties", new com.google.gson.Gson().toJsonTree(v.properties));
            offlineMessages.add(o);
            out.addProperty("id", str(o, "id"));
            return out;
        }
        throw new Fail(405, method + " not allowed on " + path);
    }

    /** Mails the visitor's conversation to the given addresses: 204, or 400/404 with {error:{code, message}}. */
    private void mailTranscript(HttpExchange ex, String visitorId) throws IOException {
        Map<String, String> form = new java.util.HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Visitor v = visitors.get(visitorId);
        String list = form.getOrDefault("to_address", "").trim();
        JsonArray to = new JsonArray();
        if (list.startsWith("[") && list.endsWith("]")) {
            for (String a : list.substring(1, list.length() - 1).split(",")) {
                if (EMAIL.matcher(a.trim()).matches()) to.add(a.trim());
            }
        }
        int code = 204;
        String error = null;
        if (v == null || v.messages.isEmpty()) {
            code = 404;
            error = "no conversation to mail";
        } else if (to.size() == 0 || !"messages".equals(form.get("data"))) {
            code = 400;
            error = "Please enter a valid e-mail address.";
        }
        if (code == 204) {
            StringBuilder transcript = new StringBuilder();
            for (JsonObject m : v.messages) transcript.append(str(m, "sender")).append(": ").append(str(m, "text")).append('\n');
            JsonObject sent = new JsonObject();
            sent.add("to", to);
            sent.addProperty("transcript", transcript.toString());
            transcriptMails.add(sent);
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        JsonObject answer = new JsonObject();
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", error);
        answer.add("error", e);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A blank key is refused; a null value removes the property. */
    private static void setProperties(Visitor v, JsonObject props) {
        for (Map.Entry<String, JsonElement> e : props.entrySet()) {
            String key = e.getKey().trim();
            if (key.isEmpty()) continue;
            if (e.getValue().isJsonNull()) v.properties.remove(key);
            else v.properties.put(key, e.getValue().getAsString());
        }
    }
}
