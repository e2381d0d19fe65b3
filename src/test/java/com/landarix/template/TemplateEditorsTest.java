package com.landarix.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.databinding.TodoListTextItemBinding;
import com.landarix.template.model.entity.DecorativeFrame;
import com.landarix.template.model.entity.Schedule;
import com.landarix.template.model.entity.Template;
import com.landarix.template.model.entity.TodoList;
import com.landarix.template.view.activity.DecorativeFrameActivity;
import com.landarix.template.view.activity.ScheduleActivity;
import com.landarix.template.view.activity.TemplateEditActivity;
import com.landarix.template.view.activity.TodoListActivity;
import com.landarix.template.vm.TemplatePrintViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import adapter2.BindingViewHolder;

/** Template editors as the template market's list opens them: text typed, the template printed on the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditorsTest {

    @Rule
    public final ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 2000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    private static Bound bound(int left, int top, int width, int height) {
        Bound b = new Bound();
        b.left = left;
        b.top = top;
        b.width = width;
        b.height = height;
        return b;
    }

    @Test
    public void aTypedLineIsKeptAndTheListPrinted() throws Exception {
        Template template = new Template();
        template.id = "todo-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(40, 80, 300, 320);
        ActivityController<TodoListActivity> controller = Robolectric.buildActivity(TodoListActivity.class,
                TodoListActivity.createIntent(RuntimeEnvironment.getApplication(), "group-1", new TodoList(template)))
                .setup().visible();
        printer.controllers.add(controller);
        TodoListActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // a fresh list starts with one empty line
        assertEquals(1, editor.editViewModel.getTextList().size());

        RecyclerView lines = editor.binding.recyclerView;
        lines.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1000, 1500);
        @SuppressWarnings("unchecked")
        BindingViewHolder<TodoListTextItemBinding> row = (BindingViewHolder<TodoListTextItemBinding>) lines.findViewHolderForAdapterPosition(0);
        row.binding.textInput.setText("Buy milk");
        assertEquals("Buy milk", editor.editViewModel.getTextList().get(0));

        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    @Test
    public void aDecorativeFrameWithItsTextIsPrinted() throws Exception {
        Template template = new Template();
        template.id = "frame-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(60, 120, 260, 200);
        ActivityController<DecorativeFrameActivity> controller = Robolectric.buildActivity(DecorativeFrameActivity.class,
                DecorativeFrameActivity.createIntent(RuntimeEnvironment.getApplication(), "group-2", new DecorativeFrame(template)))
                .setup().visible();
        printer.controllers.add(controller);
        DecorativeFrameActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.editText.setText("Happy day");
        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    @Test
    public void aScheduleCellIsTypedAndTheTablePrinted() throws Exception {
        Template template = new Template();
        template.id = "schedule-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(30, 60, 300, 360);
        template.rowCount = 3;
        template.colCount = 2;
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class,
                ScheduleActivity.createIntent(RuntimeEnvironment.getApplication(), "group-3", new Schedule(template)))
                .setup().visible();
        printer.controllers.add(controller);
        ScheduleActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.binding.recyclerView;
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.VISIBLE, editor.binding.group.getVisibility());
        editor.binding.editText.setText("Maths");
        editor.binding.button.performClick();
        assertEquals("Maths", editor.editViewModel.getCellText(3));
        assertEquals(-1, editor.adapter.getSelectedIndex());

        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    /** Taps the toolbar's print button, then the preview's; the printer gets the previewed page. */
    private void print(TemplateEditActivity<?> editor, PrintToolbar toolbar, TemplatePrintViewModel model) throws Exception {
        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(toolbar)).performClick();
        waitFor(() -> model.getPreview() != null);
        editor.printFragment.binding.printButton.performClick();
        waitFor(() -> !printer.stand.pages().isEmpty());
        Bitmap page = printer.stand.pages().get(0);
        assertEquals(1, printer.stand.pages().size());
        assertEquals(model.getPreview().getHeight(), page.getHeight());
    }
}
