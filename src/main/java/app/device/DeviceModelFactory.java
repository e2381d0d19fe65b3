/*
 * Maps a printer group string to a newly built printer object, and normalizes group names, for the
 * Resolver contract. lookup switches on the exact, case-sensitive group value and builds one of
 * many printer classes from two printer packages, passing name, address and token through
 * unchanged. Groups that share hardware handling share a case block, and unlisted groups give
 * null. localize folds any "R831-" prefixed group into "R831" so it reaches the R831 case, and
 * hands every other group to PrinterManager.resolveModelName.
 */
package app.device;

import android.text.TextUtils;

import app.printer4.CroppedPrinter;
import app.printer4.EdgeCropPrinter;
import app.printer4.L85Printer;
import app.printer4.LetterPrinter;
import app.printer4.MarkPrinter;
import app.printer4.PrinterModel;
import app.printer4.Q365Printer;
import app.printer4.RollPrinter;
import app.printer4.SinglePaperPrinter;
import app.printer4.TattooRollPrinter;
import app.printer4.TimedSinglePrinter;
import app.printer4.TK83Printer;
import app.printer4.TP81Printer;
import app.printer4.TP82Printer;
import app.printer4.BaseSinglePrinter;
import app.printer3.PrinterManager;
import printer3.BasePrinter;
import printer.model2.TattooPrinter;
import printer.model2.RollPaperPrinter;
import printer.model2.SingleSheetPrinter;
import printer.model2.Q34SeriesPrinter;
import printer.model2.RollSheetPrinter;
import printer.model2.MultiSizePrinter;
import printer.model2.RollPrinterAlt;
import printer.model2.RotatingMarkPrinter;
import printer.model2.SinglePrinter216;
import printer.model2.NarrowMarkPrinter;
import provider.Resolver;

import androidx.annotation.NonNull;

/**
 * Declared through the service.Provides annotation as a provider of Resolver.
 */
@service.Provides(Resolver.class)
public class DeviceModelFactory implements Resolver {

    /**
     * Each call builds a new instance and nothing is cached, so two lookups for the same group
     * return distinct objects. The method switches on group directly, so a null group throws
     * NullPointerException rather than reaching default.
     */
    @Override
    public BasePrinter lookup(String name, String address, @NonNull String group, String token) {

        switch (group) {
            // Groups with no case below end here and get null, so callers must check for a null
            // printer.
            default:
                return TextUtils.equals("A282M-Q675", group) ? new RollPaperPrinter(name, address, token) : null;
            // Suffixed variants such as "M08F-WS-Q630" are listed one by one. Matching is exact,
            // so a new suffix needs its own case or it falls through to default.
            case "M08F-WS":
            case "M08F-WS-Q630":
            case "M08F-WS-Q629":
            case "M08F-WS-Q867":
            case "M08F-WS-Q778":
            case "L85-TA":
                return new L85Printer(name, address, token);
            // M08F uses the fully qualified app.printer4.TattooPrinter, while the imported
            // TattooPrinter from printer.model2 serves the A88U groups further down.
            case "M08F":
                return new app.printer4.TattooPrinter(name, address, token);
            case "M08D":
                return new LetterPrinter(name, address, token);
            case "G100":
            case "G100Pro":
                return new SingleSheetPrinter(name, address, token);
            case "T831":
                return new CroppedPrinter(name, address, token);
            case "M810":
            case "M835":
            case "M834":
            case "M831":
            case "M832":
            case "M833":
                return new RollSheetPrinter(name, address, token);
            case "M834T":
            case "M836T":
            case "A285M-Q672":
            case "M832T":
            case "A281M-Q674":
            case "A285M":
            case "A281M":
            case "A282M-Q675":
            case "A282M":
                return new RollPaperPrinter(name, address, token);
            case "P831":
            case "P832":
                return new MultiSizePrinter(name, address, token);
            case "A28U":
            case "B821":
            case "B821-Q648":
            case "A28U-Q647":
                return new MarkPrinter(name, address, token);
            case "A28":
                return new EdgeCropPrinter(name, address, token);
            case "TA81":
                return new TattooRollPrinter(name, address, token);
            case "M85":
                return new RollPrinter(name, address, token);
            case "A284":
                return new TimedSinglePrinter(name, address, token);
            case "H833":
            case "H831":
            case "H832":
                return new Q34SeriesPrinter(name, address, token);
            case "S821K":
            case "S821":
                return new RotatingMarkPrinter(name, address, token);
            case "TK83":
                return new TK83Printer(name, address, token);
            case "TP81":
            case "TP83":
            case "A884":
                return new TP81Printer(name, address, token);
            case "TP82":
                return new TP82Printer(name, address, token);
            case "A282U":
                return new SinglePaperPrinter(name, address, token);
            case "S823":
                return new SinglePrinter216(name, address, token);
            case "R831":
                return new BaseSinglePrinter(name, address, token);
            // Q301 and Q302 pass true as the fourth constructor argument, while Q300 uses a
            // different class and passes false.
            case "Q302":
            case "Q301":
                return new NarrowMarkPrinter(name, address, token, true);
            case "Q300":
                return new PrinterModel(name, address, token, false);
            case "PR20Lite":
            case "PR20":
                return new RollPrinterAlt(name, address, token);
            case "A88U":
            case "A88U-Q684":
                return new TattooPrinter(name, address, token);
            case "M08FS":
                return new Q365Printer(name, address, token);
        }
    }

    /**
     * An R831 group with any suffix, for example "R831-X", collapses to "R831", which lookup maps
     * to BaseSinglePrinter. Every other group is resolved by PrinterManager. group must be
     * non-null because startsWith is called on it.
     */
    @Override
    public String localize(String group) {
        if (group.startsWith("R831-")) {
            return "R831";
        }
        return PrinterManager.resolveModelName(group);
    }
}
