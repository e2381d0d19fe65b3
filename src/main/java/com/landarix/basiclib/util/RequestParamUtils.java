/*
 * Prepares network request data. It deep-copies a map of bitmaps, builds the common header map
 * from account, locale, device and stored-token values, and turns an object's own fields into a
 * map by reflection. The header map is rebuilt on each call, so it picks up the current token and
 * locale.
 */
package com.landarix.basiclib.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppContext;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RequestParamUtils {
    public static final String DEVICE_KEY = "device";
    public static final String UA_KEY = "ua";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String VERSION_NAME_KEY = "versionName";
    public static final String LANG_KEY = "lang";
    public static final String AUTHORIZATION_KEY = "Authorization";
    public static final String TERMINAL_KEY = "terminal";
    public static final String SYSTEM_TYPE_KEY = "systemType";

    public static Map<String, Bitmap> copyBitmapMap(Map<String, Bitmap> originalMap) {
        try {
            if (originalMap == null || originalMap.isEmpty()) {
                return new HashMap<>();
            }

            Map<String, Bitmap> imageList = new HashMap<>();
            for (Map.Entry<String, Bitmap> entry : originalMap.entrySet()) {
                Bitmap bitmap = entry.getValue();
                // Null and recycled bitmaps are dropped, so the copy can have fewer entries than
                // the input.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap.Config config = bitmap.getConfig();
                    boolean isMutable = bitmap.isMutable();
                    // requireNonNull throws when a bitmap has no config; the catch below then
                    // returns the original map itself instead of copies.
                    Bitmap copiedBitmap = bitmap.copy(Objects.requireNonNull(config), isMutable);
                    if (copiedBitmap != null) {
                        imageList.put(entry.getKey(), copiedBitmap);
                    }
                }
            }
            return imageList;
        } catch (Exception e) {
            return originalMap;
        }
    }

    public static Map<String, Object> buildCommonHeaders() {
        Map<String, Object> result = new HashMap<>();

        String device = "android";
        Object ua = AccountUtils.getUserAgent();
        Object versionCode = AccountUtils.getVersionCode();
        String versionName = "phomemo";
        // The tag is lowercased, e.g. "en-US" becomes "en-us".
        String lang = LocaleUtils.getLocaleTag().toLowerCase();
        // Tablets report "ipad", and every other device reports "mobile".
        String terminal = AccountUtils.isTablet(AppContext.appContext) ? "ipad" : "mobile";
        String systemType = Build.BRAND + " " + Build.VERSION.RELEASE;
        String token = SpUtils.getString("Config", "token", null);

        result.put(DEVICE_KEY, device);
        result.put(UA_KEY, ua);
        result.put(VERSION_CODE_KEY, versionCode);
        result.put(VERSION_NAME_KEY, versionName);
        result.put(LANG_KEY, lang);
        result.put(TERMINAL_KEY, terminal);
        result.put(SYSTEM_TYPE_KEY, systemType);
        // Authorization is added only when a non-empty token is stored.
        if (!TextUtils.isEmpty(token)) {
            result.put(AUTHORIZATION_KEY, "Bearer" + token);
        }

        return result;
    }

    // 请求参数,对象转map
    public static Map<String, Object> objectFieldsToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> fieldMap = new HashMap<>();

        if (obj == null) {
            return fieldMap;
        }

        // getDeclaredFields covers only this class's own fields, static ones included, and no
        // inherited ones; a null field value is stored as a null entry.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            fieldMap.put(field.getName(), field.get(obj));
        }
        return fieldMap;
    }

}
