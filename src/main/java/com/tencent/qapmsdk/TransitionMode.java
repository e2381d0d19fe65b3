/*
 * Lists four transition modes, each mapped to an integer code from 1 to 4 that getValue returns.
 */
package com.tencent.qapmsdk;

public enum TransitionMode {
    NATURAL(1),
    LEFT(2),
    RIGHT(3),
    ROLLBACK(4);


    public int value;

    TransitionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
