package com.landarix.basiclib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.core.AppContext;
import app.support.ConfigStore;

/**
 * Identity of this installation and app for requests, logs and analytics.
 * <p>
 * The device id is the ANDROID_ID; where the system gives none, a random UUID made once and kept
 * in the "Config" store under android_id_uuid. Until a user signs in, the same id stands for the
 * user (ua header, guest user id, anonymous id).
 */
public final class AccountUtils {

    /** Source tag of the server-driven pages when the settings bind none. */
    public static final String DEFAULT_SOURCE_TAG = "default";

    private AccountUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context context = AppContext.appContext;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String uuid = ConfigStore.getValue(ConfigStore.ANDROID_ID_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            ConfigStore.putValue(ConfigStore.ANDROID_ID_UUID, uuid);
        }
        return uuid;
    }

    /** The "ua" value of requests: the device id. */
    public static String getUserAgent() {
        return getDeviceId();
    }

    public static String getAccountId() {
        return getDeviceId();
    }

    public static String getAccount() {
        return getDeviceId();
    }

    public static String getAccountInfo() {
        return getDeviceId();
    }

    public static String getApp() {
        return getDeviceId();
    }

    public static String getLocalUserId() {
        return getDeviceId();
    }

    public static String getAccountUserId() {
        return getDeviceId();
    }

    public static String getDefaultUserId() {
        return getDeviceId();
    }

    public static String getDeviceUserId() {
        return getDeviceId();
    }

    public static String getAnonymousId() {
        return getDeviceId();
    }

    public static String getDefaultSourceTag() {
        return DEFAULT_SOURCE_TAG;
    }

    /** The installed versionName, or "" when it cannot be read. */
    public static String getAppVersion() {
        Context context = AppContext.appContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The "versionCode" value of requests, which carries the versionName as the headers do. */
    public static String getVersionCode() {
        return getAppVersion();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Large and extra-large screens count as tablets. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    /** MD5 of the text, as lowercase hex. */
    public static String hash(String text) {
        return CryptoUtils.md5(text);
    }

    /** A string meta-data value of the application in the manifest, or defaultValue. */
    public static String getStringValue(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                String value = metaData.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return defaultValue;
    }
}
