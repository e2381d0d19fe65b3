package com.landarix.education.enlightenment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.education.enlightenment.vm.EnlightenmentViewModel;
import com.landarix.education.enlightenment.vm.GroupDetailViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.auth.ApiTestSupport;
import com.landarix.phomemo.R;
import stubs.api.ApiServer;

/** Enlightenment as its pages load it: banners and material groups, a group's detail, and collecting it on the server. */
@RunWith(RobolectricTestRunner.class)
public class EnlightenmentGroupsTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    private ApiServer server;
    private AppCompatActivity host;
    private String userId;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        ApiTestSupport.signUp(server, "kids@example.com", "secret12");
        userId = server.store().user("kids@example.com").get("userId").getAsString();
        ActivityController<AppCompatActivity> controller = track(Robolectric.buildActivity(AppCompatActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
    }

    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void groupsDetailAndCollect() {
        EnlightenmentViewModel home = new EnlightenmentViewModel(new SavedStateHandle());
        Boolean[] banners = new Boolean[1];
        Boolean[] groups = new Boolean[1];
        home.loadBanners(host, ok -> banners[0] = ok);
        home.loadGroupPage(host, true, ok -> groups[0] = ok);
        waitFor(() -> banners[0] != null && groups[0] != null);
        assertTrue(banners[0] && groups[0]);
        assertEquals(1, home.getBanners().size());
        assertEquals("Animals", home.getGroups().get(0).name);

        GroupDetailViewModel detail = new GroupDetailViewModel(new SavedStateHandle());
        detail.setGroupId(home.getGroups().get(0).id);
        Boolean[] loaded = new Boolean[1];
        detail.loadGroupDetail(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals("Animals", detail.getGroup().name);

        Boolean[] collected = new Boolean[1];
        detail.toggleCollect(host, ok -> collected[0] = ok);
        waitFor(() -> collected[0] != null);
        assertTrue(collected[0]);
        assertTrue(detail.getGroup().isCollected);
        assertTrue(server.store().collections(userId, "enlightenment").contains(detail.getGroupId()));
    }
}
