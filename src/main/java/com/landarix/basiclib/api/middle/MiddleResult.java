package com.landarix.basiclib.api.middle;

import androidx.annotation.NonNull;

/**
 * Reply envelope of the middle server (MiddleServer's services): a status code, a message and
 * the payload, whose type comes from the service's declared return type.
 */
public class MiddleResult<T> {

    public int code;

    public String message;

    public T data;

    @NonNull
    @Override
    public String toString() {
        return "MiddleResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
