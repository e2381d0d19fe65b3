package rules;

import printer.sdk.ModelWhitelist;
import printer3.BasePrinter;

/** Whether a model, or a printer's model, is one the app supports (the model whitelist). */
public class ModelRules {
    public static boolean matchesModel(String model) {
        return model != null && new ModelWhitelist().isInWhitelist(model);
    }

    public static boolean matchesPrinter(BasePrinter printer) {
        return printer != null && matchesModel(printer.getModel());
    }
}
