/*
 * Marks a thread as the main thread or another thread, with the integer codes 1 and 2.
 */
package com.tencent.qapmsdk;

public enum ThreadKind {
    MAIN(1),
    OTHER(2);


    public final int value;

    ThreadKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
