/*
 * Maps a page number to DocPagePrintViewModel.renderDocumentPage, with orientation and page size
 * fixed when the function is built.
 */
package document.lambda;

import com.landarix.document.vm.DocPagePrintViewModel;

import java.util.function.Function;

public final class PrintPageFunction implements Function {
    /**
     * Every page passes through this one view model with the same orientation and page size.
     */
    public final DocPagePrintViewModel viewModel;
    public final int orientation;
    public final int pageSize;

    public PrintPageFunction(DocPagePrintViewModel viewModel,
                             int orientation,
                             int pageSize) {
        this.viewModel = viewModel;
        this.orientation = orientation;
        this.pageSize = pageSize;
    }

    @Override
    public final Object apply(Object pageNumber) {
        // The page number must be an Integer, or the cast throws.
        return viewModel.renderDocumentPage((Integer) pageNumber, orientation, pageSize);
    }
}
