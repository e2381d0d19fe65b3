package analytics2;

import android.app.Application;
import android.content.Context;

import analytics.SensorsTracker;
import com.landarix.sensors.SensorsClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's "ac_*" counting events. Each event, with its parameters as properties, goes to the
 * analytics layer through SensorsClient.trackEvent. Event names and parameter keys are the ones in
 * PrintStrings ("Machine", "Language", "vipEntrance", "ConnectTime", ...). Times are reported as
 * whole seconds between a start and an end in milliseconds: 1000 and 4200 give "3".
 */
public final class Analytics {

    private static volatile boolean started;

    private Analytics() {
    }

    /**
     * Starts the analytics layer once the user has agreed to the privacy policy; later calls do
     * nothing.
     */
    public static void initUmeng(Context context) {
        if (started) {
            return;
        }
        synchronized (Analytics.class) {
            if (started) {
                return;
            }
            started = true;
        }
        SensorsClient.init((Application) context.getApplicationContext());
        // Every event then carries the common properties of the moment, and the signed-in user's id.
        SensorsTracker.registerDynamicProperties();
        SensorsTracker.loginTrackedUser();
    }

    // ---- plain events ----

    public static void reportEvent(String event) {
        send(event, null);
    }

    public static void reportEventWithParams(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void trackEvent(String event) {
        send(event, null);
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void track(String event) {
        send(event, null);
    }

    public static void track(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void logEvent(String event) {
        send(event, null);
    }

    public static void trackWithProperties(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void trackEventWithProperties(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void trackParams(String event, Map<String, ?> params) {
        send(event, params);
    }

    public static void reportEventWithSource(String event, String source) {
        send(event, map(PrintStrings.source, source));
    }

    // ---- events with the printer model ----

    public static void trackModelEvent(String event, String model) {
        send(event, map(PrintStrings.machine, model));
    }

    public static void reportHomePage(String event, String model) {
        send(event, map(PrintStrings.machine, model));
    }

    /** Opening AI painting from an entrance such as "main" or "printimage". */
    public static void reportAiPaint(String entrance, String model, String language) {
        Map<String, String> params = map(PrintStrings.entrance, entrance);
        params.put(PrintStrings.machine, model);
        params.put(PrintStrings.language2, language);
        send(PrintStrings.aiPaint, params);
    }

    /** Opening AI cutout from an entrance such as "main" or "printimage". */
    public static void reportAiCutout(String entrance, String model, String language) {
        Map<String, String> params = map(PrintStrings.entrance, entrance);
        params.put(PrintStrings.machine, model);
        params.put(PrintStrings.language2, language);
        send(PrintStrings.aiCutout, params);
    }

    /** A way into the membership page, such as "my_upgrade" or "note_vipprint". */
    public static void reportVipEntrance(String entrance, String model, String language) {
        Map<String, String> params = map(PrintStrings.vipEntrance, entrance);
        params.put(PrintStrings.machine, model);
        params.put(PrintStrings.language2, language);
        send(PrintStrings.vip, params);
    }

    public static void trackVipEntrance(String entrance, String model, String language) {
        reportVipEntrance(entrance, model, language);
    }

    /** A material chosen in a list, by its id. */
    public static void reportContent(String event, String id, String model, String language) {
        Map<String, String> params = map(PrintStrings.id, id);
        params.put(PrintStrings.machine, model);
        params.put(PrintStrings.language2, language);
        send(event, params);
    }

    // ---- printer search, connection and printing ----

    /** One event when printers were found (with their count), the other when none were. */
    public static void reportSearchResult(String event, String noResultEvent, int count) {
        if (count > 0) {
            send(event, map(PrintStrings.searchResult, String.valueOf(count)));
        } else {
            send(noResultEvent, null);
        }
    }

    public static void reportSearchTime(String event, String model, long start, long end) {
        Map<String, String> params = map(PrintStrings.machine, model);
        send(event, putElapsedSeconds(start, end, PrintStrings.searchTime, params));
    }

    public static void reportConnectTime(String event, String model, long start, long end) {
        Map<String, String> params = map(PrintStrings.machine, model);
        send(event, putElapsedSeconds(start, end, PrintStrings.connectTime, params));
    }

    public static void trackConnectTime(String event, String model, long start, long end) {
        reportConnectTime(event, model, start, end);
    }

    public static void reportConnectTimeWithFirmware(String event, String model, String firmware, long start, long end) {
        Map<String, String> params = map(PrintStrings.machine, model);
        params.put(PrintStrings.firmwareVersion, firmware);
        send(event, putElapsedSeconds(start, end, PrintStrings.connectTime, params));
    }

    /** The printer's state flags ("true"/"false") when a print starts. */
    public static void reportPrinterStatus(String event, String model, String covered, String paperAvailable,
                                           String carbonNormal, String temperatureNormal, String connected) {
        Map<String, String> params = map(PrintStrings.machine, model);
        params.put(PrintStrings.isCovered, covered);
        params.put(PrintStrings.isPaperAvailable, paperAvailable);
        params.put(PrintStrings.isCarbonNormal, carbonNormal);
        params.put(PrintStrings.isTemperatureNormal, temperatureNormal);
        params.put(PrintStrings.isConnected, connected);
        send(event, params);
    }

    public static void reportPrint(String event, String model, Map<String, ?> extras) {
        Map<String, Object> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put(PrintStrings.machine, model);
        send(event, params);
    }

    /**
     * A finished print: model, connection (BT, LAN, Remote), paper type and size, and any extra
     * parameters of the page.
     */
    public static void reportPrintComplete(String event, String model, String communicationMode, String paperType,
                                           String paperSize, Map<String, ?> extras) {
        Map<String, Object> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put(PrintStrings.machine, model);
        params.put(PrintStrings.communicationMode, communicationMode);
        params.put(PrintStrings.papertype, paperType);
        params.put(PrintStrings.papersize, paperSize);
        send(event, params);
    }

    public static void trackPrintComplete(String event, String model, String communicationMode, String paperType,
                                          String paperSize, Map<String, ?> extras) {
        reportPrintComplete(event, model, communicationMode, paperType, paperSize, extras);
    }

    /** Time from the first connection or start to the first finished print. */
    public static void reportFirstPrint(String event, String model, long start, long end) {
        Map<String, String> params = map(PrintStrings.machine, model);
        send(event, putElapsedSeconds(start, end, PrintStrings.firstPrintTime, params));
    }

    public static void trackDuration(String event, String model, long start, long end) {
        reportFirstPrint(event, model, start, end);
    }

    // ---- parameter helpers ----

    /**
     * Puts the whole seconds from start to end under key, into params or a new map when params
     * is null, and returns that map.
     */
    public static Map<String, String> putElapsedSeconds(long start, long end, String key, Map<String, String> params) {
        Map<String, String> result = params != null ? params : new HashMap<>();
        result.put(key, String.valueOf((end - start) / 1000L));
        return result;
    }

    public static Map<String, String> durationParams(long start, long end, String key, Map<String, String> params) {
        return putElapsedSeconds(start, end, key, params);
    }

    public static Map<String, String> durationProperties(long start, long end, String key, Map<String, String> params) {
        return putElapsedSeconds(start, end, key, params);
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** Hands the event on; an event without a name is dropped. */
    private static void send(String event, Map<String, ?> params) {
        if (event == null || event.isEmpty()) {
            return;
        }
        JSONObject properties = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                try {
                    properties.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                } catch (org.json.JSONException ignored) {
                    // Only non-finite numbers are refused; such a value is left out.
                }
            }
        }
        SensorsClient.trackEvent(event, properties);
    }
}
