/*
 * Implements Cache2 by forwarding each call to a public HashMap. get returns null both for a
 * missing key and for a key mapped to null, so use containsKey to tell them apart; values returns
 * the map's live view.
 */
package util.cache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class HashMapCache<K, V> implements Cache2<K, V> {
	
	public Map<K, V> map = new HashMap<>();

	@Override
	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	@Override
	public void put(K key, V value) {
		map.put(key, value);
	}

	@Override
	public V get(K key) {
		return map.get(key);
	}

	@Override
	public void remove(K key) {
		map.remove(key);
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public Collection<V> values() {
		return map.values();
	}

}
