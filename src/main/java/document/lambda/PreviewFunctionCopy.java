/*
 * Turns each page index into the output of DocEnhancePreviewViewModel.processSinglePage. The
 * printer style, page size, layout rule, print mode and padding ratio are captured once, so one
 * mapping run uses one configuration for every page.
 */
package document.lambda;

import com.landarix.document.vm.DocEnhancePreviewViewModel;

import java.util.function.Function;

import printer3.BasePrinter;

public final class PreviewFunctionCopy implements Function {
    public final DocEnhancePreviewViewModel viewModel;
    public final BasePrinter printerStyle;
    public final int pageSize;
    public final int layoutRule;
    public final String printMode;
    public final float paddingRatio;

    /**
     * All six values are stored as given, with no checks, and the fields are final, so the
     * settings cannot change later.
     */
    public PreviewFunctionCopy(DocEnhancePreviewViewModel docEnhancePreviewViewModel,
                               BasePrinter printerStyle,
                               int pageSize,
                               int layoutRule,
                               String printMode,
                               float paddingRatio) {
        this.viewModel = docEnhancePreviewViewModel;
        this.printerStyle = printerStyle;
        this.pageSize = pageSize;
        this.layoutRule = layoutRule;
        this.printMode = printMode;
        this.paddingRatio = paddingRatio;
    }

    @Override
    public final Object apply(Object page) {
        // The page argument is cast to Integer, so a value of any other type fails with
        // ClassCastException.
        return this.viewModel.processSinglePage((Integer) page, this.printerStyle, this.pageSize, this.layoutRule, this.printMode, this.paddingRatio);
    }
}
