/*
 * Drives the two material host screens under Robolectric against the API server that ApiServerRule
 * supplies. The tattoo catalogue container must take its toolbar title from the intent, build its
 * tabs from the server's categories and open on the category the intent names. The preschool
 * square must build a hot page followed by one tab per server tab. Each test keeps its activity
 * controller in a field so that tearDown can close it and drain the main looper. Loads that finish
 * asynchronously are awaited by polling with waitFor, and the last test sends a preview result
 * back through the hosting activity.
 */
package com.landarix.phomemo.view.activity;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;
import com.landarix.phomemo.view.fragment.TattooMaterialFragment2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiServerRule;
import app.material.fragment.HotMaterialFragment;
import app.material.fragment.TattooMaterialListFragment;

/** The material hosts the App routes open: the tattoo catalogue container and the preschool material square. */
@RunWith(RobolectricTestRunner.class)
public class MaterialContainerActivityTest {

    /**
     * The rule provides the server that the screens' requests reach, so the tab titles and
     * material ids asserted below come from its responses.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Holds the controller of whichever activity the current test built, so tearDown can close it;
     * it stays null if a test fails before building one.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() {
        // Closing takes the activity through its remaining lifecycle, and idling the main looper
        // afterwards runs any callbacks that were posted during that teardown.
        if (controller != null) controller.close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the given type in list order, or null when none matches;
     * isInstance also accepts subclasses of the requested type.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void theCatalogueShowsTheServersTabsAndOpensOnTheLinkedCategory() throws Exception {
        // what the tattoo shop link's route hands over: the title and the category to open on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialContainerActivity.class)
                .putExtra("args_Material_Info_json", "Tattoo shop")
                .putExtra("categoryId", "2");
        // setup() takes the activity through create, start, resume and visible, so the toolbar and
        // the catalogue fragment exist before the assertions.
        ActivityController<MaterialContainerActivity> c = Robolectric.buildActivity(MaterialContainerActivity.class, intent).setup();
        controller = c;
        MaterialContainerActivity activity = c.get();
        // The string passed under "args_Material_Info_json" must end up as the toolbar's title
        // text.
        assertEquals("Tattoo shop", ((android.widget.TextView) activity.binding.toolbar.getTitleView()).getText().toString());

        TattooMaterialFragment2 catalogue = activity.materialFragment;
        // The catalogue's binding is null until its view exists, so the wait checks that first;
        // two tabs show that the server's categories have arrived.
        waitFor(() -> catalogue.binding != null && catalogue.binding.tabLayout.getTabCount() == 2);
        assertEquals("Flash", catalogue.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Lettering", catalogue.binding.tabLayout.getTabAt(1).getText().toString());
        // Current item 1 is the Lettering page, the one that matches categoryId "2" from the
        // intent, rather than the default first page.
        assertEquals(1, catalogue.binding.viewPager.getCurrentItem());

        // the linked category's page lists that category's materials
        waitFor(() -> {
            // Each poll scans the catalogue's child fragments for the page with categoryId "2",
            // and stops only once that page's adapter holds at least one item, because the list
            // may be null or empty while its load is pending.
            for (Fragment f : catalogue.getChildFragmentManager().getFragments()) {
                if (f instanceof TattooMaterialListFragment && "2".equals(((TattooMaterialListFragment) f).categoryId)
                        && ((TattooMaterialListFragment) f).adapter.items != null
                        && !((TattooMaterialListFragment) f).adapter.items.isEmpty()) return true;
            }
            return false;
        });
        // Every page found for category 2 is checked, and its first listed material must have the
        // id tt4.
        for (Fragment f : catalogue.getChildFragmentManager().getFragments()) {
            if (f instanceof TattooMaterialListFragment && "2".equals(((TattooMaterialListFragment) f).categoryId)) {
                assertEquals("tt4", ((TattooMaterialListFragment) f).adapter.items.get(0).id);
            }
        }
    }

    @Test
    public void thePreschoolSquareShowsThePreschoolCatalogue() throws Exception {
        ActivityController<PreschoolMaterialActivity> c = Robolectric.buildActivity(PreschoolMaterialActivity.class).setup();
        controller = c;
        PreschoolMaterialActivity activity = c.get();
        // The square is found by its type among the activity's fragments; a null result would mean
        // no NewMaterialFragment was added.
        NewMaterialFragment square = find(activity.getSupportFragmentManager().getFragments(), NewMaterialFragment.class);
        assertNotNull(square);
        assertTrue(square.isPreschool);
        // the hot page first, then one tab per preschool tab of the server
        waitFor(() -> square.binding.tabLayout.getTabCount() == 3);
        // Tab 0 is the hot page, so the server's preschool tabs start at index 1.
        assertEquals("Alphabet", square.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Colouring", square.binding.tabLayout.getTabAt(2).getText().toString());

        // The hot page is a child fragment of the square and its adapter fills asynchronously, so
        // each poll repeats the lookup and the null checks until exactly two items are present.
        waitFor(() -> {
            HotMaterialFragment hot = find(square.getChildFragmentManager().getFragments(), HotMaterialFragment.class);
            return hot != null && hot.adapter != null && hot.adapter.items != null && hot.adapter.items.size() == 2;
        });
        HotMaterialFragment hot = find(square.getChildFragmentManager().getFragments(), HotMaterialFragment.class);
        List<String> ids = new ArrayList<>();
        for (NewMaterial m : hot.adapter.items) ids.add(m.id);
        // containsAll checks membership only, so the order of pm1 and pm2 on the hot page is not
        // tested.
        assertTrue(ids.containsAll(List.of("pm1", "pm2")));
    }

    @Test
    public void everyCollectChangeThePreviewReturnsShowsOnTheHotPage() throws Exception {
        ActivityController<PreschoolMaterialActivity> c = Robolectric.buildActivity(PreschoolMaterialActivity.class).setup();
        controller = c;
        PreschoolMaterialActivity activity = c.get();
        NewMaterialFragment square = find(activity.getSupportFragmentManager().getFragments(), NewMaterialFragment.class);
        waitFor(() -> {
            HotMaterialFragment hot = find(square.getChildFragmentManager().getFragments(), HotMaterialFragment.class);
            return hot != null && hot.adapter != null && hot.adapter.items != null && hot.adapter.items.size() == 2;
        });
        HotMaterialFragment hot = find(square.getChildFragmentManager().getFragments(), HotMaterialFragment.class);
        // Both materials must start uncollected; otherwise the final all-true check would prove
        // nothing.
        for (NewMaterial m : hot.adapter.items) assertFalse(m.isCollect);

        // a material opened from the hot page, and both materials collected on the preview
        hot.binding.list.scrollToPosition(1);
        // Scrolling only requests a position, so layOut forces a measure and layout pass that
        // creates the view holder for position 1 before it is clicked.
        layOut(hot.binding.list);
        hot.binding.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click must have started the preview for a result; the recorded request is kept so
        // the result can later be delivered against it.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MaterialPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The result carries new NewMaterial objects with only the id and isCollect set, one per
        // hot item, so the flags can reach the adapter's own items only by their ids.
        ArrayList<NewMaterial> changed = new ArrayList<>();
        for (NewMaterial m : hot.adapter.items) {
            NewMaterial collected = new NewMaterial();
            collected.id = m.id;
            collected.isCollect = true;
            changed.add(collected);
        }
        // receiveResult hands RESULT_OK and the changed list to the activity as the answer to the
        // recorded preview request, and the hot page's items must then reflect it.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MaterialPreviewActivity.COLLECT_CHANGE_LIST_KEY, changed));
        // Runs whatever the result handling posted to the main looper before the items are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The id is used as the assertion message, so a failure names the material whose flag
        // stayed false.
        for (NewMaterial m : hot.adapter.items) assertTrue(m.id, m.isCollect);
    }
}
