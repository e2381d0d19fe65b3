/*
 * Zip combiner for retryWithDelay: it pairs each error with its attempt index and delegates to
 * checkRetryCount, which throws once the index reaches four.
 */
package com.landarix.component.impl;
import io.reactivex.rxjava3.functions.BiFunction;

// 重试第一步：检查重试次数是否达到上限
public final class RetryCountFunction implements BiFunction {
    public RetryCountFunction() {}

    @Override
    public final Object apply(Object o, Object o2) throws Throwable {
        return ComponentServiceImpl.checkRetryCount(((Throwable) o), ((Integer) o2));
    }

    public RetryCountFunction(int i) {}
}
