/*
 * flatMap step of retryWithDelay that turns the attempt index into a timer; for example index 3
 * waits 300 ms before resubscribing.
 */
package com.landarix.component.impl;
import io.reactivex.rxjava3.functions.Function;

// 重试第二步：根据重试次数计算延迟（次数 × 100ms）
public final class RetryDelayFunction implements Function {
    public RetryDelayFunction() {}

    @Override
    public final Object apply(Object o) throws Throwable {
        return ComponentServiceImpl.retryDelay(((Integer) o));
    }

    public RetryDelayFunction(int i) {}
}
