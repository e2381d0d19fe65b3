/*
 * Global on/off switch, false until some caller sets it.
 */
package performance;

public class PerformanceFlags {

    public static boolean enabled;

}
