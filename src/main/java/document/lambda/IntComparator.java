/*
 * Orders Integer values ascending by their natural order, for sorting or min and max lookups.
 */
package document.lambda;

import java.util.Comparator;

public final class IntComparator implements Comparator {
    public IntComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        // Null arguments throw NullPointerException.
        return ((Integer) left).compareTo((Integer) right);
    }

    public IntComparator(int i) {
    }
}
