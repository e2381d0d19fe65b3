package com.landarix.lw;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.lw.model.entity.element.LWTextElement;
import com.landarix.lw.view.activity.SytaRelActivity;
import com.landarix.lw.model.entity.LWSticker;
import com.landarix.lw.model.entity.element.LWStickerElement;
import com.landarix.lw.view.fragment.LWStickerListFragment;
import com.landarix.lw.view.fragment.LWStickerPanelFragment;
import com.landarix.lw.view.fragment.LWTextPanelFragment;
import com.landarix.lw.view.fragment.LWTextStyleFragment;
import com.landarix.lw.view.fragment.LWTextTypefaceListFragment;
import com.landarix.lw.view.fragment.LWTypefaceGroupFragment;
import com.landarix.lw.view.widge.LWTextElementView;
import com.landarix.lw.vm.LWStickerPanelViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import lw.files.LwFileHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.ApiServerRule;
import app.font.FontUtils;
import app.printer3.PrinterManager;
import lw.files.LabelSizeManager;

/** Job 6, label workshop: /LW/Home opens the editor; a text label of the chosen size is saved and printed; a sticker comes from the sticker panel; the text panel styles the text and sets its typeface. */
@RunWith(RobolectricTestRunner.class)
public class LabelWorkshopTest {

