package com.landarix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.community.model.entity.Content;
import com.landarix.community.vm.CommunityViewModel;
import com.landarix.community.vm.ContentListViewModel;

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

/** The community's official content as its list pages load it: groups, a group's contents, a like that the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class CommunityContentTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    private ApiServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        ApiTestSupport.signUp(server, "community@example.com", "secret12");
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
    public void groupsContentsAndALike() {
        CommunityViewModel community = new CommunityViewModel(new SavedStateHandle());
        Boolean[] groups = new Boolean[1];
        community.loadGroups(host, ok -> groups[0] = ok);
        waitFor(() -> groups[0] != null);
        assertTrue(groups[0]);
        // "All groups" first, then the server's classes.
        assertEquals(3, community.currentGroups().size());
        assertEquals("Crafts", community.currentGroups().get(1).name);

        ContentListViewModel list = new ContentListViewModel(new SavedStateHandle());
        list.init(community, 1);
        Boolean[] page = new Boolean[1];
        list.loadPage(host, true, (ok, hasNext) -> page[0] = ok);
        waitFor(() -> page[0] != null);
        assertTrue(page[0]);
        Content first = community.getContent(list.getContentId(0));
        assertEquals("Paper crown", first.title);

        int likes = first.likeCount;
        Boolean[] liked = new Boolean[1];
        list.toggleLike(host, 0, ok -> liked[0] = ok);
        waitFor(() -> liked[0] != null);
        assertTrue(liked[0]);
        assertTrue(first.isLiked);
        assertEquals(likes + 1, first.likeCount);
        assertEquals(1, server.store().count("official-like:" + first.id));
    }
}
