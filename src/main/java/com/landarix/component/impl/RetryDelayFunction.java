package com.landarix.component.impl;

// 重试第二步：根据重试次数计算延迟（次数 × 100ms）
public final class RetryDelayFunction implements aq.o_2 {
    public RetryDelayFunction() {}

    @Override
    public final Object apply(Object o) throws Throwable {
        // Index 2 gives a 200 ms delay through retryDelay.
        return ComponentServiceImpl.retryDelay(((Integer) o));
    }

    public RetryDelayFunction(int i) {}
}
