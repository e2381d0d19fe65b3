package app.advert;

import functions.Consumer2;

import logging.Logger2;

public final class ErrorLogger implements Consumer2 {
    public ErrorLogger() {
    }

    /**
     * Passes the throwable to Logger2.logError. A non-Throwable argument throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object throwable) {
        Logger2.logError((Throwable) throwable);
    }

    public ErrorLogger(int unused) {
    }
}
