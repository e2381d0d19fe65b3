/*
 * Function that returns String.valueOf of its input: the same text for a non-null string, and the
 * word "null" for null.
 */
package app.text.convert;

import java.util.function.Function;

public final class StringifyFunction implements Function<String, String> {
    public StringifyFunction() {
    }

    @Override
    public final String apply(String str) {
        return String.valueOf(str);
    }

    public StringifyFunction(int i) {
    }
}
