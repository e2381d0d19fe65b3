package app.callbacks;

import app.printer3.PrinterManager;

import com.landarix.basiclib.util.LocaleUtils;

import java.util.HashMap;

public final class AnalyticsParams {
    /**
     * Puts three entries, replacing existing ones; if two keys are equal, the later put wins.
     */
    public static void putAnalyticsParams(HashMap map, String str, String str2, String str3, String str4) {
        map.put(str, PrinterManager.getInstance().getDeviceModel());
        map.put(str2, LocaleUtils.getServerLanguageCode());
        map.put(str3, str4);
    }
}
