/*
 * Reaches the collection service through the router and drives its NPS survey from start to
 * finish. It checks the print count that decides when the popup is due, the dialog's score list
 * and submit button, and closing the dialog while the server is down. Answers are sent to the
 * local server and read back from its request store. An answer is also cached in the CollectionSP
 * preferences under npsFeedbackCache. Each test shows the dialog with showCollection and idles the
 * main looper before looking it up by its class-name tag.
 */
package com.talmevia.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.router.CollectionService;
import com.landarix.basiclib.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logreport.FeedbackData;
import nps.NpsSatisfactionDialog;
import router.AppRouter;
import stubs.api.Store;
import app.auth.ApiServerRule;
import app.auth.Waits;

/** The NPS survey through the /Collection/CollectionService provider, as the print preview uses it. */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void sixthPrintOpensThePopupOnceAndTheScoreIsSent() throws Exception {
        CollectionService service = AppRouter.getInstance().getService(CollectionService.class);
        // The router builds a provider once per process; an earlier test in this sandbox may have
        // built it before this test's fresh preferences, so start its window as a new process would.
        service.init(RuntimeEnvironment.getApplication());
        for (int print = 1; print <= 5; print++) {
            // Each hideCollection counts one print, and the first five leave the popup not due.
            service.hideCollection();
            assertFalse("print " + print, service.isCollectionShown());
        }
        service.hideCollection();
        // The sixth print makes the popup due. isCollectionShown reports true once and false after
        // that, so the popup cannot be shown twice.
        assertTrue(service.isCollectionShown());
        assertFalse("shown once", service.isCollectionShown());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackData answer = new FeedbackData();
        answer.functionModule = "002";
        answer.printModel = "M02";
        answer.sn = "SN0001";
        // The answer's fields are sent along with the score, as the checks on the last request
        // show.
        service.showCollection(activity.getSupportFragmentManager(), answer);
        shadowOf(Looper.getMainLooper()).idle();
        NpsSatisfactionDialog dialog = (NpsSatisfactionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NpsSatisfactionDialog.class.getName());
        assertNotNull(dialog);
        RecyclerView list = dialog.binding.optionList;
        // Measured and laid out by hand so the holders exist for the click below. Raw ints count
        // as UNSPECIFIED specs of that size.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Ten options. Clicking position 8 must send score 9.
        assertEquals(10, list.getAdapter().getItemCount());
        // Submit stays disabled until an option is picked.
        assertFalse(dialog.binding.submitButton.isEnabled());
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertTrue(dialog.binding.submitButton.isEnabled());
        dialog.binding.submitButton.performClick();
        // Polls for a request carrying score 9, since earlier requests to the same path may carry
        // no score.
        Waits.waitFor(() -> api.server.store().requests("/api/feedback/v1/npsScorePopupFeedback").stream()
                .anyMatch(r -> "9".equals(r.params.get("score"))));

        // The unscored answer is cached when the popup opens; the submitted one carries the score.
        List<Store.Received> sent = api.server.store().requests("/api/feedback/v1/npsScorePopupFeedback");
        // The last request is taken as the submitted one.
        Store.Received last = sent.get(sent.size() - 1);
        assertEquals("9", last.params.get("score"));
        assertEquals("002", last.params.get("functionModule"));
        assertEquals("M02", last.params.get("printModel"));
    }

    @Test
    public void closingThePopupOfflineDoesNotCrash() throws Exception {
        CollectionService service = AppRouter.getInstance().getService(CollectionService.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackData answer = new FeedbackData();
        answer.functionModule = "002";
        service.showCollection(activity.getSupportFragmentManager(), answer);
        shadowOf(Looper.getMainLooper()).idle();
        NpsSatisfactionDialog dialog = (NpsSatisfactionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NpsSatisfactionDialog.class.getName());
        // Offline: closing resends the answer cached when the popup opened, and that upload fails.
        api.server.stop();
        // Collects errors from any thread that would otherwise go uncaught, so a failed upload
        // that throws shows up as an entry here.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            dialog.binding.closeIcon.performClick();
            // The failed upload caches the answer again: cleared here to see when it has failed.
            SpUtils.put("CollectionSP", "npsFeedbackCache", "");
            // Polls until the cache is written again, which marks that the upload has failed.
            Waits.waitFor(() -> !SpUtils.getString("CollectionSP", "npsFeedbackCache", "").isEmpty());
            // A few more idle rounds let callbacks posted after the failure run while the handler
            // is still in place.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // Restored in finally so later tests get the platform handler back even if a wait
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
        // No error may have gone uncaught while closing offline.
        assertEquals(List.of(), crashes);
    }
}
