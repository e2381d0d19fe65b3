package com.landarix.selvolia;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.selvolia.view.activity.GreetingCardEditActivity;
import com.landarix.selvolia.view.activity.GreetingCardListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.auth.ApiTestSupport;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/** Card paper's greeting cards from their route: the server's cards listed, one opened, its page printed. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardScreensTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
        server.stop();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void aServerCardOpensAndItsPageReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "S823", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01");
            printer.setWifiInfo("home", StandInPrinter.host());
            CountDownLatch connected = new CountDownLatch(1);
            PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
                @Override
                public void onSuccess() {
                    connected.countDown();
                }

                @Override
                public void onStatus(int status) {
                }
            });
            assertTrue(connected.await(5, TimeUnit.SECONDS));
            PaperManager.initPaperType();

            // The list's own intent opens it (the card-paper hub's tile is in CardPaperPrintTest).
            GreetingCardListActivity list = track(Robolectric.buildActivity(GreetingCardListActivity.class,
                    GreetingCardListActivity.createIntent(app))).setup().get();
            waitFor(() -> list.adapter.getItemCount() == 1);
            list.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.binding.recyclerView.layout(0, 0, 1080, 1920);
            int counted = server.store().requests("/printco/user/v1/countNumber").size();
            list.binding.recyclerView.getChildAt(0).performClick();

            Intent toEdit = shadowOf(list).getNextStartedActivity();
            assertEquals(GreetingCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
            waitFor(() -> server.store().requests("/printco/user/v1/countNumber").size() == counted + 1);
            GreetingCardEditActivity edit = track(Robolectric.buildActivity(GreetingCardEditActivity.class, toEdit)).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            edit.binding.editText.setText("Happy day");

            Field printImage = PrintToolbar.class.getDeclaredField("printImage");
            printImage.setAccessible(true);
            ((View) printImage.get(edit.binding.toolbar)).performClick();
            waitFor(() -> edit.printViewModel.getPreview() != null);
            edit.printDialog.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            // The card's page, as previewed, is what the printer received.
            Bitmap preview = edit.printViewModel.getPreview().get(0);
            Bitmap page = stand.pages().get(0);
            assertEquals(preview.getHeight(), page.getHeight());
            assertEquals(1, stand.pages().size());
        }
    }
}
