/*
 * Function that maps a PrintJobItem to its PrintJobState through getState; the int constructor
 * ignores its argument.
 */
package app.printjob;

import com.landarix.document.manager.PrintJobItem;

import java.util.function.Function;

public final class PrintJobItemMapper implements Function<PrintJobItem, PrintJobItem.PrintJobState> {

    public PrintJobItemMapper() {
    }

    @Override
    public PrintJobItem.PrintJobState apply(PrintJobItem printJobItem) {
        return printJobItem.getState();
    }

    public PrintJobItemMapper(int i) {
    }
}
