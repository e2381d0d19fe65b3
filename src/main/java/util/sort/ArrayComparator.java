/*
 * Comparator that delegates each comparison to CompareUtils.compareBy with its callback array. The
 * array is kept by reference, so changing it changes later orderings.
 */
package util.sort;

import functions.Callback;

import java.util.Comparator;

public final class ArrayComparator implements Comparator {

    public final Callback[] callbacks;

    public ArrayComparator(Callback[] callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final int compare(Object a, Object b) {
        return CompareUtils.compareBy(a, b, callbacks);
    }
}
