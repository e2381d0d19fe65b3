/*
 * RxJava consumer that casts its argument to Throwable and prints the stack trace; the int
 * constructor ignores its value.
 */
package com.landarix.phomemo.view.fragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class StackTraceErrorConsumer implements Consumer {
    public StackTraceErrorConsumer() {}

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    public StackTraceErrorConsumer(int i) {}
}
