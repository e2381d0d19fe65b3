package attribution2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.landarix.phomemo.attribution.AttributionLinkProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import printer.sdk.PrinterPreferences;

/** Attribution links through the link proxy screen, with the handlers the app registers at start. */
@RunWith(RobolectricTestRunner.class)
public class AttributionLinkTest {

    private static final String LINK = "https://app.example/open?target=tattoo011&campaign=spring";

    private static Intent link() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))
                .setClass(RuntimeEnvironment.getApplication(), AttributionLinkProxyActivity.class);
    }

    @Test
    public void linkWhileAppIsNotRunningLaunchesTheAppWithIt() {
        ActivityController<AttributionLinkProxyActivity> proxy = Robolectric.buildActivity(AttributionLinkProxyActivity.class, link()).setup();

        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app was launched", launched);
        assertEquals(Uri.parse(LINK), launched.getData());
        assertTrue(proxy.get().isFinishing());
        assertEquals("M02", PrinterPreferences.getCurrentModel());
    }
}
