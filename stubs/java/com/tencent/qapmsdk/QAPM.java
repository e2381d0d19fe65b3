// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): the SDK's entry point.
package com.tencent.qapmsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the properties and scenes it is given. No APM engine runs and nothing is uploaded.
 */
public final class QAPM {

    public static final int LevelOff = 0;

    public static final long ModeStable = 1L;

    private static final Map<Integer, Object> properties = new HashMap<>();

    private static final Set<String> scenes = new HashSet<>();

    private QAPM() {
    }

    public static synchronized boolean setProperty(int key, Object value) {
        properties.put(key, value);
        return true;
    }

    public static synchronized boolean beginScene(String sceneName, long mode) {
        return scenes.add(sceneName);
    }
}
