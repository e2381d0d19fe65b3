package com.landarix.template;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.TemplateGroup;
import com.landarix.template.vm.TemplateGroupViewModel;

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

/** The template market as its list page loads it: the server's template groups beside the built-in business cards. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMarketTest {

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
    public void serverGroupsAndBuiltInBusinessCards() {
        TemplateGroupViewModel market = new TemplateGroupViewModel(new SavedStateHandle());
        assertEquals(3, market.getBusinessCards().size());

        Boolean[] loaded = new Boolean[1];
        market.loadGroups(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals(2, market.getGroupList().size());
        TemplateGroup greetings = market.getGroupAt(1);
        assertEquals(Integer.valueOf(TemplateGroup.TYPE_GREETING_CARD), greetings.type);
        assertEquals("gc1", greetings.templateList.get(0).id);
        assertEquals(30, greetings.templateList.get(0).editBound.height);
    }
}
