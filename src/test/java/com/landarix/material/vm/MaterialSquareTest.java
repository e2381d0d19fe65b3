package com.landarix.material.vm;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.search.vm.MaterialSearchHistoryViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiServerRule;

/** The material square's data as its pages load it: the server's tabs, a tab's series rows with their materials, search history and hot words. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSquareTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = api.host();
    }

    @Test
    public void squareTabsThenATabsSeriesRows() {
        NewMaterialViewModel square = new NewMaterialViewModel(new SavedStateHandle());
        square.loadSubGroups(host, "recommend");
        waitFor(() -> square.getGroupsLive().getValue() != null);
        List<String> tabs = new ArrayList<>();
        for (NewMaterialGroup g : square.getGroupsLive().getValue()) tabs.add(g.name);
        // The page's own first tab (named by the page), then the server's tabs in order.
        assertEquals(List.of("recommend", "Cute", "Office"), tabs);

        NewMaterialListViewModel tab = new NewMaterialListViewModel(new SavedStateHandle());
        tab.initialize(square, "t1");
        Boolean[] loaded = new Boolean[1];
        tab.loadPageIfNeeded(host, false, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        List<String> series = new ArrayList<>();
        for (NewMaterialSubGroup s : tab.getSubGroups()) series.add(s.name);
        assertEquals(List.of("Cats", "Flowers"), series);
        assertFalse(tab.getSubGroups().get(0).materialList.isEmpty());
        assertFalse(tab.hasNextPage());

        // Search: the history keeps the latest query first, once, across screens; hot words come from the server.
        MaterialSearchHistoryViewModel search = new MaterialSearchHistoryViewModel(new SavedStateHandle());
        search.initRepository();
        search.addSearchHistory("cat");
        search.addSearchHistory("dog");
        search.addSearchHistory("cat");
        assertEquals(List.of("cat", "dog"), new MaterialSearchHistoryViewModel(new SavedStateHandle()).loadSearchHistory());
        search.loadHotSearches(host);
        waitFor(() -> search.getHotSearches().getValue() != null);
        assertEquals(2, search.getHotSearches().getValue().size());
    }
}
