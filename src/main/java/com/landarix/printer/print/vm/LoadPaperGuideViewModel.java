/*
 * Holds state for a load-paper guide: a "remind next time" flag, read at construction with SpUtils
 * and written with PrinterPreferences under a key chosen from the printer and paper, plus paper
 * lists loaded for the current printer's model on first request. It also measures how tall a text
 * will lay out inside a TextView.
 */
package com.landarix.printer.print.vm;

import printer.PaperLoader;

import paper.policy.PaperManager;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.guide.model.entity.LoadPaper;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import printer.sdk.PrinterPreferences;

import printer3.BasePrinter;

import java.util.List;

public class LoadPaperGuideViewModel extends BaseViewModel {
    // 是否下次提醒（该提醒是按打印机型号、纸类型、纸规格记录）
    public boolean warnEnabled = true;
    public List<LoadPaper> papers;
    public List<LoadPaper> rollPapers;

    public LoadPaperGuideViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        warnEnabled = SpUtils.get("Printer", getWarnKey(), true);
    }

    /**
     * Wraps the text to the view's width minus horizontal padding, with 10px of extra spacing per
     * line and font padding included, so the view must already be laid out.
     */
    public int measureTextHeight(TextView tvHint, String text) {
        TextPaint paint = tvHint.getPaint();
        int contentWidth = tvHint.getWidth() - tvHint.getPaddingLeft() - tvHint.getPaddingRight();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(10.0f, 1.0f)
                .setIncludePad(true).build();
        return layout.getHeight();
    }

    public List<LoadPaper> getRollPapers() {
        // The list is cached; a null or empty result is fetched again on every call.
        if (this.rollPapers == null || this.rollPapers.isEmpty()) {
            BasePrinter printer = PrinterManager.getPrinter();
            // Roll papers come from PaperLoader.getPapers for the current printer's model.
            this.rollPapers = new PaperLoader(0).getPapers(printer.getModel());
        }
        return rollPapers;
    }

    public List<LoadPaper> getPapers() {
        if (this.papers == null || this.papers.isEmpty()) {
            BasePrinter printer = PrinterManager.getPrinter();
            // These papers come from PaperLoader.getTattooPapers for the current printer's model.
            this.papers = new PaperLoader(0).getTattooPapers(printer.getModel());
        }
        return papers;
    }

    public String getWarnKey() {
        // Tattoo printers use one fixed key; special or simulated printers use a roll or non-roll
        // key depending on PaperManager.isTattooRoll; every other case appends the paper key, so
        // each paper keeps its own flag.
        return PrinterManager.isTattooPrinter() ? "isWarnLoadPaperTk" : (PrinterUtils.isSpecialOrSimulated() ? PaperManager.isTattooRoll() ? "isWarnLoadPaperRoll" : "isWarnLoadPaper" : ("isWarnLoadPaper" + PaperManager.getPaperKey()));
    }

    public boolean isWarnEnabled() {
        return warnEnabled;
    }

    public void setWarnEnabled(boolean warnEnabled) {
        this.warnEnabled = warnEnabled;
        PrinterPreferences.put(getWarnKey(), warnEnabled);
    }
}
