package com.landarix.material;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.databinding.NewSubGroupItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.view.activity.MaterialSerialDetailActivity;
import com.landarix.material.view.activity.MaterialTabDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** A material tab's series list from the server, one material opened in the preview, and printed. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPreviewPrintTest {

    /**
     * Stub server rule. It tracks the built activities, and closeActivities in tearDown closes
     * them.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Printer and paper settings are static, so they are cleared after each test to stop one
     * test's printer choice reaching the next.
     */
    @After
    public void tearDown() {
        api.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
    }

    @Test
    public void aTabsMaterialOpensInThePreviewAndReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            MaterialTabDetailActivity tab = api.track(Robolectric.buildActivity(MaterialTabDetailActivity.class,
                    new Intent(app, MaterialTabDetailActivity.class).putExtra("tabId", "t1"))).setup().get();
            // The tab's two series (Cats, Flowers), each a row of its materials.
            waitFor(() -> tab.viewModel.getSubGroups().size() == 2);
            assertEquals("Cats", tab.viewModel.getSubGroups().get(0).name);
            RecyclerView list = tab.binding.recyclerView;
            layOut(list);
            // The first row's binding is bound from the laid-out child to reach its nested
            // materials RecyclerView.
            RecyclerView row = NewSubGroupItemBinding.bind(list.getChildAt(0)).materialRecyclerView;
            layOut(row);
            // The series' two materials, then its "more" cell.
            assertEquals(3, row.getAdapter().getItemCount());
            // The free material's cell (the series' other one is a VIP item).
            java.util.List<NewMaterial> cats = tab.viewModel.getSubGroups().get(0).materialList;
            // Skips materials whose isVip is TRUE, and a null isVip counts as free. For example,
            // if material 0 is VIP and material 1 is not, tapped becomes 1. If every material were
            // VIP, get would throw.
            int tapped = 0;
            while (Boolean.TRUE.equals(cats.get(tapped).isVip)) tapped++;
            // Scrolling and layout make sure a holder exists at the tapped position.
            row.scrollToPosition(tapped);
            layOut(row);
            row.findViewHolderForAdapterPosition(tapped).itemView.performClick();

            // The preview is started from the tab activity, so the tab's shadow holds the intent.
            Intent toPreview = shadowOf(tab).getNextStartedActivity();
            assertEquals(MaterialPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
            MaterialPreviewActivity preview = api.track(Robolectric.buildActivity(MaterialPreviewActivity.class, toPreview))
                    .setup().visible().get();
            // Idling lets the preview's view model select the material passed in the intent.
            shadowOf(Looper.getMainLooper()).idle();
            // The preview opens on the tapped material.
            assertEquals(tab.viewModel.getSubGroups().get(0).materialList.get(tapped).id, preview.viewModel.getSelectedMaterial().id);

            // This panel opens the print preview fragment. Its bitmap is ready once getPreview is
            // non-null.
            preview.binding.panelEpText.performClick();
            waitFor(() -> preview.previewFragment.viewModel.getPreview() != null);
            preview.previewFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
        }
    }

    /** The chosen printer set, and the preview opened on a series of one material as the series' cell opens it. */
    private MaterialPreviewActivity previewOf(String id, boolean vip) {
        // Builds a one-material series and opens the preview through its contract, as the series'
        // cell does. The preview image points at the stub server's file so that the image loads.
        // The activity is set up but not made visible.
        ConnectedStandInPrinter.choose();
        NewMaterialSubGroup series = new NewMaterialSubGroup();
        series.id = "s1";
        series.materialList = new ArrayList<>();
        NewMaterial material = new NewMaterial();
        material.id = id;
        if (vip) material.isVip = true;
        material.previewImage = api.server.baseUrl() + "/files/material.png";
        series.materialList.add(material);
        Intent intent = new MaterialPreviewActivity.PreviewContract()
                .createIntent(RuntimeEnvironment.getApplication(), new android.util.Pair<>(0, series));
        return api.track(Robolectric.buildActivity(MaterialPreviewActivity.class, intent)).setup().get();
    }

    @Test
    public void aVipMaterialIsNotPrintedWithoutMembership() {
        // No user is signed up here, so there is no membership.
        MaterialPreviewActivity preview = previewOf("m2", true);
        shadowOf(Looper.getMainLooper()).idle();

        preview.binding.panelEpText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The print panel stays closed; the click goes to the membership order page instead.
        assertFalse(preview.previewFragment.isAdded());
    }

    @Test
    public void collectingAMaterialStoresItInTheUsersCollection() throws Exception {
        // Signs up so that the collect request has a user. The user's id is read back from the
        // server's store.
        ApiTestSupport.signUp(api.server, "square@example.com", "secret12");
        String userId = api.server.store().user("square@example.com").get("userId").getAsString();
        MaterialPreviewActivity preview = previewOf("m1", false);

        preview.binding.panelDesc.performClick();
        // Collections are keyed by user and by a "material:" prefix plus the repository's groupId.
        waitFor(() -> api.server.store().collections(userId, "material:" + app.tattoo.material.TattooMaterialRepository.groupId).contains("m1"));
        // The screen marks it collected once the server answered.
        waitFor(() -> preview.viewModel.getSelectedMaterial().isCollect);
    }
    /**
     * The series row's "more" cell opens the series detail: the server's materials of the series, and on a small-roll
     * printer (the M02, chosen) its note button; its collect is stored.
     */
    @Test
    public void aSeriesOpensFromItsMoreCellAndIsCollected() {
        ApiTestSupport.signUp(api.server, "series@example.com", "secret12");
        String userId = api.server.store().user("series@example.com").get("userId").getAsString();
        // The printer is set to M02 before the paper type is initialised, and the paper type
        // follows that printer.
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "M02", null);
        PaperManager.initPaperType();
        MaterialTabDetailActivity tab = api.track(Robolectric.buildActivity(MaterialTabDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialTabDetailActivity.class).putExtra("tabId", "t1"))).setup().get();
        waitFor(() -> tab.viewModel.getSubGroups().size() == 2);
        layOut(tab.binding.recyclerView);
        RecyclerView row = NewSubGroupItemBinding.bind(tab.binding.recyclerView.getChildAt(0)).materialRecyclerView;
        layOut(row);
        // Position 2 is the "more" cell, after the series' two materials.
        row.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The series detail is started for a result, so it is taken from the for-result record.
        Intent toSeries = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(MaterialSerialDetailActivity.class.getName(), toSeries.getComponent().getClassName());
        MaterialSerialDetailActivity series = api.track(Robolectric.buildActivity(MaterialSerialDetailActivity.class, toSeries)).setup().get();
        // The Cats series' two materials as the server lists them.
        waitFor(() -> series.materialAdapter.getItemCount() == 2);
        // The note button shows for this printer model.
        assertEquals(View.VISIBLE, series.noteButton.getVisibility());
        // The series is collected under the serialId key with its id "s1".
        series.binding.linearLayout.performClick();
        waitFor(() -> api.server.store().collections(userId, "material:" + app.tattoo.material.TattooMaterialRepository.serialId).contains("s1"));
    }

    /** The preview's download saves the material to the gallery; its edit opens the editor (the wide one for the sheet printer) on the downloaded file. */
    @Test
    public void theMaterialIsSavedToTheGalleryAndOpenedInTheEditor() {
        // Counts the public pictures folder's files before downloading, so a new file can be
        // detected. A null listing counts as zero.
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        String[] before = pictures.list();
        int saved = before == null ? 0 : before.length;
        MaterialPreviewActivity preview = previewOf("m1", false);
        shadowOf(Looper.getMainLooper()).idle();

        // The download panel saves the material image into the pictures folder.
        preview.binding.panelDetail.performClick();
        waitFor(() -> pictures.list() != null && pictures.list().length > saved);

        // The edit panel starts the wide editor with the downloaded file's path and the material
        // id as extras.
        preview.binding.panelSeason.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(com.landarix.image.wide.view.activity.WideFreeEditActivity.class.getName(), started[0].getComponent().getClassName());
        // The first path in args_pathList must be a non-empty file.
        assertTrue(new java.io.File(started[0].getStringArrayListExtra("args_pathList").get(0)).length() > 0);
        assertEquals("m1", started[0].getStringExtra("material_id"));
    }

    @Test
    public void myCollectionListsTheMaterialsTheUserCollected() {
        ApiTestSupport.signUp(api.server, "mine@example.com", "secret12");
        String userId = api.server.store().user("mine@example.com").get("userId").getAsString();
        // Seeds the collection straight into the store, so only the listing is under test.
        api.server.store().collections(userId, "material:" + app.tattoo.material.TattooMaterialRepository.groupId).add("m1");
        // The materials tab opens "my collection" through this contract.
        Intent intent = new com.landarix.material.view.activity.MaterialCollectActivity.CollectResultContract(0)
                .createIntent(RuntimeEnvironment.getApplication(), false);
        com.landarix.material.view.activity.MaterialCollectActivity mine =
                api.track(Robolectric.buildActivity(com.landarix.material.view.activity.MaterialCollectActivity.class, intent)).setup().get();
        // Waits until the view model's LiveData holds a list.
        List<NewMaterial> listed = app.auth.Waits.await(() -> mine.viewModel.getNewMaterials().getValue());
        assertEquals(1, listed.size());
        assertEquals("m1", listed.get(0).id);
    }
}
