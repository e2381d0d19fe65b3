/*
 * Wraps the analytics SDK. init picks a server URL by build environment, turns on auto-tracking
 * and binds the device id; the static helpers then build and send click, advert, exposure and
 * custom events. getTopId compares against the URL that init stores, so init must run first.
 * Objects become JSON through the shared Gson instance.
 */
package com.landarix.sensors;

import app.support.ResourceUtils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;

import com.talmevia.analytics.ConfigOptions;
import com.talmevia.analytics.DataTrackManager;
import com.talmevia.analytics.EventDebugger;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.sensors.model.AdvertEvent;
import com.landarix.sensors.model.AppClickEvent;
import com.landarix.sensors.model.AppElementClickEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public final class SensorsClient {
    /**
     * Set by init; before init it is null, and getTopId then returns the test id.
     */
    private static String serverUrl;

    /**
     * volatile makes a write from one thread visible to readers on other threads; the same holds
     * for keySessionId.
     */
    public static volatile String sessionId;

    public static volatile String keySessionId;

    public static void init(Application app) {
        // Log output follows the "sensors_enabled" flag in the "Config" preferences, which
        // defaults to false when never stored.
        final boolean sensorsEnabled = SpUtils.getBoolean("Config", "sensors_enabled", false);

        String serverUrl = getServerUrl(app);

        // Stored so that getTopId can later tell whether the production URL is in use.
        SensorsClient.serverUrl = serverUrl;


        DataTrackManager.init(app, new ConfigOptions.Builder()
                .setServerUrl(serverUrl)
                .enableLog(sensorsEnabled)
                .build());


        DataTrackManager.enableAutoTrack();
        DataTrackManager.trackFragmentAppViewScreen();


        final String SN_ID = "identity_uuid_android";
        String snValue = AccountUtils.getDeviceId();
        DataTrackManager.bind(SN_ID, snValue);
        // The event interceptor is enabled only after the device identity has been bound.
        DataTrackManager.enableEventInterceptor();
    }

    /**
     * Switches the SDK's visual event debugger on or off with the app context from ResourceUtils.
     */
    public static void analyticsVisualEnable(boolean enable) {
        if (enable) {
            EventDebugger.enable(ResourceUtils.getAppContext());
        } else {
            EventDebugger.disable(ResourceUtils.getAppContext());
        }
    }

    /**
     * Builds other than GooglePlay always get the default-project URL. GooglePlay builds read
     * SA_SERVER_URL from manifest meta-data; only missing meta-data or an unknown package name
     * fall through to the production URL.
     */
    private static String getServerUrl(Application app) {
        String appEnv = AppEnvConfig.getAppEnv();
        if (!appEnv.equals("GooglePlay")) {
            return "https://data.example/sa?project=default";
        }
        try {
            PackageManager manager = app.getPackageManager();
            BaseBundle metaData = manager.getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData.getString("SA_SERVER_URL", "");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "https://data.example/sa?project=production";
    }

    public static void trackEvent(String event, JSONObject properties){
        DataTrackManager.trackEvent(event,properties);
    }

    /**
     * Serialises any object with the shared Gson and sends the resulting JSON string under
     * eventName.
     */
    public static void trackEventWithObject(String eventName, Object object) {
        DataTrackManager.trackEventWithJson(eventName, GsonUtils.getGson().toJson(object));
    }

    public static void setViewElementContent(View view, String content) {
        DataTrackManager.setViewElementContent(view, content);
    }

    public static void addExposureView(View view, String eventName, JSONObject properties, String content) {
        DataTrackManager.addExposureView(view, eventName, properties, content);
    }

    /**
     * Builds a button-type click event with the given title and an explicit element name.
     */
    public static void trackClickElementTypeButton(String elementTitle, String elementName) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementTitle(elementTitle);
        event.setElementName(elementName);
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * Delegates with element type "button", so the element name comes from ElementMapping.
     */
    public static void trackClick(String title) {
        trackClick("button", title);
    }

    public static void trackClick(String elementType, String elementTitle, String elementName) {
        AppElementClickEvent eventInfo = new AppElementClickEvent();
        eventInfo.setElementType(elementType);
        eventInfo.setElementTitle(elementTitle);
        eventInfo.setElementName(elementName);
        AppElementClickEvent.trackEvent(eventInfo);
    }

    /**
     * The element name is looked up from the title, so a title missing from ElementMapping sends a
     * null name.
     */
    public static void trackClick(String elementType, String elementTitle) {
        AppElementClickEvent eventInfo = new AppElementClickEvent();
        eventInfo.setElementType(elementType);
        eventInfo.setElementTitle(elementTitle);
        eventInfo.setElementName(ElementMapping.getElementName(elementTitle));
        AppElementClickEvent.trackEvent(eventInfo);
    }

    /**
     * A null event is dropped without sending anything.
     */
    public static void trackAppElementClickEvent(AppElementClickEvent event) {
        if (event == null) {
            return;
        }
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * Overwrites any event name already set with "AdClick" before sending; a null event is
     * ignored.
     */
    public static void trackAdvertEvent(AdvertEvent adEvent) {
        if (adEvent == null) {
            return;
        }
        adEvent.setEventName("AdClick");
        AdvertEvent.trackEvent(adEvent);
    }

    /**
     * Asks the SDK to send its queued events now.
     */
    public static void flush() {
        SensorsDataAPI.sharedInstance().flush();
    }

    public static void disableSDK(boolean disable) {
        // The SDK starts at the privacy consent (Analytics.initUmeng); before that it has no options to switch.
        if (SensorsDataAPI.getConfigOptions() != null) {
            SensorsDataAPI.getConfigOptions().disableSDK(disable);
        }
    }

    /**
     * Serialises the click model with Gson, parses it into a JSONObject and attaches it to the
     * view as its properties. If parsing fails, the error is logged and no properties are set.
     */
    public static void trackViewAppClick(@NonNull View view, @NonNull AppClickEvent view_object) {
        JSONObject properties;
        try {
            String jsonStr = GsonUtils.getGson().toJson(view_object);
            properties = new JSONObject(jsonStr);
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
        } catch (JSONException e) {
            Logger2.i(e);
        }
    }


    /**
     * 将对象转换为 JSONObject，对象为空或转换失败时返回空对象
     */
    @NonNull
    public static JSONObject convertToJsonObject(Object object) {
        if (object == null) return new JSONObject();
        try {
            // The Gson output is parsed back into org.json form, so fields Gson leaves out, such
            // as null-valued ones by default, are absent from the result.
            String jsonData = GsonUtils.getGson().toJson(object);
            return new JSONObject(jsonData);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Sends only an element name, with no element type or title.
     */
    public static void trackWeldaToClick() {
        AppElementClickEvent eventInfo = new AppElementClickEvent();
        eventInfo.setElementName("标签工坊");
        AppElementClickEvent.trackEvent(eventInfo);
    }

    /**
     * The second setElementName call replaces the first, so the event is sent with the name
     * ai_filter, type button and the AI filter title.
     */
    public static void trackAIFilterClick() {
        AppElementClickEvent eventInfo = new AppElementClickEvent();
        eventInfo.setElementType("button");
        eventInfo.setElementName("AI_filter");
        eventInfo.setElementTitle("AI滤镜");
        eventInfo.setElementName("ai_filter");
        AppElementClickEvent.trackEvent(eventInfo);
    }


    /**
     * Hashes the current time in milliseconds joined to a random int below Integer.MAX_VALUE, for
     * example "1000_42". Each call returns a new value, and nothing is stored in keySessionId.
     */
    public static String getKeySessionId() {
        return AccountUtils.hash(System.currentTimeMillis() + "_" + (int) (Math.random() * Integer.MAX_VALUE));
    }

    /**
     * Returns the production log id only when init stored the production fallback URL. The
     * default-project URL or a URL read from meta-data gives the test id.
     */
    public static String getTopId() {
        if ("https://data.example/sa?project=production".equals(serverUrl)) {
            return "hw_app_action_log";
        } else {
            return "Test001";
        }
    }
}
