/*
 * Supplies the list of printer model names the app recognises and the emptiness check used to
 * validate a model name. getSupportedModels merges a fixed built-in list with optional entries
 * from preferences, PrinterManager and other modules. It then runs the list through
 * NonEmptyPredicate, which calls back into isNonEmpty, before de-duplicating and sorting.
 */
package printer;

import android.text.TextUtils;

import com.landarix.basiclib.util.SpUtils;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import ok.SupportedModels;

public class PrinterModels {

    public PrinterModels() {
    }

    public PrinterModels(int i) {
    }

    /**
     * Null and "" both count as empty, so either returns false.
     */
    public static boolean isNonEmpty(String model) {
        return !TextUtils.isEmpty(model);
    }

    /**
     * 是否为有效的打印机型号
     */
    public static boolean isValidModel(String model) {
        return PrinterModels.isNonEmpty(model);
    }

    /**
     * Returns a new list that is sorted and free of duplicates. containOtherAppPrinter adds the
     * names from SupportedModels and the other app's models (ok.PrinterModels).
     */
    public List<String> getSupportedModels(boolean containOtherAppPrinter) {
        List<String> models = new ArrayList<>();
        Collections.addAll(models,
                "T02", "Q02", "Y02C", "M02", "M02S", "M02S-H", "M02PRE", "M02 Pro", "M02D", "M02E", "M02X", "M02L",
                "M02X/L", "M03", "M03A", "M03S", "M03AS", "M04AS-H", "M04S", "M04AS", "M08F", "M08F-WS",
                "M08F-WS-Q629", "M08F-WS-Q778", "M08F-WS-Q630", "M08F-WS-Q867", "M08FS", "M831", "M832", "M833",
                "M834", "M835", "H831", "H832", "H833", "P831", "P832", "R831", "S821", "S823", "T831",
                "TP31", "TP81", "TP82", "TP83", "Q300", "Q301", "Q302", "G100", "P3100", "P3100D",
                "A28", "A281M", "A281M-Q674", "A282M", "A282M-Q675", "A285M", "A285M-Q672",
                "A88U", "A884", "A88U-Q684", "M08D", "G100Pro", "A28U", "A28U-Q647", "B821-Q648",
                "M832T", "M834T", "M836T",
                "A284", "A282U",
                "TK32", "TK41", "TK20", "TK83",
                "M85", "TA81",
                "M03C",
                "L85-TA",
                "M810"
        );

        // Read from the "Printer" preference store with false as default, so "sandymaro" appears
        // only after that flag has been saved as true.
        boolean isSandyMaro = SpUtils.get("Printer", "showSandymaro", false);
        if (isSandyMaro) {
            models.add("sandymaro");
        }

        models.addAll(PrinterManager.EXTRA_MODELS);

        if (containOtherAppPrinter) {
            models.addAll(SupportedModels.getSupportedModels());
            models.addAll(ok.PrinterModels.getModelNames());
        }

        // Because NonEmptyPredicate is a raw Predicate, the chain after filter is raw and collect
        // returns Object, hence the cast. Sorting is by String natural order: "M02 Pro" precedes
        // "M02D" since a space sorts before letters, and lowercase "sandymaro" follows every
        // uppercase name.
        return (List<String>) models.stream()
                .filter(new NonEmptyPredicate(0))
                .distinct()
                .sorted()
                .collect(Collectors.toList());
    }
}
