/*
 * Robolectric tests of the settings rows. Each test opens the settings screen through its router
 * route, taps a row, builds the next screen from the intent it started, and checks what reached
 * preferences, the printer manager, the test API server or the views. The waiting is shared: await
 * moves the main looper's clock in 100 ms steps until a supplier returns non-null, and
 * nextStarted, openSettings and openFromRow build on it. The current printer, model, paper type
 * and remote flag are static, so they are captured per test and restored in tearDown.
 */
package com.landarix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.WelteNoFragment;
import com.landarix.printsdk.constant.Paper;
import com.landarix.setting.view.activity.MoreLanguageActivity;
import com.landarix.setting.view.activity.NotificationSettingsActivity;
import com.landarix.setting.view.activity.PermissionManageActivity;
import com.landarix.setting.view.activity.SelectModelActivity;
import com.landarix.setting.view.activity.SettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import app.auth.ApiServerRule;
import app.dialog4.MessageDialog;
import app.dialog4.UpdateDialog;
import com.landarix.printer.paper.PaperType;
import paper.policy.PaperManager;
import printer3.PrinterBase;
import adapter2.BindingViewHolder;
import com.landarix.setting.databinding.PermissionGroupItemBinding;
import app.printer3.PrinterManager;
import app.support.ConfigStore;
import printer.sdk.PrinterPreferences;
import router.AppRouter;

