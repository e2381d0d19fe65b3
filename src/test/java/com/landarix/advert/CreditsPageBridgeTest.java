/*
 * Checks two web pages of the credits feature through their web views and the JavaScript bridge
 * registered as "_qybridge". The rules page must load the production host with model and bizLine
 * query values. There the bridge's getToken answer depends on the host the web view client last
 * saw start: the token is given for the credits host and left out for another host, and an unknown
 * method gets a negative code. The detail page is reached through the app router, and its
 * goSubscribe call must start the web paywall with an order extra.
 */
package com.landarix.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebViewClient;

import com.landarix.advert.view.activity.CreditsRulesActivity;
import com.landarix.webview.QYWebView;

import org.json.JSONObject;
import app.auth.Waits;
import app.auth.BuiltActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.JsBridge;
import app.printer3.PrinterManager;
import app.support.ConfigStore;

/** The credits rules page: it loads its signed page in the web container, whose bridge answers the token only to that host. */
@RunWith(RobolectricTestRunner.class)
public class CreditsPageBridgeTest {

    @Test
    public void tokenGoesOnlyToTheCreditsHost() throws Exception {
        // The model code "P1000" given here must reappear as the page's model query value.
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "P1000", null);
        // The token stored here is the one the bridge must hand back.
        ConfigStore.putValue("token", "tok-123");
        CreditsRulesActivity page = Robolectric.buildActivity(CreditsRulesActivity.class).setup().get();
        QYWebView web = page.binding.webView;

        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals(Uri.parse(CreditsRulesActivity.productionUrl).getHost(), loaded.getHost());
        assertEquals("P1000", loaded.getQueryParameter("model"));
        assertEquals("ph", loaded.getQueryParameter("bizLine"));

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("_qybridge");
        WebViewClient client = shadowOf(web).getWebViewClient();
        String call = "{\"method\":\"getToken\",\"callbackId\":\"7\"}";

        // Reporting the page start with the loaded URL sets which host the bridge's answers are
        // judged against.
        client.onPageStarted(web, loaded.toString(), null);
        // The answer echoes the callbackId and carries code 0; its data field is itself a JSON
        // string that holds the token.
        JSONObject answer = new JSONObject(bridge.callNative(call));
        assertEquals(0, answer.getInt("code"));
        assertEquals("7", answer.getString("callbackId"));
        assertEquals("tok-123", new JSONObject(answer.getString("data")).getString("token"));

        // A page of another host that the web view reached gets an empty answer.
        client.onPageStarted(web, "https://elsewhere.example/page", null);
        // The answer still has a data object, but it no longer holds a token.
        answer = new JSONObject(bridge.callNative(call));
        assertFalse(new JSONObject(answer.getString("data")).has("token"));

        // An unknown method is refused.
        assertTrue(new JSONObject(bridge.callNative("{\"method\":\"nope\"}")).getInt("code") < 0);
    }

    /** The credits detail page from its route: its page's subscribe call opens the web paywall, entered from the detail page. */
    @Test
    public void theDetailPagesSubscribeCallOpensThePaywall() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Router starts are made from the application, so the shadow application records the
        // started intent.
        BuiltActivities.routerStartsFromThisApplication();
        router.AppRouter.getInstance().build("/Advert/CreditsDetail").navigation(app);
        // The router may start the activity asynchronously, so await polls until an intent is
        // recorded.
        android.content.Intent started = Waits.await(() -> shadowOf(app).getNextStartedActivity());
        org.robolectric.android.controller.ActivityController<com.landarix.advert.view.activity.CreditsDetailActivity> controller =
                Robolectric.buildActivity(com.landarix.advert.view.activity.CreditsDetailActivity.class, started).setup();
        com.landarix.advert.view.activity.CreditsDetailActivity page = controller.get();
        QYWebView web = page.binding.webView;
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Only the path of the loaded URL is compared with PROD_URL.
        assertEquals(Uri.parse(com.landarix.advert.view.activity.CreditsDetailActivity.PROD_URL).getPath(), loaded.getPath());

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("_qybridge");
        bridge.callNative("{\"method\":\"goSubscribe\",\"params\":{\"isUpgrade\":1},\"callbackId\":\"3\"}");
        // The goSubscribe call must start a further activity, awaited in the same way.
        android.content.Intent paywall = Waits.await(() -> shadowOf(app).getNextStartedActivity());

        assertEquals(com.landarix.advert.view.activity.WebSubMemberActivity.class.getName(), paywall.getComponent().getClassName());
        com.landarix.basiclib.model.entity.CreateOrderEntity order = paywall.getParcelableExtra("createOrderParam");
        // The order extra's entryType and entrance must equal these two fixed strings after a
        // goSubscribe call with isUpgrade 1.
        assertEquals("\u79ef\u5206\u660e\u7ec6\u9875", order.entryType);
        assertEquals("\u5347\u7ea7", order.entrance);
        // Closing the controller takes the activity through destruction, so its web view does not
        // outlive the test.
        controller.close();
    }
}
