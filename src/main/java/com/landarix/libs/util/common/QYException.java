/*
 * A checked exception carrying only a message, whose getLocalizedMessage returns that message
 * unchanged. QYActivityLifecycleCallbacks builds it only to log it.
 */
package com.landarix.libs.util.common;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;

@Keep
@SuppressWarnings("unused")
public class QYException extends Exception {

    public QYException(String message) {
        super(message);
    }

    @Override
    @Nullable
    public String getLocalizedMessage() {
        return super.getLocalizedMessage();
    }
}
