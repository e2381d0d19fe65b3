// Stand-in for the live-chat SDK's core (vendor SDK, not served by any registry): the visitor with its properties
// and language, the conversation's messages with their states (agents' replies and typing announced on the SDK's
// messaging socket), and the HTTP calls to the chat service that
// replaces the vendor's servers (stubs/server/stubs/chat, on this machine; the system property salesiq.host
// points at it).
package com.zoho.livechat.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.VisitorWmsIdProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wms.client.WmsClientFactory;
import wms.client.WmsListener;
import wms.client.WmsSocket;

public final class ChatService {

    /** Answers of the service, delivered on the main thread. */
    public interface Callback {
        void done(boolean ok, JSONObject answer);
    }

    public static volatile String language;
    public static volatile boolean offlineMessage;
    public static volatile Runnable onChange;
    /** An agent is typing a reply to the visitor (announced on the messaging socket). */
    public static volatile boolean agentTyping;
    /** Told at once (on the calling thread) whenever the conversation's messages or their states change. */
    private static final List<Runnable> watchers = new CopyOnWriteArrayList<>();

    private static final Map<String, String> properties = new LinkedHashMap<>();
    private static final List<Message> messages = new CopyOnWriteArrayList<>();
    private static final List<Message> readOnly = java.util.Collections.unmodifiableList(messages);
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "siq-io");
        t.setDaemon(true);
        return t;
    });
    private static volatile boolean registered;

    private ChatService() {
    }

    public static Context context() {
        Context started = com.zoho.livechat.android.provider.MobilistenInitProvider.application;
        return started != null ? started : app.core.AppContext.get();
    }

    /** The service's base URL: the setting salesiq.host, by default the service on this machine. */
    public static String host() {
        return System.getProperty("salesiq.host", "http://127.0.0.1:8091");
    }

    /** One visitor per install, kept across starts. */
    public static String visitorId() {
        SharedPreferences sp = context().getSharedPreferences("siq_visitor", Context.MODE_PRIVATE);
        String id = sp.getString("visitor_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("visitor_id", id).apply();
        }
        return id;
    }

    /** A blank key is ignored; a null value removes the property; the last value of a key wins. */
    public static void setProperty(String key, String value) {
        if (key == null || key.trim().isEmpty()) return;
        String k = key.trim();
        synchronized (properties) {
            if (value == null) properties.remove(k);
            else properties.put(k, value);
        }
        if (registered) {
            JSONObject body = new JSONObject();
            put(body, k, value == null ? JSONObject.NULL : value);
            call("POST", "/visitors/" + visitorId() + "/properties", body, null);
        }
    }

    public static Map<String, String> properties() {
        synchronized (properties) {
            return new LinkedHashMap<>(properties);
        }
    }

    /** The conversation, read-only and live (not a copy; iterating it sees the messages as they were when it began). */
    public static List<Message> messages() {
        return readOnly;
    }

    /** Sends the visitor (language and properties); the answer says whether an agent is online. */
    public static void register(Callback callback) {
        JSONObject body = new JSONObject();
        put(body, "language", language == null ? JSONObject.NULL : language);
        put(body, "properties", new JSONObject(properties()));
        call("POST", "/visitors/" + visitorId(), body, (ok, answer) -> {
            registered = ok;
            callback.done(ok, answer);
        });
    }

    /** Adds the message as Sending and sends it; the service's answer makes it Sent, anything else Failure. */
    public static Message send(String text) {
        return send(UUID.randomUUID().toString(), text);
    }

    /** Sends a message under the client id its sender gave it (one stored on this device under that id and not yet
     *  sent is sent itself). */
    public static Message send(String clientId, String text) {
        if (text == null || text.trim().isEmpty()) return null;
        for (Message stored : messages) {
            if (stored.getClientId().equals(clientId) && stored.getStatus() != Message.Status.Sent) {
                post(stored);
                return stored;
            }
        }
        Message message = new Message(clientId, text.trim(), true, Message.Status.Sending);
        messages.add(message);
        post(message);
        return message;
    }

    /** Stores a message in the conversation on this device, in place of the one with its id, without sending it. */
    public static void store(Message message) {
        int at = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getClientId().equals(message.getClientId())) at = i;
        }
        if (at >= 0) messages.set(at, message);
        else messages.add(message);
        changed();
    }

    /** Sends a failed message again. */
    public static void retry(Message message) {
        if (!Message.Status.isFailed(message.getStatus())) return;
        post(message);
    }

    private static void post(Message message) {
        message.setStatus(Message.Status.Sending);
        changed();
        JSONObject body = new JSONObject();
        put(body, "clientId", message.getClientId());
        put(body, "text", message.getText());
        call("POST", "/visitors/" + visitorId() + "/messages", body, (ok, answer) -> {
            if (ok) message.sent(answer.optString("id"), answer.optLong("time"));
            else message.setStatus(Message.Status.Failure);
            changed();
        });
    }

    private static volatile WmsSocket socket;

    /** Listens on the SDK's messaging socket (WmsClientFactory, for the visitor's WMS id): each event there brings the
     *  agents' new replies. */
    public static void startMessaging() {
        stopMessaging();
        try {
            WmsSocket s = WmsClientFactory.create(host() + "/wms/" + VisitorWmsIdProvider.INSTANCE.invoke());
            s.setListener(new WmsListener() {
                @Override
                public void onOpen() {
                }

                @Override
                public void onMessage(String message) {
                    JSONObject event = parse(message);
                    if ("typing".equals(event.optString("type"))) {
                        setAgentTyping(event.optBoolean("typing"));
                    } else {
                        sync();
                    }
                }

                @Override
                public void onClose(int code) {
                }
            });
            s.open();
            socket = s;
        } catch (WMSCommunicationException e) {
            com.zoho.livechat.android.utils.LiveChatUtil.log(e);
        }
    }

    public static void stopMessaging() {
        WmsSocket s = socket;
        socket = null;
        if (s != null) s.close();
    }

    /** An agent starts or stops typing (told by the socket or by the SDK's view model). */
    public static void setAgentTyping(boolean typing) {
        main(() -> {
            agentTyping = typing;
            changed();
        });
    }

    /** Fetches the conversation and adds the agents' replies not shown yet. */
    public static void sync() {
        call("GET", "/visitors/" + visitorId() + "/messages", null, (ok, answer) -> {
            JSONArray list = ok ? answer.optJSONArray("messages") : null;
            if (list == null) return;
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.optJSONObject(i);
                if (m == null || "visitor".equals(m.optString("sender")) || known(m.optString("id"))) continue;
                Message reply = new Message(m.optString("id"), m.optString("text"), false, Message.Status.Sent);
                reply.sent(m.optString("id"), m.optLong("time"));
                messages.add(reply);
                agentTyping = false; // the agent's reply ends the typing
            }
            changed();
        });
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static boolean known(String id) {
        for (Message m : messages) {
            if (id.equals(m.getUniqueID())) return true;
        }
        return false;
    }

    /** Sends the offline form; the service checks the e-mail and the message. */
    public static void submitOffline(String name, String email, String text, Callback callback) {
        JSONObject body = new JSONObject();
        put(body, "name", name);
        put(body, "email", email);
        put(body, "message", text);
        call("POST", "/visitors/" + visitorId() + "/offline", body, callback);
    }

    public static void watch(Runnable watcher) {
        watchers.add(watcher);
    }

    /** Drops a message of the conversation (removed by its sender). */
    public static boolean remove(Message message) {
        boolean removed = messages.remove(message);
        if (removed) changed();
        return removed;
    }

    public static void changed() {
        for (Runnable w : watchers) w.run();
        Runnable r = onChange;
        if (r != null) main(r);
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void call(String method, String path, JSONObject body, Callback callback) {
        IO.execute(() -> {
            boolean ok = false;
            JSONObject answer = new JSONObject();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
                c.setRequestMethod(method);
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                String text = in == null ? "" : read(in);
                if (!text.isEmpty()) answer = new JSONObject(text);
                ok = code / 100 == 2;
            } catch (IOException | JSONException e) {
                ok = false;
            }
            boolean result = ok;
            JSONObject a = answer;
            if (callback != null) main(() -> callback.done(result, a));
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Forgets the conversation and the visitor's settings (a new visitor session). */
    public static void reset() {
        stopMessaging();
        messages.clear();
        for (Runnable w : watchers) w.run();
        synchronized (properties) {
            properties.clear();
        }
        registered = false;
        language = null;
        offlineMessage = false;
        agentTyping = false;
        onChange = null;
    }
}
