/*
 * Fills an analytics map with the printer device model, the server language code and one
 * caller-supplied pair, each under a key the caller chooses.
 */
package app.callbacks;

import app.printer3.PrinterManager;

import com.landarix.basiclib.util.LocaleUtils;

import java.util.HashMap;

public final class AnalyticsParams {
    public static void putAnalyticsParams(HashMap map, String machineKey, String languageKey, String key, String value) {
        map.put(machineKey, PrinterManager.getInstance().getDeviceModel());
        map.put(languageKey, LocaleUtils.getServerLanguageCode());
        // Written last, so if key equals machineKey or languageKey this value replaces that entry.
        map.put(key, value);
    }
}
