package machine;

import app.settings.AdvertPrefs;
import app.printer3.PrinterManager;

import printer.sdk.PrinterPreferences;

/** Facts about the current printer that decide where coupons may show. */
public final class MachineInfoUtil {

    private MachineInfoUtil() {
    }

    /** The server flagged the current printer's store as restricted (the flag the Mine page and support contacts use). */
    public static boolean isRestricted() {
        String sn = PrinterPreferences.getLastSn();
        return sn != null && !sn.isEmpty() && AdvertPrefs.isStoreBanned(sn) && Boolean.TRUE.equals(AdvertPrefs.getStoreBanFlag(sn));
    }

    /** The second machine type: A4 printers, whose home and events are numbered apart. */
    public static boolean isSecondType() {
        return PrinterManager.isA4Printer();
    }
}
