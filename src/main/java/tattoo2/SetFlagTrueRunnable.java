/*
 * RxJava Action that stores true through PrinterPreferences.saveIsRefreshWorkOrPrintRecord on
 * every run, so repeated runs write the same value.
 */
package tattoo2;

import io.reactivex.rxjava3.functions.Action;

import printer.sdk.PrinterPreferences;

public final class SetFlagTrueRunnable implements Action {
    public SetFlagTrueRunnable() {}

    public SetFlagTrueRunnable(int i) {}

    @Override
    public final void run() { PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true); }
}
