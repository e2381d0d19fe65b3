/*
 * Robolectric tests for MaterialDIYActivity that need no server. setUp repeats the app's start-up
 * steps, and open builds the activity from createIntent with a fixed URL, tracked by the
 * BuiltActivities rule so the rule can close it. One test checks which URL the WebView loaded; the
 * other marks the device offline, sends a main-frame load error to the page's own WebViewClient,
 * and expects the WebView to be hidden.
 */
package com.landarix.education.enlightenment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.enlightenment.view.activity.MaterialDIYActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.core.AppContext;
import app.auth.BuiltActivities;

/** The enlightenment DIY page, opened the way a material group's detail page opens it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDiyPageTest {

    @Rule
    public final BuiltActivities activities = new BuiltActivities();

    /**
     * createIntent carries this URL, and the first test expects it to be exactly the last URL the
     * WebView loaded.
     */
    private static final String DIY_URL = "https://diy.example/animals";

    @Before
    public void setUp() {
        // What BaseApplication does at start, before any screen opens.
        LocaleHelper.initFromSystem();
        AppContext.appContext = RuntimeEnvironment.getApplication();
        LocaleHelper.applyLocale(RuntimeEnvironment.getApplication());
        // Default pages are set up before any activity opens, matching the start-up order repeated
        // here.
        DefaultPager.initDefaultPages();
    }

    private MaterialDIYActivity open() {
        Intent intent = MaterialDIYActivity.createIntent(RuntimeEnvironment.getApplication(), DIY_URL);
        return activities.track(Robolectric.buildActivity(MaterialDIYActivity.class, intent)).setup().get();
    }

    @Test
    public void loadsTheGroupsDiyPage() {
        MaterialDIYActivity activity = open();
        assertEquals(DIY_URL, shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
    }

    @Test
    public void aFailedLoadWhileOfflineShowsTheFailurePage() {
        MaterialDIYActivity activity = open();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the activity's connectivity check sees the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView webView = activity.binding.webView;
        // The error is sent straight to the client the activity installed, the same call a real
        // WebView makes when a load fails.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(DIY_URL);
            }

            @Override
            public boolean isForMainFrame() {
                // Returning true marks the error as one for the page itself, not for a single
                // resource inside it.
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        client.onReceivedError(webView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                // ERROR_HOST_LOOKUP is the error a load gets when the host name cannot be
                // resolved, as happens with no network.
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        });
        // Any state other than VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        assertNotEquals(View.VISIBLE, webView.getVisibility());
    }
}
