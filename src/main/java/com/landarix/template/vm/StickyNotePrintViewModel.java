package com.landarix.template.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import analytics2.PrintStrings;

import com.landarix.printer.print.model.entity.PrintData;

import java.util.ArrayList;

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

    /** The chosen typeface, when there is one, is the print's only resource. */
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        if (!TextUtils.isEmpty(getTypefaceId())) {
            PrintData.ResourceInfo info = new PrintData.ResourceInfo();
            info.setResourceType("字体");
            info.setResourceId(getTypefaceId());
            ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
            resourceInfoList.add(info);
            printData.resourceInfoList = resourceInfoList;
        }
        return printData;
    }
}
