package com.landarix.qyapi;

/**
 * The state of the last print job, kept under {@link QYAPI#PRINT_STATE}.
 */
public final class PrintState {
    public static final int PRINTING = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    private PrintState() {
    }
}
