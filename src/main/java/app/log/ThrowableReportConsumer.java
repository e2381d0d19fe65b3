/*
 * RxJava consumer that casts each item to Throwable for LogHelper.reportError; an item of any
 * other type throws ClassCastException.
 */
package app.log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableReportConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        LogHelper.reportError((Throwable) o);
    }
}
