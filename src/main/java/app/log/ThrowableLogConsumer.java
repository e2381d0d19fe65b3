package app.log;

import functions.Consumer2;

public final class ThrowableLogConsumer implements Consumer2 {
    @Override
    public void accept(Object o) {
        // The cast is unchecked, so a non-Throwable argument throws ClassCastException.
        LogHelper.logError((Throwable) o);
    }
}
