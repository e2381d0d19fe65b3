/*
 * Adapts MultipleConcentrationDataSource.extractData to an RxJava function, so a Result stream
 * maps to its list data, empty when data is null.
 */
package com.landarix.printer.print.model.datasource;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class MultipleConcentrationMapper implements Function {

    public MultipleConcentrationMapper() {
    }

    @Override
    public final Object apply(Object result) throws Throwable {
        return MultipleConcentrationDataSource.extractData((Result) result);
    }

    public MultipleConcentrationMapper(int i) {
    }
}
