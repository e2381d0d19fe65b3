/*
 * Provides a string array resource as a List, either read fresh on each call or cached once in a
 * lazily loaded holder class.
 */
package app.resources3;

import app.core.AppContext;
import app.support.ResourceIds;

import java.util.Arrays;
import java.util.List;

public class StringArrays {

    /**
     * Raw-typed alias of loadStringList, which rereads resources each time.
     */
    public static List getStringList() {
        return loadStringList();
    }

    /**
     * The JVM initialises StringListHolder on first use and does so only once across threads, so
     * the array is read once and shared.
     */
    public static List<String> getCachedStringList() {
        return StringListHolder.strings;
    }

    /**
     * Arrays.asList returns a fixed-size view over the array, so add and remove throw
     * UnsupportedOperationException.
     */
    public static List<String> loadStringList() {
        return Arrays.asList(
                AppContext.appContext.getResources().getStringArray(
                        ResourceIds.StringArrayIds.stringItems
                )
        );
    }

    // Loaded once, on first access to the holder class
    public static class StringListHolder {
        /**
         * The cached copy never rereads resources, unlike loadStringList.
         */
        public static final List<String> strings = loadStringList();
    }
}
