package com.landarix.printer.connect.vm;

import aq.c_2;

import java.util.Optional;

/**
 * Passes the two c_2 arguments to bothPresent after casting both to Optional.
 */
public final class OptionalPairCombiner implements c_2 {
    public OptionalPairCombiner() {
    }

    /**
     * The int argument is ignored.
     */
    public OptionalPairCombiner(int i) {
    }

    @Override
    public Object apply(Object s1, Object s2) throws Throwable {
        return ConnectViewModel.DualModeConnectListener.bothPresent((Optional) s1, (Optional) s2);
    }
}
