/*
 * Opens the technical support screen through its route and drives its web page through the
 * JavaScript bridge and the WebView shadow. open checks that the loaded self-check address carries
 * a _time query parameter. askSolved then calls the bridge as the page would, with a
 * questionResolveEnquire message for service s1. The tests answer the resulting dialogs in order:
 * unsolved leads to feedback, solved leads to the satisfaction dialog whose score is sent, and
 * that dialog survives recreation. controller holds the last opened page so a test can recreate
 * it.
 */
package com.landarix.help.view.activity;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.auth.ApiServerRule;
import app.auth.BuiltActivities;
import app.bridge.JsBridge;
import dialog2.PrintSatisfactionDialog;
import router.AppRouter;
import stubs.api.Store;

/**
 * Technical support from its route: the help desk's self-check page, asked past the cache with a time stamp; its
 * bridge's "solved?" end leads an unsolved problem to feedback, and a solved one to the satisfaction score.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalSupportActivityTest {

    @Rule
    public final ApiServerRule built = new ApiServerRule();
    private ActivityController<TechnicalSupportActivity> controller;

    /** The page opened by its route, at the self-check's last step for a problem ("solved?"). */
    private TechnicalSupportActivity askSolved() {
        TechnicalSupportActivity page = open();
        // The bridge is fetched from the WebView under the name _qybridge and called directly, in
        // place of the page's script.
        JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("_qybridge");
        // The message names the method, a callback id and the service's id and name; the id s1 is
        // what the score request later carries as selfServiceId.
        bridge.callNative("{\"method\":\"questionResolveEnquire\",\"callbackId\":\"1\",\"params\":{\"serverId\":\"s1\",\"serverName\":\"Paper jam\"}}");
        return page;
    }

    /** The page opened by its route, on the self-check page. */
    private TechnicalSupportActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Help/technicalSupport").navigation(app);
        Intent started = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TechnicalSupportActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept in the field so a test can recreate this same activity.
        controller = built.track(Robolectric.buildActivity(TechnicalSupportActivity.class, started).setup());
        TechnicalSupportActivity page = controller.get();
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("helpdesk.example/self-check/?_time="));
        return page;
    }

    @Test
    public void backOnALinkedPageReturnsToTheSelfCheckPage() {
        TechnicalSupportActivity page = open();
        ShadowWebView web = shadowOf(page.binding.webView);
        // The self-check page is pushed first, so once the linked page follows there is one entry
        // to go back to.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // a link followed inside the page
        String linked = "https://app.helpdesk.example/self-check/paper";
        web.pushEntryToHistory(linked);
        // The client is told the linked page started and then finished, as the WebView would
        // report a followed link.
        web.getWebViewClient().onPageStarted(page.binding.webView, linked, null);
        web.getWebViewClient().onPageFinished(page.binding.webView, linked);
        page.getOnBackPressedDispatcher().onBackPressed();
        // Back steps once through the WebView's history, and the activity stays open.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theSelfCheckPageEndsInFeedbackWhenUnsolved() {
        TechnicalSupportActivity page = askSolved();
        // "no", then "feedback"
        await(() -> page.solvedDialog.binding).firstText.performClick();
        // The feedback dialog appears only after the first answer, so it is awaited separately.
        await(() -> page.feedbackDialog.binding).secondText.performClick();
        // Polling until an intent appears waits out any delay between the choice and the start of
        // the next screen.
        Intent feedback = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    @Test
    public void aSolvedProblemsSatisfactionScoreIsSent() {
        TechnicalSupportActivity page = askSolved();
        // "yes": the satisfaction popup; four of five, then submit
        await(() -> page.solvedDialog.binding).secondText.performClick();
        // The score list lives in the feedbackSender dialog's binding; await both waits for the
        // binding and returns it.
        RecyclerView scores = await(() -> page.feedbackSender.binding).satisfactionList;
        // Layout is retried inside the wait because the list may not have its rows yet; position 3
        // is the fourth score, sent as "4".
        await(() -> {
            BuiltActivities.layOut(scores);
            return scores.findViewHolderForAdapterPosition(3);
        }).itemView.performClick();
        page.feedbackSender.binding.submitButton.performClick();

        // The score request is stored by the server, and the first one received is taken.
        Store.Received sent = await(() -> built.server.store().requests("/api/feedback/v1/selfServiceScorePopupFeedback")
                .stream().findFirst().orElse(null));
        assertEquals("s1", sent.params.get("selfServiceId"));
        assertEquals("4", sent.params.get("score"));
    }

    @Test
    public void theSatisfactionPopupComesBackAfterARotation() {
        TechnicalSupportActivity page = askSolved();
        await(() -> page.solvedDialog.binding).secondText.performClick();
        await(() -> page.feedbackSender.binding);
        // recreate tears the activity down and builds a new one, as a rotation does, so the dialog
        // must be restored by the fragment manager under its class-name tag.
        TechnicalSupportActivity turned = controller.recreate().get();
        assertTrue(turned.getSupportFragmentManager()
                .findFragmentByTag(PrintSatisfactionDialog.class.getName()) instanceof PrintSatisfactionDialog);
    }
}
