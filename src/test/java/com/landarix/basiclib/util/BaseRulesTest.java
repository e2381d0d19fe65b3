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

/** The consent rules the start rests on (ConfigFlags.isPrivacyPassed over the stored settings, the old version's answer moved by the splash), and the old version's paper widths and text size the splash moves. */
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

    /** An updated install: the old version's print text size moves to the printer settings once, so a size chosen later stays at the next start. */
    @Test
    public void theSplashMovesTheOldVersionsTextSizeOnceSoALaterChoiceStays() {
        LegacyMigrator.binaryPrefs.edit().putInt("PRINTABLE_TEXT_SIZE", 14).commit();
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        api.track(org.robolectric.Robolectric.buildActivity(com.landarix.phomemo.view.activity.SplashActivity.class, launcher)).create();
        app.auth.Waits.waitFor(() -> Integer.valueOf(14).equals(printer.sdk.PrinterPreferences.get("textSize", 10)));
        // the print settings' text size, chosen afterwards
        printer.sdk.PrinterPreferences.put("textSize", 20);
        // the next start; its moves end with the old permission answers cleared
        SpUtils.put("Config", "isNotAskLocationPermission", true);
        api.track(org.robolectric.Robolectric.buildActivity(com.landarix.phomemo.view.activity.SplashActivity.class, launcher)).create();
        app.auth.Waits.waitFor(() -> !SpUtils.contains("Config", "isNotAskLocationPermission"));
        org.junit.Assert.assertEquals(Integer.valueOf(20), printer.sdk.PrinterPreferences.get("textSize", 10));
    }

    /**
     * An updated install: the old database's paper width of an M03 becomes that printer's chosen paper of its type,
     * while the printer the app works with stays the one it was.
     */
    @Test
    public void theSplashMovesTheOldDatabasesPaperWidthToThatPrintersPaper() throws Exception {
        printer3.PrinterBase m03 = app.printer3.PrinterManager.createPrinterForModel("M03", "M03", "");
        com.landarix.printsdk.constant.Paper paper = m03.getPapers(m03.getCurrentType()).get(0);
        com.landarix.compat.database.OldDatabase.instance = null;
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.landarix.compat.database.OldDatabase.getInstance()
                .getOpenHelper().getWritableDatabase().execSQL("INSERT INTO PrintParam (Module_ID, Printer_Model, Paper_Type, Paper_Width) VALUES (?, ?, ?, ?)",
                        new Object[]{0, "M03", 0, paper.paperSize.width})).get();
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        api.track(org.robolectric.Robolectric.buildActivity(com.landarix.phomemo.view.activity.SplashActivity.class, launcher)).create();
        String key = "paper_M03_" + print.paper.PaperTypeUtils.toPaperType(paper).name();
        // the migration writes the typed key, then switches back to the printer the app works with: both are waited for
        app.auth.Waits.waitFor(() -> SpUtils.getString("Printer", key, null) != null
                && !"M03".equals(app.printer3.PrinterManager.getInstance().getCurrentModel()));
        org.junit.Assert.assertEquals(paper.paperSize.name, SpUtils.getString("Printer", key, null));
        assertFalse(SpUtils.contains("Printer", "paperWidth_M03"));
        org.junit.Assert.assertNotEquals("M03", app.printer3.PrinterManager.getInstance().getCurrentModel());
        com.landarix.compat.database.OldDatabase.getInstance().close();
        com.landarix.compat.database.OldDatabase.instance = null;
    }
}
