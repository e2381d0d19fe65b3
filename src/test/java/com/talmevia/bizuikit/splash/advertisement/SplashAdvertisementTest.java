/*
 * Configures the default ad service with the app's OkHttpClient, request fields and label
 * suppliers, then shows ads into an AdvertisementView inside a bare activity. show starts the
 * renderer with a callback that stores its result. It then pumps the main looper between short
 * sleeps until that result arrives, clicking the view once when the countdown reads the expected
 * text. configure must run before show. The second show relies on the first show's click, so that
 * no ad is shown again.
 */
package com.talmevia.bizuikit.splash.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landarix.phomemo.R;
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment;
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRenderer;
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRendererKt;
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementResult;
import com.talmevia.bizuikit.splash.advertisement.service.internal.AdvertisementServiceImpl;
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import advertisement.Advertisement;
import advertisement.AdvertisementConfig;
import advertisement.AdvertisementEventListener;
import advertisement.model.AdvertisementApi;
import advertisement.model.AdvertisementRequestConfig;
import app.api4.ApiManager;
import app.auth.ApiServerRule;

/** The splash house-ad job, configured and shown as SplashActivity does it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertisementTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * The test points the api.host property at the local server, so the run's host is put back
     * after each test.
     */
    @After
    public void tearDown() {
        app.auth.OneApiHost.restoreRunHost();
    }

    @Test
    public void adIsFetchedShownWithCountdownAndClickOpensItsTarget() throws Exception {
        // Points the API requests of this test at the local server.
        System.setProperty("api.host", api.server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdvertisementView view = new AdvertisementView(activity);
        activity.setContentView(view);
        // By the splash's ad step the app's API client has built its OkHttpClient.
        ApiManager.getInstance().getService(AdvertisementApi.class);
        // Records each listener call with the ad id, in order, for the exact sequence check after
        // the click.
        List<String> events = new ArrayList<>();
        AdvertisementEventListener listener = new AdvertisementEventListener() {
            @Override public void onAdLoaded(Advertisement ad) { events.add("click " + ad.getId()); }
            @Override public void onAdFailed(Advertisement ad) { events.add("end " + ad.getId()); }
            @Override public void onAdShown(Advertisement ad) { events.add("skip " + ad.getId()); }
            @Override public void onAdClosed(Advertisement ad) { events.add("expose " + ad.getId()); }
        };
        // The last suppliers give the skip text, the countdown text (n becomes "Skip n") and the
        // ad label that show checks for.
        AdvertisementServiceImpl.DEFAULT.configure(new AdvertisementConfig(activity,
                ApiManager.getInstance().getOkHttpClient(), AdvertisementEnvironment.PRODUCTION,
                new AdvertisementRequestConfig("phomemo", "en", "M02", "u1", "1.0", "SN1"), listener,
                () -> "Skip", n -> "Skip " + n, () -> "Ad", false));

        AdvertisementResult first = show(activity, view, true);
        assertTrue(first instanceof AdvertisementResult.Clicked);
        // The jump address and its type come from the ad the local server returns.
        assertEquals("1", ((AdvertisementResult.Clicked) first).getJumpUrl());
        assertEquals("0", ((AdvertisementResult.Clicked) first).getAdvertisement().getJumpUrlType());
        assertEquals(List.of("expose ad1", "click ad1"), events);
        // At least one match request is required, not exactly one.
        assertTrue(api.server.store().requests("/component/api/ad/match").size() >= 1);

        // A clicked ad is not shown again.
        assertEquals(AdvertisementResult.NoAdvertisementShow.INSTANCE, show(activity, view, false));
    }

    /** Shows through the renderer as the splash does; when the ad shows, checks it and clicks it. */
    private AdvertisementResult show(FragmentActivity activity, AdvertisementView view, boolean click) throws Exception {
        AdvertisementRenderer renderer = AdvertisementServiceImpl.DEFAULT.getRenderer();
        AtomicReference<AdvertisementResult> result = new AtomicReference<>();
        // Starts rendering and stores the single result the renderer reports through the callback.
        AdvertisementRendererKt.showInJava(renderer, view, activity, result::set);
        // The countdown text is read from this view on each pass.
        TextView skip = view.findViewById(R.id.containerView);
        // 1500 passes with a 20 ms sleep come to about 30 s. The loop ends early once the callback
        // has stored a result.
        for (int i = 0; i < 1500 && result.get() == null; i++) { // about 30 s, as long as Waits waits
            shadowOf(Looper.getMainLooper()).idle();
            // Clicks only once, on the first pass where the view is visible and the countdown
            // reads Skip 3. Before clicking it checks the title and label, then clears click so
            // later passes only wait.
            if (click && view.getVisibility() == View.VISIBLE && "Skip 3".contentEquals(skip.getText())) {
                assertEquals(View.VISIBLE, view.findViewById(R.id.titleView).getVisibility());
                assertEquals("Ad", ((TextView) view.findViewById(R.id.labelView)).getText().toString());
                view.getChildAt(0).performClick();
                click = false;
            }
            // Sleeps between idles so work off the main thread, such as the ad fetch, can progress
            // in real time.
            Thread.sleep(20);
        }
        assertNotNull("the renderer finished", result.get());
        return result.get();
    }
}
