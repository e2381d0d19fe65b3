package com.landarix.basiclib.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map from entries, in their order; a later entry with the same key replaces an earlier one.
 */
final class MapFactory {

    private MapFactory() {
    }

    static Map ofEntries(Map.Entry[] entries) {
        Map map = new LinkedHashMap<>();
        for (Map.Entry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
