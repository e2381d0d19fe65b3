package document.lambda;

import java.util.Comparator;

/**
 * Ascending natural Integer order. A null element throws on comparison.
 */
public final class IntComparator implements Comparator {
    public IntComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Integer) obj).compareTo((Integer) obj2);
    }

    public IntComparator(int i) {
    }
}
