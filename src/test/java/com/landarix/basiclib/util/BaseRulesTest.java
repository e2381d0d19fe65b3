package com.landarix.basiclib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.landarix.yxslib.util.ClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.core.AppContext;

/** The rules the base layer holds, through the app's own callers (ConfigFlags, the click guard, the activity stack). */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configFlagsReadWhatSettingsStore() {
        assertTrue("no stored flag: consent is not needed outside Europe", ConfigFlags.isPrivacyPassed());
        SpUtils.put("Config", "config_is_europe_ip", true);
        assertFalse(ConfigFlags.isPrivacyPassed());
        SpUtils.put("Config", "agreePrivacyAgreement", true);
        assertTrue(ConfigFlags.isPrivacyPassed());
        // numbers are read with the default's type; another kind of value answers the default
        SpUtils.put("Printer", "count", 3);
        assertEquals(Long.valueOf(3L), SpUtils.get("Printer", "count", 0L));
        assertEquals("x", SpUtils.get("Printer", "count", "x"));
        assertFalse("files are separate", SpUtils.get("Config", "count", false));
    }

    @Test
    public void clickGuardRejectsASecondClickWithinTheInterval() {
        View view = new View(AppContext.appContext);
        view.setClickable(true);
        assertFalse(ClickUtil.handleClick(view));
        assertTrue(ClickUtil.preventDoubleClick(view));
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtil.CLICK_INTERVAL + 1));
        assertFalse(ClickUtil.debounce(view));
    }

    @Test
    public void activityStackTracksAndFinishesActivities() {
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        ActivityStack stack = ActivityStack.getInstance();
        assertTrue(stack.contains(first.get()));
        assertEquals(second.get(), stack.currentActivity);
        stack.finishAll();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
    }
}
