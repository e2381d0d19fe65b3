/*
 * Contract for a keyed cache: membership test, insert, lookup, removal, clearing and a view of all
 * stored values.
 */
package util.cache;

import java.util.Collection;

public interface Cache2<K, V> {

    boolean containsKey(K key);

    void put(K key, V value);

    V get(K key);

    void remove(K key);

    void clear();

    Collection<V> values();
}
