/*
 * Adds a fixed set of common query parameters to a URL through UrlParams.buildUrl. These include
 * the printer model, the lowercased locale tag, a VIP flag, the environment code, the user agent,
 * the business line and the timezone offset. The business line depends on the current printer: VIP
 * printers get 021 or 011, and others get ph or phA4.
 */
package app.navigation;

import com.google.android.gms.measurement.internal.S2_2;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.TimeZoneUtils;

import app.common.UrlParams;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import printer3.BasePrinter;

import java.util.HashMap;

public class ApiSigner {
    public static final String CODE_021 = "021";
    public static final String CODE_011 = "011";
    public static final String BIZ_LINE_PH = "ph";
    public static final String BIZ_LINE_PHA4 = "phA4";

    /**
     * 根据 baseUrl 组装带公共参数的 URL
     *
     * @param baseUrl 连接，可携带自定义参数
     */
    public static String buildSignedUrl(String baseUrl) {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String modelCode = printer.getModel();

        String modelName = modelCode;
        // One model code is reported under a different display name; every other code is sent
        // unchanged.
        if (modelCode.equals("sandymaro")) {
            modelName = "M02 Pro";
        }

        HashMap map = S2_2.a("application", "labelapp", "platform", "1");
        map.put("model", modelName);
        map.put("lang", LocaleUtils.getLocaleTag().toLowerCase().toLowerCase());
        map.put("vipType", PrinterUtils.isVipPrinter() ? "1" : "0");
        map.put("appEnv", AppEnvConfig.getEnvCode());
        map.put("ua", AccountUtils.getUserAgent());
        map.put("bizLine", getBizLine());
        map.put("timezone", String.valueOf(TimeZoneUtils.getTimeZoneOffset()));
        return UrlParams.buildUrl(baseUrl, map, true);
    }

    public static String getBizLine() {
        if (PrinterUtils.isVipPrinter()) {
            // VIP printers choose between the two numeric codes by PrinterManager's second-code
            // setting. Other printers get "ph" unless they are A4 printers, which get "phA4".
            return PrinterManager.usesSecondBizCode() ? CODE_021 : CODE_011;
        }
        return PrinterUtils.isNonA4Printer() ? BIZ_LINE_PH : BIZ_LINE_PHA4;
    }

}
