package com.landarix.basiclib.util;

import functions.Action;

public final class ServiceSupplier implements Action {

    public ServiceSupplier() {
    }

    /**
     * Returns whatever GsonUtils.create() yields on every call. Nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return GsonUtils.create();
    }

    /**
     * The arity argument is ignored, so this behaves like the no-arg constructor.
     */
    public ServiceSupplier(int arity) {
    }

}
