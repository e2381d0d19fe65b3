/*
 * A single Robolectric test opens AIWebViewActivity by the route and extras the home banner uses,
 * then calls the page's JS bridge directly to print a black 48×64 image. It waits for a
 * PreviewFragment whose print view model holds a preview and presses its print button. It then
 * checks that exactly one page reached standIn.stand, that PrintCompleteActivity was started, and
 * that the bitmap cache holds a picture as wide as the printed page. The ConnectedStandInPrinter
 * rule tracks the activity for cleanup and supplies the routed and photo helpers.
 */
package com.landarix.image.ai.webview;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.webview.view.activity.AIWebViewActivity;
import com.landarix.printer.print.view.activity.PrintCompleteActivity;
import com.landarix.printer.print.view.fragment.PreviewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The AI web page (opened as the banner opens it, /Image/Ai/WebView) asks through its JS bridge to print a generated image: the
 * preview shows it, the printer gets it and the print-complete page opens with the printed picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AIWebViewPrintTest {

    /**
     * The rule supplies the printer whose received pages are read through standIn.stand and closes
     * the tracked activity.
     */
    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Test
    public void theBridgesPrintRequestReachesThePrinter() throws Exception {
        // As the home banner's navigator opens it.
        Intent intent = routed(ARouter.getInstance().build("/Image/Ai/WebView")
                .withString("args_ai_link_url", "http://127.0.0.1/ai/page")
                .withString("args_entry_type", "home_banner"));
        // setup() runs the activity up to resume, which is where its WebView and bridge are set
        // up.
        ActivityController<AIWebViewActivity> controller = Robolectric.buildActivity(AIWebViewActivity.class, intent).setup();
        standIn.track(controller);
        AIWebViewActivity page = controller.get();
        // The bridge registered under the name "Android" is fetched from the WebView's shadow and
        // called directly, as page script would call it.
        AIWebViewActivity.JsBridge bridge = (AIWebViewActivity.JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("Android");
        assertNotNull("the page's bridge is registered", bridge);

        // The throttle is reset before the bridge call and again after it, so neither the bridge's
        // print nor the later print button click is dropped.
        ActionThrottle.lastActionTime = 0;
        bridge.printAIGCImg(photo(48, 64, Color.BLACK));
        ActionThrottle.lastActionTime = 0;
        // A one-slot array lets the lambda keep the fragment it finds.
        PreviewFragment<?>[] preview = new PreviewFragment<?>[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PreviewFragment && ((PreviewFragment<?>) f).getPrintViewModel().getPreview() != null) preview[0] = (PreviewFragment<?>) f;
            }
            return preview[0] != null;
        });
        assertNotNull("the print preview shows the image", preview[0]);
        // Clearing this cache entry before printing means the later lookup can only find what the
        // print flow stores under "args_key_bitmap".
        BitmapManager.bitmapCache.remove("args_key_bitmap");
        preview[0].binding.printButton.performClick();
        // The wait ends on the first page received; the next line checks that no second page
        // arrived.
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());

        // The finished print opens /Printer/PrintComplete; the preview's picture goes along.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes started intents one at a time, so the loop passes over
        // other started activities until it reaches PrintCompleteActivity.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && PrintCompleteActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Bitmap shown = BitmapManager.getBitmap("args_key_bitmap");
        assertNotNull("the printed picture goes to the page", shown);
        // The cached picture must have the printed page's width.
        assertEquals(standIn.stand.pages().get(0).getWidth(), shown.getWidth());
    }
}
