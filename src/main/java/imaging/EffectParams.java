package imaging;

import app.printer3.PrinterManager;

/**
 * Darkness settings for the document filters (balance, text enhance): the white and black kernel
 * darkness, taken from the printer's print density, and whether brightness is optimised.
 */
public final class EffectParams {
    public final int darkWhite;
    public final int darkBlack;
    public final boolean brightnessOptimization;

    public EffectParams(int darkWhite, int darkBlack, boolean brightnessOptimization) {
        this.darkWhite = darkWhite;
        this.darkBlack = darkBlack;
        this.brightnessOptimization = brightnessOptimization;
    }

    public static EffectParams forPrinter(PrinterManager manager) {
        int density = PrinterManager.getPrintConfig().getDensity();
        return new EffectParams(density, density, true);
    }
}
