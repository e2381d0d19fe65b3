/*
 * Holds the system and app language strings. Unlike the event classes, it sends nothing itself:
 * addProperties writes both values into a JSONObject that the caller supplies.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前语言相关事件
 */
public class LanguageData {

    private String systemLanguage;

    private String appLanguage;

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Changes the given object in place and returns nothing. Existing system_language or
     * app_language keys are overwritten, a null value removes that key instead, and a
     * JSONException is silently ignored.
     */
    public static void addProperties(@NonNull JSONObject properties,
                                     @NonNull LanguageData languageData) {
        try {
            properties.put("system_language", languageData.getSystemLanguage());
            properties.put("app_language", languageData.getAppLanguage());
        } catch (JSONException e) {
            // ignore
        }
    }
}
