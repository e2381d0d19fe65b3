// Stand-in, under its shrunk name, for the live-chat SDK's listener holder (vendor SDK core, not served): the host
// app's SalesIQ listener (this app registers none) and the operator status last told to it.
package com.zoho.livechat.android.utils;

public final class K_2 {

    /** Whether an operator was online when last told. */
    public static volatile boolean A;

    private K_2() {
    }

    /** The host app's SalesIQ listener; none is registered. */
    public static Object D() {
        return null;
    }
}
