/*
 * RxJava mapper that casts its input to Result and returns AICutoutDataSource.unwrapTemplates of
 * it, turning null data into an empty list; getTemplates uses it.
 */
package com.landarix.imgpanel.model.datasource;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ListDataMapperA implements Function {
    public ListDataMapperA() {
    }

    @Override
    public final Object apply(Object t) {
        return AICutoutDataSource.unwrapTemplates((Result) t);
    }

    public ListDataMapperA(int i) {
    }
}
