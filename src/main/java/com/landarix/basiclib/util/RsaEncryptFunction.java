package com.landarix.basiclib.util;

import functions.Callback;

public final class RsaEncryptFunction implements Callback {

    public RsaEncryptFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // Passes the argument to ExtensionsKt.capitalizeItem; an argument that is not a String
        // throws ClassCastException.
        return ExtensionsKt.capitalizeItem((String) obj);
    }

    /**
     * The argument is ignored.
     */
    public RsaEncryptFunction(int unused) {}
}
