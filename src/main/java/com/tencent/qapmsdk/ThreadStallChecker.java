/*
 * Reports whether a given thread is stalled, judged against the deadlineMills value.
 */
package com.tencent.qapmsdk;

public interface ThreadStallChecker {
    boolean isThreadStalled(Thread thread, long deadlineMills);
}
