/*
 * A Map of rendering hints. Each key is a Key compared by identity, and each value must be a
 * KeyedValue bound to that same Key instance. put enforces this with Key.matches and throws
 * IllegalArgumentException otherwise. Entries live in the HashMap field, and most Map methods
 * delegate to it directly. Nine ValueKey constants, indexed 1 to 9, each come with three
 * KeyedValue constants. putAll from another RenderingHintsMap, and mergeFrom, copy entries
 * wholesale without the check. Any other Map goes entry by entry through put.
 */
package app.hashing;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RenderingHintsMap implements Map<Object, Object>, Cloneable {

    /**
     * Holds every entry; clone replaces it with a shallow copy of the source's HashMap.
     */
    public HashMap<Object, Object> map;

    /**
     * Keys are distinct by identity: equals is == and hashCode is the identity hash, so two keys
     * with the same index are still different map keys.
     */
    public abstract static class Key {
        /**
         * Equality and hashing ignore this value; it is only exposed through getIndex.
         */
        public final int index;

        public Key(int index) {
            this.index = index;
        }

        public final int getIndex() {
            return index;
        }

        @Override
        public final int hashCode() {
            return System.identityHashCode(this);
        }

        @Override
        public final boolean equals(Object other) {
            return this == other;
        }

        /**
         * Decides whether a value is allowed under this key; put calls it before storing anything.
         */
        public abstract boolean matches(Object value);
    }

    public static class ValueKey extends Key {
        public ValueKey(int index) {
            super(index);
        }

        public ValueKey(int index, int unused) {
            super(index);
        }

        @Override
        public boolean matches(Object value) {
            // Accepts only a KeyedValue whose key is this exact instance, and rejects null. For
            // example, VALUE_RENDER_SPEED is rejected under KEY_ANTIALIASING because its key is
            // KEY_RENDERING.
            if (!(value instanceof KeyedValue)) return false;
            return ((KeyedValue) value).key == this;
        }
    }

    /**
     * KeyedValue does not override equals, so values also compare by identity.
     */
    public static class KeyedValue {
        public static Key keyOf(KeyedValue value) {
            return value.key;
        }

        public final Key key;

        public KeyedValue(Key key) {
            this.key = key;
        }
    }

    /**
     * Each key below is followed by its three allowed values. The values are separate objects, so
     * ON, OFF and DEFAULT never compare equal.
     */
    public static final Key KEY_ANTIALIASING = new ValueKey(1, 0);
    public static final Object VALUE_ANTIALIAS_ON = new KeyedValue(KEY_ANTIALIASING);
    public static final Object VALUE_ANTIALIAS_OFF = new KeyedValue(KEY_ANTIALIASING);
    public static final Object VALUE_ANTIALIAS_DEFAULT = new KeyedValue(KEY_ANTIALIASING);
    public static final Key KEY_RENDERING = new ValueKey(2, 0);
    public static final Object VALUE_RENDER_SPEED = new KeyedValue(KEY_RENDERING);
    public static final Object VALUE_RENDER_QUALITY = new KeyedValue(KEY_RENDERING);
    public static final Object VALUE_RENDER_DEFAULT = new KeyedValue(KEY_RENDERING);
    public static final Key KEY_DITHERING = new ValueKey(3, 0);
    public static final Object VALUE_DITHER_DISABLE = new KeyedValue(KEY_DITHERING);
    public static final Object VALUE_DITHER_ENABLE = new KeyedValue(KEY_DITHERING);
    public static final Object VALUE_DITHER_DEFAULT = new KeyedValue(KEY_DITHERING);
    public static final Key KEY_TEXT_ANTIALIASING = new ValueKey(4, 0);
    public static final Object VALUE_TEXT_ANTIALIAS_ON = new KeyedValue(KEY_TEXT_ANTIALIASING);
    public static final Object VALUE_TEXT_ANTIALIAS_OFF = new KeyedValue(KEY_TEXT_ANTIALIASING);
    public static final Object VALUE_TEXT_ANTIALIAS_DEFAULT = new KeyedValue(KEY_TEXT_ANTIALIASING);
    public static final Key KEY_FRACTIONALMETRICS = new ValueKey(5, 0);
    public static final Object VALUE_FRACTIONALMETRICS_OFF = new KeyedValue(KEY_FRACTIONALMETRICS);
    public static final Object VALUE_FRACTIONALMETRICS_ON = new KeyedValue(KEY_FRACTIONALMETRICS);
    public static final Object VALUE_FRACTIONALMETRICS_DEFAULT = new KeyedValue(KEY_FRACTIONALMETRICS);
    public static final Key KEY_INTERPOLATION = new ValueKey(6, 0);
    public static final Object VALUE_INTERPOLATION_NEAREST_NEIGHBOR = new KeyedValue(KEY_INTERPOLATION);
    public static final Object VALUE_INTERPOLATION_BILINEAR = new KeyedValue(KEY_INTERPOLATION);
    public static final Object VALUE_INTERPOLATION_BICUBIC = new KeyedValue(KEY_INTERPOLATION);
    public static final Key KEY_ALPHA_INTERPOLATION = new ValueKey(7, 0);
    public static final Object VALUE_ALPHA_INTERPOLATION_SPEED = new KeyedValue(KEY_ALPHA_INTERPOLATION);
    public static final Object VALUE_ALPHA_INTERPOLATION_QUALITY = new KeyedValue(KEY_ALPHA_INTERPOLATION);
    public static final Object VALUE_ALPHA_INTERPOLATION_DEFAULT = new KeyedValue(KEY_ALPHA_INTERPOLATION);
    public static final Key KEY_COLOR_RENDERING = new ValueKey(8, 0);
    public static final Object VALUE_COLOR_RENDER_SPEED = new KeyedValue(KEY_COLOR_RENDERING);
    public static final Object VALUE_COLOR_RENDER_QUALITY = new KeyedValue(KEY_COLOR_RENDERING);
    public static final Object VALUE_COLOR_RENDER_DEFAULT = new KeyedValue(KEY_COLOR_RENDERING);
    public static final Key KEY_STROKE_CONTROL = new ValueKey(9, 0);
    public static final Object VALUE_STROKE_DEFAULT = new KeyedValue(KEY_STROKE_CONTROL);
    public static final Object VALUE_STROKE_NORMALIZE = new KeyedValue(KEY_STROKE_CONTROL);
    public static final Object VALUE_STROKE_PURE = new KeyedValue(KEY_STROKE_CONTROL);

    /**
     * The first put validates the pair: a mismatched value throws IllegalArgumentException, and a
     * null key throws NullPointerException at the matches call.
     */
    public RenderingHintsMap(Key hintKey, Object hintValue) {
        map = new HashMap<>();
        put(hintKey, hintValue);
    }

    /**
     * A null map gives an empty hints map; clone relies on this constructor.
     */
    public RenderingHintsMap(Map<Key, ?> map) {
        this.map = new HashMap<>();
        if (map != null) {
            putAll(map);
        }
    }

    /**
     * Copies the argument's entries straight into the HashMap without calling put, so no matches
     * check runs. Entries from the argument replace existing ones under the same key.
     */
    public void mergeFrom(RenderingHintsMap map) {
        this.map.putAll(map.map);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Object clone() {
        // Starts from an empty instance, then swaps in a shallow HashMap copy. Keys and values are
        // shared, but later puts on either map do not affect the other.
        RenderingHintsMap result = new RenderingHintsMap(null);
        result.map = (HashMap) map.clone();
        return result;
    }

    @Override
    public boolean containsKey(Object key) {
        // A null key throws NullPointerException here instead of returning false.
        if (key == null) {
            throw new NullPointerException();
        }
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // These views are backed by the HashMap, so changes made through them skip the matches
        // check.
        return map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any Map that has the same key set and equal values per key. Because keys
        // compare by identity, only maps holding the same Key instances can match.
        if (!(other instanceof Map)) return false;
        Map<?, ?> otherMap = (Map<?, ?>) other;

        Set<Object> keys = keySet();
        if (!keys.equals(otherMap.keySet())) return false;

        for (Key key : (Set<Key>) (Set) keys) {
            Object myValue = get(key);
            Object otherValue = otherMap.get(key);
            if (myValue == null ? otherValue != null : !myValue.equals(otherValue)) return false;
        }
        return true;
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public int hashCode() {
        // HashMap's hashCode sums the entry hashes, which keeps this consistent with equals for
        // maps with equal entries.
        return map.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Set<Object> keySet() {
        return map.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
        // A key that is not a Key throws ClassCastException, and a null key throws
        // NullPointerException. On success, the previous value or null is returned.
        if (!((Key) key).matches(value)) throw new IllegalArgumentException();
        return map.put(key, value);
    }

    @Override
    public void putAll(Map<?, ?> other) {
        // Another RenderingHintsMap is copied directly without the matches check; any other map is
        // validated entry by entry.
        if (other instanceof RenderingHintsMap) {
            map.putAll(((RenderingHintsMap) other).map);
            return;
        }
        // A null argument fails here with NullPointerException.
        Set<?> otherEntries = other.entrySet();
        if (otherEntries == null) return;
        for (Object entry : otherEntries) {
            Map.Entry otherEntry = (Map.Entry) entry;
            // A mismatched entry throws partway through, and the entries copied before it stay in
            // place.
            put((Key) otherEntry.getKey(), otherEntry.getValue());
        }
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        // Wraps HashMap's text in "RenderingHints[...]". Keys and values have no toString override
        // in this class, so they print as class name and hash.
        return "RenderingHints[" + map.toString() + "]";
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }
}
