package com.landarix.phomemo;

import android.content.Intent;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.api4.ApiManager;

import static org.junit.Assert.assertEquals;

/**
 * The app's start (issue 3), driven as the phone drives it: launcher, consent, started intents.
 * Classes are named as the manifest and the route tables name them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @Test
    public void appStartsWithTheApiHostOfTheLocalServer() {
        // The Application named by the manifest ran (BaseApplication read the hosts from the
        // meta-data), and the launcher resolves through the enabled alias to the splash screen.
        assertEquals(PhomemoApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(api.server.baseUrl(), ApiManager.host);
        assertEquals(api.server.baseUrl(), ApiManager.standbyHost);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("com.landarix.phomemo.SplashActivityDefault", launcher.getComponent().getClassName());
    }

}