/** The settings rows, each from the settings screen opened by its route: cache, update check, analytics, remote print, language, printer model, notifications, permissions. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * JUnit makes a new instance for each test method, so these initializers capture the static
     * state as it stood just before that test.
     */
    private final PrinterBase printerBefore = PrinterManager.currentPrinter;
    private final String modelBefore = PrinterManager.currentModel;
    private final PaperType paperBefore = PaperManager.currentType;
    private final boolean remoteBefore = PrinterManager.remoteEnabled;

    @After
    public void tearDown() {
        PrinterManager.setCurrentPrinter(printerBefore);
        PrinterManager.currentModel = modelBefore;
        PaperManager.currentType = paperBefore;
        PrinterManager.setRemoteEnabled(remoteBefore);
    }

    /** The value once it is there, the main looper's clock moved on meanwhile (the screens' delayed steps). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Each round advances looper time by 100 ms and then sleeps 20 ms of real time, giving
        // background threads a chance to post their results.
        for (int i = 0; i < 1500; i++) { // about 30 s, as long as Waits waits
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(20);
        }
        // Throwing here makes a missing value fail at the wait itself, rather than at a later null
        // dereference.
        throw new AssertionError("timed out");
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each started activity
     * is seen by one call only.
     */
    private static Intent nextStarted(Application app) throws InterruptedException {
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    /**
     * Fails unless the route resolves to SettingActivity. The screen is built from the routed
     * intent so that its extras reach it.
     */
    private SettingActivity openSettings() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Setting/Home").navigation(app);
        Intent started = nextStarted(app);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        return api.track(Robolectric.buildActivity(SettingActivity.class, started)).setup().get();
    }

    /**
     * The assertion catches a row that opens some screen other than the one expected.
     */
    private <T extends android.app.Activity> T openFromRow(View row, Class<T> screen) throws InterruptedException {
        row.performClick();
        Intent started = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return api.track(Robolectric.buildActivity(screen, started)).setup().get();
    }

    /**
     * Throws on an empty list, so a test fails here if the server received no request on that
     * path.
     */
    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Valid only after laidOut: findViewHolderForAdapterPosition returns null for rows that are
     * not bound. The cast assumes the row uses the permission group item binding.
     */
    private static String statusOf(RecyclerView list, int position) {
        return ((BindingViewHolder<PermissionGroupItemBinding>) list.findViewHolderForAdapterPosition(position))
                .binding.secondText.getText().toString();
    }

    /**
     * Measures exactly at 1080×4000 and lays out, twice over, so that rows are bound before their
     * view holders are looked up.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list;
    }

    /**
     * Returns the view's text if it is a TextView, otherwise descends through first children until
     * it finds one. Returns null for an empty group or for any other view. Used on a toast's
     * custom view.
     */
    private static String textOf(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        return view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0
                ? textOf(((android.view.ViewGroup) view).getChildAt(0)) : null;
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 3 KB file in the cache directory makes the size shown before the clear end in KB.
        File cached = new File(app.getCacheDir(), "rows-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity screen = openSettings();
        assertTrue(screen.binding.settingBar2.rightTextView.getText().toString().endsWith("KB"));

        screen.binding.settingBar2.performClick();
        // isTapLocked stays set while the clear runs. The wait ends once it is released, after
        // which the file should be gone and the size read 0B.
        await(() -> screen.isTapLocked ? null : Boolean.TRUE);

        assertFalse(cached.exists());
        assertEquals("0B", screen.binding.settingBar2.rightTextView.getText().toString());
    }

    @Test
    public void updateCheckAsksTheServerForTheModelAndSaysWhenThereIsNone() throws Exception {
        SettingActivity screen = openSettings();
        String version = screen.binding.settingBar1.rightTextView.getText().toString();

        screen.binding.settingBar1.performClick();
        // the API stand-in offers no update (none configured): the tip says so, no dialog
        String tip = await(() -> {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            return toast == null ? null : textOf(toast.getView());
        });

        assertEquals(screen.getString(com.landarix.phomemo.R.string.noNewVersion), tip);
        // The request names the model by its update model name. last takes the newest checkUpdate
        // request the server recorded.
        assertEquals(PrinterManager.getUpdateModelName(PrinterPreferences.getCurrentModel()),
                last(api.server.store().requests("/api/app/v1/checkUpdate")).query.get("appId").get(0));
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName()) == null);
        assertEquals(version, screen.binding.settingBar1.rightTextView.getText().toString());
    }

    @Test
    public void theAnalyticsSwitchIsStoredAndShownOnTheNextVisit() throws Exception {
        // The stored flag is saved and restored in finally, so later tests see the value they
        // started with.
        boolean before = ConfigStore.getValue("sensors_enabled", false);
        ConfigStore.putValue("sensors_enabled", false);
        try {
            SettingActivity screen = openSettings();
            assertFalse(screen.binding.checkBox3.isChecked());
            // The click writes the flag at once; the assertion below reads it without waiting. A
            // second settings screen then shows the stored value.
            screen.binding.checkBox3.performClick();
            assertTrue(ConfigStore.getValue("sensors_enabled", false));
            assertTrue(openSettings().binding.checkBox3.isChecked());
        } finally {
            ConfigStore.putValue("sensors_enabled", before);
        }
    }

    @Test
    public void remotePrintTurnedOffAfterConfirmingIsStored() throws Exception {
        // Remote printing is enabled in both the preferences and the manager, so the remote row
        // shows with its box ticked.
        PrinterPreferences.put("isRemoteEnable", true);
        PrinterManager.setRemotePrint(true);
        SettingActivity screen = openSettings();
        assertEquals(View.VISIBLE, screen.binding.settingBar8.getVisibility());

        // unticking asks first; the box stays ticked until the answer
        screen.binding.checkBox2.performClick();
        // Unticking only opens the dialog; the box stays ticked until the dialog's thirdText
        // confirms.
        assertTrue(screen.binding.checkBox2.isChecked());
        // The dialog's binding stays null until its view is created, so it is polled before
        // clicking.
        MessageDialog dialog = await(() -> screen.remotePrintDialog.binding != null ? screen.remotePrintDialog : null);
        dialog.binding.thirdText.performClick();

        assertFalse(screen.binding.checkBox2.isChecked());
        assertFalse(PrinterPreferences.get("isRemoteEnable", Boolean.TRUE));
        assertFalse(PrinterManager.remoteEnabled);
    }

    @Test
    public void aLanguagePickedIsAppliedAndTheAppRestarts() throws Exception {
        SettingActivity settings = openSettings();
        MoreLanguageActivity screen = openFromRow(settings.binding.settingBar5, MoreLanguageActivity.class);
        RecyclerView list = laidOut(screen.binding.recyclerView);
        // Pins index 6 as French, so a reordered list fails at this check rather than at the
        // click.
        int french = 6;
        assertEquals(LocaleHelper.frenchCode, screen.viewModel.getLanguages().get(french).code);

        list.findViewHolderForAdapterPosition(french).itemView.performClick();
        Intent restart = nextStarted(RuntimeEnvironment.getApplication());

        // The pick is stored, applied to the application's resources, and restarts the app into
        // MainActivity with the language-change extra.
        assertEquals(LocaleHelper.frenchCode, ConfigStore.getValue("languageCode", null));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("args_changLanguage", false));
        // Removing the stored code and reapplying the locale returns later tests to the default
        // language.
        ConfigStore.removeValue("languageCode");
        LocaleHelper.applyLocale(app);
    }

    /**
     * Each of the four models that the whitelist offers beside the resolvers' (M04S, M04AS, M04AS-H, TK41), picked
     * while a G100 is the printer, becomes a printer of that model with its own paper, which the main screen's tabs
     * follow: TK41's water-transfer paper opens on the tattoo home.
     */
    @Test
    public void aPrinterModelPickedBecomesTheCurrentOne() throws Exception {
        // G100 is the starting printer. For each pick, the model must differ from the one already
        // selected on the model screen.
        PrinterManager.switchModel("G100");
        PaperManager.initPaperType();
        SettingActivity settings = openSettings();
        // Each entry holds the model name, the printer's paper as type plus size name, and the
        // expected PaperManager type.
        String[][] picks = {{"M04S", "ROLL 80", "SMALL_ROLL"}, {"M04AS", "ROLL 80", "SMALL_ROLL"},
                {"M04AS-H", "ROLL 80", "SMALL_ROLL"}, {"TK41", "WATER_TRANSFER 100mm×150mm", "WATER_TRANSFER"}};
        Intent home = null;
        for (String[] pick : picks) {
            // The one settings screen is reused; each pick opens a fresh model screen from the
            // same row.
            SelectModelActivity screen = openFromRow(settings.binding.settingBar9, SelectModelActivity.class);
            int picked = screen.viewModel.getModels().indexOf(pick[0]);
            assertTrue(picked != screen.viewModel.getSelectedModelIndex());
            RecyclerView list = laidOut(screen.binding.list);
            // The picked row may lie below the first layout, so the list scrolls to it and is laid
            // out again before its view holder is looked up.
            list.scrollToPosition(picked);
            laidOut(list);

            list.findViewHolderForAdapterPosition(picked).itemView.performClick();
            // home keeps only the last intent, the one from TK41, which builds MainActivity below.
            home = nextStarted(RuntimeEnvironment.getApplication());

            assertEquals(pick[0], PrinterPreferences.getCurrentModel());
            assertEquals(pick[0], PrinterManager.getCurrentPrinter().getModel());
            Paper paper = PrinterManager.getCurrentPrinter().getCurrentPaper();
            assertEquals(pick[1], paper.paperType + " " + paper.paperSize.name);
            assertEquals(pick[2], PaperManager.getPaperType().name());
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(home.getBooleanExtra("args_switchToHome", false));
        }
        MainActivity main = api.track(Robolectric.buildActivity(MainActivity.class, home)).setup().get();
        // With TK41's water-transfer paper, the main screen's first page is WelteNoFragment.
        assertEquals(WelteNoFragment.class, main.mainViewModel.getMainPages().getValue().get(0).fragmentClass);
    }

    @Test
    public void notificationsTurnedOnThroughThePermissionRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications start disabled, so the icon begins unselected.
        shadowOf(notifications).setNotificationsEnabled(false);
        SettingActivity settings = openSettings();
        NotificationSettingsActivity screen = openFromRow(settings.binding.settingBar6, NotificationSettingsActivity.class);
        assertFalse(screen.binding.imageView.isSelected());

        // The tap requests POST_NOTIFICATIONS. Robolectric records the request without answering
        // it, so the grant, the manager's enabled flag and the result callback are all driven by
        // hand.
        screen.binding.linearLayout.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(notifications).setNotificationsEnabled(true);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs any work the result callback posted before the icon and flag are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.binding.imageView.isSelected());
        assertTrue(screen.notificationEnabled);
    }

    @Test
    public void aPermissionGrantedFromItsRowShowsGranted() throws Exception {
        SettingActivity settings = openSettings();
        PermissionManageActivity screen = openFromRow(settings.binding.settingBar11, PermissionManageActivity.class);
        // If no CAMERA row exists, this stays -1 and the lookups below fail.
        int camera = -1;
        for (int i = 0; i < screen.viewModel.getPermissions().size(); i++) {
            if (screen.viewModel.getPermissions().get(i).type == ThemePermissionHelper.Type.CAMERA) camera = i;
        }
        RecyclerView list = laidOut(screen.binding.recyclerView);
        // The row shows string a2 before the grant and b2 after it.
        assertEquals(screen.getString(resources.ResourceIds.string.a2), statusOf(list, camera));

        list.findViewHolderForAdapterPosition(camera).itemView.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Laid out again so that the row's rebinding after the result is visible through its view
        // holder.
        laidOut(list);

        assertEquals(screen.getString(resources.ResourceIds.string.b2), statusOf(list, camera));
    }

    /** The notifications row, which has no refusal dialog: a refusal ends the request, so the next tap asks again. */
    @Test
    public void aNotificationsPermissionRefusedFromItsRowIsAskedAgainOnTheNextTap() throws Exception {
        SettingActivity settings = openSettings();
        PermissionManageActivity screen = openFromRow(settings.binding.settingBar11, PermissionManageActivity.class);
        int notifications = -1;
        for (int i = 0; i < screen.viewModel.getPermissions().size(); i++) {
            if (screen.viewModel.getPermissions().get(i).type == ThemePermissionHelper.Type.NOTIFICATIONS) notifications = i;
        }
        RecyclerView list = laidOut(screen.binding.recyclerView);

        list.findViewHolderForAdapterPosition(notifications).itemView.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // Denied with no grant. Clicking the same row again must then produce a fresh request,
        // which assertNotSame tells apart from the first.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(notifications).itemView.performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(screen).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, again.requestedPermissions[0]);
    }
}
