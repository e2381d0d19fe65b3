/*
 * A Runnable that calls the empty TaskScheduler.warmUp; the int constructor ignores its argument.
 */
package com.landarix.basiclib.util;

public final class PoolWarmupTask implements Runnable {

    public PoolWarmupTask() {}

    @Override
    public final void run() {
        TaskScheduler.warmUp();
    }

    public PoolWarmupTask(int unused) {}

}
