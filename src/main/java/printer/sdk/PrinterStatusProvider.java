/*
 * Gives a UI item the state of the current printer. It is enabled while PrinterManager reports a
 * connection, its text is the printer's display name, and it is selected when
 * PrinterUtils.isSpecialOrSimulated is true. It is visible only when it is not selected, label
 * paper is not in use, and isWideCarriage holds for the printer.
 */
package printer.sdk;

import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;

import material.state.ItemState;

public class PrinterStatusProvider implements ItemState {

    public PrinterStatusProvider() {
    }

    @Override
    public boolean isEnabled() {
        return PrinterManager.isConnected();
    }

    @Override
    public String getText() {
        return PrinterManager.getPrinter().getDisplayName();
    }

    @Override
    public boolean isVisible() {
        return !this.isSelected() && !PrinterUtils.isLabelPaper() && PrinterUtils.isWideCarriage(PrinterManager.getPrinter());
    }

    @Override
    public boolean isSelected() {
        return PrinterUtils.isSpecialOrSimulated();
    }

    public PrinterStatusProvider(int i) {
    }
}
