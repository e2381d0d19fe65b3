package app.util;

import welcomeJourneyHomepage.Descriptor;

import java.util.HashMap;
import java.util.HashSet;

public final class MapSetFactory {
    /**
     * Replaces any existing entry for key, then returns a new empty set of the given capacity. A
     * negative capacity throws.
     */
    public static HashSet putAndCreateSet(HashMap hashMap, String key, Descriptor.Entry entry, int capacity) {
        hashMap.put(key, entry);
        return new HashSet(capacity);
    }
}
