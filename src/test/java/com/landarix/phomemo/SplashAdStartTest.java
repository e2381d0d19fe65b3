package com.landarix.phomemo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.login.model.entity.User;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.activity.SplashActivity;
import com.landarix.sensors.SensorsCollector;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiTestSupport;
import app.auth.Waits;
import app.login.LoginUserStore;
import printer.sdk.PrinterPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash house ad from the launcher: a returning user's splash fetches the server's ad, counts down, and its click opens the main screen on the ad's target and is reported. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdStartTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    @Test
    public void theSplashShowsTheServersAdAndItsClickOpensItsTarget() throws Exception {
        SensorsCollector.start();
        // A returning user, signed in (an account without credits, so no sign-in gate): the guide is done, the
        // privacy dialog answered, a printer used before.
        ApiTestSupport.pointApiAt(api.server);
        ApiTestSupport.signUp(api.server, "ada@example.com", "secret12");
        JsonObject account = api.server.store().user("ada@example.com").deepCopy();
        account.remove("creditAccount");
        LoginUserStore.saveLoginUser(new Gson().fromJson(account, User.class));
        SpUtils.put("Printer", "neverLaunchGuide", false);
        SpUtils.put("Config", "showPrivacyPolicyDialog", false);
        PrinterPreferences.put(PrinterPreferences.keyLastSn, "SN0001");

        Activity splash = StartFlow.launch();
        assertTrue(splash instanceof SplashActivity);
        // The splash's watchdog counts wall-clock seconds on Rx's own thread and drops the ad flow for the plain
        // splash after four; a loaded machine may take longer to show the stand-in's ad: it is stopped here.
        ((SplashActivity) splash).stopTimer();
        View adView = ((SplashActivity) splash).binding.advertisementView;
        TextView skip = adView.findViewById(R.id.containerView);
        // the ad is shown with its countdown, then clicked
        Waits.waitFor(() -> adView.getVisibility() == View.VISIBLE && skip.getText().toString().endsWith(" 3"));
        ((android.view.ViewGroup) adView).getChildAt(0).performClick();
        assertFalse("the ad's request reached the API stand-in", api.server.store().requests("/component/api/ad/match").isEmpty());

        Intent main = Waits.await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("jumpType"));
        assertEquals("1", main.getStringExtra("jumpUrl"));

        JsonObject click = SensorsCollector.received("AdClick", "ad_id", "ad1");
        assertNotNull("the ad click is reported", click);
    }
}
