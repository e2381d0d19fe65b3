package app.firebase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.Text;
import com.google.gson.JsonObject;
import com.landarix.sensors.SensorsCollector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.auth.BuiltActivities;
import app.constants2.OrderConstants;

/**
 * In-app campaigns: the app's start sets up messaging, the main screen starts listening, and a campaign that the
 * messaging service shows and the user clicks is tracked with its campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessagingTest {

    /** The click tracking's 200 ms throttle starts clear, as on a fresh start (an earlier test may have set it). */
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Test
    public void shownAndClickedCampaignIsTracked() throws Exception {
        SensorsCollector.start();
        FirebaseInAppMessaging fiam = FirebaseInAppMessaging.getInstance();
        assertTrue("started by the Application", fiam.automaticDataCollectionEnabled);

        FirebaseHelper.startListening();
        assertEquals(FirebaseHelper.TRIGGER_KEY, fiam.triggeredEvents.get(fiam.triggeredEvents.size() - 1));

        // The messaging service shows a campaign, then the user taps its button.
        InAppMessage message = new InAppMessage(new Text("Sale"), new Text("Paper -20%"), new CampaignMetadata("cmp-42", "Spring paper"));
        fiam.impressionListeners.get(fiam.impressionListeners.size() - 1).impressionDetected(message);
        // the tap comes a moment after the display, on the clock the throttle reads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        fiam.clickListeners.get(fiam.clickListeners.size() - 1).messageClicked(message, new Action("pho://paper"));

        assertEquals("cmp-42", OrderConstants.elementId);
        assertEquals("FIAM", OrderConstants.source);
        assertNotNull("the view was tracked", SensorsCollector.received("FiamPushView", null, null));
        JsonObject display = SensorsCollector.received("AppElementDisplay", "element_id", "cmp-42");
        assertNotNull("the display was tracked", display);
        assertEquals("fiam", display.get("element_sub_type").getAsString());
        JsonObject click = SensorsCollector.received("AppElementClick", "element_id", "cmp-42");
        assertNotNull("the click was tracked", click);
        assertEquals("Spring paper", click.get("element_name").getAsString());
    }
}
