package logs;

import com.landarix.basiclib.util.AccountUtils;

import logging.Logger2;
import printer.sdk.PrinterPreferences;

/** The app's own run log: each start is written with the app version and the last printer, beside the print and connect logs. */
public final class AppLogManager {

    public static final String TAG = "AppLog";

    private AppLogManager() {
    }

    public static void init() {
        Logger2.tag(TAG).info("app start: version=%s, model=%s, sn=%s",
                AccountUtils.getAppVersion(), PrinterPreferences.getLastModel(), PrinterPreferences.getLastSn());
    }
}
