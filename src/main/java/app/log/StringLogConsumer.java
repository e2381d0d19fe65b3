/*
 * RxJava consumer that casts each item to String and logs it through LogHelper.logMessage.
 */
package app.log;

import io.reactivex.rxjava3.functions.Consumer;

public final class StringLogConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        LogHelper.logMessage((String) o);
    }
}
