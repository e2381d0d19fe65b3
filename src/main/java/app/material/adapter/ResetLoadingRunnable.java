/*
 * Clears the given SubGroupAdapter's loading flag when run, which allows over-scroll requests
 * again.
 */
package app.material.adapter;

public final class ResetLoadingRunnable implements Runnable {
    public final SubGroupAdapter adapter;

    public ResetLoadingRunnable(SubGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.loading = false;
    }
}
