package document.lambda;

import com.landarix.document.manager.PrintJobItem;
import com.landarix.document.vm.DocEnhancePreviewViewModel;

import java.util.function.Consumer;

/**
 * Forwards each PrintJobItem to the static DocEnhancePreviewViewModel.logPrintJob.
 */
public final class PrintJobConsumer implements Consumer {
    public PrintJobConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        DocEnhancePreviewViewModel.logPrintJob((PrintJobItem) obj);
    }

    public PrintJobConsumer(int i) {
    }
}
