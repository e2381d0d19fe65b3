/*
 * RxJava consumer that casts each item to Throwable and logs it through LogHelper.logError.
 */
package app.log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableLogConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        LogHelper.logError((Throwable) o);
    }
}
