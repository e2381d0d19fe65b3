package com.landarix.imgpanel.model.datasource;

import functions.RxFunction;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Maps a category Result to its list, or an empty list when data is null.
 */
public final class ListDataMapperB implements RxFunction {
    public ListDataMapperB() {
    }

    @Override
    public final Object apply(Object t) {
        return AICutoutDataSource.unwrapCategories((Result) t);
    }

    /**
     * The int argument is ignored.
     */
    public ListDataMapperB(int i) {
    }
}
