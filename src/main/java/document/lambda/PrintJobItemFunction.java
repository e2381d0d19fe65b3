/*
 * Extracts the bitmap from each PrintJobItem, for mapping a list of print jobs to their images.
 */
package document.lambda;

import com.landarix.document.manager.PrintJobItem;

import java.util.function.Function;

public final class PrintJobItemFunction implements Function {
    public PrintJobItemFunction() {
    }

    @Override
    public final Object apply(Object item) {
        // A null item throws NullPointerException rather than yielding null.
        return ((PrintJobItem) item).getBitmap();
    }

    public PrintJobItemFunction(int i) {
    }
}
