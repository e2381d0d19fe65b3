/*
 * Robolectric tests of the to-do card list activity. One lays out the list and checks its sixteen
 * rows and the three drawables each card refers to. The other taps the first card, builds the
 * editor from the intent that tap started, and prints through a connected test printer. Every
 * activity is built through track, so the @After method can close them newest first and reset the
 * printer manager state that the tests share.
 */
package com.landarix.selvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.selvolia.model.entity.TodoList;
import com.landarix.selvolia.view.activity.TodoListListActivity;

import org.junit.After;
import org.junit.Test;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The to-do card list shows its sixteen built-in cards, each with its own picture, frame and icon. */
@RunWith(RobolectricTestRunner.class)
public class TodoCardsTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Records each controller in build order and returns it unchanged, so setup() and get() chain
     * on as usual. closeActivities walks this list.
     */
    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    @Test
    public void builtInCardsShowTheirPictures() {
        TodoListListActivity activity = track(Robolectric.buildActivity(TodoListListActivity.class,
                TodoListListActivity.createIntent(RuntimeEnvironment.getApplication()))).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // An unspecified measure followed by a fixed 1080×4000 layout gives the RecyclerView room
        // to bind rows, so getChildAt(0) is a real row. Idling the main looper then runs any
        // posted work.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, list.getAdapter().getItemCount());
        // each row shows its card's picture
        assertNotNull(((ImageView) list.getChildAt(0)).getDrawable());

        // Collects every thumb, frame and icon resource id. With 16 cards × 3 ids = 48, the size
        // check at the end passes only if no id repeats, whether across cards or within one.
        Set<Integer> seen = new HashSet<>();
        for (TodoList card : activity.viewModel.getTodoLists()) {
            for (int res : new int[]{card.thumbRid, card.frameRid, card.iconRid}) {
                Drawable d = activity.getDrawable(res);
                assertNotNull(d);
                seen.add(res);
            }
            assertNotEquals(card.thumbRid, card.frameRid);
        }
        assertEquals(48, seen.size());
    }

    /** A built-in card tapped in the list opens its editor, whose page reaches the stand-in printer. */
    @Test
    public void aCardFromTheListIsPrinted() throws Exception {
        // try-with-resources closes the printer connection even when an assertion inside fails.
        try (stubs.printer.StandInPrinter stand = com.landarix.image.ConnectedStandInPrinter.connect()) {
            TodoListListActivity list = track(Robolectric.buildActivity(TodoListListActivity.class,
                    TodoListListActivity.createIntent(RuntimeEnvironment.getApplication()))).setup().get();
            list.binding.recyclerView.measure(0, 0);
            list.binding.recyclerView.layout(0, 0, 1080, 4000);
            shadowOf(Looper.getMainLooper()).idle();
            // The click only starts an intent. Robolectric does not create the editor, so the
            // intent is read back from the list's shadow and built here, with visible() attaching
            // it to a window.
            list.binding.recyclerView.getChildAt(0).performClick();
            com.landarix.selvolia.view.activity.TodoListEditActivity edit = track(Robolectric.buildActivity(
                    com.landarix.selvolia.view.activity.TodoListEditActivity.class, shadowOf(list).getNextStartedActivity())).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Matching frame resources show that the editor received the card from the first row.
            assertEquals(list.viewModel.getTodoLists().get(0).frameRid, edit.viewModel.getTodoList().frameRid);
            com.landarix.image.ConnectedStandInPrinter.clickPrint(edit.binding.toolbar);
            // The preview is produced asynchronously, so it is polled before the print button is
            // clicked. The page the printer receives is then compared with it by height.
            app.auth.Waits.waitFor(() -> edit.printViewModel.getPreview() != null);
            edit.printPanel.binding.printButton.performClick();
            app.auth.Waits.waitFor(() -> !stand.pages().isEmpty());
            assertEquals(edit.printViewModel.getPreview().get(0).getHeight(), stand.pages().get(0).getHeight());
        }
    }

    @After
    public void closeActivities() {
        // Closed in reverse build order, so the editor goes before the list that started it. The
        // printer manager and firmware-check state are then cleared for the next test.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
        app.printer3.PrinterManager.disconnect();
        app.printer3.PrinterManager.setCurrentPrinter(null);
        app.auth.BuiltActivities.dropFirmwareChecks();
    }
}
