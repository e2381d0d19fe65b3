/*
 * Supplies the sticky note's answers to TemplatePrintViewModel's hooks: the module code, its
 * function and completion event names from PrintStrings, and print data built by
 * typefacePrintData.
 */
package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

/**
 * Print settings for the sticky-note template.
 */
public class StickyNotePrintViewModel extends TemplatePrintViewModel {

    public StickyNotePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        return PrintStrings.stickyNotesPrint;
    }

    @Override
    public String getEventName() {
        return PrintStrings.stickyNotesPrintComplete;
    }

    @Override
    public PrintData getPrintData() {
        return typefacePrintData();
    }
}
