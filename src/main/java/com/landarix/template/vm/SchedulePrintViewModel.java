/*
 * Supplies the schedule's answers to TemplatePrintViewModel's hooks: the module code, the
 * timetable function and completion event names from PrintStrings, and its print data.
 */
package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

/**
 * Print settings for the schedule template.
 */
public class SchedulePrintViewModel extends TemplatePrintViewModel {

    public SchedulePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        return PrintStrings.timeTablePrint;
    }

    @Override
    public String getEventName() {
        return PrintStrings.timeTablePrintComplete;
    }

    @Override
    public PrintData getPrintData() {
        // A plain new PrintData, rather than the typefacePrintData the other template print view
        // models return.
        return new PrintData();
    }
}
