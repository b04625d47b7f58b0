/*
 * Request lifecycle hooks that Subscriber drives: start, success, failure with a code, completion.
 */
package com.smart.smarthub.net.callback;

public interface Callback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailure(int code, String errorMsg);

    void onComplete();
}
