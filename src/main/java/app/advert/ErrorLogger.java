/*
 * RxJava consumer that casts its argument to Throwable and passes it to Logger2.logError.
 */
package app.advert;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger2;

public final class ErrorLogger implements Consumer {
    public ErrorLogger() {
    }

    @Override
    public final void accept(Object throwable) {
        Logger2.logError((Throwable) throwable);
    }

    public ErrorLogger(int unused) {
    }
}
