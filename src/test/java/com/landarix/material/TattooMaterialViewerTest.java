/*
 * Drives the material viewer end to end under Robolectric. A catalogue screen opens on a category,
 * a cell is tapped, and the captured start intent is built into the viewer activity by hand. From
 * there the tests do three things. They press the caption to reach the print fragment and print to
 * a connected test printer. They check that a VIP material never gets its print fragment added.
 * They follow footer and left-container taps to the editor intent, and the last test routes an AI
 * result into the preview screen through AppRouter.
 */
package com.landarix.material;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.view.activity.TattooMaterialPreviewActivity;
import com.landarix.material.view.activity.TattooMaterialViewingActivity;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;
import router.AppRouter;
import com.landarix.phomemo.view.activity.MaterialContainerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.material.fragment.TattooMaterialListFragment;
import app.printer3.PrinterManager;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** A tattoo or decal catalogue material tapped, opened in the viewer and printed; a VIP one stays behind membership. */
@RunWith(RobolectricTestRunner.class)
public class TattooMaterialViewerTest {

    /**
     * The helpers share this rule: open() registers each built activity with it through track, and
     * tearDown closes them all through closeActivities.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Runs after every test, even a failed one, so the next test starts with no tracked activity,
     * no scheduled task and no selected printer.
     */
    @After
    public void tearDown() {
        api.closeActivities();
        // a cell's tap is guarded for a second by a scheduled task; the next test taps within that second
        TaskScheduler.cancelAll();
        // Idling the main looper after cancelAll runs whatever work is still posted there, so it
        // does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnecting and then clearing the current printer covers both kinds of test here:
        // those that connect a printer in try-with-resources and those that only call
        // ConnectedStandInPrinter.choose().
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
    }

