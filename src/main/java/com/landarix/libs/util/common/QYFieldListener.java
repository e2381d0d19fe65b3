package com.landarix.libs.util.common;

/**
 * Callback that receives one value (the keyboard height, the matrix to fill).
 */
public interface QYFieldListener<T> {

    void listener(T value);
}
