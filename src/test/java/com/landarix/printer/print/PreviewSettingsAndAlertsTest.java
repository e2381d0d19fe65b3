package com.landarix.printer.print;

import static com.landarix.image.ConnectedStandInPrinter.connectOverBluetooth;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.webview.view.activity.AIWebViewActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.event.manage.PrinterWarningManager.Warning;
import com.landarix.basicres.view.widget.NumberPickerView;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintSettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.auth.BuiltActivities;

import app.printer3.PrinterConfig;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer3.PrinterBase;
import printer3.ShadowSppDevice;
import stubs.printer.StandInPrinter;

/** Jobs 4 and 5 on a print preview (the AI page's print): its settings reach the printer's bytes, and the printer's paper, heat, battery and cover frames open the warnings over it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSettingsAndAlertsTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    /** The shared print settings the panel writes, as they were. */
    private final PrinterConfig kept = new PrinterConfig();

    @Before
    public void keepConfig() {
        PrinterConfig config = PrinterManager.getPrintConfig();
        kept.setCopies(config.getCopies());
        kept.setDensity(config.getDensity());
        kept.setSpeed(config.getSpeed());
        kept.setFeedLines(config.getFeedLines());
        kept.setAntiCrease(config.getAntiCrease());
        kept.setCacheEnabled(config.isCacheEnabled());
    }

    @After
    public void tearDown() {
        // a job may still wait for page acknowledgements a faulty printer never sent
        ((PrinterBase) PrinterManager.getCurrentPrinter()).resetAck();
        PrinterConfig config = PrinterManager.getPrintConfig();
        config.setCopies(kept.getCopies());
        config.setDensity(kept.getDensity());
        config.setSpeed(kept.getSpeed());
        config.setFeedLines(kept.getFeedLines());
        config.setAntiCrease(kept.getAntiCrease());
        config.setCacheEnabled(kept.isCacheEnabled());
        PrinterWarningManager.warning = null;
        PrinterWarningManager.warningDialog = null;
        PrinterWarningManager.powerDialog = null;
    }

    private PreviewFragment<?> openPreview() {
        return openPreview(photo(48, 64, Color.BLACK));
    }

    private PreviewFragment<?> openPreview(String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIWebViewActivity.class)
                .putExtra("args_ai_link_url", "http://127.0.0.1/ai/page");
        AIWebViewActivity page = standIn.track(Robolectric.buildActivity(AIWebViewActivity.class, intent).setup()).get();
        AIWebViewActivity.JsBridge bridge = (AIWebViewActivity.JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("Android");
        ActionThrottle.lastActionTime = 0;
        bridge.printAIGCImg(photo);
        ActionThrottle.lastActionTime = 0;
        PreviewFragment<?>[] preview = new PreviewFragment<?>[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PreviewFragment && ((PreviewFragment<?>) f).getPrintViewModel().getPreview() != null) preview[0] = (PreviewFragment<?>) f;
            }
            return preview[0] != null;
        });
        return preview[0];
    }

    @Test
    public void copiesChosenInTheSettingsPanelArePrinted() throws Exception {
        PreviewFragment<?> preview = openPreview();
        if (!preview.printSettingsSheet.isOpened()) preview.binding.settingText.performClick();
        // a step of the copies picker, as its touch reports it
        NumberPickerView copiesPicker = preview.printSettingsSheet.binding.npvPrintCount;
        copiesPicker.setValue(3);
        copiesPicker.valueChangeListener.onValueChanged(3);
        ActionThrottle.lastActionTime = 0;
        preview.binding.printButton.performClick();
        waitFor(() -> standIn.stand.pages().size() >= 3);
        assertEquals(3, standIn.stand.pages().size());
    }

    /** The density picked in the settings panel is the level command (1F 11 02 n) the printer gets before the page. */
    @Test
    public void densityChosenInTheSettingsPanelIsSentBeforeThePage() throws Exception {
        PreviewFragment<?> preview = openPreview();
        if (!preview.printSettingsSheet.isOpened()) preview.binding.settingText.performClick();
        // anti-crease is for tattoo paper only: not offered for the S823's sheets
        assertEquals(View.GONE, preview.printSettingsSheet.binding.rgAntiCrease.getVisibility());
        RecyclerView levels = preview.printSettingsSheet.binding.rvConcentrationList;
        BuiltActivities.layOut(levels);
        ActionThrottle.lastActionTime = 0;
        // the lightest level, 1 (the printer's default is 2 or 3)
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActionThrottle.lastActionTime = 0;
        preview.binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());

        assertEquals(1, argumentBeforeThePage(standIn.stand.received(), 0x1f, 0x11, 0x02));
    }

    /**
     * Mirror, offered for the tattoo line's printers (on by default there): a TP31 over Bluetooth prints the picture
     * flipped, and with mirror turned off in the panel as it is. Native graphics: the legacy ones don't flip a bitmap.
     */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mirrorInTheSettingsPanelFlipsThePrintedPicture() throws Exception {
        try (StandInPrinter tattoo = connectOverBluetooth("TP31")) {
            // black on the left half
            Bitmap picture = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 24; x++) picture.setPixel(x, y, Color.BLACK);
            PreviewFragment<?> preview = openPreview(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", picture));
            if (!preview.printSettingsSheet.isOpened()) preview.binding.settingText.performClick();
            assertEquals(View.VISIBLE, preview.printSettingsSheet.binding.groupDoubleDpi.getVisibility());
            assertTrue(preview.printSettingsSheet.binding.rbOpenDoubleDpi.isChecked());

            ActionThrottle.lastActionTime = 0;
            preview.binding.printButton.performClick();
            waitFor(() -> tattoo.pages().size() == 1);
            preview.printSettingsSheet.binding.rbCloseDoubleDpi.performClick();
            ActionThrottle.lastActionTime = 0;
            preview.binding.printButton.performClick();
            waitFor(() -> tattoo.pages().size() == 2);

            List<Bitmap> pages = tattoo.pages();
            Bitmap mirrored = pages.get(0), plain = pages.get(1);
            int w = plain.getWidth(), y = plain.getHeight() / 2;
            assertEquals(w, mirrored.getWidth());
            // the outer quarters: the picture's black side is on the left as printed plainly, on the right mirrored
            for (int x = 0; x < w / 4; x++) {
                assertEquals("plain dot " + x + " of " + w, Color.BLACK, plain.getPixel(x, y));
                assertEquals("mirrored dot " + x + " of " + w, Color.WHITE, mirrored.getPixel(x, y));
                assertEquals("plain dot " + (w - 1 - x), Color.WHITE, plain.getPixel(w - 1 - x, y));
                assertEquals("mirrored dot " + (w - 1 - x), Color.BLACK, mirrored.getPixel(w - 1 - x, y));
            }
        } finally {
            ShadowSppDevice.printer = null;
        }
    }

    /**
     * Darkness, set on the panel's image-adjust bar (its value is committed as the drag ends): the preview, which is what
     * prints, takes the grey half of the photo darker and keeps its white half white.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darknessSetInTheSettingsPanelDarkensThePreviewsGrey() throws Exception {
        Bitmap picture = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 24; x++) picture.setPixel(x, y, Color.rgb(160, 160, 160));
        PreviewFragment<?> preview = openPreview(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", picture));
        // the AI page's preview: its one page
        Bitmap plain = (Bitmap) ((List<?>) preview.getPrintViewModel().getFinalPreview()).get(0);
        int w = plain.getWidth(), y = plain.getHeight() / 2, grey = Color.red(plain.getPixel(w / 4, y));
        assertTrue("grey " + grey, grey > 120 && grey < 200);

        PrintSettingFragment.setDarknessOf(preview.printSettingsSheet, 50);
        waitFor(() -> ((List<?>) preview.getPrintViewModel().getFinalPreview()).get(0) != plain);
        Bitmap darker = (Bitmap) ((List<?>) preview.getPrintViewModel().getFinalPreview()).get(0);
        // the ink (255 less the grey) doubled at darkness 50
        assertEquals(Math.max(0, 255 - 2 * (255 - grey)), Color.red(darker.getPixel(w / 4, y)));
        assertEquals(Color.WHITE, darker.getPixel(3 * w / 4, y));
    }

    /**
     * Anti-crease, offered for an A88U's tattoo paper (strong by default): weak picked in the panel is the crease
     * command (1F 11 3C n, weak 1) the printer gets with the job's settings, before its page.
     */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    public void antiCreasePickedInTheSettingsPanelIsSentBeforeThePage() throws Exception {
        try (StandInPrinter tattoo = connectOverBluetooth("A88U")) {
            PreviewFragment<?> preview = openPreview();
            if (!preview.printSettingsSheet.isOpened()) preview.binding.settingText.performClick();
            assertEquals(View.VISIBLE, preview.printSettingsSheet.binding.rgAntiCrease.getVisibility());
            assertTrue(preview.printSettingsSheet.binding.rbAntiCreaseStrong.isChecked());
            preview.printSettingsSheet.binding.rbAntiCreaseWeak.performClick();

            ActionThrottle.lastActionTime = 0;
            preview.binding.printButton.performClick();
            // the job's settings go out before its A4 page, which takes long to dither here: the settings are checked
            waitFor(() -> argumentBeforeThePage(tattoo.received(), 0x1f, 0x11, 0x3c) != -1);
            assertEquals(1, argumentBeforeThePage(tattoo.received(), 0x1f, 0x11, 0x3c));
        } finally {
            PrinterManager.getCurrentPrinter().cancelPrint();
            ShadowSppDevice.printer = null;
        }
    }

    /** The G100's print model: high definition picked in the panel is model 3, the feed the print job is built with. */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    public void printModelPickedInTheSettingsPanelIsTheJobsFeed() throws Exception {
        try (StandInPrinter sheets = connectOverBluetooth("G100")) {
            PreviewFragment<?> preview = openPreview();
            if (!preview.printSettingsSheet.isOpened()) preview.binding.settingText.performClick();
            assertEquals(View.VISIBLE, preview.printSettingsSheet.binding.rgPrintModel.getVisibility());
            assertTrue(preview.printSettingsSheet.binding.rbHighSpeed.isChecked());
            preview.printSettingsSheet.binding.rbHighDefinition.performClick();
            assertEquals(3, PrinterManager.getPrintConfig().getFeedLines());
            assertEquals(preview.getString(com.landarix.phomemo.R.string.print_model_3_explanation),
                    preview.printSettingsSheet.binding.tvPrintModelExplanation.getText().toString());
        } finally {
            ShadowSppDevice.printer = null;
        }
    }

    @Test
    public void paperOutOverheatAndLowBatteryFramesShowTheirWarnings() throws Exception {
        PreviewFragment<?> preview = openPreview();
        standIn.stand.fault = new byte[]{0x1a, 0x06, (byte) 0x88};
        ActionThrottle.lastActionTime = 0;
        preview.binding.printButton.performClick();
        waitFor(() -> PrinterWarningManager.warning == Warning.LACK_PAPER);
        assertSame(preview.requireActivity(), PrinterWarningManager.warningDialog.getActivity());
        assertTrue(standIn.stand.pages().isEmpty());

        standIn.stand.send(0x1a, 0x06, 0x00);
        waitFor(() -> PrinterWarningManager.warning == null);

        standIn.stand.send(0x1a, 0x03, 0xa9);
        waitFor(() -> PrinterWarningManager.warning == Warning.OVER_HEAD);
        assertNotNull(preview.requireActivity().getSupportFragmentManager().findFragmentByTag(Warning.OVER_HEAD.name()));

        // the battery down to 3 %: the low-power warning
        standIn.stand.send(0x1a, 0x04, 0x03);
        waitFor(() -> preview.requireActivity().getSupportFragmentManager().findFragmentByTag(Warning.LOW_POWER.name()) != null);
    }

    @Test
    public void coverOpenedDuringAPrintShowsTheCoverWarningUntilItCloses() throws Exception {
        PreviewFragment<?> preview = openPreview();
        standIn.stand.fault = new byte[]{0x1a, 0x05, (byte) 0x99};
        ActionThrottle.lastActionTime = 0;
        preview.binding.printButton.performClick();
        waitFor(() -> PrinterWarningManager.warning == Warning.OPEN_COVER);
        assertNotNull(preview.requireActivity().getSupportFragmentManager().findFragmentByTag(Warning.OPEN_COVER.name()));
        assertTrue(standIn.stand.pages().isEmpty());
        assertTrue(PrinterManager.isPrinterConnected());

        // the cover closed: the printer says so over the same link, and the warning goes
        standIn.stand.send(0x1a, 0x05, 0x98);
        waitFor(() -> PrinterWarningManager.warning == null);
    }

    /**
     * The paper card: the paper text tapped opens it with the S823's four sheet sizes, and a size picked there is the
     * preview's paper, the saved choice and the size command (1B 4E 17 n, LTR 4) the printer gets before the page.
     */
    @Test
    public void paperPickedOnThePaperCardIsSavedAndSentBeforeThePage() throws Exception {
        PreviewFragment<?> preview = openPreview();
        assertEquals(View.INVISIBLE, preview.binding.paperCardView.getVisibility());
        ActionThrottle.lastActionTime = 0;
        preview.binding.paperCheckBox.performClick();
        assertEquals(View.VISIBLE, preview.binding.paperCardView.getVisibility());
        RecyclerView papers = preview.binding.paperRecyclerView;
        BuiltActivities.layOut(papers);
        assertEquals(4, papers.getChildCount());
        assertEquals("A4", preview.getPrintViewModel().getCurrentPaper().paperSize.name);

        papers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.INVISIBLE, preview.binding.paperCardView.getVisibility());
        assertEquals("LTR", preview.getPrintViewModel().getCurrentPaper().paperSize.name);
        assertEquals("LTR", PaperManager.getSelectedPaper().paperSize.name);

        ActionThrottle.lastActionTime = 0;
        preview.binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(4, argumentBeforeThePage(standIn.stand.received(), 0x1b, 0x4e, 0x17));
    }

    /** The last argument byte of the three-byte command the printer got before the first page's raster (GS v 0), or -1. */
    private static int argumentBeforeThePage(byte[] sent, int b0, int b1, int b2) {
        int argument = -1;
        for (int i = 0; i + 3 < sent.length && !(sent[i] == 0x1d && sent[i + 1] == 0x76 && sent[i + 2] == 0x30); i++) {
            if (sent[i] == b0 && sent[i + 1] == b1 && sent[i + 2] == b2) argument = sent[i + 3];
        }
        return argument;
    }
}
