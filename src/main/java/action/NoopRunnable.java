package action;

import io.reactivex.rxjava3.functions.Action;

/** A completion that needs no follow-up (the int argument is the shrinker's and is ignored). */
public class NoopRunnable implements Action {
    public NoopRunnable(int ignored) {
    }

    @Override
    public void run() {
    }
}
