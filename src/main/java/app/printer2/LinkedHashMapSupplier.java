/*
 * Supplies a fresh, empty LinkedHashMap on each call, so a collector using it keeps insertion
 * order.
 */
package app.printer2;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class LinkedHashMapSupplier implements Supplier  {
    public LinkedHashMapSupplier() {
    }

    @Override
	public final Object get() {
		return new LinkedHashMap<>();
	}

    public LinkedHashMapSupplier(int i) {
    }
}
