package app.tattoo.touch;

import android.util.Pair;

import java.util.Comparator;

/**
 * Orders element/Z pairs by descending Z, so the topmost element comes first.
 */
public final class PairZOrderComparator implements Comparator {
    public PairZOrderComparator() {}

    public PairZOrderComparator(int ignored) {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return LandaNiaTouchHandler.compareZOrder((Pair) obj, (Pair) obj2);
    }
}
