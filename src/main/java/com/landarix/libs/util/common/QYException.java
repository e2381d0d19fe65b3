package com.landarix.libs.util.common;

import androidx.annotation.Keep;

import m.P_2;

/**
 * Checked exception carrying a message. topActivity passes one to Log.e so the log shows a stack
 * trace.
 */
@Keep
@SuppressWarnings("unused")
public class QYException extends Exception {

    public QYException(String message) {
        super(message);
    }

    @Override
    @P_2
    public String getLocalizedMessage() {
        return super.getLocalizedMessage();
    }
}
