package com.landarix.sensors;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.sensorsdata.analytics.android.sdk.data.SensorsDataContentProvider;
import com.sensorsdata.analytics.android.sdk.monitor.SensorsDataLifecycleMonitorManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import analytics2.Analytics;
import app.core.AppContext;
import stubs.api.ApiServer;
import stubs.api.Store;

/** Test helper: the API stand-in as the analytics collector, and the analytics SDK started on it as the splash starts it. */
public final class SensorsCollector {

    /** One collector for the run: the SDK keeps the server URL it started with for the life of the process. */
    private static ApiServer server;

    private static Application tracked;

    private SensorsCollector() {
    }

    public static ApiServer start() {
        // at a port of its own: it runs for the whole run, beside each test's API stand-in
        if (server == null) server = ApiServer.start(0, ApiServer.findDataDir());
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = app;
        // The app's manifest asks for these; the collector upload needs the network state.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The SDK's AAR manifest declares its event store; this build merges no AAR manifests.
        Robolectric.setupContentProvider(SensorsDataContentProvider.class, app.getPackageName() + ".SensorsDataContentProvider");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("SA_SERVER_URL", server.baseUrl() + "/sa?project=default");
        boolean startsNow = SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation;
        Analytics.initUmeng(app);
        // The Application may have started the SDK before this collector was up: it sends to the collector now.
        SensorsDataAPI.sharedInstance().setServerUrl(server.baseUrl() + "/sa?project=default");
        // The SDK starts once a process and follows the screens of the Application it started with; each test
        // has a new Application, which is handed the SDK's screen tracking as that one was.
        if (!startsNow && tracked != app) {
            app.registerActivityLifecycleCallbacks(SensorsDataLifecycleMonitorManager.getInstance().getCallback());
        }
        tracked = app;
        return server;
    }

    /** The first event of that name the collector received with the property given, waiting for the SDK's upload. */
    public static JsonObject received(String event, String property, String value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Store.Received r : server.store().requests("/sa")) {
                if (r.params.get("events") == null) continue;
                JsonArray events = JsonParser.parseString(r.params.get("events")).getAsJsonArray();
                for (JsonElement e : events) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.has("event") || !event.equals(o.get("event").getAsString())) continue;
                    JsonObject props = o.getAsJsonObject("properties");
                    if (property == null || (props.has(property) && props.get(property).getAsString().contains(value))) return props;
                }
            }
            // The SDK's auto-tracked events are posted to the main thread first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SensorsClient.flush();
            Thread.sleep(100);
        }
        return null;
    }
}
