package app.jump;

import android.content.Context;

import com.talmevia.scheme.callback.HandleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scheme.SchemeDispatcher;
import scheme.SchemeRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** pho:// links through SchemeDispatcher and SchemeRouter to the page handlers, as SchemeEmptyActivity sends them. */
@RunWith(RobolectricTestRunner.class)
public class PageJumpHandlerTest {

    /**
     * A handler for one path that records what the dispatcher gives it instead of opening a page.
     */
    static final class Recorder extends PageJumpHandler {
        final String path;
        /**
         * When true, canContinue returns false and the outcome waits for a call on the saved
         * listener.
         */
        final boolean waitsForData;
        final List<String> opened = new ArrayList<>();
        Context context;
        boolean fromOutside;
        PageDataListener listener;

        Recorder(String path, boolean waitsForData) {
            this.path = path;
            this.waitsForData = waitsForData;
        }

        @Override
        public boolean canHandle(String p) {
            // An exact comparison, so the first test holds only if canHandle is asked with the
            // bare path while handle later gets it with its query.
            return path.equals(p);
        }

        @Override
        public void handle(String p, boolean openedFromDeeplink, PageDataListener l) {
            opened.add(p);
            // The context the base handler holds during handling; the first test checks it is the
            // one passed to dispatch.
            context = getContext();
            fromOutside = openedFromDeeplink;
            // Kept so the test itself can deliver the handler's late result.
            listener = l;
        }

        @Override
        public boolean canContinue() {
            // False for handlers that load data first: no handleOver until their listener answers.
            return !waitsForData;
        }
    }

    /**
     * Collects the dispatcher's final report for one link.
     */
    static final class Result implements HandleCallback {
        final List<Boolean> results = new ArrayList<>();
        /**
         * Replaced on each call; the last test reads errorMsg from it.
         */
        Map<String, String> data;

        @Override
        public void showLoadingBefore(String scheme) {
        }

        @Override
        public void handleOver(boolean success, Map<String, String> data) {
            results.add(success);
            this.data = data;
        }
    }

    @Test
    public void linkReachesTheHandlerOfItsPathWithItsQuery() {
        Recorder aigc = new Recorder("test/aigc/style", false);
        SchemeRouter.Companion.getInstance().register("pho", aigc);
        Context context = RuntimeEnvironment.getApplication();
        Result result = new Result();

        // The third argument is the deeplink flag, which the handler receives as
        // openedFromDeeplink.
        SchemeDispatcher.instance.dispatch(context, "pho://test/aigc/style?styleId=7", true, result);

        assertEquals(List.of("test/aigc/style?styleId=7"), aigc.opened);
        assertSame(context, aigc.context);
        assertEquals(true, aigc.fromOutside);
        // One success, reported immediately because this Recorder's canContinue is true.
        assertEquals(List.of(true), result.results);
    }

    @Test
    public void handlerThatLoadsDataAnswersThroughItsListener() {
        Recorder detail = new Recorder("test/material/detail", true);
        SchemeRouter.Companion.getInstance().register("pho", detail);
        Result result = new Result();

        SchemeDispatcher.instance.dispatch(RuntimeEnvironment.getApplication(), "pho://test/material/detail?id=3", false, result);
        // Nothing is reported yet, since this handler waits for its data.
        assertEquals(List.of(), result.results);
        // The listener's answer is passed on as the dispatcher's single result.
        detail.listener.onResult(false, null);

        assertEquals(List.of(false), result.results);
    }

    @Test
    public void linksNoHandlerTakesAreReportedAsNotHandled() {
        // A "pho" handler exists, but for a path the link below does not use.
        SchemeRouter.Companion.getInstance().register("pho", new Recorder("home/unknown", false));
        Result unknownPath = new Result();
        Result otherScheme = new Result();

        SchemeDispatcher.instance.dispatch(RuntimeEnvironment.getApplication(), "pho://no/such/page", true, unknownPath);
        SchemeDispatcher.instance.dispatch(RuntimeEnvironment.getApplication(), "https://example.org/x", true, otherScheme);

        assertEquals(List.of(false), unknownPath.results);
        // An unhandled path comes back with an errorMsg entry in the data map.
        assertNotNull(unknownPath.data.get("errorMsg"));
        // A link with a scheme other than pho is also reported as not handled.
        assertEquals(List.of(false), otherScheme.results);
    }
}
