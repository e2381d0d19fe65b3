/*
 * Forwards each PrintJobItem it receives to DocEnhancePreviewViewModel.logPrintJob. It keeps no
 * state, and the int constructor's argument is ignored.
 */
package document.lambda;

import com.landarix.document.manager.PrintJobItem;
import com.landarix.document.vm.DocEnhancePreviewViewModel;

import java.util.function.Consumer;

public final class PrintJobConsumer implements Consumer {
    public PrintJobConsumer() {
    }

    @Override
    public final void accept(Object item) {
        DocEnhancePreviewViewModel.logPrintJob((PrintJobItem) item);
    }

    public PrintJobConsumer(int i) {
    }
}
