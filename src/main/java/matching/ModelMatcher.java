package matching;

import java.util.List;

import ok.PrinterModels;
import ok.SupportedModels;

/**
 * Tells the printer models that belong to the maker's other apps (download.provider.TaskProvider): a model is
 * matched against their model lists as an exact, case-sensitive string, as the lists' own notes say.
 */
public final class ModelMatcher {

    private ModelMatcher() {
    }

    /** The list's entry equal to the name, or null. */
    public static String findModel(String name, List<String> models) {
        return name != null && models.contains(name) ? name : null;
    }

    /** A model of the SupportedModels list (the printers of TextStyleVariantB). */
    public static boolean isSupportedType(String model) {
        return findModel(model, SupportedModels.getSupportedModels()) != null;
    }

    /** A model of the PrinterModels list (the printers of TextStyleVariantA). */
    public static boolean isPrinterType(String model) {
        return findModel(model, PrinterModels.getModelNames()) != null;
    }
}
