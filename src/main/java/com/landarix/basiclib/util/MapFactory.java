package com.landarix.basiclib.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a map from entries, keeping their order. */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map ofEntries(Map.Entry[] entries) {
        Map map = new LinkedHashMap();
        for (Map.Entry e : entries) map.put(e.getKey(), e.getValue());
        return map;
    }
}
