/*
 * Casts any object to TelephonyCallback, throwing ClassCastException for other types and passing
 * null through.
 */
package apm;

import android.telephony.TelephonyCallback;

/**
 * 将对象强转为 TelephonyCallback
 */
public final class TelephonyCallbackCast {
    public static TelephonyCallback toCallback(final Object telephonyCallback) {
        return (TelephonyCallback) telephonyCallback;
    }
}
