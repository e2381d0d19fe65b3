/*
 * Runs a task under a temporary thread name. run renames the current thread and calls execute. An
 * InterruptedException goes to onInterrupted, and the old name is restored before onFinally.
 */
package app.base;

/**
 * 需要重命名线程后再执行的任务
 */
public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String threadName) {
        this.threadName = threadName;
    }

    public abstract void execute() throws InterruptedException;
    public abstract void onInterrupted(InterruptedException e);
    public abstract void onFinally();

    @Override
    public final void run() {
        String originalThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();

        } catch (InterruptedException e) {
            // Sets the interrupt flag again, because catching the exception clears it, so code
            // further up the thread still sees the interruption.
            Thread.currentThread().interrupt();
            onInterrupted(e);

        } finally {
            Thread.currentThread().setName(originalThreadName);
            onFinally();
        }
    }
}
