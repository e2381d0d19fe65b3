/*
 * Robolectric tests of the settings screen reached by its router route. They cover row visibility
 * when signed out and with a TP31 printer, the launcher icon switch between two activity aliases
 * and its restart dialog, logout, and account deletion through the terms and reasons screens. The
 * helpers idle the main looper in short rounds, poll for the next started intent, and give the
 * active network Wi‑Fi capabilities. tearDown clears the current printer and paper type, which the
 * first test sets.
 */
package com.landarix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.landarix.basiclib.util.ComponentUtils;
import com.landarix.login.model.entity.BUserResult;
import com.landarix.setting.view.activity.AccountCloseActivity;
import com.landarix.setting.view.activity.CloseReasonActivity;
import com.landarix.setting.view.activity.SettingActivity;

import app.auth.Waits;
import app.auth.BuiltActivities;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import com.landarix.phomemo.view.activity.MainActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.dialog4.MessageDialog;
import app.support.ConfigStore;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import router.AppRouter;

/** The settings screen, opened by its route: its rows, the launcher icon switch between the two splash aliases, logout, and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * Component names of the two launcher aliases. ComponentUtils.getEnabledComponent returns
     * whichever one is enabled.
     */
    private static final String DEFAULT_ICON = "com.landarix.phomemo.SplashActivityDefault";
    private static final String TATTOO_ICON = "com.landarix.phomemo.SplashActivityTattoo";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Twenty rounds of idling with 10 ms sleeps, about 200 ms in all, so background work can post
     * back and the posted steps can run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Polls up to 3000 rounds of about 10 ms each. It returns null instead of throwing, so callers
     * assert with their own message.
     */
    private static Intent awaitStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 3000 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    private static SettingActivity openByRoute(Application app) throws InterruptedException {
        AppRouter.getInstance().build("/Setting/Home").navigation(app);
        Intent started = awaitStarted(app);
        assertNotNull("/Setting/Home opened no screen", started);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    /**
     * Gives the active network Wi‑Fi capabilities, so connectivity checks in the screens see the
     * device as online.
     */
    private static void online(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
    }

    @Test
    public void routeShowsRowsAndIconSwitchesToTheTattooAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher icon switch is the tattoo line's: hidden for the app's first printer, shown with a TP31 picked
        assertEquals(View.GONE, openByRoute(app).binding.settingBar12.getVisibility());
        PrinterManager.initPrinter(app, null, "TP31", null);
        PaperManager.initPaperType();
        SettingActivity screen = openByRoute(app);
        idle();

        // rows: language, model, cache, update check with the version, the launcher icon switch
        assertEquals(View.VISIBLE, screen.binding.settingBar5.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.settingBar9.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.settingBar2.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.settingBar12.getVisibility());
        assertTrue(screen.binding.settingBar1.rightTextView.getText().toString().startsWith("V"));
        // signed out: no logout and no account deletion rows
        assertEquals(View.GONE, screen.binding.text.getVisibility());
        assertEquals(View.GONE, screen.binding.settingBar3.getVisibility());
        // Before the switch, the default alias is the enabled component.
        assertEquals(DEFAULT_ICON, ComponentUtils.getEnabledComponent(app));
        assertFalse(screen.binding.checkBox4.isChecked());

        // the switch asks for a restart first; the box keeps its state until it is confirmed
        screen.binding.checkBox4.performClick();
        idle();
        // The click leaves the box unticked. Only the confirm in the tagged dialog ticks it.
        assertFalse(screen.binding.checkBox4.isChecked());
        MessageDialog dialog = (MessageDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("SettingTattooIconRestartTipDialog");
        assertNotNull(dialog);
        dialog.binding.thirdText.performClick();
        idle();

        assertTrue(screen.binding.checkBox4.isChecked());
        assertEquals(TATTOO_ICON, ComponentUtils.getEnabledComponent(app));
        // The default alias is explicitly set to disabled, not merely left at its manifest
        // default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, DEFAULT_ICON)));
        assertTrue(ConfigStore.getValue("tattoo_desktop_icon_enabled", false));
        // the app restarts to its main screen under the new icon
        Intent restart = awaitStarted(app);
        assertNotNull("no restart", restart);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // opened again, the screen reads the switched alias
        SettingActivity again = openByRoute(app);
        assertTrue(again.binding.checkBox4.isChecked());
    }

    @Test
    public void logoutEndsTheSessionAtTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before sign-up, so the logout request finds the device online.
        online(app);
        BUserResult user = ApiTestSupport.signUp(api.server, "lou@example.com", "secret12");
        // The token is present at the server before logout, so its absence afterwards shows the
        // logout removed it.
        assertNotNull(api.server.store().userByToken(user.getToken()));
        SettingActivity screen = openByRoute(app);
        assertEquals(View.VISIBLE, screen.binding.text.getVisibility());

        screen.binding.text.performClick();
        idle();
        MessageDialog dialog = (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("Logout");
        dialog.binding.thirdText.performClick();
        // the screen closes once sign-in is opened (a route started from ARouter's own context,
        // which under the test runner is the first test's application, so not checked here)
        for (int i = 0; i < 1500 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(screen.isFinishing());
        assertNull(api.server.store().userByToken(user.getToken()));
        assertNull(ConfigStore.getValue("token", null));
    }
    @Test
    public void accountDeletionGoesFromItsTermsToTheReasons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        ApiTestSupport.signUp(api.server, "del@example.com", "secret12");
        SettingActivity screen = openByRoute(app);
        assertEquals(View.VISIBLE, screen.binding.settingBar3.getVisibility());
        screen.binding.settingBar3.performClick();
        // Read with no wait: the row starts the close screen directly from the click.
        Intent toClose = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountCloseActivity.class.getName(), toClose.getComponent().getClassName());
        AccountCloseActivity close = Robolectric.buildActivity(AccountCloseActivity.class, toClose).setup().get();
        // the terms open agreed; unticked, there is no going on
        close.binding.descriptionText.performClick();
        assertFalse(close.binding.confirmButton.isEnabled());
        close.binding.descriptionText.performClick();
        close.binding.confirmButton.performClick();
        Intent toReasons = shadowOf(close).getNextStartedActivity();
        assertEquals(CloseReasonActivity.class.getName(), toReasons.getComponent().getClassName());

        // a reason, submitted and confirmed, deletes the account at the server; its notice's button signs out
        CloseReasonActivity reasons = api.track(Robolectric.buildActivity(CloseReasonActivity.class, toReasons)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = reasons.binding.reasonList;
        // Laid out twice so that the row at position 1 has a view holder when it is clicked.
        BuiltActivities.layOut(list);
        BuiltActivities.layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.binding.submitButton.performClick();
        // Each dialog's binding appears once its view is made. Here the confirm dialog's
        // cancelButton carries on with the deletion, as the server state asserted below shows.
        Waits.waitFor(() -> reasons.confirmDialog.binding != null);
        reasons.confirmDialog.binding.cancelButton.performClick();
        Waits.waitFor(() -> reasons.loadingDialog.binding != null);
        reasons.loadingDialog.binding.confirmButton.performClick();

        // The assertions check that the server user's state is 0 and that the feedback stored the
        // label of the reason picked.
        assertEquals(0, api.server.store().user("del@example.com").get("state").getAsInt());
        assertEquals(reasons.viewModel.chineseLabels.get(1), api.server.store().feedback().get(0).get("reason").getAsString());
        assertNull(ConfigStore.getValue("token", null));
        assertTrue(reasons.isFinishing());
    }
}
