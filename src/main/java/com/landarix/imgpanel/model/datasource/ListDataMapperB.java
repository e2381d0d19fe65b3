/*
 * RxJava mapper that casts its input to Result and returns AICutoutDataSource.unwrapCategories of
 * it, turning null data into an empty list; getCategories uses it.
 */
package com.landarix.imgpanel.model.datasource;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ListDataMapperB implements Function {
    public ListDataMapperB() {
    }

    @Override
    public final Object apply(Object t) {
        return AICutoutDataSource.unwrapCategories((Result) t);
    }

    public ListDataMapperB(int i) {
    }
}
