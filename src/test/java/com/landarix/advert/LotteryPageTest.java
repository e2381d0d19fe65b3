/*
 * Opens the lottery page through the app router and checks the activity it starts. The page's web
 * view must load the given link with the entry type added as a query parameter. A prize purchase
 * is then asked for through the page's JavaScript bridge. Because Play services are absent, the
 * test expects a tip toast, no createOrder request recorded by the server rule, and a user who is
 * still not a member. The active network is set to Wi-Fi and an account is signed up before the
 * route is taken.
 */
package com.landarix.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.landarix.advert.view.activity.LotteryWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.auth.Waits;
import app.login.CreditHelper;
import router.AppRouter;

/** The lottery page from its route: it opens the draw's link for its entry; a prize's pay call, with no Play services here, buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPageTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Reads a toast's text. A TextView gives its own text, and a ViewGroup is searched only
     * through its first child, depth-first. Any other view, or an empty group, gives null, so a
     * toast without a text view reads as not yet shown.
     */
    private static String textOf(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        return view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0
                ? textOf(((android.view.ViewGroup) view).getChildAt(0)) : null;
    }

    @Test
    public void aPrizesPayCallWithoutTheStoreBuysNothing() throws Exception {
        // The connectivity shadow reports Wi-Fi capabilities for the current active network from
        // here on.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ApiTestSupport.signUp(api.server, "draw@example.com", "secret12");

        // The two extras are the link to load and the entry type. The asserts below expect the
        // link's path to be kept and the entry type to arrive as the entryType parameter.
        AppRouter.getInstance().build("/Advert/LotteryActivity")
                .withString("args_ai_link_url", "https://downloadapp.example/lottery")
                .withString("args_entry_type", "banner").navigation(app);
        // The started intent is awaited rather than read once, so the test holds whether the
        // router starts the page at once or a little later.
        Intent started = Waits.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LotteryWebViewActivity.class.getName(), started.getComponent().getClassName());
        LotteryWebViewActivity page = api.track(Robolectric.buildActivity(LotteryWebViewActivity.class, started)).setup().get();
        // Only the path and one query parameter are checked, so other parameters the page adds to
        // the URL do not fail the test.
        Uri loaded = Uri.parse(shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("/lottery", loaded.getPath());
        assertEquals("banner", loaded.getQueryParameter("entryType"));

        // The bridge is the object the page registered under the JavaScript name "Android".
        // Calling it directly takes the place of the web page's own call.
        LotteryWebViewActivity.JsBridge bridge = (LotteryWebViewActivity.JsBridge)
                shadowOf(page.binding.webView).getJavascriptInterface("Android");
        bridge.goPaly("{\"sku\":\"prize_sku\",\"prizeId\":\"7\"}");
        String tip = Waits.await(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : textOf(toast.getView());
        });

        // The page still records the SKU it was given, yet no order request reaches the server and
        // the member flag stays false.
        assertEquals(page.getString(payment2.R.string.playServicesUnavailable), tip);
        assertEquals("prize_sku", page.sku);
        assertTrue(api.server.store().requests("/api/member/payment/v1/createOrder").isEmpty());
        assertFalse(CreditHelper.isMember());
    }
}
