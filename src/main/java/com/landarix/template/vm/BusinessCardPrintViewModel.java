/*
 * Supplies the business card's answers to TemplatePrintViewModel's hooks: the module code, a
 * function name, the completion event name, and print data built by typefacePrintData.
 */
package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

/**
 * Print settings for the business-card template.
 */
public class BusinessCardPrintViewModel extends TemplatePrintViewModel {

    public BusinessCardPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        // This is a literal string, where the other template print view models take their function
        // names from PrintStrings.
        return "ac_BusinessCard_print";
    }

    @Override
    public String getEventName() {
        return PrintStrings.businessCardPrintComplete;
    }

    @Override
    public PrintData getPrintData() {
        return typefacePrintData();
    }
}
