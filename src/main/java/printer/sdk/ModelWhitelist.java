/*
 * Decides whether a printer model name is supported. isSupported accepts a model that
 * PrinterManager marks as special, that is in the fixed models list, or that ModelRegistry has
 * registered, checked in that order, and rejects anything else.
 */
package printer.sdk;

import models.ModelRegistry;
import printcore.ModelChecker;
import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelWhitelist implements ModelChecker {

    /**
     * Matching is exact and case-sensitive, so "m02" or "M02 " is not found; the list is an
     * ArrayList and can be changed at runtime.
     */
    public final List<String> models = new ArrayList<>(Arrays.asList(
            "M02", "M02C", "M02D", "M02E", "M02X", "M02L", "M02X/L", "M02S-H",
            "T02", "Q02", "Y02C", "M02S", "M02 Pro",
            "M03", "M03A", "M03S", "M03AS", "M04AS-H", "M04S", "M04AS", "M08F", "M08F-WS",
            "M08F-WS-Q778", "M08F-WS-Q629", "M08F-WS-Q630", "M08F-WS-Q867", "M02S-H", "M02PRE",
            "T02", "Q02", "Y02C", "M02S", "M02 Pro", "M03", "M08FS",
            "M831", "M832", "M833", "M834", "M835", "M85",
            "H831", "H832", "H833",
            "P831", "P832",
            "R831",
            "S821", "S823",
            "T831",
            "TP31", "TP81", "TP82", "TP83",
            "Q300", "Q301", "Q302",
            "G100",
            "P3100", "P3100J", "P3100D", "P3100DJ", "sandymaro",
            "A28", "A281M", "A281M-Q674", "A282M", "A282M-Q675", "A285M", "A285M-Q672",
            "A88U", "A88U-Q684", "A884", "M08D", "G100Pro",
            "A28U", "A28U-Q647", "B821-Q648",
            "M832T", "M834T", "M836T",
            "A284", "A282U",
            "TK32", "TK41", "TK20", "TK83", "TA81", "M03C",
            "M85", "L85-TA", "M810"
    ));

    @Override
    public boolean isSupported(String model) {
        // Each check returns at the first match, so later checks are not run.
        if (PrinterManager.isSpecialModel(model)) {
            return true;
        }
        if (isInWhitelist(model)) {
            return true;
        }
        if (ModelRegistry.isRegistered(model)) {
            return true;
        }
        return false;
    }

    public final boolean isInWhitelist(String model) {
        // There are no null entries, so a null model gives false here.
        return models.contains(model);
    }
}
