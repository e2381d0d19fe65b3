package support;

import android.text.TextUtils;

import printer3.DualModePrinter;

/**
 * Reads a dual-mode printer's network (Wi-Fi name, then IP) over its current connection and keeps it on the
 * printer, so the binding saved for it can reach it over LAN later.
 */
public class DualModePrinterSync {
    public static void sync(DualModePrinter printer, Runnable done) {
        printer.queryWifiName(wifi -> printer.queryIpAddress(ip -> {
            if (!TextUtils.isEmpty(wifi) && !TextUtils.isEmpty(ip)) {
                printer.setWifiInfo(wifi, ip);
            }
            if (done != null) {
                done.run();
            }
        }));
    }
}
