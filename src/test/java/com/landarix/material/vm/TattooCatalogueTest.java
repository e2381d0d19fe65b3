/*
 * Exercises the tattoo catalogue's data layer against the rule's server with no screen. It reads
 * the categories from the repository and one category's materials through the list view model,
 * then the recently used list after two prefetches. Repository calls are RxJava results blocked on
 * with a 30 second timeout, while the view model reports through a callback that waitFor polls.
 */
package com.landarix.material.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;


import androidx.lifecycle.SavedStateHandle;

import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialCategory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.tattoo.material.TattooMaterialRepository2;
import app.auth.ApiServerRule;

/** The tattoo catalogue's data as its list screens load it: tabs, a tab's materials, the recently used ones. */
@RunWith(RobolectricTestRunner.class)
public class TattooCatalogueTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Maps materials to ids in list order, so the assertions compare order as well as content.
     */
    private static List<String> ids(List<TattooMaterial> materials) {
        List<String> out = new ArrayList<>();
        for (TattooMaterial m : materials) out.add(m.id);
        return out;
    }

    @Test
    public void catalogueShowsTheServersTabsMaterialsAndRecentlyUsed() {
        TattooMaterialRepository2 repository = new TattooMaterialRepository2();
        // timeout turns a stalled request into an error after 30 seconds instead of leaving
        // blockingGet hanging the test.
        List<TattooMaterialCategory> tabs = repository.getCategories(true).timeout(30, TimeUnit.SECONDS).blockingGet();
        assertEquals(2, tabs.size());
        assertEquals("Flash", tabs.get(0).name);
        assertEquals("Lettering", tabs.get(1).name);

        TattooMaterialListViewModel viewModel = new TattooMaterialListViewModel(new SavedStateHandle());
        Boolean[] loaded = new Boolean[1];
        viewModel.searchMaterials(tabs.get(0).id, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        // The withdrawn (deleted) material is dropped; the VIP one stays, marked.
        List<TattooMaterial> flash = viewModel.getMaterialCache().get(tabs.get(0).id);
        assertEquals(List.of("tt1", "tt2"), ids(flash));
        assertFalse(flash.get(0).getVIPMaterial());
        assertTrue(flash.get(1).getVIPMaterial());

        // tt4 is prefetched before tt1, yet the recommend tabs list tt1 first, so the order
        // checked is not prefetch order.
        repository.prefetchMaterial("tt4").timeout(30, TimeUnit.SECONDS).blockingAwait();
        repository.prefetchMaterial("tt1").timeout(30, TimeUnit.SECONDS).blockingAwait();
        assertEquals(List.of("tt1", "tt4"), ids(repository.getRecommendTabs().timeout(30, TimeUnit.SECONDS).blockingGet()));
    }
}
