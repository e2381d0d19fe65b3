/*
 * Robolectric test of the material library reached from the long-image print screen. Tapping the
 * import button starts the library activity, which the test builds from the captured intent. In
 * the library, exactly one tab is expected from the stub server's categories, and a nested list
 * fragment holds one material. Tapping that material must start the viewer activity.
 */
package com.landarix.material;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.ApiServerRule;
import app.material.fragment.MaterialListFragment;
import com.landarix.image.wide.view.activity.LongImagePrintActivity;
import com.landarix.material.view.activity.MaterialLibraryActivity;
import com.landarix.material.view.activity.MaterialViewingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The long-image library from the long-image print's entry: the server's long categories, a sub-category's materials, one opened in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest {

    /**
     * Stub server rule. Activities passed through its track are registered with it.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Depth-first search through fragments and their child managers that returns the first
     * material list found, or null. Children are searched only for added fragments, since a
     * fragment that is not added has no usable child manager.
     */
    private static MaterialListFragment listIn(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MaterialListFragment) return (MaterialListFragment) f;
            MaterialListFragment inner = f.isAdded() ? listIn(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theLongImageEntryOpensTheLibraryWhoseMaterialOpensTheViewer() {
        Application app = RuntimeEnvironment.getApplication();
        LongImagePrintActivity entry = api.track(Robolectric.buildActivity(LongImagePrintActivity.class)).setup().get();
        entry.binding.vImportFromMaterialLibrary.performClick();
        // await yields the next started activity's intent once there is one.
        Intent toLibrary = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MaterialLibraryActivity.class.getName(), toLibrary.getComponent().getClassName());

        MaterialLibraryActivity library = api.track(Robolectric.buildActivity(MaterialLibraryActivity.class, toLibrary)).setup().visible().get();
        // Of the server's two categories only the long-image one, the second, is a tab.
        waitFor(() -> library.binding.tabLayout.getTabCount() == 1);
        assertEquals("Office", library.binding.tabLayout.getTabAt(0).getText().toString());
        // The list fragment sits inside the tab's page and may only be created during layout, so
        // each attempt lays out the root before searching.
        MaterialListFragment list = await(() -> {
            layOut(library.binding.getRoot());
            return listIn(library.getSupportFragmentManager());
        });
        // Its sub-category (the "Labels" series) lists its material.
        waitFor(() -> list.materialListViewModel.getMaterials() != null && list.materialListViewModel.getMaterials().size() == 1);
        // Layout creates the holder at position 0 before it is clicked.
        layOut(list.binding.recyclerView);
        list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The viewer is started from the library activity, so its shadow holds the intent.
        Intent toViewer = shadowOf(library).getNextStartedActivity();
        assertEquals(MaterialViewingActivity.class.getName(), toViewer.getComponent().getClassName());
    }
}
