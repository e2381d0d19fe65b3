package com.landarix.selvolia;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.selvolia.vm.GreetingCardListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.auth.ApiTestSupport;
import com.landarix.phomemo.R;
import stubs.api.ApiServer;

/** The card paper's greeting cards as their list page loads them, and the use the page counts. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardsTest {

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

    @Test
    public void serverGreetingCardsWithTheirTextBox() {
        GreetingCardListViewModel cards = new GreetingCardListViewModel(new SavedStateHandle());
        Boolean[] loaded = new Boolean[1];
        cards.loadCards(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals(1, cards.getCards().size());
        assertEquals("gc1", cards.getCards().get(0).id);
        assertEquals("g5", cards.getCards().get(0).groupId);

        int before = server.store().requests("/printco/user/v1/countNumber").size();
        cards.deleteCard(0);
        waitFor(() -> server.store().requests("/printco/user/v1/countNumber").size() == before + 1);
    }
}
