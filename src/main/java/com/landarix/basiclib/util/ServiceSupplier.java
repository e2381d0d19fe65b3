package com.landarix.basiclib.util;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {

    public ServiceSupplier() {
    }

    /**
     * Returns whatever GsonUtils.buildGson() yields on every call. Nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return GsonUtils.buildGson();
    }

    /**
     * The arity argument is ignored, so this behaves like the no-arg constructor.
     */
    public ServiceSupplier(int arity) {
    }

}