    @Rule
    public final ConnectedStandInPrinter printer = new ConnectedStandInPrinter();
    /**
     * Stub API server rule. Its store records requests by path, and the typeface test reads that
     * record.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aTextLabelIsSavedAndReachesTheStandInPrinterAtTheLabelsWidth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Routing with the application context starts the editor activity but does not build it,
        // so the test picks up the started intent from the shadow application and builds the
        // activity itself.
        ARouter.getInstance().build("/LW/Home").navigation(app);
        Intent[] started = new Intent[1];
        // The started intent is written into a one-element array because a lambda can only capture
        // effectively final locals. The wait ends once an intent has been started.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SytaRelActivity.class.getName(), started[0].getComponent().getClassName());
        // Building from the routed intent keeps whatever extras the route put on it. The activity
        // is set up and made visible so that its views lay out.
        SytaRelActivity editor = printer.track(Robolectric.buildActivity(SytaRelActivity.class, started[0])).setup().visible().get();
        // Runs posted work, such as observers filling the size label, before the label size text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the default size, 40x30 mm
        assertEquals("40x30mm", ((TextView) editor.findViewById(com.landarix.phomemo.R.id.lw_label_size)).getText().toString());

        // Adding text places the new element's view as the first child of editView. The next line
        // depends on this.
        editor.findViewById(com.landarix.phomemo.R.id.lw_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LWTextElementView textView = (LWTextElementView) editor.editView.getChildAt(0);
        // The assertion below shows that typing into the element view's edit text updates the
        // element held in the view model.
        textView.getEditText().setText("Jam 2026");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jam 2026", ((LWTextElement) editor.viewModel.getElementList().get(0)).getText());

        // Saving reports its result through a toast. The toast's text is dug out of its view with
        // textOf.
        editor.findViewById(com.landarix.phomemo.R.id.lw_save).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(app.getString(com.landarix.phomemo.R.string.save_success), textOf(ShadowToast.getLatestToast().getView()));

        // The print builds its preview bitmap in printViewModel asynchronously, so the test waits
        // until getPreview returns one.
        editor.findViewById(com.landarix.phomemo.R.id.lw_print).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return editor.printViewModel.getPreview() != null;
        });
        // The preview fragment is found by type among the editor's fragments. If none is present,
        // get() throws and the test fails here.
        com.landarix.lw.view.fragment.LWBitmapPreviewFragment preview = (com.landarix.lw.view.fragment.LWBitmapPreviewFragment)
                editor.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.landarix.lw.view.fragment.LWBitmapPreviewFragment).findFirst().get();
        preview.binding.printButton.performClick();
        waitFor(() -> !printer.stand.pages().isEmpty());

        Bitmap sent = editor.printViewModel.getPreview();
        assertNotNull(sent);
        // the label's width less 2 mm, in the head's dots
        float dotsPerMm = 1 / PrinterManager.getInstance().getScale();
        assertEquals(Math.round((LabelSizeManager.INSTANCE.getCurrentLabelSize().getWidth() - 2) * dotsPerMm), sent.getWidth());
        Bitmap printed = printer.stand.pages().get(0);
        // Exactly one page must arrive for one print.
        assertEquals(1, printer.stand.pages().size());
        assertEquals(sent.getHeight(), printed.getHeight());
        // The printed page may be wider than the preview, but it must be exactly as tall.
        assertTrue(printed.getWidth() >= sent.getWidth());
        // Checks each dot on every row. A preview pixel counts as dark when its red channel is
        // below 128; for example, a grey with red 100 must print as Color.BLACK. Every dot beyond
        // the preview's width must not be black.
        for (int y = 0; y < sent.getHeight(); y++) {
            for (int x = 0; x < printed.getWidth(); x++) {
                boolean dark = x < sent.getWidth() && Color.red(sent.getPixel(x, y)) < 128;
                assertEquals("dot " + x + "," + y, dark, printed.getPixel(x, y) == Color.BLACK);
            }
        }
    }

    /**
     * Sticker flow: tabs from the server, a tap on a sticker, the downloaded file, and the recent
     * list.
     */
    @Test
    public void aStickerFromThePanelsServerSeriesGoesOnTheLabelAndAmongTheRecentOnes() throws Exception {
        // Built without an intent, so the editor opens with its defaults.
        SytaRelActivity editor = printer.track(Robolectric.buildActivity(SytaRelActivity.class)).setup().visible().get();
        // The sticker panel is added under its class name as a tag, which is how the next line
        // finds it.
        editor.findViewById(com.landarix.phomemo.R.id.lw_add_sticker).performClick();
        LWStickerPanelFragment panel = (LWStickerPanelFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(LWStickerPanelFragment.class.getName());
        // the recent page, then the server's series
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Three tabs are the recent page plus the server's two series. Tab index 1 is
            // therefore the first server series.
            return panel.binding.groupTabs.getTabCount() == 3;
        });
        assertEquals("Shapes", panel.binding.groupTabs.getTabAt(1).getText().toString());
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The list fragment may not exist yet, so each poll searches the panel's child
            // fragments again. ifPresent leaves the array null until the fragment appears.
            panel.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof LWStickerListFragment)
                    .findFirst().ifPresent(f -> list[0] = ((LWStickerListFragment) f).binding.stickerList);
            // The holder at adapter position 1 must be laid out before it can be clicked.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(1) != null;
        });
        // Taps the second sticker in the list. The assertions below expect its resource id to be
        // "w2".
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The sticker element appears in the view model only once the tap's work has finished.
            return !editor.viewModel.getElementList().isEmpty();
        });
        LWStickerElement sticker = (LWStickerElement) editor.viewModel.getElementList().get(0);
        assertEquals("w2", sticker.getResourceId());
        // Confirms that the sticker's file exists locally under its URL, not only in the element.
        assertTrue(LwFileHelper.stickerExists(sticker.getStickerUrl()));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The provider keyed on the editor returns the activity-scoped panel view model. The
            // newest sticker is expected at index 0 of its recent list.
            java.util.List<LWSticker> recent = new ViewModelProvider(editor).get(LWStickerPanelViewModel.class).getStickerData().getValue();
            return recent != null && !recent.isEmpty() && "w2".equals(recent.get(0).getId());
        });
    }

    /**
     * Text panel flow: bold style, a downloaded typeface on the element, then a print that reports
     * the typeface to the server.
     */
    @Test
    public void theTextPanelsStyleAndDownloadedTypefaceReachTheTypedLabelAndItsPrint() throws Exception {
        // a phone starts the download library's provider from the merged manifest; Robolectric starts none
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        // and its storage has room for the downloaded file (the downloader sets the length the server gives aside)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // a new install has no font file yet: the fonts' folder is fixed for the whole JVM, so an earlier test's copy is removed
        FontUtils.fontFile("font1").delete();
        // The editor is built after the font file was deleted, so the tap below must download the
        // font again.
        SytaRelActivity editor = printer.track(Robolectric.buildActivity(SytaRelActivity.class)).setup().visible().get();
        editor.findViewById(com.landarix.phomemo.R.id.lw_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((LWTextElementView) editor.editView.getChildAt(0)).getEditText().setText("Jam");
        // The element is captured once here. Later assertions read bold and typeface straight from
        // this same object.
        LWTextElement text = (LWTextElement) editor.viewModel.getElementList().get(0);
        LWTextPanelFragment panel = (LWTextPanelFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(LWTextPanelFragment.class.getName());
        // The style radio button shows the style child fragment, and the idle lets it attach
        // before it is looked up.
        panel.binding.rbStyle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LWTextStyleFragment style = (LWTextStyleFragment) panel.getChildFragmentManager().findFragmentByTag(LWTextStyleFragment.class.getName());
        // Bold reaches the element at once, with no idle between the click and the assertion.
        style.binding.cbBold.performClick();
        assertTrue(text.isBold());

        // the font page: the collect page and the server's groups; the first group's page opens with its fonts
        panel.binding.rbTypeface.performClick();
        // Holds the typeface list found inside the lambda, for the same capture reason as in the
        // first test.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The list is nested two levels deep: panel, then typeface group fragment, then one
            // list per category. Only the list whose categoryId argument is "f1" is taken.
            panel.getChildFragmentManager().findFragmentByTag(LWTypefaceGroupFragment.class.getName())
                    .getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LWTextTypefaceListFragment && "f1".equals(f.requireArguments().getString("categoryId")))
                    .findFirst().ifPresent(f -> list[0] = ((LWTextTypefaceListFragment) f).binding.rvTypeface);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(1) != null;
        });
        // the built-in typeface heads the list, then "Stub Sans", downloaded from the server's font list when tapped
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        // The element's typeface id changes only after the download finishes, so the test waits
        // for it.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "font1".equals(text.getTypefaceId());
        });
        // A non-empty font file proves this run downloaded it, since the file was deleted at the
        // start.
        assertTrue(FontUtils.fontFile("font1").length() > 0);

        // Printing follows the same preview-then-button path as the first test.
        editor.findViewById(com.landarix.phomemo.R.id.lw_print).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return editor.printViewModel.getPreview() != null;
        });
        com.landarix.lw.view.fragment.LWBitmapPreviewFragment preview = (com.landarix.lw.view.fragment.LWBitmapPreviewFragment)
                editor.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.landarix.lw.view.fragment.LWBitmapPreviewFragment).findFirst().get();
        preview.binding.printButton.performClick();
        waitFor(() -> !printer.stand.pages().isEmpty());
        // the print names the label's typeface to the server
        waitFor(() -> api.server.store().requests("/api/typeface/v1/countNumber").stream()
                .anyMatch(r -> "typeface_print".equals(r.params.get("code")) && "font1".equals(r.params.get("typefaceId"))));
    }

    /**
     * Depth-first search that returns the first TextView's text under a view, or null if there is
     * none. Any view that is not a TextView is cast to ViewGroup, so callers must pass only
     * TextViews or groups.
     */
    private static String textOf(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = textOf(group.getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
