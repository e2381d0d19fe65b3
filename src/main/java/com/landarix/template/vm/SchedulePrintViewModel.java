package com.landarix.template.vm;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;

/**
 * Print settings for the schedule template.
 */
public class SchedulePrintViewModel extends TemplatePrintViewModel {

    public SchedulePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void bindEditViewModel(TemplateEditViewModel editViewModel, TextAdjustHomeViewModel textAdjustViewModel) {
        setViewModels(editViewModel, textAdjustViewModel);
    }

    public Bitmap createPrintBitmap(View view) {
        return captureView(view);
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
        return new PrintData();
    }
}
