/*
 * Predicate that is true exactly when PrintJobManager.isCompleted accepts the given PrintJobState;
 * the int constructor ignores its argument.
 */
package app.printjob;

import com.landarix.document.manager.PrintJobItem;
import com.landarix.document.manager.PrintJobManager;

import java.util.function.Predicate;

public final class PrintJobStatePredicate implements Predicate<PrintJobItem.PrintJobState> {

    public PrintJobStatePredicate() {
    }

    @Override
    public boolean test(PrintJobItem.PrintJobState printJobState) {
        return PrintJobManager.isCompleted(printJobState);
    }

    public PrintJobStatePredicate(int i) {
    }
}
