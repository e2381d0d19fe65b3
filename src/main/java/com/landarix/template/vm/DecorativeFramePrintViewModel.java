/*
 * Supplies the decorative frame's answers to TemplatePrintViewModel's hooks: the module code, its
 * function and completion event names from PrintStrings, and print data built by
 * typefacePrintData.
 */
package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

/**
 * Print settings for the decorative-frame template.
 */
public class DecorativeFramePrintViewModel extends TemplatePrintViewModel {

    public DecorativeFramePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        return PrintStrings.decorativeFramePrint;
    }

    @Override
    public String getEventName() {
        return PrintStrings.decorativeFramePrintComplete;
    }

    @Override
    public PrintData getPrintData() {
        return typefacePrintData();
    }
}
