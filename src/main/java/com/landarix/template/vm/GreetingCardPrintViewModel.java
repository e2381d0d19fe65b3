/*
 * Supplies the greeting card's answers to TemplatePrintViewModel's hooks: the module code, its
 * function and completion event names from PrintStrings, and print data built by
 * typefacePrintData.
 */
package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

/**
 * Print settings for the greeting-card template.
 */
public class GreetingCardPrintViewModel extends TemplatePrintViewModel {

    public GreetingCardPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        return PrintStrings.greetingCardPrint;
    }

    @Override
    public String getEventName() {
        return PrintStrings.greetingCardPrintComplete;
    }

    @Override
    public PrintData getPrintData() {
        return typefacePrintData();
    }
}
