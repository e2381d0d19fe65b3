/*
 * Decides when the exclusive tattoo icon dialog appears after a successful print. checkFirstPrint
 * records a first print, consumeFirstPrint hands that fact out once, and showTattooIconDialog
 * gates the dialog on working mode, eligibility, first print and the dialog's own shouldShow
 * check. State lives in the singleton's pendingFirstPrint flag and in the "hasPrintSuccessOnce",
 * "tattooExclusiveIconEligible" and "tattooExclusiveIconDialogShown" preferences.
 */
package app.printer;

import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.util.SpUtils;

import app.printer2.PrinterUtils;

import androidx.annotation.NonNull;

import print.dialog.TattooExclusiveIconDialog;

import printer.sdk.PrinterPreferences;

public class PrintHintManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile PrintHintManager instance;

    public boolean pendingFirstPrint;

    public static PrintHintManager getInstance() {
        if (instance == null) {
            synchronized (PrintHintManager.class) {
                if (instance == null) {
                    instance = new PrintHintManager();
                }
            }
        }
        return instance;
    }

    public static void showDialog(FragmentActivity context) {
        // 弹框提示
        TattooExclusiveIconDialog.showIfNeeded(context);
    }

    public static void showDialogAgain(FragmentActivity context) {
        // 弹框提示
        TattooExclusiveIconDialog.showIfNeeded(context);
    }

    /**
     * Returns true at most once per first print. Either a pending flag is cleared, or the stored
     * flag is still false and is set to true before returning.
     */
    public final boolean consumeFirstPrint() {
        if (pendingFirstPrint) {
            pendingFirstPrint = false;
            return true;
        }
        Boolean hasPrint = SpUtils.getBoolean("Printer", "hasPrintSuccessOnce", false);
        if (!hasPrint) {
            PrinterPreferences.put("hasPrintSuccessOnce", true);
            return true;
        }
        return false;
    }

    public void checkFirstPrint() {
        if (!PrinterUtils.isNormalWorkingMode()) {
            return;
        }
        // The old value is read before true is written, so only the first call in normal mode sets
        // pendingFirstPrint.
        Boolean hasPrint = SpUtils.getBoolean("Printer", "hasPrintSuccessOnce", false);
        PrinterPreferences.put("hasPrintSuccessOnce", true);
        if (!hasPrint) {
            pendingFirstPrint = true;
        }
    }

    public void showTattooIconDialog(@NonNull FragmentActivity context) {
        if (!PrinterUtils.isNormalWorkingMode()) {
            return;
        }
        Boolean tattooEligible = SpUtils.getBoolean("Printer", "tattooExclusiveIconEligible", false);
        if (!tattooEligible) {
            return;
        }
        // The first-print state is consumed here even if shouldShow then rejects the dialog.
        boolean firstPrint = consumeFirstPrint();
        if (!firstPrint) {
            return;
        }
        boolean isShown = TattooExclusiveIconDialog.shouldShow(context);
        if (!isShown) {
            return;
        }
        PrinterPreferences.put("tattooExclusiveIconDialogShown", true);
        // The dialog is marked shown before posting; the post runs it after work already queued on
        // the decor view.
        context.getWindow().getDecorView()
                .post(() -> TattooExclusiveIconDialog.showIfNeeded(context));
    }
}
