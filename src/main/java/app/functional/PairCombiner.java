/*
 * RxJava `BiFunction` that casts both arguments to `Pair` and nests them as the two halves of a
 * new `Pair`.
 */
package app.functional;

import androidx.core.util.Pair;

import io.reactivex.rxjava3.functions.BiFunction;

public final class PairCombiner implements BiFunction {
    public PairCombiner() {
    }

    public PairCombiner(int i) {
    }

    @Override
    public final Object apply(Object first, Object second) {
        return new Pair<>((Pair) first, (Pair) second);
    }
}
