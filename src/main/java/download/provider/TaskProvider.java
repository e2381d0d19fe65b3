/*
 * Resolves a printer object from a suffix and a name, and passes localization requests to
 * PrinterManager.
 */
package download.provider;

import androidx.annotation.NonNull;

import annotation.Bind;

import app.printer3.PrinterManager;

import matching.ModelMatcher;

import ok.PrinterModels;
import ok.SupportedModels;

import printer3.BasePrinter;

import provider.Resolver;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

@Bind(Resolver.class)
public class TaskProvider implements Resolver {

    /**
     * The suffix is tested first against supported types, then against printer types; each branch
     * matches name against its own model list and builds a different style class with the matched
     * model as both its first and second arguments and zeros elsewhere. A suffix matching neither
     * returns null, so callers must check the result.
     */
    @Override
    public BasePrinter lookup(String type, String name, @NonNull String suffix, String content) {
        if (ModelMatcher.isSupportedType(suffix)) {
            String model = ModelMatcher.findModel(name, SupportedModels.getSupportedModels());
            return new TextStyleVariantB(model, model, content, 0, 0.0F, 0, 0.0F, 0);
        } else if (ModelMatcher.isPrinterType(suffix)) {
            String model = ModelMatcher.findModel(name, PrinterModels.getModelNames());
            return new TextStyleVariantA(model, model, content, 0, 0.0F, 0, 0.0F, 0);
        }
        return null;
    }

    @Override
    public String localize(String entry) {
        return PrinterManager.localize(entry);
    }
}
