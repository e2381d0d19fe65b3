/*
 * A print view model for the tattoo cut edit screen that keeps a reference to a
 * TattooCutEditViewModel, passed in through setEditViewModel. Each print hook it overrides, along
 * with getPrintType and getPrintSource, returns null, so this class supplies no print data, names
 * or parameters.
 */
package com.landarix.image.cut.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Map;

public class TattooCutEditPrintViewModel extends PagePrintViewModel {

    /**
     * Stays null until setEditViewModel is called.
     */
    public TattooCutEditViewModel editViewModel;


    public TattooCutEditPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public PrintData getPrintData() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    public void setEditViewModel(TattooCutEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    public String getPrintType() {
        return null;
    }

    @Override
    public Map<String, String> getPrintParams() {
        return null;
    }

    public String getPrintSource() {
        return null;
    }
}
