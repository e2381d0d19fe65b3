/*
 * Stores its entries in a named bucket taken from a map of maps supplied by the caller. Two stores
 * made with the same name and the same outer map share one inner map, so a write through one is
 * seen through the other. A missing bucket is created as a ConcurrentHashMap and registered in the
 * outer map.
 */
package app.store;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MapKeyValueStore implements KeyValueStore {

    public final Map<String, Object> data;

    public MapKeyValueStore(String bucketName, Map<String, Map<String, Object>> sharedMaps) {
        this.data = getOrCreateBucket(bucketName, sharedMaps);
    }

    @Override
    public void put(String key, Object value) {
        // On a bucket created here, ConcurrentHashMap throws NullPointerException for a null key
        // or value.
        data.put(key, value);
    }

    public final Map<String, Object> getOrCreateBucket(String bucketName, Map<String, Map<String, Object>> sharedMaps) {
        // An existing bucket is reused as it stands, so its map type, and whether it accepts
        // nulls, is whatever the caller put there.
        if (sharedMaps.containsKey(bucketName)) {
            return sharedMaps.get(bucketName);
        } else {
            Map<String, Object> bucket = new ConcurrentHashMap<>();
            sharedMaps.put(bucketName, bucket);
            return bucket;
        }
    }

    @Override
    public boolean contains(String key) {
        return data.containsKey(key);
    }

    @Override
    public Object get(String key) {
        return data.get(key);
    }

    @Override
    public Map<String, Object> getAll() {
        // Returns the live bucket, not a copy. Changes made through it change the store and any
        // other store that shares the bucket.
        return data;
    }

    @Override
    public Set<String> keys() {
        // Read-only, but still a live view: keys added or removed later show up in it.
        return Collections.unmodifiableSet(data.keySet());
    }

    @Override
    public void remove(String key) {
        data.remove(key);
    }
}
