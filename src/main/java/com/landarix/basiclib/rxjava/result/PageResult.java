/*
 * Wraps data with a hasNextPage flag that the caller supplies when constructing it.
 */
package com.landarix.basiclib.rxjava.result;

public class PageResult<T> extends Result<T> {

    public boolean hasNextPage;

    public PageResult(T data, boolean hasNextPage) {
        super(data);

        this.hasNextPage = hasNextPage;
    }
}
