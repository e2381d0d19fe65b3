package app.log;

import functions.Consumer2;

public final class StringLogConsumer implements Consumer2 {
    @Override
    public void accept(Object o) {
        // A non-String argument throws ClassCastException, but null passes the cast.
        LogHelper.logMessage((String) o);
    }
}
