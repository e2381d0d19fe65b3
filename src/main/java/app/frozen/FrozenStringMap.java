/*
 * Holds a string-to-string map behind value semantics, normally built once through a single-use
 * Builder. The Builder collects entries in a HashMap; build() wraps that map in an unmodifiable
 * view and drops its own reference, so later calls to put, putAll or build throw
 * IllegalStateException and the built map cannot change through the builder. Equality, hash code
 * and text form all delegate to the wrapped map.
 */
package app.frozen;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Immutable;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable string-to-string map, created through {@link Builder}.
 */
@Immutable
@Keep
public final class FrozenStringMap {
    public final Map<String, String> entries;

    /**
     * Built from a builder with no entries, so it wraps an empty unmodifiable map.
     */
    public static final FrozenStringMap EMPTY = builder().build();

    public static Builder builder() {
        return new Builder();
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since null is never an instance.
        if (!(o instanceof FrozenStringMap)) {
            return false;
        }
        return entries.equals(((FrozenStringMap) o).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    /**
     * The map is stored as given, without copying; only maps coming from build() are wrapped as
     * unmodifiable.
     */
    public FrozenStringMap(Map<String, String> entries) {
        this.entries = entries;
    }

    public static final class Builder {
        public HashMap<String, String> map = new HashMap<>();

        @CanIgnoreReturnValue
        public Builder put(String name, String value) {
            if (map == null) {
                throw new IllegalStateException("add cannot be called after build()");
            }
            // A repeated name replaces the earlier value, so the last put wins.
            map.put(name, value);
            return this;
        }

        @CanIgnoreReturnValue
        public Builder putAll(Map<String, String> entries) {
            if (map == null) {
                throw new IllegalStateException("addAll cannot be called after build()");
            }
            // A null argument makes HashMap.putAll throw NullPointerException.
            map.putAll(entries);
            return this;
        }

        public FrozenStringMap build() {
            if (map == null) {
                throw new IllegalStateException("cannot call build() twice");
            }
            FrozenStringMap ret = new FrozenStringMap(Collections.unmodifiableMap(map));
            // Clearing the reference makes the builder single-use and leaves no handle through
            // which the wrapped map could be changed.
            map = null;
            return ret;
        }
    }
}
