package com.landarix.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import com.landarix.setting.view.activity.PermissionManageActivity;

import app.auth.BuiltActivities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The analytics job: a screen's view event, with the analytics SDK started as the splash starts it, reaches the
 * collector with its page properties (a click's event: MainScreenStartTest.aHomeModuleOpensItsScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Test
    public void screenViewCarriesItsPageProperties() throws Exception {
        SensorsCollector.start();
        built.track(Robolectric.buildActivity(PermissionManageActivity.class).setup());
        SensorsClient.flush();

        JsonObject props = SensorsCollector.received("$AppViewScreen", "page_code", "ph00079");
        assertNotNull("the collector got the screen view", props);
        assertEquals("authority_manage", props.get("page_name").getAsString());
        assertEquals(PermissionManageActivity.class.getName(), props.get("$screen_name").getAsString());
    }
}
