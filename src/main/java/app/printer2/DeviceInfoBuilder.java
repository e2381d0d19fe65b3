/*
 * Collects printer and phone details into an ordered string map. Printer model, serial number, MAC
 * and firmware come from PrinterManager's current printer and device info. The rest are the
 * Android release, pad-or-mobile terminal, phone model and app version code. LinkedHashMap returns
 * keys in insertion order.
 */
package app.printer2;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AppContext;
import app.printer3.PrinterManager;
import com.landarix.basiclib.util.AccountUtils;

public class DeviceInfoBuilder {
    public static Map<String, String> build() {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("model", PrinterManager.getCurrentPrinter().getModel());
        args.put("sn", PrinterManager.deviceInfo.getSn());
        args.put("mac", PrinterManager.deviceInfo.getMac());
        args.put("firmwareVersion", PrinterManager.deviceInfo.getFirmwareVersion());
        // Prefixes the release string, so release "13" gives "Android 13".
        args.put("systemVersion", "Android " + Build.VERSION.RELEASE);
        args.put("terminal", AccountUtils.isPad(AppContext.appContext) ? "ipad" : "mobile");
        args.put("deviceModel", AccountUtils.getDeviceModel());
        args.put("versionCode", AccountUtils.getVersionCode());
        return args;
    }
}
