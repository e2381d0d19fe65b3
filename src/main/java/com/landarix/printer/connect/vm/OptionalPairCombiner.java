package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.Optional;

/**
 * Passes the two BiFunction arguments to bothPresent after casting both to Optional.
 */
public final class OptionalPairCombiner implements BiFunction {
    public OptionalPairCombiner() {
    }

    /**
     * The int argument is ignored.
     */
    public OptionalPairCombiner(int i) {
    }

    @Override
    public Object apply(Object s1, Object s2) throws Throwable {
        return DualModeConnectListener.bothPresent((Optional) s1, (Optional) s2);
    }
}
