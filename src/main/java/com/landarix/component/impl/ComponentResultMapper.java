package com.landarix.component.impl;

import aq.o_2;

import render.AsyncRenderer;

/**
 * Maps each renderer through the component service.
 */
public final class ComponentResultMapper implements o_2 {

    public ComponentResultMapper() {}

    /**
     * Throws ClassCastException when the element is not an AsyncRenderer.
     */
    @Override
    public Object apply(Object renderer) throws Throwable {
        return ComponentServiceImpl.buildRetryPipeline((AsyncRenderer) renderer);
    }

    public ComponentResultMapper(int i) {}
}
