/*
 * Drives the template editor activities under Robolectric, from the market's list down to a
 * printed page. Each test builds an editor, either from an Intent the market fires against a local
 * ApiServer or from a hand-built Template, and types into its views. It then calls print, which
 * taps the toolbar's print icon and waits for the print view model's preview. Next it taps the
 * preview fragment's print button and checks that the printer rule received exactly one page of
 * the preview's height. Every built controller is passed to printer.track. Tests that start a
 * server stop it in a finally block.
 */
package com.landarix.template;

import static app.auth.Waits.waitFor;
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

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.auth.ApiTestSupport;
import app.template.fragment.TemplateListFragment;
import com.landarix.template.view.activity.TemplateGroupActivity;
import router.AppRouter;
import stubs.api.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;

import adapter2.BindingViewHolder;

/** Template editors as the template market's list opens them: text typed, the template printed on the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditorsTest {

    /**
     * The JUnit rule supplies a connected printer whose received pages are read through
     * printer.stand.pages(); each test hands it the controllers it builds.
     */
    @Rule
    public final ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    /**
     * Fills a new Bound field by field. For example, bound(40, 80, 300, 320) gives left 40, top
     * 80, width 300, height 320. The tests use it for a template's bgBound and editBound.
     */
    private static Bound bound(int left, int top, int width, int height) {
        Bound b = new Bound();
        b.left = left;
        b.top = top;
        b.width = width;
        b.height = height;
        return b;
    }

    /** The market from its route (the home tile's path): the server's groups as tabs, a tap on a template opens its editor, which prints. */
    @Test
    public void theMarketOpensATemplateInItsEditorWhichPrints() throws Exception {
        // The server is started before the API is pointed at it and stopped in finally, so a
        // failed assertion still shuts it down.
        ApiServer server = ApiServer.start();
        try {
            ApiTestSupport.pointApiAt(server);
            Application app = RuntimeEnvironment.getApplication();
            // Navigating from the application context only records a started Intent; the activity
            // is built from that Intent below.
            AppRouter.getInstance().build("/Templates/List").navigation(app);
            Intent[] started = new Intent[1];
            // Once started[0] is set, the short-circuit skips further getNextStartedActivity
            // calls, which would otherwise consume later intents while waiting.
            waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(TemplateGroupActivity.class.getName(), started[0].getComponent().getClassName());
            // Building from the route's Intent keeps its extras. setup() runs create, start and
            // resume, and visible() attaches the window so clicks reach the views.
            ActivityController<TemplateGroupActivity> market = Robolectric.buildActivity(TemplateGroupActivity.class, started[0]).setup().visible();
            printer.track(market);
            TemplateListFragment[] tab = new TemplateListFragment[1];
            // Waits until the fragment for groupIndex 0 has a view and an adapter with at least
            // one item, which means the server's groups have reached it. If several fragments
            // match, the last one found is kept.
            waitFor(() -> {
                for (Fragment f : market.get().getSupportFragmentManager().getFragments()) {
                    if (f instanceof TemplateListFragment && ((TemplateListFragment) f).groupIndex == 0 && f.getView() != null && ((TemplateListFragment) f).adapter.getItemCount() > 0) {
                        tab[0] = (TemplateListFragment) f;
                    }
                }
                return tab[0] != null;
            });
            // groups and business cards as tabs: the server's two groups, then the built-in cards
            assertEquals(3, market.get().binding.tabLayout.getTabCount());
            // The first tab shows the first server group's name.
            assertEquals("Grids", market.get().binding.tabLayout.getTabAt(0).getText().toString());

            // The list is measured and laid out at 1080x1920 by hand so that it binds its rows;
            // without this, findViewHolderForAdapterPosition(0) has no holder to return.
            RecyclerView list = tab[0].binding.secondaryRecyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The market's shadow records the Intent that the row click fires.
            Intent toEditor = shadowOf(market.get()).getNextStartedActivity();
            // the "Grids" group is a to-do group (type 1), so its template opens the to-do editor
            assertEquals(TodoListActivity.class.getName(), toEditor.getComponent().getClassName());
            // The editor is built from that Intent, so it receives the template the market chose.
            ActivityController<TodoListActivity> controller = Robolectric.buildActivity(TodoListActivity.class, toEditor).setup().visible();
            printer.track(controller);
            TodoListActivity editor = controller.get();
            // Idling the main looper runs posted work, so the edit view model holds the passed
            // to-do list before its id is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The id checked here is the one the server gives the first group's first template.
            assertEquals("tp1", editor.editViewModel.getTodoList().id);
            print(editor, editor.binding.toolbar, editor.printViewModel);
        } finally {
            // Stopping the server in finally keeps it from running on into later tests when an
            // assertion fails.
            server.stop();
        }
    }

    /** The group list comes again with one group fewer while the last group's page is alive: the market stays up, its tabs follow. */
    @Test
    public void aReloadWithFewerGroupsKeepsTheMarketUp() throws Exception {
        // This test waits for a page to be alive, not for a print.
        ApiServer server = ApiServer.start();
        try {
            ApiTestSupport.pointApiAt(server);
            // Built without an Intent, unlike the first test; the market loads its groups itself.
            ActivityController<TemplateGroupActivity> market = Robolectric.buildActivity(TemplateGroupActivity.class).setup().visible();
            printer.track(market);
            // Waits until the page for groupIndex 1, the second server group, exists with a view,
            // so the reload below hits a live page.
            waitFor(() -> {
                for (Fragment f : market.get().getSupportFragmentManager().getFragments()) {
                    if (f instanceof TemplateListFragment && ((TemplateListFragment) f).groupIndex == 1 && f.getView() != null) {
                        return true;
                    }
                }
                return false;
            });
            // Setting groups to a copy of only the first group stands for a reload with one group
            // fewer. The new ArrayList copies the subList view rather than keeping it.
            market.get().viewModel.groups.setValue(new ArrayList<>(market.get().viewModel.getGroupList().subList(0, 1)));
            // Idling lets the groups observers rebuild the tabs before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // the one group left, then the built-in cards
            assertEquals(2, market.get().binding.tabLayout.getTabCount());
        } finally {
            server.stop();
        }
    }

    /**
     * The to-do editor gets a hand-built template with no server behind it.
     */
    @Test
    public void aTypedLineIsKeptAndTheListPrinted() throws Exception {
        Template template = new Template();
        template.id = "todo-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(40, 80, 300, 320);
        ActivityController<TodoListActivity> controller = Robolectric.buildActivity(TodoListActivity.class,
                TodoListActivity.createIntent(RuntimeEnvironment.getApplication(), "group-1", new TodoList(template)))
                .setup().visible();
        printer.track(controller);
        TodoListActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // a fresh list starts with one empty line
        assertEquals(1, editor.editViewModel.getTextList().size());

        RecyclerView lines = editor.binding.recyclerView;
        // Width is EXACTLY 1000 and height is AT_MOST 1500, so the list can wrap its rows. The
        // layout call then binds row 0 so its holder can be fetched.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1000, 1500);
        @SuppressWarnings("unchecked")
        BindingViewHolder<TodoListTextItemBinding> row = (BindingViewHolder<TodoListTextItemBinding>) lines.findViewHolderForAdapterPosition(0);
        // The assertion follows without idling, so the typed text must reach the view model's text
        // list synchronously through the row's input.
        row.binding.textInput.setText("Buy milk");
        assertEquals("Buy milk", editor.editViewModel.getTextList().get(0));

        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    @Test
    public void aDecorativeFrameWithItsTextIsSavedAndPrinted() throws Exception {
        // The frame editor gets a hand-built template whose edit area sits inside the same
        // background box as the other editors.
        Template template = new Template();
        template.id = "frame-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(60, 120, 260, 200);
        ActivityController<DecorativeFrameActivity> controller = Robolectric.buildActivity(DecorativeFrameActivity.class,
                DecorativeFrameActivity.createIntent(RuntimeEnvironment.getApplication(), "group-2", new DecorativeFrame(template)))
                .setup().visible();
        printer.track(controller);
        DecorativeFrameActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The text is typed before the save, so it goes into the saved frame and the print.
        editor.binding.editText.setText("Happy day");
        // The done icon (the menu's first) saves the edited frame to the gallery.
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // Counts the Pictures files before the save. A null list, such as a missing directory,
        // counts as 0.
        int saved = pictures.list() == null ? 0 : pictures.list().length;
        // menuContainer is private to ThemeToolbar, so reflection reads it from the editor's
        // toolbar, and child 0 is clicked.
        Field menu = com.landarix.basicres.view.widget.toolbar.ThemeToolbar.class.getDeclaredField("menuContainer");
        menu.setAccessible(true);
        ((android.view.ViewGroup) menu.get(editor.binding.toolbar)).getChildAt(0).performClick();
        // The save is done once the directory holds more files than the count taken before the
        // click.
        waitFor(() -> pictures.list() != null && pictures.list().length > saved);
        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    @Test
    public void aScheduleCellIsTypedAndTheTablePrinted() throws Exception {
        // The schedule editor gets a hand-built template that sets the table's size as well as its
        // boxes.
        Template template = new Template();
        template.id = "schedule-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(30, 60, 300, 360);
        // 3 rows by 2 columns gives the 6 adapter items asserted below.
        template.rowCount = 3;
        template.colCount = 2;
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class,
                ScheduleActivity.createIntent(RuntimeEnvironment.getApplication(), "group-3", new Schedule(template)))
                .setup().visible();
        printer.track(controller);
        ScheduleActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.binding.recyclerView;
        assertEquals(6, grid.getAdapter().getItemCount());
        // A 600x600 layout binds the cells so the holder at position 3 exists to be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        // Clicking cell 3 selects it and shows the edit group. The button then writes the typed
        // text to cell 3 and resets the selection to -1.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.VISIBLE, editor.binding.group.getVisibility());
        editor.binding.editText.setText("Maths");
        editor.binding.button.performClick();
        assertEquals("Maths", editor.editViewModel.getCellText(3));
        assertEquals(-1, editor.adapter.getSelectedIndex());

        print(editor, editor.binding.toolbar, editor.printViewModel);
    }

    @Test
    public void aStickyNoteWithItsTextIsPrinted() throws Exception {
        // The sticky note is built from a hand-made template and goes through the shared print
        // path after its text is typed.
        Template template = new Template();
        template.id = "note-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(40, 80, 300, 320);
        ActivityController<com.landarix.template.view.activity.StickyNoteActivity> controller = Robolectric.buildActivity(
                com.landarix.template.view.activity.StickyNoteActivity.class,
                com.landarix.template.view.activity.StickyNoteActivity.newIntent(RuntimeEnvironment.getApplication(), "group-4",
                        new com.landarix.template.model.entity.StickyNote(template))).setup().visible();
        printer.track(controller);
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().binding.editText.setText("Call mum");
        print(controller.get(), controller.get().binding.toolbar, controller.get().printViewModel);
    }

    @Test
    public void aGreetingCardWithItsTextIsPrinted() throws Exception {
        // The greeting card uses the same edit box as the decorative frame and prints through the
        // shared path.
        Template template = new Template();
        template.id = "card-1";
        template.bgBound = bound(10, 10, 360, 480);
        template.editBound = bound(60, 120, 260, 200);
        ActivityController<com.landarix.template.view.activity.GreetingCardActivity> controller = Robolectric.buildActivity(
                com.landarix.template.view.activity.GreetingCardActivity.class,
                com.landarix.template.view.activity.GreetingCardActivity.createIntent(RuntimeEnvironment.getApplication(), "group-5",
                        new com.landarix.template.model.entity.GreetingCard(template))).setup().visible();
        printer.track(controller);
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().binding.editText.setText("Happy birthday");
        print(controller.get(), controller.get().binding.toolbar, controller.get().printViewModel);
    }

    /** A built-in business card, as the market's business-card tab hands it on, is printed. */
    @Test
    public void aBuiltInBusinessCardIsPrinted() throws Exception {
        // The card comes from the view model's built-in list, so no server is started; the list's
        // size is checked in TemplateMarketTest.
        com.landarix.template.model.entity.BusinessCard card =
                new com.landarix.template.vm.TemplateGroupViewModel(new androidx.lifecycle.SavedStateHandle()).getBusinessCards().get(0);
        ActivityController<com.landarix.template.view.activity.BusinessCardActivity> controller = Robolectric.buildActivity(
                com.landarix.template.view.activity.BusinessCardActivity.class,
                com.landarix.template.view.activity.BusinessCardActivity.newIntent(RuntimeEnvironment.getApplication(), card)).setup().visible();
        printer.track(controller);
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get(), controller.get().binding.toolbar, controller.get().printViewModel);
    }

    /** A tap on the card's portrait box opens the camera and album choice for its image. */
    @Test
    public void tappingTheCardsPortraitOffersCameraAndAlbum() {
        // The same first built-in card as in the previous test.
        com.landarix.template.model.entity.BusinessCard card =
                new com.landarix.template.vm.TemplateGroupViewModel(new androidx.lifecycle.SavedStateHandle()).getBusinessCards().get(0);
        ActivityController<com.landarix.template.view.activity.BusinessCardActivity> controller = Robolectric.buildActivity(
                com.landarix.template.view.activity.BusinessCardActivity.class,
                com.landarix.template.view.activity.BusinessCardActivity.newIntent(RuntimeEnvironment.getApplication(), card)).setup().visible();
        printer.track(controller);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the portrait box adds the edit panel fragment. The second idle commits that
        // transaction before isAdded is checked.
        controller.get().binding.cardView.portrait.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().editPanel.isAdded());
    }

    /** Taps the toolbar's print button, then the preview's; the printer gets the previewed page. */
    private void print(TemplateEditActivity<?> editor, PrintToolbar toolbar, TemplatePrintViewModel model) throws Exception {
        // printImage is private to PrintToolbar, so reflection reads the view from the given
        // toolbar.
        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(toolbar)).performClick();
        // The preview is built asynchronously, so the next click waits until getPreview returns a
        // bitmap.
        waitFor(() -> model.getPreview() != null);
        editor.printFragment.binding.printButton.performClick();
        // Waits for the first page, then checks that exactly one page arrived with the same height
        // as the preview. A second page or a different height fails the test.
        waitFor(() -> !printer.stand.pages().isEmpty());
        Bitmap page = printer.stand.pages().get(0);
        assertEquals(1, printer.stand.pages().size());
        assertEquals(model.getPreview().getHeight(), page.getHeight());
    }
}
