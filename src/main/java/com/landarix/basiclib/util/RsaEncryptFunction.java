package com.landarix.basiclib.util;

import kotlin.jvm.functions.Function1;

public final class RsaEncryptFunction implements Function1 {

    public RsaEncryptFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // Passes the argument to ExtensionsKtKt.capitalizeItem; an argument that is not a String
        // throws ClassCastException.
        return ExtensionsKtKt.capitalizeItem((String) obj);
    }

    /**
     * The argument is ignored.
     */
    public RsaEncryptFunction(int unused) {}
}
