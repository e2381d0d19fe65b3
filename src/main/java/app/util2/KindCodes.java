/*
 * Holds two int constants, KIND_ONE and KIND_TWO.
 */
package app.util2;

public class KindCodes {
    public static final int KIND_ONE = 1;

    public static final int KIND_TWO = 2;
}
