package com.google.android.gms.measurement.internal;

import java.util.HashMap;

/**
 * The shrinker's map helper (hashMapOf for two pairs) under the name the shrunk callers use.
 */
public final class S2_2 {

    private S2_2() {
    }

    public static <K, V> HashMap<K, V> a(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
