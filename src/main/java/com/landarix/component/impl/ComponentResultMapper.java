package com.landarix.component.impl;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Observable;

/**
 * Maps each renderer through the component service.
 */
public final class ComponentResultMapper implements Function {

    public ComponentResultMapper() {}

    /**
     * Throws ClassCastException when the element is not an Observable.
     */
    @Override
    public Object apply(Object renderer) throws Throwable {
        return ComponentServiceImpl.retryWithDelay((Observable) renderer);
    }

    public ComponentResultMapper(int i) {}
}
