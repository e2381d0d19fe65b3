/*
 * Print view model for the to-do list template. It gives the print base class fixed module,
 * function and event names. It builds print data tagged with PRINT_DATA_TYPE, listing the typeface
 * as a resource only when one is chosen.
 */
package com.landarix.template.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;

import java.util.ArrayList;

public class TodoListPrintViewModel extends TemplatePrintViewModel {
    public static final String PRINT_DATA_TYPE = "Phomemo_To-do_list";

    public TodoListPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getModuleCode() {
        return "template_market";
    }

    @Override
    public String getFunctionName() {
        return "ac_toDoList_print";
    }

    @Override
    public String getEventName() {
        return "ac_toDoList_printComplete";
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        // mileageType is set on every call, whatever the typeface.
        printData.mileageType = PRINT_DATA_TYPE;
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(getTypefaceId())) {
            PrintData.ResourceInfo info1 = new PrintData.ResourceInfo();
            info1.setResourceType("字体");
            info1.setResourceId(getTypefaceId());
            resourceInfoList.add(info1);
        }
        // The list is assigned only when it holds the typeface entry, so with no typeface,
        // resourceInfoList keeps its default.
        if (!resourceInfoList.isEmpty()) {
            printData.resourceInfoList = resourceInfoList;
        }
        return printData;
    }
}
