package com.landarix.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import app.printer3.PrinterManager;

import com.landarix.setting.view.activity.PermissionManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The analytics job: the app's events, started as the splash starts them, reach the collector with their properties. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Test
    public void clickEventReachesCollectorWithItsProperties() throws Exception {
        // No printer chosen yet (a printer that an earlier test of this process left is dropped).
        PrinterManager.setCurrentPrinter(null);
        SensorsCollector.start();
        SensorsClient.trackClick("button", "Print", "print_button");
        SensorsClient.flush();

        JsonObject props = SensorsCollector.received("AppElementClick", "element_name", "print_button");
        assertNotNull("the collector got the click event", props);
        assertEquals("button", props.get("element_type").getAsString());
        assertEquals("Print", props.get("element_title").getAsString());
        assertEquals("print_button", props.get("element_name").getAsString());
        // The common properties registered at start: device, language and session.
        assertEquals("app", props.get("platform").getAsString());
        assertEquals(String.valueOf(android.os.Process.myPid()), props.get("session_id").getAsString());
        assertEquals("English", props.get("app_language").getAsString());
    }

    @Test
    public void screenViewCarriesItsPageProperties() throws Exception {
        SensorsCollector.start();
        Robolectric.buildActivity(PermissionManageActivity.class).setup();
        SensorsClient.flush();

        JsonObject props = SensorsCollector.received("$AppViewScreen", "page_code", "ph00079");
        assertNotNull("the collector got the screen view", props);
        assertEquals("authority_manage", props.get("page_name").getAsString());
        assertEquals(PermissionManageActivity.class.getName(), props.get("$screen_name").getAsString());
    }
}
