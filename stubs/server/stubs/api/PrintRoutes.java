package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.printer.StandInPrinter;

/**
 * The printer endpoints of the API stand-in (printer.remote.PrinterApi): each signed-in user's bound printers
 * (list, save, delete, sync of the local list), the connect report, battery checks, a printer's online state, the relay host and
 * firmware updates (data/firmware.json, images under data/files); remote printing: a bound printer is online while the
 * stand-in printer of its serial number is linked to this relay, and a print job goes on to it; the label box's templates (for the printer model
 * given as productNum), sticker and frame groups (materials.api2.MaterialApi, data/label-materials.json).
 */
final class PrintRoutes {
    /** synchronizerDevice: the binding was stored for this user; 3: another user holds the printer. */
    static final int SYNCED = 4;
    static final int HELD_BY_OTHER = 3;

    private final ApiServer s;

    private PrintRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new PrintRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private static JsonArray devices(JsonObject user) {
        if (!user.has("devices")) user.add("devices", new JsonArray());
        return user.getAsJsonArray("devices");
    }

    private static JsonObject find(JsonArray list, String mac) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (mac.equalsIgnoreCase(ApiServer.str(o, "deviceMac"))) return o;
        }
        return null;
    }

    /** The user other than this one who has bound the printer, if any. */
    private JsonObject holder(JsonObject user, String mac) {
        synchronized (s.store.users) {
            for (JsonObject other : s.store.users.values()) {
                if (other != user && other.has("devices") && find(other.getAsJsonArray("devices"), mac) != null) return other;
            }
        }
        return null;
    }

    /** Keeps the newer of the stored and the given binding (by latestTime). */
    private static void upsert(JsonArray list, JsonObject device) {
        JsonObject old = find(list, ApiServer.str(device, "deviceMac"));
        if (old == null) {
            list.add(device);
        } else if (device.has("latestTime") && (!old.has("latestTime") || device.get("latestTime").getAsLong() >= old.get("latestTime").getAsLong())) {
            for (String k : device.keySet()) old.add(k, device.get(k));
        }
    }

    /** Compares dotted versions number by number ("2.10.0" is newer than "2.9.1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The stand-in printer of the binding's serial number linked to this relay (the domain it hands out), or null: offline. */
    private static StandInPrinter linked(ApiServer s, JsonObject device) {
        return StandInPrinter.linkedTo(s.baseUrl().replace("http://", ""), ApiServer.str(device, "deviceSn"));
    }

    /** Remote printing (printData): the job goes on to the user's bound printer, num copies; offline: 5024. */
    static void relay(ApiServer s, ApiServer.Req r) {
        JsonObject user = r.user();
        JsonObject d = user == null ? null : find(devices(user), r.required("deviceMac"));
        StandInPrinter printer = d == null ? null : linked(s, d);
        if (printer == null) throw new ApiServer.ApiError(5024, "printer offline");
        for (Store.Part part : r.rec.files) {
            if ("printFile".equals(part.name)) printer.relay(part.bytes, r.i("num", 1));
        }
    }

    static String md5(byte[] data) throws java.security.NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private void all() {
        modelPages();
        on("GET", "/endPoint/v2/bindingList", r -> {
            JsonArray list = devices(r.requireUser());
            for (JsonElement e : list) e.getAsJsonObject().addProperty("whetherOnline", linked(s, e.getAsJsonObject()) != null ? 1 : 0);
            return list;
        });
        on("POST", "/endPoint/v3/synchronizerDevice", r -> {
            JsonObject user = r.requireUser();
            JsonElement body = r.json();
            JsonArray list = body.isJsonObject() && body.getAsJsonObject().has("deviceList")
                    ? body.getAsJsonObject().getAsJsonArray("deviceList") : new JsonArray();
            JsonObject result = new JsonObject();
            for (JsonElement e : list) {
                JsonObject d = e.getAsJsonObject();
                String mac = ApiServer.str(d, "deviceMac");
                if (mac == null) continue;
                String key = ApiServer.str(d, "deviceSn") + "&" + mac;
                if (holder(user, mac) != null) {
                    result.addProperty(key, HELD_BY_OTHER);
                } else {
                    upsert(devices(user), d);
                    result.addProperty(key, SYNCED);
                }
            }
            return result;
        });
        on("POST", "/endPoint/v3/saveDevice", r -> {
            JsonObject user = r.requireUser();
            String mac = r.required("deviceMac");
            if (holder(user, mac) != null) throw new ApiServer.ApiError(5030, "printer bound to another account");
            JsonObject d = new JsonObject();
            d.addProperty("deviceMac", mac);
            for (String k : new String[]{"bluetoothName", "deviceSn", "firmwareVersion", "wifiName", "ip"}) {
                if (r.p(k) != null) d.addProperty(k, r.p(k));
            }
            d.addProperty("connectLatestTime", Long.parseLong(r.p("connectLatestTime", "0")));
            d.addProperty("latestTime", Long.parseLong(r.p("latestTime", "0")));
            upsert(devices(user), d);
            return SYNCED;
        });
        on("DELETE", "/endPoint/v1/delEquipmentBinding", r -> {
            JsonArray list = devices(r.requireUser());
            JsonObject d = find(list, r.required("mac"));
            if (d == null) throw new ApiServer.ApiError(5024, "printer not bound");
            list.remove(d);
            return 1;
        });
        on("POST", "/endPoint/v2/connecting", r -> {
            JsonObject user = r.requireUser();
            JsonObject d = find(devices(user), r.required("mac"));
            if (d != null) {
                d.addProperty("connectLatestTime", System.currentTimeMillis());
                if (r.p("firmwareVersion") != null) d.addProperty("firmwareVersion", r.p("firmwareVersion"));
            }
            return null;
        });
        // firmware newer than the printer's for its model (by Bluetooth name), with the file's URL and MD5, and its
        // picture's URL (a file too) when the entry names one
        on("GET", "/product/v4/firmwareUpgrade", r -> {
            String name = r.p("bluetoothName", "");
            String current = r.p("firmwareVersion", "0");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.dataList("firmware.json", "firmware")) {
                JsonObject f = e.getAsJsonObject();
                if (!name.startsWith(ApiServer.str(f, "model")) || compareVersions(ApiServer.str(f, "version"), current) <= 0) continue;
                byte[] image = java.nio.file.Files.readAllBytes(s.dataDir.resolve("files").resolve(ApiServer.str(f, "file")));
                JsonObject info = new JsonObject();
                info.addProperty("firmwareVersion", ApiServer.str(f, "version"));
                info.addProperty("firmwareUrl", s.baseUrl() + "/files/" + ApiServer.str(f, "file"));
                info.addProperty("firmwareMd5", md5(image));
                info.add("type", f.get("type"));
                info.add("pushMode", f.get("pushMode"));
                info.add("updateLog", f.get("updateLog"));
                if (f.has("image")) info.addProperty("imageUrl", s.baseUrl() + "/files/" + ApiServer.str(f, "image"));
                out.add(info);
            }
            return out;
        });
        // label templates: the groups made for this printer model, without the model list
        on("GET", "/material/v1/labelMaterial", r -> {
            String model = r.required("productNum");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.dataList("label-materials.json", "templates")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.getAsJsonArray("productNums").contains(new com.google.gson.JsonPrimitive(model))) continue;
                g.remove("productNums");
                out.add(g);
            }
            return out;
        });
        on("GET", "/material/v1/qslwg", r -> s.dataList("label-materials.json", "stickerGroups"));
        on("GET", "/material/v1/qlflwg", r -> s.dataList("label-materials.json", "frameGroups"));
        // a battery check: the printer's and phone's details and the samples it read (log: a JSON list, or empty),
        // kept by printer address; the answer is how many checks that printer has sent
        on("POST", "/endPoint/v1/batteryQualityDiagnosis", r -> {
            String mac = r.required("mac").toUpperCase(java.util.Locale.ROOT);
            int level = r.i("electricQuantity", -1);
            if (level < 0 || level > 100) throw new ApiServer.ApiError(5024, "electricQuantity out of range");
            JsonObject check = new JsonObject();
            for (String k : new String[]{"bluetoothName", "sn", "firmwareVersion", "mobileModel", "mobileSystemVersion"}) {
                if (r.p(k) != null) check.addProperty(k, r.p(k));
            }
            check.addProperty("electricQuantity", level);
            String log = r.p("log", "");
            check.add("log", log.isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(log).getAsJsonArray());
            List<JsonObject> checks = s.store.batteryChecks.computeIfAbsent(mac, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            checks.add(check);
            return checks.size();
        });
        // the relay host a dual-mode printer reports to for remote printing: this server
        on("GET", "/endPoint/v1/getDomainName", r -> s.baseUrl().replace("http://", ""));
        on("GET", "/endPoint/v1/getDeviceStatus", r -> {
            JsonObject d = find(devices(r.requireUser()), r.required("mac"));
            if (d == null) throw new ApiServer.ApiError(5024, "printer not bound");
            JsonObject state = new JsonObject();
            state.addProperty("status", linked(s, d) != null ? 1 : 0);
            if (d.has("ip")) state.addProperty("ip", ApiServer.str(d, "ip"));
            if (d.has("wifiName")) state.addProperty("wifiName", ApiServer.str(d, "wifiName"));
            return state;
        });
    }

    /**
     * What the server keeps per printer model (data/model-pages.json): the paper-out help video of the lack-paper
     * solution screen (LackLearningPaperApi, by product name) and the paper shop link of the member benefits page
     * (getMallLink, by the printer's Bluetooth name: the longest model name it begins with; none known gives no link,
     * and the app keeps its own shop address).
     */
    private void modelPages() {
        on("GET", "/product/v2/lackOfLearningPaper", r -> {
            String product = r.required("productName");
            for (JsonObject m : ApiServer.objects(s.dataList("model-pages.json", "models"))) {
                if (product.equals(ApiServer.str(m, "model")) && m.has("tutorialVideo")) {
                    JsonObject video = new JsonObject();
                    video.add("tutorialPhoto", m.get("tutorialPhoto"));
                    video.add("tutorialVideo", m.get("tutorialVideo"));
                    return video;
                }
            }
            throw new ApiServer.ApiError(5000, "no paper-out video for " + product);
        });
        on("GET", "/endPoint/v1/getMallLink", r -> {
            String name = r.p("bluetoothName", "").toUpperCase(java.util.Locale.ROOT).replaceAll("[^A-Z0-9]", "");
            String link = null;
            int best = 0;
            for (JsonObject m : ApiServer.objects(s.dataList("model-pages.json", "models"))) {
                String model = ApiServer.str(m, "model").toUpperCase(java.util.Locale.ROOT).replaceAll("[^A-Z0-9]", "");
                if (model.length() > best && name.startsWith(model) && m.has("mallLink")) {
                    best = model.length();
                    link = ApiServer.str(m, "mallLink");
                }
            }
            return link;
        });
    }
}
