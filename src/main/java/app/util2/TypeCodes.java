/*
 * Holds two int constants, TYPE_ONE and TYPE_TWO.
 */
package app.util2;

public class TypeCodes {
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;
}
