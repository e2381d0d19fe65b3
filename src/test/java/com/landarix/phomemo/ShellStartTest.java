package com.landarix.phomemo;

import android.content.Intent;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.api4.ApiManager;
import com.landarix.basiclib.util.ComponentUtils;
import com.landarix.phomemo.view.activity.SplashActivity;
import org.robolectric.Robolectric;

import androidx.lifecycle.SavedStateHandle;
import com.landarix.phomemo.vm.SplashViewModel;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, driven as the phone drives it: launcher, consent, started intents.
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

    /** With the tattoo icon switched on, the launcher goes through the other alias to the same splash. */
    @Test
    public void theTattooIconsAliasStartsTheSplash() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ComponentUtils.setEnabledComponent(host, "com.landarix.phomemo.SplashActivityTattoo");
        Intent launcher = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        assertEquals("com.landarix.phomemo.SplashActivityTattoo", launcher.getComponent().getClassName());
        try {
            assertTrue(StartFlow.start(launcher) instanceof SplashActivity);
        } finally {
            StartFlow.closeAll();
        }
    }

    /** Offline, the splash's IP lookup fails: the failure is dropped, not left to RxJava as unhandled (on a phone that ends the app). */
    @Test
    public void theSplashDropsAFailedIpLookup() throws InterruptedException {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        ApiServer down = ApiServer.start();
        down.stop();
        String host = ApiManager.host;
        ApiManager.host = down.baseUrl();
        try {
            new SplashViewModel(new SavedStateHandle());
            ApiManager.host = host;
            // the lookup and its retries give up within a few seconds
            for (int i = 0; i < 800 && unhandled.stream().noneMatch(e -> e instanceof OnErrorNotImplementedException); i++) {
                StartFlow.idle();
                Thread.sleep(10);
            }
            assertTrue(unhandled.toString(), unhandled.stream().noneMatch(e -> e instanceof OnErrorNotImplementedException));
        } finally {
            ApiManager.host = host;
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
