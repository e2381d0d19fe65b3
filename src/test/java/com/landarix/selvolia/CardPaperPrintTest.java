package com.landarix.selvolia;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.selvolia.view.activity.PMemoActivity;
import com.landarix.selvolia.view.activity.PostcardListActivity;
import com.landarix.selvolia.view.activity.PostcardPresetActivity;
import com.landarix.selvolia.view.activity.SelvoLiaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import album.picker.AlbumPicker;
import app.textstyle.home.TextStylePanelFragment;
import com.landarix.printer.paper.PaperType;
import com.landarix.selvolia.view.activity.GreetingCardListActivity;
import com.landarix.selvolia.view.activity.TodoListListActivity;
import paper.policy.PaperManager;
import stubs.printer.StandInPrinter;
import androidx.recyclerview.widget.RecyclerView;

/** Card paper from its routes: a preset postcard and a PMemo with a picked photo, each printed on the stand-in printer; the card-paper hub. */
@RunWith(RobolectricTestRunner.class)
public class CardPaperPrintTest {

    @Rule
    public final ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    /**
     * visible() attaches the views to a window, and draining the main looper runs the work the
     * activity posted while starting before the caller touches it.
     */
    private <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        printer.track(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Only the intent is returned; the caller starts the activity from it with show or its own
     * controller.
     */
    private Intent route(String path) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * A fixed measure and layout give the list its children; position indexes those laid-out
     * children, so it must fall within the rows that fit in 1920 pixels.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
    }

    /** Taps the toolbar's print button, then the preview's, and returns the one page the printer got. */
    private Bitmap print(StandInPrinter stand, PrintToolbar toolbar, PrintViewModel<?> model, PagePreviewFragment preview) throws Exception {
        // printImage is a private PrintToolbar field reached by reflection, so renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(toolbar)).performClick();
        // The preview's print button is pressed only once the model holds a preview.
        waitFor(() -> model.getPreview() != null);
        preview.binding.printButton.performClick();
        waitFor(() -> !stand.pages().isEmpty());
        // Exactly one page must have arrived by the time the first is seen; that page is returned.
        assertEquals(1, stand.pages().size());
        return stand.pages().get(0);
    }

    @Test
    public void aPresetPostcardWithItsTextIsPrinted() throws Exception {
        PostcardListActivity list = show(PostcardListActivity.class, route("/SelvoLia/postCard"));
        RecyclerView cards = list.binding.recyclerView;
        // the own-photo tile, then the nine built-in postcards
        assertEquals(10, cards.getAdapter().getItemCount());
        // Position 0 is the own-photo tile, so position 1 is the first built-in postcard.
        tap(cards, 1);
        PostcardPresetActivity edit = show(PostcardPresetActivity.class, shadowOf(list).getNextStartedActivity());

        // the text box opens the editor; its Done hands the text to the card
        edit.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's text is set directly, then its button hands it to the card.
        edit.textRenderer.binding.editText.setText("Hi");
        edit.textRenderer.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hi", edit.binding.textView.getText().toString());

        Bitmap page = print(printer.stand, edit.binding.toolbar, edit.postcardPrintViewModel, edit.printDialog);
        // The printed page has the same height as the model's first preview page.
        assertEquals(edit.postcardPrintViewModel.getPreview().get(0).getHeight(), page.getHeight());
    }

    /** The style panel opened again while it still slides out stays shown. */
    @Test
    public void theStylePanelReopenedWhileClosingStaysShown() throws Exception {
        PostcardListActivity list = show(PostcardListActivity.class, route("/SelvoLia/postCard"));
        tap(list.binding.recyclerView, 1);
        PostcardPresetActivity edit = show(PostcardPresetActivity.class, shadowOf(list).getNextStartedActivity());
        edit.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextStylePanelFragment panel = edit.textRenderer.stylePanel;
        // The panel is fully opened and the looper drained before closing it.
        panel.open();
        shadowOf(Looper.getMainLooper()).idle();
        // close and openWith(true) run back to back without draining the looper, so the reopen
        // comes while the close is still pending.
        panel.close();
        panel.openWith(true);
        assertTrue(panel.isOpened() && !panel.isHidden());
    }

