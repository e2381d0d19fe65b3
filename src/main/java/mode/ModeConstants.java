/*
 * Defines three int mode constants with values 0, 1 and 2.
 */
package mode;

public class ModeConstants {

    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
