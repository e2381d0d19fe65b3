package com.landarix.phomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.sensors.SensorsCollector;
import com.landarix.phomemo.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coupon.ui.CouponDialog;
import app.page.CouponManager;

/** The coupon the server pushes for the main page opens over the home page once the app has started, and is reported shown (once: the stand-in serves it no more after that). */
@RunWith(RobolectricTestRunner.class)
public class CouponStartTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    /** The manager is a process singleton: earlier tests' Applications left their coupon and events in it. */
    @Before
    public void startAsANewProcess() {
        CouponManager manager = CouponManager.getInstance();
        manager.reset();
        manager.couponCache.clear();
        manager.eventList.clear();
        manager.taskQueue.clear();
        manager.addedTasks.clear();
        // The click throttle's last time, read on each test's own clock, is the same: an earlier test's, later than this clock, would skip the main page's coupon loads.
        ActionThrottle.lastActionTime = 0;
    }

    @After
    public void closeScreens() {
        StartFlow.closeAll();
        CouponManager.instance = null;
    }

    @Test
    public void theHomeCouponShowsOnceAndIsReported() throws InterruptedException {
        MainActivity main = (MainActivity) MainScreenStartTest.startToMain();
        Fragment dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            Thread.sleep(100);
            StartFlow.idle();
            dialog = main.getSupportFragmentManager().findFragmentByTag(CouponDialog.class.getName());
        }
        assertNotNull("the coupon dialog is shown", dialog);
        CouponDialog coupon = (CouponDialog) dialog;
        assertEquals("20% off", coupon.binding.primaryText.getText().toString());
        // Its display event carries it as JSON: a field the server left out is null in it, not the text "null".
        JsonObject shown = SensorsCollector.received("AppElementDisplay", "element_id", "cp1");
        assertNotNull("the coupon's display event reached the collector", shown);
        JsonObject sent = JsonParser.parseString(shown.get("api_json").getAsString()).getAsJsonObject();
        assertEquals("20% off", sent.get("mainCopywriter").getAsString());
        assertTrue(sent.get("createDatetime").isJsonNull());
        for (int i = 0; i < 300 && api.server.store().requests("/api/member/v1/reportCouponDisplaySuccess").isEmpty(); i++) {
            Thread.sleep(100);
            StartFlow.idle();
        }
        assertEquals("cp1", api.server.store().requests("/api/member/v1/reportCouponDisplaySuccess").get(0).params.get("couponId"));
        assertTrue(CouponManager.getInstance().couponShowing);
        // closing it lets the main page have the next coupon
        coupon.binding.rightFrame.performClick();
        StartFlow.idle();
        assertFalse(CouponManager.getInstance().couponShowing);
    }
}
