/*
 * Adds two Integer values, for use as a reduce step over a stream of ints.
 */
package document.lambda;

import java.util.function.BinaryOperator;

public final class IntSumOperator implements BinaryOperator {

    public IntSumOperator() {
    }

    @Override
    public final Object apply(Object left, Object right) {
        // Plain int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return Integer.sum(((Integer) left).intValue(), ((Integer) right).intValue());
    }

    public IntSumOperator(int i) {
    }
}
