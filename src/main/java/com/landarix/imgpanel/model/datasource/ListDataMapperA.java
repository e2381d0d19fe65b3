package com.landarix.imgpanel.model.datasource;

import functions.RxFunction;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Maps a template Result to its list, or an empty list when data is null.
 */
public final class ListDataMapperA implements RxFunction {
    public ListDataMapperA() {
    }

    @Override
    public final Object apply(Object t) {
        return AICutoutDataSource.unwrapTemplates((Result) t);
    }

    /**
     * The int argument is ignored.
     */
    public ListDataMapperA(int i) {
    }
}
