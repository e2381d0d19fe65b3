/*
 * Lists the print mode numbers offered for a printer: 1 to 3 always, plus 4 when the printer meets
 * one of several model, paper or legacy conditions.
 */
package com.landarix.printer.print.model.datasource;

import paper.policy.PaperManager;

import android.text.TextUtils;

import com.landarix.printsdk.constant.Paper;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import printer3.BasePrinter;

import java.util.ArrayList;
import java.util.List;

public class ModeOptionsDataSource {

    public ModeOptionsDataSource() {
    }

    public List<Integer> getAvailableModes(BasePrinter printer) {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        Paper selectedPaper = PaperManager.getSelectedPaper();
        // Mode 4 is added for a printer that is neither wide-carriage nor TP31, for model P831,
        // for G100 with tattoo paper selected, or on a legacy device.
        if ((!PrinterUtils.isWideCarriage(printer) &&
                !TextUtils.equals(PrinterManager.getProductCode(printer.getModel()), "TP31")) ||
                printer.getModel().equals("P831") ||
                (printer.getModel().equals("G100") && selectedPaper != null && selectedPaper.paperType == Paper.Type.TATTOO) ||
                PrinterManager.isLegacyDevice()) {
            list.add(4);
        }
        return list;
    }

    public ModeOptionsDataSource(int i) {
    }
}
