/*
 * Runs keyed one-shot tasks on a single background scheduler thread, using scheduledTasks as the
 * registry of keys in use. The schedule variants cancel and replace a pending task with the same
 * key, and the key is freed once that task fires. The run-then variants act as a cooldown instead:
 * they skip the call while the key is registered, run the task at once, and keep the key
 * registered until a delayed removal. The main-thread variants need mainHandler set first.
 */
package com.landarix.basiclib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 执行一次性定时任务的工具
 */
public class TaskScheduler {

    public static Handler mainHandler = null;
    /**
     * One thread runs every scheduled job in turn, so a slow task delays all later ones, including
     * key removals.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final ConcurrentHashMap<Object, ScheduledFuture<?>> scheduledTasks = new ConcurrentHashMap<>();
    // 空任务，用作key的占位登记
    public static final ScheduledFuture<?> warmupFuture = executor.schedule(
            new PoolWarmupTask(),
            100,
            TimeUnit.MILLISECONDS
    );

    public static void warmUp() {}

    /**
     * 初始化主线程Handler
     */
    public static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 设置自定义主线程Handler
     */
    public static void setMainHandler(Handler handler) {
        mainHandler = handler;
    }

    /**
     * 取消指定key的任务
     */
    public static void cancelTask(Object key) {
        ScheduledFuture<?> task = scheduledTasks.remove(key);
        if (task != null) {
            task.cancel(false);
        }
    }

    /**
     * 取消所有任务
     */
    public static void cancelAll() {
        for (ScheduledFuture<?> task : scheduledTasks.values()) {
            if (task != null) {
                task.cancel(false);
            }
        }
        // Clearing after cancelling also drops keys whose runs are already in progress; their own
        // later removal then finds nothing.
        scheduledTasks.clear();
    }

    /**
     * 统一的延迟执行入口[后台线程]
     */
    public static void schedule(
            final Object key,
            final Runnable task,
            long delay,
            TimeUnit unit
    ) {
        // 取消同一key的旧任务
        ScheduledFuture<?> oldTask = scheduledTasks.remove(key);
        if (oldTask != null) {
            // Example: scheduling key A with a 500 ms delay and again 200 ms later cancels the
            // first, so the task runs once, 500 ms after the second call.
            oldTask.cancel(false);
        }
        // 延迟执行新任务
        ScheduledFuture<?> future = executor.schedule(
                () -> runAndRemove(task, key),
                delay,
                unit
        );
        // 登记新任务
        scheduledTasks.put(key, future);
    }

    /**
     * 立即执行，随后在指定时间后remove所登记key[后台线程]
     */
    public static void runThenSchedule(
            final Object key,
            final Runnable task,
            long delay,
            TimeUnit unit
    ) {
        // The call is skipped entirely while an earlier call's key is still registered; for
        // example, with a 1 s delay, a second call after 300 ms does nothing.
        if (scheduledTasks.containsKey(key)) {
            return;
        }
        try {
            task.run();
        } catch (Exception e) {
            // A failing task is only logged, and the key is still registered, so the cooldown
            // applies anyway.
            e.printStackTrace();
        }
        scheduledTasks.put(key, warmupFuture);
        // 延迟移除所登记的key
        ScheduledFuture<?> future = executor.schedule(
                () -> removeTask(key),
                delay,
                unit
        );
        // 登记新任务
        scheduledTasks.put(key, future);
    }

    /**
     * 在[主线程]立即执行，随后在指定时间后remove所登记key[后台线程]
     */
    public static void runOnMainThenSchedule(
            final Object key,
            final Runnable task,
            long delay,
            TimeUnit unit
    ) {
        if (mainHandler == null) {
            throw new IllegalStateException("主线程Handler未初始化，请先调用initMainHandler()或setMainHandler()");
        }
        if (scheduledTasks.containsKey(key)) {
            return;
        }
        try {
            Looper looper = Looper.myLooper();
            if (looper == Looper.getMainLooper()) {
                // 已在主线程，直接执行
                task.run();
            } else {
                // 不在主线程，提交到主线程并等待完成
                CountDownLatch latch = new CountDownLatch(1);
                // The task runs on the handler's thread, and countDown sits in a finally block, so
                // a throwing task still releases the waiting thread.
                mainHandler.post(() -> runAndCountDown(task, latch));
                // 最多等待5秒，等待任务在主线程执行完成
                latch.await(5, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            // Interruption, or an exception from a task run directly, is only logged. After a
            // 5-second timeout the posted task may still run later, and the key is registered
            // either way.
            e.printStackTrace();
        }
        scheduledTasks.put(key, warmupFuture);
        // 延迟移除所登记的key
        ScheduledFuture<?> future = executor.schedule(
                () -> removeScheduledTask(key),
                delay,
                unit
        );
        // 登记新任务
        scheduledTasks.put(key, future);
    }

    /**
     * 在[主线程]延迟执行
     */
    public static void scheduleOnMain(final Object key, final Runnable task, long delay, TimeUnit unit) {
        if (mainHandler == null) {
            throw new IllegalStateException("主线程Handler未初始化，请先调用initMainHandler()或setMainHandler()");
        }
        // 取消同一key的旧任务
        ScheduledFuture<?> oldTask = scheduledTasks.remove(key);
        // As in schedule, an earlier pending task for the key is cancelled, but a task already
        // posted to the main thread is not recalled.
        if (oldTask != null) {
            oldTask.cancel(false);
        }
        // 延迟执行新任务
        ScheduledFuture<?> future = executor.schedule(
                () -> postAndRemove(task, key),
                delay,
                unit
        );
        // 登记新任务
        scheduledTasks.put(key, future);
    }

    public static void runAndRemove(Runnable task, Object key) {
        try {
            task.run();
        } finally {
            // The finally block frees the key even when the task throws.
            scheduledTasks.remove(key);
        }
    }

    public static void removeTask(Object key) {
        scheduledTasks.remove(key);
    }

    public static void runAndCountDown(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }

    public static void removeScheduledTask(Object key) {
        scheduledTasks.remove(key);
    }

    public static void postAndRemove(Runnable task, Object key) {
        try {
            // The key is freed as soon as the task is posted, before it runs on the main thread,
            // so cancelTask can no longer stop it from then on.
            mainHandler.post(task);
        } finally {
            scheduledTasks.remove(key);
        }
    }

    public static void noOp() {}

    /**
     * 关闭线程池
     */
    public static void shutdown() {
        cancelAll();
        // shutdownNow also interrupts a running task, and because the executor is static final,
        // every later scheduling call throws RejectedExecutionException.
        executor.shutdownNow();
    }

}