    /** The text editor open with its style panel closed with back, the screen re-created (turned): back closes the editor, then leaves. */
    @Test
    public void afterTheStylePanelIsClosedAndTheScreenTurnedBackStillClosesTheEditorAndLeaves() throws Exception {
        PostcardListActivity list = show(PostcardListActivity.class, route("/SelvoLia/postCard"));
        tap(list.binding.recyclerView, 1);
        // The controller is kept rather than only the activity because the test needs it to
        // recreate the screen below.
        ActivityController<PostcardPresetActivity> controller = printer.track(
                Robolectric.buildActivity(PostcardPresetActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible());
        shadowOf(Looper.getMainLooper()).idle();
        PostcardPresetActivity edit = controller.get();
        edit.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.textRenderer.stylePanel.open();
        shadowOf(Looper.getMainLooper()).idle();
        // With the style panel open, the first back press closes only the panel, as the next
        // assertion checks.
        edit.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!edit.textRenderer.stylePanel.isOpened());
        // closing the panel hides the keyboard, which takes the focus off the text (TextEditFragment's keyboard listener)
        edit.textRenderer.binding.editText.clearFocus();

        // recreate builds a new activity instance, as on a configuration change; the rest of the
        // test works on that instance.
        PostcardPresetActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On the recreated screen the first back press hides the text editor and the second
        // finishes the activity.
        turned.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.textRenderer.isHidden());
        turned.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.isFinishing());
    }

    @Test
    public void aPMemoWithAPickedPhotoIsPrinted() throws Exception {
        PMemoActivity memo = show(PMemoActivity.class, route("/SelvoLia/Pmemo"));

        // a tap on the empty photo opens the album; the picked photo comes back to the page
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card-paper-memo.png");
        // A 60 by 60 all-black photo saved as PNG in the cache directory, so the printed card has
        // black pixels to find.
        Bitmap black = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            black.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        memo.binding.gestureImageView.performClick();
        // The tap starts the album for a result; receiveResult below answers that same intent with
        // the picked path, as the album would.
        Intent album = shadowOf(memo).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(memo).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST, picked));
        // The page is printed only after the picked photo has been loaded for display.
        waitFor(() -> memo.imageTextModel.getDisplayBitmap() != null);

        Bitmap page = print(printer.stand, memo.binding.toolbar, memo.printModel, memo.printFragment);
        int dark = 0;
        // Counts exactly black pixels; any count above zero passes.
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                if (page.getPixel(x, y) == Color.BLACK) dark++;
            }
        }
        // the card is white but for the picked black photo
        assertTrue(dark > 0);
    }

    @Test
    public void theHubsTilesOpenTheirScreensOnCardPaper() throws Exception {
        SelvoLiaActivity hub = show(SelvoLiaActivity.class, route("/SelvoLia/Home"));
        // Opening the hub switches the paper type to CARD.
        assertEquals(PaperType.CARD, PaperManager.getPaperType());
        Class<?>[] screens = {PMemoActivity.class, PostcardListActivity.class, TodoListListActivity.class, GreetingCardListActivity.class};
        // after enlightenment and multi-image
        for (int i = 0; i < screens.length; i++) {
            // Tile positions 2 to 5 map in order onto PMemo, postcards, to-do lists and greeting
            // cards; each tap's started intent is checked against the matching class.
            tap(hub.binding.recyclerView, 2 + i);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // leaving the hub leaves card paper
        hub.binding.button.performClick();
        assertTrue(hub.isFinishing());
        assertEquals(PaperType.SMALL_ROLL, PaperManager.getPaperType());
    }
}
