package rules;

import app.printer3.PrinterManager;

import printer3.BasePrinter;

/** Whether a model name, or a printer's model, is one the app has a model entry for. */
public final class ModelRules {

    private ModelRules() {
    }

    public static boolean matchesModel(String model) {
        return model != null && PrinterManager.getModelEntity(model) != null;
    }

    public static boolean matchesPrinter(BasePrinter printer) {
        return printer != null && matchesModel(printer.getModel());
    }
}
