/*
 * Opens each help page through the app router rather than by class, then builds the activity from
 * whatever intent the router started. setUp reports Wi-Fi on the active network to the
 * connectivity manager before any page opens. open polls the main looper in rounds of 10 ms, up to
 * 3000 of them, until an intent appears; it then builds and sets up the activity and idles 40 more
 * rounds so posted work can run. row forces a measure and layout on a list before asking for a
 * view holder. The tests then check FAQ folding, the tutorial's video, the manual image and
 * copying a support contact.
 */
package com.landarix.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.help.model.entity.Tutorial;
import com.landarix.help.view.activity.FAQActivity;
import com.landarix.help.view.activity.ManualActivity;
import com.landarix.help.view.activity.SupportActivity;
import com.landarix.help.view.activity.TutorialActivity;
import com.landarix.video.view.activity.VideoPlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;


import router.AppRouter;
import app.auth.ApiServerRule;

/** The help pages opened by their routes: FAQ answers unfold, tutorials open their video, the printer's manual page shows, a support contact is copied. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The Wi-Fi capabilities are attached to the currently active network, so code that asks
        // about that network sees Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private static void idle() throws InterruptedException {
        // Forty rounds of idling with a 10 ms sleep each give background work about 400 ms to post
        // results back to the main thread, which each idle then runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private <T extends Activity> T open(String path, Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Navigation may start the activity later, so the intent is polled for rather than read
        // once.
        AppRouter.getInstance().build(path).navigation(app);
        Intent started = null;
        // Up to 3000 tries of 10 ms, about 30 seconds, before the assertNotNull below fails with
        // the path in its message.
        for (int i = 0; i < 3000 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(path + " opened no screen", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> c = api.track(Robolectric.buildActivity(type, started).setup());
        idle();
        return c.get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A fixed, exact size of 1080 by 4000 pixels makes the list lay out its rows, so the view
        // holder for a shown position is non-null; this is redone on every call because clicks
        // change the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void faqQuestionUnfoldsItsAnswer() throws Exception {
        FAQActivity faq = open("/Help/FAQ", FAQActivity.class);
        // the questions come from the server
        await(() -> faq.adapter.getItemCount() > 0 ? true : null);
        assertEquals(2, faq.adapter.getItemCount());
        row(faq.binding.recyclerView, 0).itemView.performClick();
        // Clicking a question inserts its answer as a row right after it, raising two items to
        // three; clicking it again removes the answer.
        assertEquals(3, faq.adapter.getItemCount());
        assertEquals("Turn Bluetooth on and hold the power button until the light blinks.",
                ((TextView) row(faq.binding.recyclerView, 1).itemView).getText().toString());
        row(faq.binding.recyclerView, 0).itemView.performClick();
        assertEquals(2, faq.adapter.getItemCount());
    }

    @Test
    public void tutorialOpensItsVideo() throws Exception {
        TutorialActivity page = open("/Help/Tutorial", TutorialActivity.class);
        await(() -> page.adapter.getItemCount() > 0 ? true : null);
        // two groups (one without tutorials) and the first group's two tutorials
        assertEquals(4, page.adapter.getItemCount());
        // Item 2 is cast to Tutorial, so the cast fails if that position holds a group header
        // instead.
        assertEquals("Connect the printer", ((Tutorial) page.adapter.getItem(2)).name);
        row(page.binding.recyclerView, 2).itemView.performClick();
        // The click starts the video player from the tutorial page, so the intent is read from the
        // page's shadow.
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void manualShowsTheCurrentPrintersPage() throws Exception {
        ManualActivity page = open("/Help/Manual", ManualActivity.class);
        // the server's page for the current model (M02 until a printer is chosen), downloaded into the zoom view
        await(() -> page.binding.scaleImage.hasImage() ? true : null);
        // Exactly one manual request means opening the page asked the server once.
        assertEquals(1, api.server.store().requests("/product/v1/showProductManual").size());
        assertTrue(page.manualViewModel.getManual().url.endsWith("/files/manual-M02.png"));
    }

    @Test
    public void supportContactIsCopied() throws Exception {
        SupportActivity page = open("/Help/Support", SupportActivity.class);
        // the contacts follow the server's answer whether adverts are allowed in the printer's store
        await(() -> page.adapter.getItemCount() > 0 ? true : null);
        int count = page.adapter.getItemCount();
        // The adapter shows one row for each contact the view model holds.
        assertEquals(page.supportViewModel.getContacts().size(), count);
        row(page.binding.rvSupport, 0).itemView.performClick();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the first row copies that contact's text, looked up from its string resource
        // id, as the clipboard's first item.
        assertEquals(page.getString(page.supportViewModel.getContacts().get(0).textRid),
                cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
