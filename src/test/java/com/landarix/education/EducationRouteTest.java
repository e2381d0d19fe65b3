package com.landarix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.auth.ApiTestSupport;
import router.AppRouter;
import stubs.api.ApiServer;

/** Early education from its route: the hub opens the enlightenment page, which lists the server's material groups. */
@RunWith(RobolectricTestRunner.class)
public class EducationRouteTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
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
        EducationActivity hub = Robolectric.buildActivity(EducationActivity.class, home).setup().get();

        hub.binding.enlightenmentCard.performClick();
        Intent toEnlightenment = shadowOf(hub).getNextStartedActivity();
        assertEquals(EnlightenmentActivity.class.getName(), toEnlightenment.getComponent().getClassName());
        EnlightenmentActivity page = Robolectric.buildActivity(EnlightenmentActivity.class, toEnlightenment).setup().get();
        waitFor(() -> page.groupAdapter.getItemCount() > 0);
        assertEquals("Animals", page.enlightenmentViewModel.getGroups().get(0).name);
    }
}
