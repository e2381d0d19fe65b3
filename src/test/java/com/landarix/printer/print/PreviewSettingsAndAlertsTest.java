package com.landarix.printer.print;

import static com.landarix.image.ConnectedStandInPrinter.photo;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.webview.view.activity.AIWebViewActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.event.manage.PrinterWarningManager.Warning;
import com.landarix.basicres.view.widget.NumberPickerView;
import com.landarix.printer.print.view.fragment.PreviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.printer3.PrinterConfig;
import app.printer3.PrinterManager;
import printer3.PrinterBase;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIWebViewActivity.class)
                .putExtra("args_ai_link_url", "http://127.0.0.1/ai/page");
        AIWebViewActivity page = standIn.track(Robolectric.buildActivity(AIWebViewActivity.class, intent).setup()).get();
        AIWebViewActivity.JsBridge bridge = (AIWebViewActivity.JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("Android");
        ActionThrottle.lastActionTime = 0;
        bridge.printAIGCImg(photo(48, 64, Color.BLACK));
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
}
