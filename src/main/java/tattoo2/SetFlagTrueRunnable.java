package tattoo2;

import aq.a_2;

import printer.sdk.PrinterPreferences;

public final class SetFlagTrueRunnable implements a_2 {
    public SetFlagTrueRunnable() {}

    // The int argument is ignored.
    public SetFlagTrueRunnable(int i) {}

    /**
     * Always stores true; nothing in this class ever sets the flag back to false.
     */
    @Override
    public final void run() { PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true); }
}
