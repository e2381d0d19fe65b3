package com.landarix.image.tattoo;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.tattoo.model.datasource.TattooDatabase;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.view.widget.TattooTextElementView;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.auth.ApiTestSupport;
import stubs.api.ApiServer;
import app.font.FontUtils;
import panel.LandaNiaTypefaceGroupFragment;
import panel.LandaNiaTypefaceListFragment;
import panel.NoteStyleFragment;
import panel.NoteTextPanelFragment;

/** The tattoo note editor: its route, the album's photos laid out on the paper, printed to the stand-in printer and kept as a tattoo record; a text styled and set in a downloaded font from the text panel. */
@RunWith(RobolectricTestRunner.class)
public class TattooNoteTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /** The record store is process-wide: this test's records go to a database of its own. */
    @Before
    public void freshRecords() {
        TattooDatabase.instance = null;
    }

    @After
    public void closeRecords() {
        // The null check covers tests that never touch records. Closing before clearing keeps this
        // test's connection from outliving it.
        if (TattooDatabase.instance != null) TattooDatabase.instance.close();
        TattooDatabase.instance = null;
    }

    /**
     * Runs the query on a new single-thread executor and blocks on get(), so the count is read off
     * the main thread. A failure in the query comes back wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    /** Drawn for real (NATIVE graphics): the print check reads the printed photos' dots. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNoteEditorPrintsTheAlbumsPhotosAndKeepsARecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating the route only records a start request on the application; the loop below
        // picks it up as the next started activity.
        ARouter.getInstance().build("/Tattoo/Note/Home").navigation(app);
        Intent[] routed = new Intent[1];
        // The lambda stores the intent in a one-slot array, because a lambda cannot assign a local
        // variable.
        waitFor(() -> (routed[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LandaNiaEditActivity.class.getName(), routed[0].getComponent().getClassName());

        // The tattoo home's note entry: the album hands its photos to the editor.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(ConnectedStandInPrinter.photo(800, 800, Color.BLACK),
                ConnectedStandInPrinter.photo(60, 100, Color.BLACK)));
        // isTattooEdit and args_pathList are the extras the note entry sends. Of the two photos,
        // the 60 x 100 one is the small one the sheet check below expects enlarged.
        Intent intent = LandaNiaEditActivity.createIntent(app).putExtra("isTattooEdit", true).putStringArrayListExtra("args_pathList", picked);
        LandaNiaEditActivity note = standIn.track(Robolectric.buildActivity(LandaNiaEditActivity.class, intent).setup().visible()).get();
        // Waits until both item views exist and the second has a width, so the photos are laid out
        // before anything reads their sizes or prints.
        waitFor(() -> note.binding.vEditArea.getAllItemView().size() == 2 && note.binding.vEditArea.getAllItemView().get(1).getWidth() > 0);
        assertEquals(2, note.editModel.getElementListSize());

        // The count taken before printing is the baseline for the single added record checked at
        // the end.
        int before = offMain(() -> TattooDatabase.getInstance().getTattooDao().getRecordCount());
        ConnectedStandInPrinter.clickPrint(note.binding.toolbar);
        waitFor(() -> note.printViewModel.previewData.getValue() != null && note.previewFragment.binding != null);
        ((PrintPreviewFragmentBinding) note.previewFragment.binding).printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap page = standIn.stand.pages().get(0);
        // both photos laid on the sheet (the small one enlarged to the editor's 26 mm, 8 dots a mm), and the larger
        // one printed whole: its dots dark
        float largest = 0;
        for (Object e : note.editModel.getElementList()) {
            TattooImageElement photo = (TattooImageElement) e;
            // The element's width is a fraction of the page width, so multiplying by the page
            // width gives dots. The floor is 26 mm x 8 = 208 dots, less one dot for rounding, so
            // 207.
            assertTrue("laid " + photo.width * page.getWidth() + " dots wide", photo.width * page.getWidth() >= 26 * 8 - 1);
            // Height is also scaled by the page width here, so the product is the photo's area in
            // dots. For example, a photo laid 300 x 300 dots gives 90000.
            largest = Math.max(largest, photo.width * photo.height * page.getWidth() * page.getWidth());
        }
        int[] dots = new int[page.getWidth() * page.getHeight()];
        page.getPixels(dots, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        int dark = 0;
        for (int dot : dots) if (dot == Color.BLACK) dark++;
        // At least 90 % of the largest photo's area must be pure black. With 90000 dots that is
        // 81000, which a photo printed only in part would miss.
        assertTrue(dark + " dark dots", dark >= 0.9f * largest);
        int[] after = new int[1];
        // The record is written after printing and may lag behind, so the wait keeps polling. A
        // failing query counts as not yet, and the last count read is kept in after.
        waitFor(() -> {
            try {
                return (after[0] = offMain(() -> TattooDatabase.getInstance().getTattooDao().getRecordCount())) > before;
            } catch (Exception e) {
                return false;
            }
        });
        // Exactly one record is expected, not merely more than before.
        assertEquals(before + 1, after[0]);
    }

    @Test
    public void aSignedOutUsersVipMaterialFromTheViewerOpensTheOrderPageAndIsNotPrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the extras TattooMaterialViewingActivity.openLandaNia sends for a VIP material
        Intent intent = LandaNiaEditActivity.createIntent(app).putStringArrayListExtra("args_pathList",
                        new ArrayList<>(Collections.singletonList(ConnectedStandInPrinter.photo(700, 500, Color.BLACK))))
                .putExtra("args_materialEntry", true).putExtra("args_materialSerialId", "series-7")
                .putExtra("args_MaterialId", "material-bar-71").putExtra("args_source_entry", "素材详情页")
                .putExtra("args_Material_Info_json", "{\"id\":\"material-bar-71\",\"seriesId\":\"series-7\"}")
                .putExtra("isTattooEdit", true).putExtra("isGoBackSource", true).putExtra("args_MaterialIsVip", true);
        LandaNiaEditActivity note = standIn.track(Robolectric.buildActivity(LandaNiaEditActivity.class, intent).setup().visible()).get();
        waitFor(() -> note.editModel.getElementListSize() == 1);

        // print and the membership bar both open the order page, which names the material and its series
        ConnectedStandInPrinter.clickPrint(note.binding.toolbar);
        // Print and this bar are pressed one after the other, so two started activities are
        // expected. The loop reads and checks each in turn.
        note.binding.proTipsLayout.clSubscribeProSlogan.performClick();
        for (int i = 0; i < 2; i++) {
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(note).getNextStartedActivity()) != null);
            assertEquals(WebSubMemberActivity.class.getName(), next[0].getComponent().getClassName());
            // The order entity must name the material id from args_MaterialId and contain the
            // series id from args_materialSerialId.
            CreateOrderEntity order = next[0].getParcelableExtra("createOrderParam");
            assertEquals("material-bar-71", order.resourceIdList);
            assertTrue(order.tagResourceList, order.tagResourceList.contains("series-7"));
        }
        // Running the main looper's pending work first means a preview fragment committed late
        // would already be added when the next line checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(note.previewFragment.isAdded());
        assertTrue(standIn.stand.pages().isEmpty());
    }

    /**
     * The server is always stopped in finally, even when the font steps fail.
     */
    @Test
    public void theTextPanelsStyleAndDownloadedFontReachTheTypedTextAndItsPrint() throws Exception {
        // a phone starts the download library's provider from the merged manifest; Robolectric starts none
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        // and its storage has room for the downloaded file (the downloader sets the length the server gives aside)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        ApiServer server = ApiServer.start();
        try {
            ApiTestSupport.pointApiAt(server);
            typeAndPrintInADownloadedFont(server);
        } finally {
            server.stop();
        }
    }

    private void typeAndPrintInADownloadedFont(ApiServer server) throws Exception {
        LandaNiaEditActivity note = standIn.track(Robolectric.buildActivity(LandaNiaEditActivity.class,
                LandaNiaEditActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("isTattooEdit", true)).setup().visible()).get();
        // the text tab: a text on the paper and the text panel above the tabs
        note.binding.tvTabFont.performClick();
        waitFor(() -> note.binding.vEditArea.getAllItemView().size() == 1);
        ((TattooTextElementView) note.binding.vEditArea.getAllItemView().get(0)).getEditText().setText("Rose");
        // The text is the only element, so it sits at index 0. Its model fields are checked after
        // each panel action.
        TattooTextElement text = (TattooTextElement) note.editModel.getElementList().get(0);
        NoteTextPanelFragment panel = (NoteTextPanelFragment) note.getSupportFragmentManager()
                .findFragmentByTag(NoteTextPanelFragment.class.getName());
        panel.binding.rbStyle.performClick();
        waitFor(() -> panel.getChildFragmentManager().findFragmentByTag(NoteStyleFragment.class.getName()) != null);
        ((NoteStyleFragment) panel.getChildFragmentManager().findFragmentByTag(NoteStyleFragment.class.getName())).binding.bold.performClick();
        // Bold is read from the element model, not from the view.
        assertTrue(text.isBold);

        // the font page: the collect page and the server's tattoo font groups; the first group lists the built-in font, then its fonts
        panel.binding.rbTypeface.performClick();
        // The one-slot array carries the found list out of the wait's lambda.
        RecyclerView[] list = new RecyclerView[1];
        // The group fragment and its list fragments are created as the page opens, so the wait
        // checks for each one in turn. It settles on the first list whose row at position 1 has a
        // view holder, which needs that list to be bound and laid out.
        waitFor(() -> {
            androidx.fragment.app.Fragment fonts = panel.getChildFragmentManager().findFragmentByTag(LandaNiaTypefaceGroupFragment.class.getName());
            if (fonts == null) return false;
            fonts.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LandaNiaTypefaceListFragment && ((LandaNiaTypefaceListFragment) f).binding != null)
                    .map(f -> ((LandaNiaTypefaceListFragment) f).binding.recyclerView)
                    .filter(r -> r.findViewHolderForAdapterPosition(1) != null).findFirst().ifPresent(r -> list[0] = r);
            return list[0] != null;
        });
        // Position 1 is the first font after the built-in one. Tapping it downloads the font and
        // applies it to the selected text.
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "font1".equals(text.typefaceId));
        assertEquals("font1", text.typefaceId);
        // The downloaded font must be on storage with some content, not an empty file.
        assertTrue(FontUtils.fontFile("font1").length() > 0);

        ConnectedStandInPrinter.clickPrint(note.binding.toolbar);
        waitFor(() -> note.printViewModel.previewData.getValue() != null && note.previewFragment.binding != null);
        ((PrintPreviewFragmentBinding) note.previewFragment.binding).printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        // the print names the text's font to the server
        waitFor(() -> server.store().requests("/api/typeface/v1/countNumber").stream()
                .anyMatch(r -> "typeface_print".equals(r.params.get("code")) && "font1".equals(r.params.get("typefaceId"))));
        // The same check is asserted again after the wait, so the test fails here if the wait ends
        // without a matching report.
        assertTrue(server.store().requests("/api/typeface/v1/countNumber").stream()
                .anyMatch(r -> "typeface_print".equals(r.params.get("code")) && "font1".equals(r.params.get("typefaceId"))));
    }
}
