package com.landarix.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.sensorsdata.analytics.android.sdk.data.SensorsDataContentProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics2.Analytics;
import app.core.AppContext;
import stubs.api.ApiServer;
import stubs.api.Store;

/** The analytics job: the app's events, started as the splash starts them, reach the collector with their properties. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = app;
        // The app's manifest asks for these; the collector upload needs the network state.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The SDK's AAR manifest declares its event store; this build merges no AAR manifests.
        Robolectric.setupContentProvider(SensorsDataContentProvider.class, app.getPackageName() + ".SensorsDataContentProvider");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("SA_SERVER_URL", server.baseUrl() + "/sa?project=default");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject received(String event) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Store.Received r : server.store().requests("/sa")) {
                if (r.params.get("events") == null) continue;
                JsonArray events = JsonParser.parseString(r.params.get("events")).getAsJsonArray();
                for (JsonElement e : events) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("event") && event.equals(o.get("event").getAsString())) return o;
                }
            }
            SensorsClient.flush();
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void clickEventReachesCollectorWithItsProperties() throws Exception {
        Analytics.initUmeng(RuntimeEnvironment.getApplication());
        SensorsClient.trackClick("button", "Print", "print_button");
        SensorsClient.flush();

        JsonObject event = received("AppElementClick");
        assertNotNull("the collector got the click event", event);
        JsonObject props = event.getAsJsonObject("properties");
        assertEquals("button", props.get("element_type").getAsString());
        assertEquals("Print", props.get("element_title").getAsString());
        assertEquals("print_button", props.get("element_name").getAsString());
    }
}
