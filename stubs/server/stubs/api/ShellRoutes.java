package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the shell part (the app's MiscApi and InstructionsApi): server time, the
 * caller's region, the update offered for an app id, the user's labels, tracking points and the PC
 * driver page, from config.json and the Store.
 */
final class ShellRoutes {

    private final ApiServer s;

    private ShellRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new ShellRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    /** Whether an address lies in a range written as address/prefix length. */
    private static boolean inRange(String ip, String range) throws java.net.UnknownHostException {
        String[] parts = range.split("/");
        byte[] a = java.net.InetAddress.getByName(ip).getAddress();
        byte[] net = java.net.InetAddress.getByName(parts[0]).getAddress();
        if (a.length != net.length) return false;
        int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : a.length * 8;
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((a[i / 8] & mask) != (net[i / 8] & mask)) return false;
        }
        return true;
    }

    private JsonObject config() {
        return s.data("config.json").getAsJsonObject();
    }

    private void all() {
        on("GET", "/api/base/v1/time", r -> System.currentTimeMillis());
        // The caller's place: its address (the first of a proxy's X-Forwarded-For, else the connection's) looked up in
        // config.json's address ranges; an address in none of them gets no place.
        on("GET", "/api/base/v1/ipInfo", r -> {
            String forwarded = r.rec.header("x-forwarded-for");
            String ip = forwarded != null && !forwarded.isBlank() ? forwarded.split(",")[0].trim() : r.rec.remoteAddress;
            JsonObject out = new JsonObject();
            for (JsonElement e : config().getAsJsonArray("regions")) {
                if (inRange(ip, ApiServer.str(e.getAsJsonObject(), "range"))) {
                    out = e.getAsJsonObject().deepCopy();
                    out.remove("range");
                    break;
                }
            }
            out.addProperty("ip", ip);
            return out;
        });
        // The update configured for this app id, when there is a version to offer.
        on("GET", "/api/app/v1/checkUpdate", r -> {
            String appId = r.required("appId");
            JsonObject update = config().getAsJsonObject("appUpdate");
            String forApp = ApiServer.str(update, "appId");
            String version = ApiServer.str(update, "version");
            boolean offered = version != null && !version.isEmpty() && (forApp == null || forApp.equals(appId));
            return offered ? update : JsonNull.INSTANCE;
        });
        on("GET", "/api/user/v1/labels", r -> {
            JsonObject user = r.user();
            JsonElement labels = user == null ? null : user.get("labels");
            return labels != null ? labels : config().get("userLabels");
        });
        on("POST", "/api/app/v1/buriedPoint", r -> {
            JsonObject point = r.json().getAsJsonObject();
            s.store.increment("buriedPoint:" + ApiServer.str(point, "id") + ":" + point.get("type").getAsInt(), 1);
            return true;
        });
        on("GET", "/api/app/v1/driverInstructions", r -> config().get("driverInstructions"));
    }
}
