/*
 * Thin wrapper mapping int keys to strings in a synchronized Hashtable; get returns null for an
 * absent key.
 */
package app.util2;

import java.util.Hashtable;

public class IntStringMap {


    public Hashtable<Integer, String> entries = new Hashtable<Integer, String>();

    public String get(int key) {
        return entries.get(key);
    }

    public void put(int key, String value) {
        entries.put(key, value);
    }

}
