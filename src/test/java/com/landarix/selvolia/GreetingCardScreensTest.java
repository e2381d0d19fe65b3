package com.landarix.selvolia;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.landarix.selvolia.view.activity.GreetingCardEditActivity;
import com.landarix.selvolia.view.activity.GreetingCardListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.auth.BuiltActivities;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** Card paper's greeting cards from their route: the server's cards listed, one opened, its page printed. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardScreensTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Rule
    public final ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    @Test
    public void aServerCardOpensAndItsPageReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInPrinter stand = printer.stand;
        // The list's own intent opens it (the card-paper hub's tile is in CardPaperPrintTest).
        GreetingCardListActivity list = printer.track(Robolectric.buildActivity(GreetingCardListActivity.class,
                GreetingCardListActivity.createIntent(app))).setup().get();
        // The server's list holds one card, so the test waits for exactly one item.
        waitFor(() -> list.adapter.getItemCount() == 1);
        BuiltActivities.layOut(list.binding.recyclerView);
        // The countNumber requests are counted before the tap so the later check looks only for
        // the one the tap adds.
        int counted = api.server.store().requests("/printco/user/v1/countNumber").size();
        list.binding.recyclerView.getChildAt(0).performClick();

        Intent toEdit = shadowOf(list).getNextStartedActivity();
        assertEquals(GreetingCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
        waitFor(() -> api.server.store().requests("/printco/user/v1/countNumber").size() == counted + 1);
        GreetingCardEditActivity edit = printer.track(Robolectric.buildActivity(GreetingCardEditActivity.class, toEdit)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.binding.editText.setText("Happy day");

        // The helper presses the toolbar's print button; the preview must be built before its
        // print button is pressed.
        ConnectedStandInPrinter.clickPrint(edit.binding.toolbar);
        waitFor(() -> edit.printViewModel.getPreview() != null);
        edit.printDialog.binding.printButton.performClick();
        waitFor(() -> !stand.pages().isEmpty());
        // The card's page, as previewed, is what the printer received.
        Bitmap preview = edit.printViewModel.getPreview().get(0);
        Bitmap page = stand.pages().get(0);
        // The received page has the preview's height, and only that one page arrived.
        assertEquals(preview.getHeight(), page.getHeight());
        assertEquals(1, stand.pages().size());
    }
}
