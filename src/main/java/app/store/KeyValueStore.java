/*
 * A string-keyed store of arbitrary objects: put, lookup, a full map view, a key set and removal.
 */
package app.store;

import java.util.Map;
import java.util.Set;

public interface KeyValueStore {
    void put(String key, Object value);

    boolean contains(String key);

    Object get(String key);

    Map<String, Object> getAll();

    Set<String> keys();

    void remove(String key);
}
