/*
 * A callback interface that receives one string key with an arbitrary object value.
 */
package app.ui.hooks;

public interface KeyValueSink {

    void put(String key, Object value);
}
