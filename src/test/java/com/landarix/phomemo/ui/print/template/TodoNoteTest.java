/*
 * Opens the to-do template editor with an ImgTemplate whose frames take the argument order x, y,
 * width, height, judged by the size check. One test adds, edits and deletes items through the
 * input and checks the list rows, and the other checks the list's height against the edit frame.
 * After each action, settle drains the main looper and lays out the window so the RecyclerView
 * binds holders before row looks them up by position.
 */
package com.landarix.phomemo.ui.print.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.Frame;
import com.landarix.phomemo.api.responder.ImgTemplate;
import com.landarix.phomemo.ui.print.template.activity.TodoNoteActivity;
import com.landarix.phomemo.ui.print.template.fragment.adapter.MyViewHolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.BuiltActivities;

/**
 * The older shell generation's to-do template (G1), opened as the template market's to-do tab opens it: items
 * added through the input, one tapped back into the input and changed, one deleted with its row's delete button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TodoNoteTest {

    @Rule
    public BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        // App.instance is static and would otherwise still point at this test's App during the
        // next test.
        App.instance = null;
    }

    @Test
    public void itemsAreAddedEditedAndDeletedInTheList() {
        ImgTemplate template = new ImgTemplate();
        template.setImageFrame(new Frame(20, 10, 560, 500));
        template.setEditFrame(new Frame(40, 60, 520, 300));
        TodoNoteActivity screen = built.track(Robolectric.buildActivity(TodoNoteActivity.class,
                TodoNoteActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), template))).setup().get();
        EditText input = screen.findViewById(R.id.edit_text);
        RecyclerView list = screen.findViewById(R.id.todo_note_recycler_view);
        // Each confirm click with new text appends an item, giving milk, eggs and bread at
        // positions 0 to 2.
        for (String item : new String[]{"milk", "eggs", "bread"}) {
            input.setText(item);
            screen.findViewById(R.id.confirm).performClick();
        }
        settle(screen);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("eggs", row(list, 1).messgae.getText().toString());

        // a tapped row comes back into the input; confirming overwrites it
        row(list, 1).layout.performClick();
        assertEquals("eggs", input.getText().toString());
        input.setText("six eggs");
        screen.findViewById(R.id.confirm).performClick();
        settle(screen);
        // The edited text replaces "eggs" at position 1 rather than being appended.
        assertEquals("six eggs", row(list, 1).messgae.getText().toString());

        // Deleting "milk" at position 0 shifts the others up: "six eggs" moves to 0 and "bread" to
        // 1.
        row(list, 0).delete.performClick();
        settle(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("six eggs", row(list, 0).messgae.getText().toString());
        assertEquals("bread", row(list, 1).messgae.getText().toString());
    }

    @Test
    public void theListIsSizedToTheTemplatesEditFrameHeight() {
        ImgTemplate template = new ImgTemplate();
        template.setImageFrame(new Frame(20, 10, 560, 500));
        template.setEditFrame(new Frame(40, 60, 520, 300));
        TodoNoteActivity screen = built.track(Robolectric.buildActivity(TodoNoteActivity.class,
                TodoNoteActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), template))).setup().get();
        // the background takes the image frame's 560 at the screen's scale; the list's band is the edit frame's
        // 300 high at that same scale, not its 520 width
        int background = screen.findViewById(R.id.bg_image).getLayoutParams().width;
        RecyclerView list = screen.findViewById(R.id.todo_note_recycler_view);
        // Worked example: a background width of 1080 gives 1080 × 300 / 560 ≈ 578.6, and the 1.0
        // tolerance covers rounding to a whole pixel.
        assertEquals(background * 300 / 560.0, list.getMinimumHeight(), 1.0);
    }

    private static void settle(TodoNoteActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling alone posts the adapter changes; the layout pass is what makes the RecyclerView
        // create and bind the new rows.
        BuiltActivities.layOut(screen.getWindow().getDecorView());
    }

    private static MyViewHolder row(RecyclerView list, int position) {
        // This is null when no holder is bound at that position, so it is called only after
        // settle.
        return (MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
