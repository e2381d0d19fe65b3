/*
 * Robolectric test of material search against the stub server. The keyword "rose" is typed and
 * submitted as the keyboard's search action would submit it, and the main looper is idled until
 * results arrive or about thirty seconds pass. The test expects a single matching series with its
 * matching material first, and the keyword saved in the search history.
 */
package com.landarix.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.landarix.material.search.view.MaterialSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.auth.ApiServerRule;

/** The material search screen: a typed keyword searches the server, shows the matching series and goes into the history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchScreenTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aTypedKeywordListsTheMatchingSeriesAndIsRemembered() throws Exception {
        // Built from newIntent with null and false, and set up without being made visible.
        MaterialSearchActivity search = api.track(Robolectric.buildActivity(MaterialSearchActivity.class,
                MaterialSearchActivity.newIntent(RuntimeEnvironment.getApplication(), null, false))).setup().get();
        search.binding.searchInput.setText("rose");
        // Calls the editor-action handler directly with IME_ACTION_SEARCH, as the keyboard's
        // search key would.
        search.onEditorAction(search.binding.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        // Up to 3000 passes of idle and a 10 ms sleep, about 30 seconds in all. The loop ends as
        // soon as results appear; if none arrive, the assertions below fail.
        for (int i = 0; i < 3000 && search.searchResultAdapter.getResults().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The one series holding a matching material, with that material.
        assertEquals(1, search.searchResultAdapter.getResults().size());
        assertEquals("Flowers", search.searchResultAdapter.getResults().get(0).name);
        // The series' first listed material is the matching one, "m3".
        assertEquals("m3", search.searchResultAdapter.getResults().get(0).materialList.get(0).id);
        // The history is read back through the view model and must now include the keyword.
        List<String> history = search.searchHistoryViewModel.loadSearchHistory();
        assertTrue(history.contains("rose"));
    }
}
