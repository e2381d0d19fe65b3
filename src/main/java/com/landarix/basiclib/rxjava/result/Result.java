/*
 * Pairs response data of type T with a status code that starts at CODE_SUCCESS.
 */
package com.landarix.basiclib.rxjava.result;

public class Result<T> {

    public final static int CODE_SUCCESS = 0;

    public int code = CODE_SUCCESS;
    public T data;

    public Result(T data) {
        this.data = data;
    }
}
