/*
 * True when Build.BRAND equals one brand ignoring case, or contains either of two case-sensitive
 * substrings.
 */
package app.image;

import android.os.Build;

public class DeviceBrand {

    public static boolean isHuaweiOrHonor() {
        return Build.BRAND.equalsIgnoreCase("HUAWEI")
                || Build.BRAND.contains("OCE")
                || Build.BRAND.contains("honor");
    }

}