    /**
     * Builds the activity from the intent through Robolectric's full setup lifecycle and registers
     * the controller with the rule so tearDown can close it. Returns the live activity.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return api.track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** The catalogue opened on a category and the tapped cell's viewer. */
    private TattooMaterialViewingActivity viewerOf(Application app, String categoryId, String materialId) throws InterruptedException {
        // The category id travels as the categoryId extra, and the wait below matches that same id
        // against each list fragment's own categoryId field.
        MaterialContainerActivity catalogue = open(MaterialContainerActivity.class,
                new Intent(app, MaterialContainerActivity.class).putExtra("categoryId", categoryId));
        // A one-element array lets the lambda passed to waitFor hand the found fragment back,
        // since a local captured by a lambda must be effectively final.
        TattooMaterialListFragment[] page = new TattooMaterialListFragment[1];
        waitFor(() -> {
            for (Fragment f : catalogue.materialFragment.getChildFragmentManager().getFragments()) {
                // A fragment counts only once its view exists and its adapter holds at least one
                // item. If several match, the last one in the manager's list wins.
                if (f instanceof TattooMaterialListFragment && categoryId.equals(((TattooMaterialListFragment) f).categoryId)
                        && f.getView() != null && ((TattooMaterialListFragment) f).adapter.items != null
                        && !((TattooMaterialListFragment) f).adapter.items.isEmpty()) page[0] = (TattooMaterialListFragment) f;
            }
            return page[0] != null;
        });
        // Linear search for the material's adapter position. If materialId is not in the list, the
        // index runs past the end and get throws, failing the test.
        int position = 0;
        while (!page[0].adapter.items.get(position).id.equals(materialId)) position++;
        RecyclerView list = page[0].binding.recyclerView;
        // Laying out the list creates view holders. Without it, findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] started = new Intent[1];
        // The tap starts the viewer from the catalogue activity. The assignment inside the
        // condition keeps the first intent seen, and waitFor polls until one appears.
        waitFor(() -> (started[0] = shadowOf(catalogue).getNextStartedActivity()) != null);
        assertEquals(TattooMaterialViewingActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the captured intent is
        // turned into a real viewer here.
        TattooMaterialViewingActivity viewer = open(TattooMaterialViewingActivity.class, started[0]);
        // Later steps dereference both the selected material and printFragment, so the viewer is
        // returned only once both are set.
        waitFor(() -> viewer.viewingViewModel.getSelectedMaterial() != null && viewer.printFragment != null);
        assertEquals(materialId, viewer.viewingViewModel.getSelectedMaterial().id);
        return viewer;
    }

    @Test
    public void aCatalogueMaterialOpensInTheViewerAndReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Try-with-resources closes the printer at the end even when an assertion fails.
        // stand.pages() is where printed pages are read back.
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            // with the decal printer connected the catalogue is the water-transfer one
            TattooMaterialViewingActivity viewer = viewerOf(app, "11", "wt1");
            // The caption tap leads to the print fragment. The print button is pressed only after
            // that fragment is added and its view model has a preview.
            viewer.binding.caption.performClick();
            waitFor(() -> viewer.printFragment.isAdded() && viewer.printFragment.viewModel.getPreview() != null);
            viewer.printFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
        }
    }

    @Test
    public void aVipMaterialIsNotPrintedWithoutMembership() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only a printer choice is made here, with no try-with-resources block. What is checked is
        // whether the print fragment gets added at all.
        ConnectedStandInPrinter.choose();
        TattooMaterialViewingActivity viewer = viewerOf(app, "1", "tt2");
        viewer.binding.caption.performClick();
        // Idling the main looper runs everything the caption tap posted. An unadded fragment after
        // this therefore means the viewer did not open it, not that it had not got to it yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.printFragment.isAdded());
    }

    /** The activity the app started through its router. */
    private static Intent started(android.app.Activity from) {
        // Checks the application's started activities first and then the given activity's. Because
        // || evaluates its second half only when the first is null, whichever shadow recorded the
        // start is used.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(LandaNiaEditActivity.class.getName(), next[0].getComponent().getClassName());
        // The editor intent must also carry args_pathList whose first path names a non-empty file,
        // so the material image is on disk before the editor opens.
        assertTrue(new File(next[0].getStringArrayListExtra("args_pathList").get(0)).length() > 0);
        return next[0];
    }

    @Test
    public void theLineDraftAndTheEditOpenTheTattooEditorOnTheMaterial() throws Exception {
        ConnectedStandInPrinter.choose();
        TattooMaterialViewingActivity viewer = viewerOf(RuntimeEnvironment.getApplication(), "1", "tt1");
        // Each call to started() consumes one started intent. The footer's intent is therefore
        // read before the left container is tapped; otherwise the second read could return the
        // first intent.
        viewer.binding.footer.performClick();
        Intent lineDraft = started(viewer);
        assertEquals("line_draft_default", lineDraft.getStringExtra("linedraw"));
        assertEquals("tt1", lineDraft.getStringExtra("args_MaterialId"));

        viewer.binding.leftContainer.performClick();
        // The left container's editor intent carries no linedraw extra, which is what separates a
        // plain edit from the line-draft one.
        assertNull(started(viewer).getStringExtra("linedraw"));
    }

    /** The AI tattoo result preview as the image-to-tattoo screen routes to it: printed, and its line draft opened in the editor. */
    @Test
    public void theAiTattooResultIsPrintedAndOpensAsALineDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            // The AI result handed to the preview is a 120 by 160 black photo written by
            // ConnectedStandInPrinter.photo. selected_position 0 picks the only entry of
            // image_list.
            ArrayList<String> images = new ArrayList<>(Collections.singletonList(ConnectedStandInPrinter.photo(120, 160, Color.BLACK)));
            AppRouter.getInstance().build("/material/tattoo/preview").withInt("selected_position", 0)
                    .withStringArrayList("image_list", images).withString("func_type", "AI").navigation(app);
            Intent[] routed = new Intent[1];
            // The router starts the preview from the application context, so the intent is read
            // from the application's shadow rather than an activity's.
            waitFor(() -> (routed[0] = shadowOf(app).getNextStartedActivity()) != null);
            Intent toPreview = routed[0];
            assertEquals(TattooMaterialPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
            TattooMaterialPreviewActivity preview = open(TattooMaterialPreviewActivity.class, toPreview);

            preview.binding.footer.performClick();
            Intent[] editor = new Intent[1];
            waitFor(() -> {
                // The footer starts the editor for a result. Results for other screens are
                // consumed and skipped, and polling continues until one aimed at the editor
                // appears.
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(preview).getNextStartedActivityForResult();
                if (r != null && LandaNiaEditActivity.class.getName().equals(r.intent.getComponent().getClassName())) editor[0] = r.intent;
                return editor[0] != null;
            });
            assertEquals(LandaNiaEditActivity.class.getName(), editor[0].getComponent().getClassName());
            assertEquals("line_draft_default", editor[0].getStringExtra("linedraw"));

            // Printing runs on the same preview screen after the line-draft tap, and follows the
            // same caption, preview and print-button path as the catalogue test.
            preview.binding.caption.performClick();
            waitFor(() -> preview.printFragment.isAdded() && preview.printFragment.viewModel.getPreview() != null);
            preview.printFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            // Exactly one page is printed, and its height then fixes the copy length checked next.
            // For example, 1280 dots give (int) (1280 × 0.125) = 160 mm.
            assertEquals(1, stand.pages().size());
            // a copy's length in millimetres: the page's dots of 0.125 mm
            assertEquals((int) (stand.pages().get(0).getHeight() * 0.125f), preview.printFragment.viewModel.getPagesPerCopy());
        }
    }
}
