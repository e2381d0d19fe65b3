/*
 * RxJava Action whose run does nothing; both constructors are empty.
 */
package app.callbacks2;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyTask implements Action {
    public EmptyTask() {
    }

    @Override
    public final void run() {
    }

    public EmptyTask(int i) {
    }
}
