/*
 * Orders Pair objects by their Float second value, largest first, by casting both raw arguments
 * and delegating to NoteGestureHandler.compareScores.
 */
package app.note.gesture;

import android.util.Pair;

import java.util.Comparator;

// 按 Pair 的 Float 值从大到小排序
public final class PairScoreComparator implements Comparator {
    public PairScoreComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        return NoteGestureHandler.compareScores((Pair) first, (Pair) second);
    }

    public PairScoreComparator(int i) {}
}
