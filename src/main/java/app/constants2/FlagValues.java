/*
 * Defines the two string switch values compared as off and on.
 */
package app.constants2;

public class FlagValues {
    /** 开关关闭值 */
    public static final String zeroValue = "0";
    /** 开关开启值 */
    public static final String oneValue = "1";
}
