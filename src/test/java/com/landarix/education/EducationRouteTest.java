package com.landarix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;
import com.landarix.education.enlightenment.view.activity.GroupDetailActivity;
import com.landarix.education.enlightenment.view.activity.NormalPrintActivity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.auth.ApiTestSupport;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import router.AppRouter;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/** Early education from its route: the hub opens the enlightenment page with the server's groups; a group prints its card. */
@RunWith(RobolectricTestRunner.class)
public class EducationRouteTest {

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

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(await(() -> done.getAsBoolean() ? Boolean.TRUE : null));
    }

    @Test
    public void theHubOpensEnlightenmentWithTheServersGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Education/Home").navigation(app);
        Intent home = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(EducationActivity.class.getName(), home.getComponent().getClassName());
        EducationActivity hub = track(Robolectric.buildActivity(EducationActivity.class, home)).setup().get();

        hub.binding.enlightenmentCard.performClick();
        Intent toEnlightenment = shadowOf(hub).getNextStartedActivity();
        assertEquals(EnlightenmentActivity.class.getName(), toEnlightenment.getComponent().getClassName());
        EnlightenmentActivity page = track(Robolectric.buildActivity(EnlightenmentActivity.class, toEnlightenment)).setup().get();
        waitFor(() -> page.groupAdapter.getItemCount() > 0);
        assertEquals("Animals", page.enlightenmentViewModel.getGroups().get(0).name);
    }

    @Test
    public void aOneCardGroupReachesThePrinter() throws Exception {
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

            GroupDetailActivity group = track(Robolectric.buildActivity(GroupDetailActivity.class,
                    GroupDetailActivity.createIntent(app, "e2"))).setup().get();
            waitFor(() -> group.viewModel.getGroup() != null);
            group.binding.button.performClick();
            Intent toPrint = shadowOf(group).getNextStartedActivity();
            assertEquals(NormalPrintActivity.class.getName(), toPrint.getComponent().getClassName());
            NormalPrintActivity print = track(Robolectric.buildActivity(NormalPrintActivity.class, toPrint)).setup().visible().get();
            PreviewFragment<?> preview = await(() -> {
                for (Fragment f : print.getSupportFragmentManager().getFragments()) {
                    if (f instanceof PreviewFragment && f.isAdded() && f.getView() != null) return (PreviewFragment<?>) f;
                }
                return null;
            });
            waitFor(() -> print.viewModel.getPreview() != null);
            preview.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            // The card composed for print is the page the printer received.
            assertEquals(print.viewModel.getPreview().getHeight(), stand.pages().get(0).getHeight());
        }
    }
}
