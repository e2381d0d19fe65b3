package com.landarix.note;

import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.note.database.NoteDatabase;
import com.landarix.note.model.entity.Note;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.view.activity.NoteEditActivity;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import app.auth.ApiServerRule;
import app.note.convert.NoteRepository;
import app.printer3.PrinterManager;
import note.panel.BorderGroupFragment2;
import note.panel.NoteBorderPanelFragment;
import router.AppRouter;
import stubs.printer.StandInPrinter;

/** The note editor's border panel: the server's categories as pages, a border picked lies on the note and is printed with it. */
@RunWith(RobolectricTestRunner.class)
public class NoteBorderTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        api.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        // as in NoteEditorTest: the editor's background save may still be opening the database
        NoteDatabase db = NoteDatabase.instance;
        NoteDatabase.instance = null;
        if (db != null) {
            Thread closing = new Thread(db::close);
            closing.setDaemon(true);
            closing.start();
        }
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

    @Test
    public void aBorderPickedFromItsCategoryIsPrintedWithTheNote() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the border downloader's context holder, and free space for its download (Robolectric reports none)
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            AppRouter.getInstance().build("/Note/Home").navigation(application);
            Intent intent = await(() -> shadowOf(application).getNextStartedActivity());
            assertEquals(NoteEditActivity.class.getName(), intent.getComponent().getClassName());
            NoteEditActivity editor = api.track(Robolectric.buildActivity(NoteEditActivity.class, intent)).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();

            // the border tool opens the panel on the server's first category (after the recent tab), with its borders
            editor.binding.tvBorder.performClick();
            BorderGroupFragment2 page = await(() -> {
                for (Fragment f : editor.borderPanel.getChildFragmentManager().getFragments()) {
                    if (f instanceof BorderGroupFragment2 && f.isResumed()) return (BorderGroupFragment2) f;
                }
                return null;
            });
            assertEquals(1, editor.borderPanel.binding.vpBorderGroup.getCurrentItem());
            assertEquals("Simple", page.borderListViewModel.getCategoryName());
            RecyclerView list = page.binding.rvBorderList;
            waitFor(() -> list.getChildCount() == 2);
            // the pager is sized from the border rows measured on this screen
            Integer rowHeight = await(() -> editor.borderPanel.viewModel.getRowHeightLiveData().getValue());
            assertEquals(rowHeight, NoteBorderPanelFragment.screenHeightPx);

            // the first border tapped is downloaded and laid on the note
            list.getChildAt(0).performClick();
            List<?> elements = editor.editViewModel.getElementList();
            BorderElement border = (BorderElement) await(() -> elements.stream().filter(e -> e instanceof BorderElement).findFirst().orElse(null));
            assertEquals("11", border.borderId);
            assertTrue(new File(border.path).isFile());

            // printed: one page, and the printed note kept in note.db's history holds the border
            assertTrue(clickPrint(editor.binding.toolbar, editor.binding.toolbar.getBackView(), editor.historyMenuItem));
            waitFor(() -> editor.previewFragment.viewModel.getPreview() != null);
            editor.previewFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
            NoteRepository repository = new NoteRepository();
            NoteRecord history = await(() -> repository.loadRecords().blockingGet().stream()
                    .filter(r -> r.type == NoteRecord.Type.HISTORY).findFirst().orElse(null));
            Note printed = repository.loadNote(history.id).blockingGet();
            BorderElement kept = (BorderElement) printed.elementList.stream().filter(e -> e instanceof BorderElement).findFirst().get();
            assertEquals("11", kept.borderId);
        }
    }
}
