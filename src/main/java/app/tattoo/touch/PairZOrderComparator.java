/*
 * Raw Comparator that delegates to compareZOrder, ordering Pairs by their Float second from
 * highest to lowest; the int constructor argument is ignored.
 */
package app.tattoo.touch;

import android.util.Pair;

import java.util.Comparator;

public final class PairZOrderComparator implements Comparator {
    public PairZOrderComparator() {}

    public PairZOrderComparator(int ignored) {}

    @Override
    public final int compare(Object left, Object right) {
        return LandaNiaTouchHandler.compareZOrder((Pair) left, (Pair) right);
    }
}
