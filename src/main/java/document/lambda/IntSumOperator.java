package document.lambda;

import java.util.function.BinaryOperator;

/**
 * Adds with int wraparound, so MAX_VALUE plus 1 gives MIN_VALUE. Null throws.
 */
public final class IntSumOperator implements BinaryOperator {

    public IntSumOperator() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return Integer.sum(((Integer) obj).intValue(), ((Integer) obj2).intValue());
    }

    public IntSumOperator(int i) {
    }
}
