package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import stubs.api.ApiServer.Raw;

/**
 * Stand-in endpoints of the sdk part: the analytics collector that the Sensors SDK posts its batches to
 * (the manifest's SA_SERVER_URL points it here). Each batch is kept as received; its events are decoded
 * into the request's "events" param (a JSON array) so that what the app handed on can be read back.
 */
final class SdkRoutes {

    private final ApiServer s;

    private SdkRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new SdkRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private void all() {
        on("POST", "/sa", r -> {
            String data = r.required("data_list");
            JsonElement events = JsonParser.parseString(decode(data, r.p("gzip", "0")));
            JsonArray list = events.isJsonArray() ? events.getAsJsonArray() : new JsonArray();
            if (!events.isJsonArray()) list.add(events);
            r.rec.params.put("events", list.toString());
            return new Raw(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        });
    }

    /** gzip "1": base64 of gzip; "9": base64 of an encrypted batch (kept as is); else the JSON itself. */
    static String decode(String data, String gzip) throws Exception {
        if ("1".equals(gzip)) {
            byte[] zipped = Base64.getMimeDecoder().decode(data);
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        }
        return data;
    }
}
