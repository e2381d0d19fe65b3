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

/** The consent rules the start rests on (ConfigFlags.isPrivacyPassed over the stored settings, the old version's answer moved by the splash). */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @org.junit.Rule
    public final app.auth.ApiServerRule api = new app.auth.ApiServerRule();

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

    /** An updated install: the splash moves the old version's privacy answer to the store it reads, so no dialog again. */
    @Test
    public void theSplashMovesTheOldVersionsPrivacyAnswerToTheStoreItReads() {
        // the old version's store, as the Application opened it at the start
        LegacyMigrator.binaryPrefs.edit().putBoolean("IS_NEED_SHOW_PRIVACY_DIALOG", false).commit();
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        api.track(org.robolectric.Robolectric.buildActivity(com.landarix.phomemo.view.activity.SplashActivity.class, launcher)).create();
        app.auth.Waits.waitFor(() -> !SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true));
        assertFalse(LegacyMigrator.binaryPrefs.contains("IS_NEED_SHOW_PRIVACY_DIALOG"));
    }
}
