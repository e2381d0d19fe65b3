/*
 * Shared component that hands out new, independent HashMapCache instances through createMap.
 * isSupported rejects every ParamsUtil argument and onInit does nothing, so the component keeps no
 * state of its own.
 */
package util.cache;

import support.TypedComponent;

public class ObjectCache extends TypedComponent<ParamsUtil> {

    public static final ObjectCache INSTANCE = new ObjectCache();

    public static ObjectCache getInstance() {
        return INSTANCE;
    }

    public ObjectCache() {
        super(ParamsUtil.class);
    }

    @Override
    public boolean isSupported(ParamsUtil callback) {
        return false;
    }

    public <K, V> Cache2<K, V> createMap() {
        return new HashMapCache<>();
    }

    @Override
    public void onInit() {

    }
}
