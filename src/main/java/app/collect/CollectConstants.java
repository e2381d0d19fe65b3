/*
 * Static request code, extra key and a mutable shared label.
 */
package app.collect;

public class CollectConstants {

    public static final int collectRequestCode = 1001;

    public static final String collectIdKey = "collect_id";

    public static String collectLabel = "";

}
