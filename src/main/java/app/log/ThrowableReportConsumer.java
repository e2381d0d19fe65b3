package app.log;

import functions.Consumer2;

public final class ThrowableReportConsumer implements Consumer2 {
    @Override
    public void accept(Object o) {
        // This reports the error instead of logging it, and a non-Throwable argument throws
        // ClassCastException.
        LogHelper.reportError((Throwable) o);
    }
}
