/*
 * Maps a page index to the result of DocEnhancePreviewViewModel.processSinglePage, using print
 * settings fixed at construction. Each page mapped by one instance therefore shares the same
 * printer, page size, layout rule, print mode and padding ratio.
 */
package document.lambda;

import com.landarix.document.vm.DocEnhancePreviewViewModel;

import java.util.function.Function;

import printer3.BasePrinter;

public final class PreviewFunction implements Function {
    /**
     * The view model does the page work; this object holds no other state and only forwards to it.
     */
    public final DocEnhancePreviewViewModel viewModel;
    public final BasePrinter printerStyle;
    public final int pageSize;
    public final int layoutRule;
    public final String printMode;
    public final float paddingRatio;

    public PreviewFunction(DocEnhancePreviewViewModel docEnhancePreviewViewModel,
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
        // The argument must be an Integer page value; any other type throws ClassCastException
        // here.
        return this.viewModel.processSinglePage((Integer) page, this.printerStyle, this.pageSize, this.layoutRule, this.printMode, this.paddingRatio);
    }
}
