// Stand-in for the Facebook SDK's FacebookCallback (Facebook Login is an outside service, not rebuilt).
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
