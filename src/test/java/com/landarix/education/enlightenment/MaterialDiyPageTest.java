package com.landarix.education.enlightenment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landarix.education.enlightenment.view.activity.MaterialDIYActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppContext;

/** The enlightenment DIY page, opened the way a material group's detail page opens it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDiyPageTest {

    private static final String DIY_URL = "https://diy.example/animals";

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    private MaterialDIYActivity open() {
        Intent intent = MaterialDIYActivity.createIntent(RuntimeEnvironment.getApplication(), DIY_URL);
        return Robolectric.buildActivity(MaterialDIYActivity.class, intent).setup().get();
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
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView webView = activity.binding.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, null, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        });
        assertNotEquals(View.VISIBLE, webView.getVisibility());
    }
}
