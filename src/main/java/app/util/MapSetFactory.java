package app.util;

import welcomeJourneyHomepage.Descriptor;

import java.util.HashMap;
import java.util.HashSet;

public final class MapSetFactory {
    /**
     * Replaces any existing entry for str, then returns a new empty set with capacity i. A
     * negative i throws.
     */
    public static HashSet putAndCreateSet(HashMap hashMap, String str, Descriptor.Entry entry, int i) {
        hashMap.put(str, entry);
        return new HashSet(i);
    }
}
