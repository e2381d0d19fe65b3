/*
 * Orders Pair values by passing each comparison to NotePrintViewModel.compareFloatSecond.
 */
package com.landarix.note.vm;

import android.util.Pair;

import java.util.Comparator;

public final class PairComparator implements Comparator<Pair> {
    public PairComparator() {
    }

    /**
     * The int argument is ignored.
     */
    public PairComparator(int unused) {
    }

    @Override
    public int compare(Pair o1, Pair o2) {
        return NotePrintViewModel.compareFloatSecond(o1, o2);
    }
}
