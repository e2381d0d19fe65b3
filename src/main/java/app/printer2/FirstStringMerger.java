/*
 * Merge function keeping the first of two values; both are cast to String, so a non-String
 * argument throws.
 */
package app.printer2;

import java.util.function.BinaryOperator;

public final class FirstStringMerger implements BinaryOperator  {
    public FirstStringMerger() {
    }

    // 保留第一个值
    @Override
	public final Object apply(Object first, Object second) {
		String firstValue = (String) first;
		String secondValue = (String) second;
		return firstValue;
	}

    public FirstStringMerger(int i) {
    }
}
