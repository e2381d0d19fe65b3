// The shrinker's name for a one-entry map helper (key and value as the analytics calls pass them).
package com.google.android.gms.ads.identifier;

import java.util.HashMap;

public final class a_2 {

    public static HashMap<String, String> a(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
