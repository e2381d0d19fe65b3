package com.landarix.note;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.database.NoteDatabase;
import com.landarix.note.model.entity.Note;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.activity.NoteEditActivity;
import com.landarix.note.view.widget.TextElementView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.auth.BuiltActivities;
import app.note.adapter.StickerGridAdapter;
import app.note.convert.NoteRepository;
import app.printer3.PrinterManager;
import router.AppRouter;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** The note editor from its route: a text typed on the page is saved as a draft in note.db and printed; a QR code and a table are kept with the note. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {

    private ActivityController<NoteEditActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.close();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        app.auth.BuiltActivities.dropFirmwareChecks();
        // The editor's background save may still be opening the database, and Room's close deadlocks with an open under
        // way (each holds the lock the other waits for), on any thread: the instance is dropped unclosed, and the next test opens its own.
        NoteDatabase.instance = null;
    }

    /** The toolbar's print icon: a menu image with a click listener, other than the back and history buttons. */
    private static boolean clickPrint(ViewGroup group, View back, View history) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != back && child != history && child instanceof ImageView && child.hasOnClickListeners()) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && clickPrint((ViewGroup) child, back, history)) return true;
        }
        return false;
    }

    private static String textOf(List<NoteElement> elements) {
        for (NoteElement element : elements) {
            if (element instanceof TextElement) return ((TextElement) element).text;
        }
        return null;
    }

    @Test
    public void aTypedNoteIsSavedAsADraftAndPrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            AppRouter.getInstance().build("/Note/Home").navigation(app);
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            Intent intent = started[0];
            assertEquals(NoteEditActivity.class.getName(), intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(NoteEditActivity.class, intent).setup().visible();
            NoteEditActivity editor = controller.get();
            shadowOf(Looper.getMainLooper()).idle();

            // the text tool adds a text element, and the typed words go into it
            editor.binding.tvText.performClick();
            waitFor(() -> editor.binding.vEditArea.getSelectedView() instanceof TextElementView);
            ((TextElementView) editor.binding.vEditArea.getSelectedView()).getEditText().setText("Buy milk");
            waitFor(() -> "Buy milk".equals(textOf(editor.editViewModel.getElementList())));

            // saved: a draft record of note.db holding the text element
            editor.binding.ivSave.performClick();
            NoteRepository repository = new NoteRepository();
            waitFor(() -> repository.loadRecords().blockingGet().stream().anyMatch(r -> r.type == NoteRecord.Type.DRAFT));
            NoteRecord draft = repository.loadRecords().blockingGet().stream()
                    .filter(r -> r.type == NoteRecord.Type.DRAFT).findFirst().get();
            Note saved = repository.loadNote(draft.id).blockingGet();
            assertEquals("Buy milk", textOf(saved.elementList));

            // printed: the preview's print button sends the page to the printer
            assertTrue(clickPrint(editor.binding.toolbar, editor.binding.toolbar.getBackView(), editor.historyMenuItem));
            waitFor(() -> editor.previewFragment.viewModel.getPreview() != null);
            editor.previewFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
            // the printed note is kept as a history record
            waitFor(() -> repository.loadRecords().blockingGet().stream().anyMatch(r -> r.type == NoteRecord.Type.HISTORY));
        }
    }

    @Test
    public void aTappedTextPanelTabShowsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedStandInPrinter.choose();
        controller = Robolectric.buildActivity(NoteEditActivity.class, new Intent(app, NoteEditActivity.class)).setup().visible();
        NoteEditActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the text tool opens the text panel on its typeface tab; a tap on the style tab shows the style page in the panel instead
        editor.binding.tvText.performClick();
        waitFor(() -> editor.textPanel.fontFragment != null && editor.textPanel.fontFragment.isVisible());
        editor.textPanel.binding.styleRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.textPanel.thirdFragment.isVisible());
        assertFalse(editor.textPanel.fontFragment.isVisible());
        assertSame(editor.textPanel.binding.fragmentContainer, editor.textPanel.thirdFragment.getView().getParent());
    }

    @Test
    public void aVipMaterialIsNotPrintedWithoutMembership() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedStandInPrinter.choose();
        File picture = new File(app.getCacheDir(), "vip-material.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the material preview hands a VIP material to the editor
        Intent intent = new Intent(app, NoteEditActivity.class)
                .putExtra("imagePath", picture.getPath()).putExtra("args_material_vip", true).putExtra("material_id", "m2");
        controller = Robolectric.buildActivity(NoteEditActivity.class, intent).setup().visible();
        NoteEditActivity editor = controller.get();
        waitFor(() -> !editor.editViewModel.getElementList().isEmpty());

        assertTrue(clickPrint(editor.binding.toolbar, editor.binding.toolbar.getBackView(), editor.historyMenuItem));
        // no print preview: the membership page is opened instead
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(WebSubMemberActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(editor.previewFragment.isAdded());
    }

    @Test
    public void aQrCodeAndATableAreSavedWithTheNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedStandInPrinter.choose();
        controller = Robolectric.buildActivity(NoteEditActivity.class, new Intent(app, NoteEditActivity.class)).setup().visible();
        NoteEditActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the table tool lays a table on the page
        editor.binding.tvTable.performClick();
        waitFor(() -> editor.editViewModel.getElementList().stream().anyMatch(e -> e instanceof TableElement));
        // the QR code tool asks for the code's text; its confirm lays the code on the page
        editor.binding.tvQrCode.performClick();
        waitFor(() -> editor.qrCodePanel.binding != null && editor.qrCodePanel.isAdded());
        shadowOf(Looper.getMainLooper()).idle();
        editor.qrCodePanel.binding.etContent.setText("https://example.test/note");
        editor.qrCodePanel.binding.btnConfirm.performClick();
        waitFor(() -> editor.editViewModel.getElementList().stream().anyMatch(e -> e instanceof QRCodeElement));

        editor.binding.ivSave.performClick();
        NoteRepository repository = new NoteRepository();
        waitFor(() -> repository.loadRecords().blockingGet().stream().anyMatch(r -> r.type == NoteRecord.Type.DRAFT));
        NoteRecord draft = repository.loadRecords().blockingGet().stream()
                .filter(r -> r.type == NoteRecord.Type.DRAFT).findFirst().get();
        // read back from note.db's element tables
        Note saved = repository.loadNote(draft.id).blockingGet();
        QRCodeElement code = (QRCodeElement) saved.elementList.stream().filter(e -> e instanceof QRCodeElement).findFirst().get();
        assertEquals("https://example.test/note", code.content);
        TableElement table = (TableElement) saved.elementList.stream().filter(e -> e instanceof TableElement).findFirst().get();
        assertFalse(table.cellList.isEmpty());
    }

    /** A sticker page whose list holds an empty entry, as the sticker grid allows, shows its cells. */
    @Test
    public void aStickerPageWithAnEmptyEntryIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewMaterial sticker = new NewMaterial();
        sticker.previewImage = picture.getPath();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            StickerGridAdapter adapter = new StickerGridAdapter(host.get());
            // The width the first measured picture gives, so each cell loads its preview as it binds.
            adapter.previewWidth = 90;
            RecyclerView list = new RecyclerView(host.get());
            list.setLayoutManager(new GridLayoutManager(app, 4));
            list.setAdapter(adapter);
            adapter.setMaterials(Arrays.asList(sticker, null), true, true);
            BuiltActivities.layOut(list);
            // the empty entry's cell beside the sticker's
            assertNotNull(list.findViewHolderForAdapterPosition(1));
        } finally {
            host.close();
        }
    }
}
