package com.landarix.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.landarix.material.search.view.MaterialSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.auth.ApiTestSupport;
import stubs.api.ApiServer;

/** The material search screen: a typed keyword searches the server, shows the matching series and goes into the history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchScreenTest {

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
    }

    @Test
    public void aTypedKeywordListsTheMatchingSeriesAndIsRemembered() throws Exception {
        MaterialSearchActivity search = track(Robolectric.buildActivity(MaterialSearchActivity.class,
                MaterialSearchActivity.newIntent(RuntimeEnvironment.getApplication(), null, false))).setup().get();
        search.binding.searchInput.setText("rose");
        search.onEditorAction(search.binding.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        for (int i = 0; i < 500 && search.searchResultAdapter.getResults().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The one series holding a matching material, with that material.
        assertEquals(1, search.searchResultAdapter.getResults().size());
        assertEquals("Flowers", search.searchResultAdapter.getResults().get(0).name);
        assertEquals("m3", search.searchResultAdapter.getResults().get(0).materialList.get(0).id);
        List<String> history = search.searchHistoryViewModel.loadSearchHistory();
        assertTrue(history.contains("rose"));
    }
}
