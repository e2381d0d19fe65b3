package com.landarix.basiclib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppContext;

/** The consent rule the start rests on (ConfigFlags.isPrivacyPassed over the stored settings). */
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
    }
}
