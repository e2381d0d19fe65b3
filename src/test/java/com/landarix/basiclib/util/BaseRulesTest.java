package com.landarix.basiclib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppContext;
import app.settings2.LegacyMigrator;

/** The consent rules the start rests on (ConfigFlags.isPrivacyPassed over the stored settings, the old version's answer moved). */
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

    /** An updated install: the old version's privacy answer is moved to the store the splash reads, so no dialog again. */
    @Test
    public void theOldVersionsPrivacyAnswerReachesTheStoreTheSplashReads() {
        LegacyMigrator.migrateMachineModel();
        LegacyMigrator.binaryPrefs.edit().putBoolean("IS_NEED_SHOW_PRIVACY_DIALOG", false).commit();
        LegacyMigrator.migratePrivacyFlag();
        assertFalse(SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true));
        assertFalse(LegacyMigrator.binaryPrefs.contains("IS_NEED_SHOW_PRIVACY_DIALOG"));
    }
}
