/*
 * Builds a map from three key-value pairs by wrapping them as entries for MapFactory.ofEntries.
 * The raw Map return type lets callers assign it, unchecked, to any typed Map.
 */
package com.landarix.basiclib.util;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Convenience methods for quickly creating maps.
 */
public final class MapUtils {

    public static Map mapOfThreePairs(Object k1, Object v1,
                                      Object k2, Object v2,
                                      Object k3, Object v3) {
        return MapFactory.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry<>(k1, v1),
                new AbstractMap.SimpleEntry<>(k2, v2),
                new AbstractMap.SimpleEntry<>(k3, v3)
        });
    }

}
