/*
 * Holds one short lowercase prefix string shared across the app.
 */
package app.constants2;

public class BrandPrefix {
    /** 品牌前缀 */
    public static final String brandPrefix = "pho";
}
