/*
 * Returns a Map.Entry's value cast to String; a non-String value throws ClassCastException.
 */
package app.printer2;

import java.util.Map;
import java.util.function.Function;

public final class EntryValueMapper implements Function  {
    public EntryValueMapper() {
    }

    @Override
	public final Object apply(Object entry) {
		return (String) ((Map.Entry) entry).getValue();
	}

    public EntryValueMapper(int i) {
    }
}
